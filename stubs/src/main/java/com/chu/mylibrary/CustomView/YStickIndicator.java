// Stand-in for the maker's view library (com.chu.mylibrary): a page indicator TextView showing
// "current/total", the current page counted from 1 (index 1 of 5 shows "2/5").
package com.chu.mylibrary.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YStickIndicator extends TextView {

    private int mTotal;
    private int mCur;

    public YStickIndicator(Context context) {
        super(context);
    }

    public YStickIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YStickIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTotalCount(int total) {
        mTotal = total;
        show();
    }

    public void setCurIndex(int index) {
        mCur = index;
        show();
    }

    private void show() {
        setText(mTotal == 0 ? "0/0" : (mCur + 1) + "/" + mTotal);
    }
}
