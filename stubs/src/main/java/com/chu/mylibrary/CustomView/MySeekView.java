// Stand-in for the maker's view library (com.chu.mylibrary): a SeekBar from 0 to 100 that reports every
// progress change (by the user or by code) to MySeekView.onItemChangListener.result(int).
package com.chu.mylibrary.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class MySeekView extends SeekBar {

    public interface onItemChangListener {
        void result(int progress);
    }

    public MySeekView(Context context) {
        super(context);
        setMax(100);
    }

    public MySeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
    }

    public MySeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMax(100);
    }

    public void setOnItemChangeListener(onItemChangListener listener) {
        if (listener == null) {
            setOnSeekBarChangeListener(null);
            return;
        }
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.result(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
