/*
 * Main screen: two fragments share one container, and the bottom buttons swap which one is visible
 * or open the settings screen. Both fragments stay attached for the activity's life, so switching
 * only toggles visibility and each fragment keeps its own view state. The launch ad is requested
 * only when the activity starts fresh.
 */
package com.selvobex.questionstrip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selvobex.questionstrip.AD.ADSDK;
import com.selvobex.questionstrip.Page.Set_Page.Set_main;
import com.selvobex.questionstrip.Page.SmallFunction;
import com.selvobex.questionstrip.Page.Strip;
import com.selvobex.questionstrip.Utils.BaseActivity;

/**
 * 启动页：上面放遮挡器和小功能两个Fragment，一次只显示一个，底部三个按钮切换或进设置
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private Strip mStrip;
    private SmallFunction mSmallFunction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Both fragments are added in one transaction, so both views are in the activity's
        // hierarchy when their onActivityCreated looks views up through getActivity().
        mStrip = new Strip();
        mSmallFunction = new SmallFunction();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_content, mStrip)
                .add(R.id.main_content, mSmallFunction)
                .hide(mSmallFunction)
                .commit();
        // init looks the buttons up by id, so it must run after setContentView has inflated the
        // layout.
        init();
        // Skipped when savedInstanceState is present, so a configuration change or restore does
        // not replay the launch ad.
        if (savedInstanceState == null) {
            // 开屏广告：主界面已在广告下面，广告结束后无需再做什么
            ADSDK.getInstance().showAD(this, true, new ADSDK.OnADFinishListener() {
                @Override
                public void result(boolean isSuccess) {
                }
            });
        }
    }

    @Override
    public void init() {
        findViewById(R.id.main_strip).setOnClickListener(this);
        findViewById(R.id.main_small).setOnClickListener(this);
        findViewById(R.id.main_set).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_strip:
                // commitNow applies the show/hide before the click handler returns, instead of
                // queuing it for a later frame.
                getSupportFragmentManager().beginTransaction().show(mStrip).hide(mSmallFunction).commitNow();
                break;
            case R.id.main_small:
                getSupportFragmentManager().beginTransaction().show(mSmallFunction).hide(mStrip).commitNow();
                break;
            case R.id.main_set:
                startActivity(new Intent(this, Set_main.class));
                break;
        }
    }
}
