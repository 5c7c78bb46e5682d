// Stand-in for the maker's view library (com.youyi.yyviewsdklibrary): the title bar, built in code as a
// horizontal LinearLayout: back button "返回" (R.id.titlebar_back), title (R.id.titlebar_title) and a menu
// button (R.id.titlebar_menu) shown only when the layout gives app:tb_menu. Attributes: stubs/res/values/attrs_titlebar.xml.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.R;

public class TitleBarView extends LinearLayout {

    public interface onItemClickListener {
        void onBackClick(View v);

        void onMenuClick(View v);

        void onTitleClick(View v);
    }

    private final Button mBack;
    private final TextView mTitle;
    private final Button mMenu;
    private onItemClickListener mOnItemClickListener;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        String title = null;
        String menu = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
            title = a.getString(R.styleable.TitleBarView_tb_title);
            menu = a.getString(R.styleable.TitleBarView_tb_menu);
            a.recycle();
        }

        mBack = new Button(context);
        mBack.setId(R.id.titlebar_back);
        mBack.setText("返回");
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onBackClick(v);
                }
            }
        });
        addView(mBack, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTitle = new TextView(context);
        mTitle.setId(R.id.titlebar_title);
        mTitle.setText(title == null ? "" : title);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setSingleLine(true);
        mTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onTitleClick(v);
                }
            }
        });
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mMenu = new Button(context);
        mMenu.setId(R.id.titlebar_menu);
        mMenu.setText(menu == null ? "" : menu);
        mMenu.setVisibility(TextUtils.isEmpty(menu) ? GONE : VISIBLE);
        mMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onMenuClick(v);
                }
            }
        });
        addView(mMenu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Shows (VISIBLE) or hides (GONE) the back button. */
    public void showBack(boolean show) {
        mBack.setVisibility(show ? VISIBLE : GONE);
    }
}
