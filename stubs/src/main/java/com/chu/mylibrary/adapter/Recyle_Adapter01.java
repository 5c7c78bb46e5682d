// Stand-in for the maker's library (com.chu.mylibrary): a RecyclerView adapter for a grid of tiles. Each
// tile is built in code: a vertical LinearLayout (the item view) on the given background drawable, holding
// child 0, an ImageView with Recyle01.getImage(), and child 1, a TextView with Recyle01.getTitle(). A tap
// calls click(position), a long press longclick(); checkclick is never called (tiles have no check box).
// The constructor's boolean and setData's two booleans are not used by this stand-in.
package com.chu.mylibrary.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.Enity.Recyle01;

import java.util.List;

public class Recyle_Adapter01 extends RecyclerView.Adapter<Recyle_Adapter01.Holder> {

    public interface onRecyle01Listner {
        void click(int position);

        void longclick();

        void checkclick(boolean isChecked, int position);
    }

    private final Context mContext;
    private final int mBackground;
    private List<Recyle01> mList;
    /** Tile height in dp; 0 keeps the tile as tall as its content. */
    private int mHeightDp;
    private Integer mColor;
    private onRecyle01Listner mListener;

    public Recyle_Adapter01(Context context, List<Recyle01> list, boolean unused, int background) {
        mContext = context;
        mList = list;
        mBackground = background;
    }

    /** Sets every tile's height, in dp. */
    public void set_linsize(int heightDp) {
        mHeightDp = heightDp;
        notifyDataSetChanged();
    }

    /** Sets the titles' text colour. */
    public void setColor(int color) {
        mColor = color;
        notifyDataSetChanged();
    }

    public void setClick(onRecyle01Listner listener) {
        mListener = listener;
    }

    public void setData(List<Recyle01> list, boolean unused1, boolean unused2) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout tile = new LinearLayout(mContext);
        tile.setOrientation(LinearLayout.VERTICAL);
        tile.setGravity(Gravity.CENTER);
        if (mBackground != 0) {
            tile.setBackgroundResource(mBackground);
        }
        tile.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int icon = dp(40);
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        tile.addView(image, new LinearLayout.LayoutParams(icon, icon));
        TextView title = new TextView(mContext);
        title.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(6);
        tile.addView(title, titleParams);
        Holder holder = new Holder(tile, image, title);
        tile.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && mListener != null) {
                mListener.click(position);
            }
        });
        tile.setOnLongClickListener(v -> {
            if (mListener != null) {
                mListener.longclick();
            }
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Recyle01 item = mList.get(position);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.height = mHeightDp > 0 ? dp(mHeightDp) : ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(params);
        if (item.getImage() != 0) {
            holder.image.setImageResource(item.getImage());
        } else {
            holder.image.setImageDrawable(null);
        }
        holder.title.setText(item.getTitle());
        if (mColor != null) {
            holder.title.setTextColor(mColor);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        Holder(View itemView, ImageView image, TextView title) {
            super(itemView);
            this.image = image;
            this.title = title;
        }
    }
}
