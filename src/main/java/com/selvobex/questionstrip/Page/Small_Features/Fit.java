/*
 * Runs a random-number draw screen: the minus and plus controls set a digit count shown in the
 * number field, and the start button toggles a shared start flag. While the flag is set, a
 * runnable posted on the main-thread handler draws a random number with that many digits every 10
 * ms and then reposts itself. Clearing the flag lets the next tick show the last number as the
 * result and stop reposting. The count controls are refused while a draw is running, and onDestroy
 * removes any pending tick.
 */
package com.selvobex.questionstrip.Page.Small_Features;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selvobex.questionstrip.R;
import com.selvobex.questionstrip.Utils.BaseActivity;
import com.selvobex.questionstrip.Utils.RandomUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class Fit extends BaseActivity implements View.OnClickListener, TitleBarView.onItemClickListener {


    private TitleBarView mFitTitlebar;
    private TextView mFitSubtract;
    private TextView mFitNum;
    private TextView mFitAdd;
    private TextView mFit;
    private Button mFitStart;
    /**
     * Shared between the click handler and the runnable; the runnable reads it on each tick to
     * decide whether to keep looping.
     */
    private boolean start;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.funct_fit);
        init();
    }

    public void init() {
        mFitTitlebar = findViewById(R.id.fit_titlebar);
        mFitSubtract = findViewById(R.id.fit_subtract);
        mFitNum = findViewById(R.id.fit_num);
        mFitAdd = findViewById(R.id.fit_add);
        mFit = findViewById(R.id.fit);
        mFitStart = findViewById(R.id.fit_start);
        mFitSubtract.setOnClickListener(this);
        mFitAdd.setOnClickListener(this);
        mFitStart.setOnClickListener(this);

        mFitTitlebar.setOnItemClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fit_subtract:
                if (start) {
                    ToastUtil.info("游戏进行中，不能操作");
                    return;
                }
                Integer n_s = Integer.parseInt(mFitNum.getText().toString());
                // Keeps the count at 1 or more; at 1 a press leaves the text unchanged.
                if (n_s > 1) {
                    n_s--;
                    mFitNum.setText(n_s.toString());
                }
                break;
            case R.id.fit_add:
                if (start) {
                    ToastUtil.info("游戏进行中，不能操作");
                    return;
                }
                Integer n_a = Integer.parseInt(mFitNum.getText().toString());
                // Increments only from 8 or below, so the count tops out at 9; at 9 a press does
                // nothing.
                if (n_a <= 8) {
                    n_a++;
                    mFitNum.setText(n_a.toString());
                }
                break;
            case R.id.fit_start:
                // The button's own label holds the toggle state, so each press alternates between
                // starting the loop and asking it to stop.
                if (mFitStart.getText().toString().equals("开始")) {
                    start = true;
                    handler.postDelayed(runnable, 10);
                    mFitStart.setText("结束");
                } else {
                    // Stopping only clears the flag; the pending tick sees it within about 10 ms
                    // and shows the result toast.
                    start = false;
                    mFitStart.setText("开始");
                }
                break;
            default:
        }
    }


    /**
     * Created on the main thread with that thread's looper; handleMessage adds nothing, so the
     * handler serves only to post the runnable.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (start) {
                Integer integer = Integer.parseInt(mFitNum.getText().toString());
                if (integer == 0) {
                    mFit.setText(RandomUtil.getRandomNum(0,9) + "");
                } else {
                    // For n digits the bounds passed are 10^(n-1) and 10^n - 1, e.g. n = 3 gives
                    // 100 and 999; the int cast is exact for counts up to 9.
                    mFit.setText(RandomUtil.getRandomNum((int) Math.pow(10, integer - 1), (int) Math.pow(10, integer) - 1) + "");
                }
                handler.postDelayed(runnable, 10);
            } else {
                ToastUtil.success("结果:" + mFit.getText().toString());
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Drops a queued tick so the loop stops touching views after the activity is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onMenuClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }
}
