// Stand-in for the maker's library (com.chu.mylibrary): a RecyclerView adapter for a grid of pictures.
// Each item is built in code: a square FrameLayout (the item view) holding child 0, an ImageView with the
// picture at Chu_Recyle01.getPath() (downsampled, centre-cropped), and child 1, a CheckBox whose button is
// the given drawable, GONE until selection mode. A tap on the item calls click(position); a long press
// shows the boxes and calls longclick(); the user toggling a box calls checkclick(checked, position).
// setData(list, checkAll[, showBoxes]) sets the boxes' state without calling checkclick; without showBoxes the
// boxes keep their visibility.
package com.chu.mylibrary.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.Enity.Chu_Recyle01;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChuImgs_Adapter01 extends RecyclerView.Adapter<ChuImgs_Adapter01.Holder> {

    public interface onChu_Recyle01Listner {
        void click(int position);

        void longclick();

        void checkclick(boolean isChecked, int position);
    }

    /** Pictures are decoded at no more than about this many pixels a side. */
    private static final int THUMB_SIZE = 320;

    private final Context mContext;
    private final int mCheckDrawable;
    private List<Chu_Recyle01> mList;
    private final Set<Integer> mChecked = new HashSet<>();
    private boolean mShowBoxes;
    private onChu_Recyle01Listner mListener;

    public ChuImgs_Adapter01(Context context, int checkDrawable, List<Chu_Recyle01> list) {
        mContext = context;
        mCheckDrawable = checkDrawable;
        mList = list;
    }

    public void setClick(onChu_Recyle01Listner listener) {
        mListener = listener;
    }

    /** Replaces the list and checks all boxes or none, leaving them shown or hidden as they are. */
    public void setData(List<Chu_Recyle01> list, boolean checkAll) {
        setData(list, checkAll, mShowBoxes);
    }

    /** Replaces the list, checks all boxes or none, and shows or hides them. */
    public void setData(List<Chu_Recyle01> list, boolean checkAll, boolean showBoxes) {
        mList = list;
        mShowBoxes = showBoxes;
        mChecked.clear();
        if (checkAll) {
            for (int i = 0; i < getItemCount(); i++) {
                mChecked.add(i);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout item = new FrameLayout(mContext) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Square items: as tall as the column is wide.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        CheckBox box = new CheckBox(mContext);
        if (mCheckDrawable != 0) {
            box.setButtonDrawable(mCheckDrawable);
        }
        item.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        Holder holder = new Holder(item, image, box);
        item.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && mListener != null) {
                mListener.click(position);
            }
        });
        item.setOnLongClickListener(v -> {
            mShowBoxes = true;
            notifyDataSetChanged();
            if (mListener != null) {
                mListener.longclick();
            }
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.image.setImageBitmap(decode(mList.get(position).getPath()));
        // The listener is detached while the state is set, so only the user's toggles reach checkclick.
        holder.box.setOnCheckedChangeListener(null);
        holder.box.setChecked(mChecked.contains(position));
        holder.box.setVisibility(mShowBoxes ? View.VISIBLE : View.GONE);
        holder.box.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            if (isChecked) {
                mChecked.add(pos);
            } else {
                mChecked.remove(pos);
            }
            if (mListener != null) {
                mListener.checkclick(isChecked, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    private static Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= THUMB_SIZE && options.outHeight / (sample * 2) >= THUMB_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final CheckBox box;

        Holder(View itemView, ImageView image, CheckBox box) {
            super(itemView);
            this.image = image;
            this.box = box;
        }
    }
}
