// Stand-in for the maker's view library (com.chu.mylibrary): a labelled switch, built in code as a
// horizontal LinearLayout: child 0 a TextView with app:sw_text (stubs/res/values/attrs_switch.xml), child 1
// an android.widget.Switch. A user toggle (a click on the switch or on the row) calls
// onItemClickListener.onItemClick(this) then onChecked(new state); setChecked(boolean) calls neither.
package com.chu.mylibrary.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.chu.mylibrary.R;

public class MySwitchView extends LinearLayout {

    public interface onItemClickListener {
        void onItemClick(View v);

        void onChecked(boolean isChecked);
    }

    private final Switch mSwitch;
    private onItemClickListener mListener;

    public MySwitchView(Context context) {
        this(context, null);
    }

    public MySwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        String label = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MySwitchView);
            label = a.getString(R.styleable.MySwitchView_sw_text);
            a.recycle();
        }
        TextView text = new TextView(context);
        text.setText(label);
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mSwitch = new Switch(context);
        addView(mSwitch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The switch toggles itself before its click listener runs; a click on the row toggles it here.
        mSwitch.setOnClickListener(v -> userToggled());
        setOnClickListener(v -> {
            mSwitch.toggle();
            userToggled();
        });
    }

    private void userToggled() {
        if (mListener != null) {
            mListener.onItemClick(this);
            mListener.onChecked(mSwitch.isChecked());
        }
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }
}
