// Stand-in for the maker's view library (com.chu.mylibrary): a FrameLayout holding one
// android.widget.Spinner (its only child) filled with the layout's android:entries. Every selection the
// Spinner reports (including the Spinner's own onItemSelected(0) on its first layout) goes to
// onItemClickListener.onItemClick(the selected item's view) and then onItemSelected(position). A report
// of the position already reported is dropped, as a device reports each selection once (Robolectric's
// Spinner.setSelection reports it at once and again at the next layout).
package com.chu.mylibrary.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;

public class MySpinnerView extends FrameLayout {

    public interface onItemClickListener {
        void onItemClick(View view);

        void onItemSelected(int position);
    }

    private final Spinner mSpinner;
    private onItemClickListener mListener;
    private int mReported = AdapterView.INVALID_POSITION;

    public MySpinnerView(Context context) {
        this(context, null);
    }

    public MySpinnerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CharSequence[] entries = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
            entries = a.getTextArray(0);
            a.recycle();
        }
        if (entries == null) {
            entries = new CharSequence[0];
        }
        mSpinner = new Spinner(context);
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item, entries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == mReported) {
                    return;
                }
                mReported = position;
                if (mListener != null) {
                    mListener.onItemClick(view);
                    mListener.onItemSelected(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        addView(mSpinner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }
}
