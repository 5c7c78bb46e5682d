// Stand-in for the maker's view library (com.chu.mylibrary): a TextView whose taps call
// OnclickColorTextListner.newTextClick with the view's whole text.
package com.chu.mylibrary.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTexttview01 extends TextView {

    public interface OnclickColorTextListner {
        void newTextClick(String s);

        void newTextClick02(String s);
    }

    public MyTexttview01(Context context) {
        super(context);
    }

    public MyTexttview01(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTexttview01(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNewclick(OnclickColorTextListner listener) {
        if (listener == null) {
            setOnClickListener(null);
        } else {
            setOnClickListener(v -> listener.newTextClick(getText().toString()));
        }
    }
}
