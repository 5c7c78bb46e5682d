/*
 * Shows one image, read from the file path in the "path" string extra, with a menu to share or
 * save it. Saving runs save_op on a background executor: it decodes the file, stores a copy
 * through the application and inserts an ImgsDta record, which is the list Browse later pages
 * through. Once done, a UI-thread step dismisses the HUD after 168 ms. Back presses, including the
 * title-bar arrow, all go through onBackPressed. Depending on the issave flag and the time since
 * the last press, that method either finishes, asks whether to save first, or falls through to the
 * default back behaviour.
 */
package com.selvobex.questionstrip.Page.Small_Features;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.chu.mylibrary.CustomView.svprogresshud.SVProgressHUD;
import com.chu.mylibrary.Utils01.TimeUtils;
import com.selvobex.questionstrip.Enity.ImgsDta;
import com.selvobex.questionstrip.QuestionStripApplication;
import com.selvobex.questionstrip.R;
import com.selvobex.questionstrip.Tools.Pop_tools;
import com.selvobex.questionstrip.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.Date;

public class Crop extends BaseActivity implements TitleBarView.onItemClickListener{
    private TitleBarView mCropTitlebar;
    private ImageView mCropContent;
    private String path;
    /**
     * Window in milliseconds: a second back press within this time after the previous one skips
     * the dialog.
     */
    private static final int EXIT_TIMEOUT = 2000;
    /**
     * Starts at 0, so the first back press is always outside the window.
     */
    private long backPressedTime;
    /**
     * Set only by the menu's save path, so a later back press closes without prompting.
     */
    boolean issave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.features_crop);
        init();
    }

    @Override
    public void init() {
        mCropTitlebar = findViewById(R.id.crop_titlebar);
        mCropContent = findViewById(R.id.crop_content);
        mCropTitlebar.setOnItemClickListener(this);
        // Null when the caller passed no "path" extra; the image then stays empty and a warning
        // toast is shown.
        path = getIntent().getStringExtra("path");
        if (path!=null){
            mCropContent.setImageBitmap(BitmapFactory.decodeFile(path));
        }else {
            ToastUtil.warning("没有数据传入！！！");
        }
    }

    @Override
    public void onBackClick(View v) {
        // Routes the title-bar arrow through the same save-prompt logic as the hardware back key.
        onBackPressed();
    }

    @Override
    public void onMenuClick(View v) {
        Pop_tools.showPopupMenu(this, v, new String[]{"分享", "保存"}, Gravity.RIGHT, new Pop_tools.Onpoptener() {
            @Override
            public void result(boolean checked, MenuItem item) {
                if (checked) {
                    // Dispatches on the visible item title, so these case strings must match the
                    // array passed to showPopupMenu exactly.
                    switch (item.getTitle().toString()) {
                        case "分享":
                            //直接分享
                            QuestionStripApplication.getInstance().Share_img(Crop.this,path);
                            break;
                        case "保存":
                            //保存
                            SVProgressHUD.showWithStatus(Crop.this,"保存中...");
                            BackgroundExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    save_op();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A Handler created on the UI thread posts to the main
                                            // looper; the HUD stays up another 168 ms before it is
                                            // dismissed and issave is set.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    issave=true;
                                                    SVProgressHUD.dismiss();
                                                    ToastUtil.success("保存成功");
                                                }
                                            }, 168);
                                        }
                                    });
                                }
                            });
                            break;

                    }
                }
            }
        });
    }

    /**
     * 保存操作
     */
    private void save_op(){
        // Called only from background runnables, so file decoding and the database insert stay off
        // the UI thread.
        ImgsDta imgsDta = new ImgsDta();
        // Each TimeUtils call builds its own new Date, so the time, title suffix and file name are
        // computed separately from the clock.
        imgsDta.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
        imgsDta.setTitle("裁剪" + TimeUtils.getCurrentTimeByDate(new Date()));
        imgsDta.setType("未分类");
        // The decoded bitmap is written into app storage under a time-based name, and the path
        // that saveBitmpToAPPFile returns is what gets stored in the record.
        imgsDta.setImgpath(QuestionStripApplication.getInstance().saveBitmpToAPPFile(BitmapFactory.decodeFile(path), TimeUtils.getCurrentTimeByDate(new Date())));
        QuestionStripApplication.getInstance().insertData(imgsDta);
    }

    @Override
    public void onBackPressed() {
        // Example: a press at t=0 is more than 2000 ms after the start value of 0, so it records
        // the time and either finishes or shows the dialog. A second press at t=1500 falls in the
        // else branch and calls super.onBackPressed(); a press at t=2500 prompts again. Confirming
        // saves and then finishes; cancelling finishes without saving.
        if ((System.currentTimeMillis() - backPressedTime) > EXIT_TIMEOUT) {
            // 超过时间阈值就弹窗
            backPressedTime = System.currentTimeMillis();
            if (issave){
                finish();
            }else {
                YYSDK.getInstance().showSure(this, "温馨提示", "是否要保存此次图片？",
                        "取消", "确定", true, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                SVProgressHUD.showWithStatus(Crop.this,"保存中...");
                                BackgroundExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        save_op();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        SVProgressHUD.dismiss();
                                                        ToastUtil.success("保存成功");
                                                        finish();
                                                    }
                                                }, 168);
                                            }
                                        });
                                    }
                                });
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                finish();
                            }
                        });
            }
        } else {
            // 短时间内再次返回则直接退出
            super.onBackPressed();
        }
    }

    @Override
    public void onTitleClick(View v) {

    }
}
