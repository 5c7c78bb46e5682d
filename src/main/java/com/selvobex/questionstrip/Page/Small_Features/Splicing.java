/*
 * Shows an image whose file path arrives as the "path" intent extra, and offers sharing or saving
 * it from the title bar's menu. Saving decodes the file, stores a copy through the application
 * object and inserts an ImgsDta record. That work runs off the main thread behind a progress HUD
 * and reports back on the UI thread after a short delay. The issave flag records a save from the
 * menu, and the back handling uses it together with backPressedTime: an unsaved image prompts to
 * save before leaving, while a second back press within two seconds falls through to the default
 * back behaviour.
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

public class Splicing extends BaseActivity implements TitleBarView.onItemClickListener {
    /**
     * Window in milliseconds within which a second back press skips the save prompt and goes
     * straight to the default back action.
     */
    private static final int EXIT_TIMEOUT = 2000;


    private TitleBarView mSpiclingTitlebar;
    private ImageView mSpiclingContent;
    private String path;
    /**
     * Set only by a save from the menu; when true, the first back press finishes without asking.
     */
    private boolean issave;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.features_splicing);
        init();
    }

    public void init() {
        mSpiclingTitlebar = findViewById(R.id.spicling_titlebar);
        mSpiclingContent = findViewById(R.id.spicling_content);
        mSpiclingTitlebar.setOnItemClickListener(this);
        // May be null when the starter passed no extra; the view then stays empty and only a
        // warning toast appears.
        path = getIntent().getStringExtra("path");
        if (path != null) {
            mSpiclingContent.setImageBitmap(BitmapFactory.decodeFile(path));
        } else {
            ToastUtil.warning("没有数据传入！！！");
        }

    }


    @Override
    public void onBackClick(View view) {
        // Routes the title-bar back button through onBackPressed so both share the save prompt and
        // the double-press logic.
        onBackPressed();
    }

    @Override
    public void onMenuClick(View view) {
        String[] arr = {"分享", "保存"};
        // The clicked item's title is matched against these same strings below, so the labels in
        // arr and the case labels must change together.
        Pop_tools.showPopupMenu(this, view, arr,Gravity.RIGHT, new Pop_tools.Onpoptener() {
            @Override
            public void result(boolean b, MenuItem menuItem) {
                if (b) {
                    switch (menuItem.getTitle().toString()) {
                        case "分享":
                            QuestionStripApplication.getInstance().Share_img(Splicing.this, path);
                            break;
                        case "保存":
                            SVProgressHUD.showWithStatus(Splicing.this, "保存中...");
                            // save_op decodes a file and inserts a record, so it runs on the
                            // background executor; UI changes are posted back with runOnUiThread.
                            BackgroundExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    save_op();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The HUD is dismissed 168 ms after the save finishes,
                                            // so it stays visible briefly even for a fast save.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    issave = true;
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
     * Stamps the record with the current time, titles it with a prefix plus that time, files it as
     * uncategorised, and stores the decoded bitmap under a time-based name; the returned path goes
     * into the record before insertData.
     */
    private void save_op() {
        ImgsDta imgsDta = new ImgsDta();
        imgsDta.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
        imgsDta.setTitle("拼接" + TimeUtils.getCurrentTimeByDate(new Date()));
        imgsDta.setType("未分类");
        imgsDta.setImgpath(QuestionStripApplication.getInstance().saveBitmpToAPPFile(BitmapFactory.decodeFile(path), TimeUtils.getCurrentTimeByDate(new Date())));
        QuestionStripApplication.getInstance().insertData(imgsDta);
    }

    @Override
    public void onTitleClick(View view) {

    }

    private long backPressedTime;

    @Override
    public void onBackPressed() {
        // backPressedTime starts at 0, so the first press always takes this branch; it then
        // records the press time, so a second press within EXIT_TIMEOUT, e.g. 1500 ms later, goes
        // to super.onBackPressed instead.
        if (System.currentTimeMillis() - backPressedTime > EXIT_TIMEOUT) {
            backPressedTime = System.currentTimeMillis();
            if (issave) {
                finish();
            } else {
                // Confirming saves as the menu path does and then finishes; cancelling finishes
                // without saving.
                YYSDK.getInstance().showSure(Splicing.this, "温馨提示", "是否要保存此次图片？",
                        "取消", "确定", true, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                SVProgressHUD.showWithStatus(Splicing.this, "保存中...");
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
            super.onBackPressed();
        }
    }
}
