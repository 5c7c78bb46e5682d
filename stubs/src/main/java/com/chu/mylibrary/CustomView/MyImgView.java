// Stand-in for the maker's view library (com.chu.mylibrary): an ImageView whose picture is set with
// setmImgImg and whose taps go to MyImgView.onItemClickListener.result(View).
package com.chu.mylibrary.CustomView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class MyImgView extends ImageView {

    public interface onItemClickListener {
        void result(View view);
    }

    public MyImgView(Context context) {
        super(context);
    }

    public MyImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmImgImg(Drawable drawable) {
        setImageDrawable(drawable);
    }

    public void setOnItemClickeListener(onItemClickListener listener) {
        if (listener == null) {
            setOnClickListener(null);
        } else {
            setOnClickListener(v -> listener.result(v));
        }
    }
}
