/*
 * Settings screen with two switches, both re-synced from real state in onResume. The first switch
 * stores its on/off value in the application under "auto_cutout", and onResume reads that same key
 * back. The second switch reflects whether the active live wallpaper belongs to this app's
 * package. Turning it on calls Dialog(), which either asks for storage permissions or opens the
 * system live-wallpaper preview for LiveWallpaperService. Turning it off clears the wallpaper.
 * Because the wallpaper chooser returns no result here, onResume re-checks the wallpaper when the
 * user comes back and sets the switch to match.
 */
package com.selvobex.questionstrip.Page.Set_Page;

import android.Manifest;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.chu.mylibrary.CustomView.MySwitchView;
import com.selvobex.questionstrip.QuestionStripApplication;
import com.selvobex.questionstrip.R;
import com.selvobex.questionstrip.Tools.LiveWallpaperService;
import com.selvobex.questionstrip.Utils.BaseActivity;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.IOException;

/**
 * 设置界面
 */
public class Set_main extends BaseActivity implements TitleBarView.onItemClickListener {

    private TitleBarView mSetMainTitlebar;
    private MySwitchView mSetmainAutoCutout,mSetmainWall;
    /**
     * Request code sent with the storage permission request in Dialog(); Android hands the same
     * code back to onRequestPermissionsResult so a result can be matched to this request.
     */
    final int STORAGE_REQUEST_CODE = 0x3300;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_main);
        init();
    }

    @Override
    public void init() {
        mSetMainTitlebar = findViewById(R.id.set_main_titlebar);
        mSetMainTitlebar.setOnItemClickListener(this);
        mSetmainAutoCutout=findViewById(R.id.setmain_auto_cutout);
        mSetmainAutoCutout.setOnItemClickListener(new MySwitchView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {

            }

            @Override
            public void onChecked(boolean isChecked) {
                // Writes the new state under "auto_cutout"; onResume reads the same key, so both
                // spellings must stay identical.
                QuestionStripApplication.getInstance().setBooleanData("auto_cutout",isChecked);
            }
        });
        mSetmainWall=findViewById(R.id.setmain_wall);
        mSetmainWall.setOnItemClickListener(new MySwitchView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {

            }

            @Override
            public void onChecked(boolean isChecked) {
                //点击应用壁纸
                if (isChecked){
                    // Switching on does not set a wallpaper directly; Dialog() chooses between the
                    // permission prompt and the system wallpaper preview.
                    Dialog();
                }else {
                    /**
                     * 关闭壁纸
                     */
                    try {
                        WallpaperManager wm= WallpaperManager.getInstance(QuestionStripApplication.getContext());
                        // WallpaperManager.clear() resets to the system default wallpaper. An
                        // IOException is only printed, so the switch stays off even if clearing
                        // failed.
                        wm.clear();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 开启对话框
     */
    private void Dialog() {
        // If this package's live wallpaper is already active, the permission check is skipped and
        // the preview opens at once (else branch below).
        if (!isLiveWallpaperRunning(QuestionStripApplication.getContext(),getPackageName())){
            // When YYPerUtils.hasSD() is false, a confirm dialog appears. Confirming only requests
            // read and write storage; it does not open the preview itself. Cancelling turns the
            // switch back off.
            if (!YYPerUtils.hasSD()){
                YYSDK.getInstance().showSure(Set_main.this, "是否允许获取存储权限？", "壁纸守护：可以保证你在后台使用时，\n减少该应用的闪退可能.该功能因需要\n获取本地图片需要获取读写权限",
                        "取消", "确定", false, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                String[] mPermissionList = new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                };
                                ActivityCompat.requestPermissions(Set_main.this,mPermissionList,STORAGE_REQUEST_CODE);
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                mSetmainWall.setChecked(false);
                            }
                        });
            }else {
                // ACTION_CHANGE_LIVE_WALLPAPER with EXTRA_LIVE_WALLPAPER_COMPONENT opens the
                // system preview for this one service, so the user applies it there rather than
                // picking from a list.
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(QuestionStripApplication.getContext(), LiveWallpaperService.class));
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(QuestionStripApplication.getContext(), LiveWallpaperService.class));
            startActivity(intent);
        }
    }

    //当前动态壁纸是否属于指定包名
    public static boolean isLiveWallpaperRunning(Context context, String packageName) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
        // getWallpaperInfo() returns null when the current wallpaper is a static image, which
        // yields false here. Otherwise the owning package of the live wallpaper is compared with
        // the given name.
        return wallpaperInfo != null && wallpaperInfo.getPackageName().equals(packageName);
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onMenuClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the wallpaper preview, so the switch
        // shows whether the wallpaper was actually applied.
        if (isLiveWallpaperRunning(QuestionStripApplication.getContext(),getPackageName())){
            mSetmainWall.setChecked(true);
        }else {
            mSetmainWall.setChecked(false);
        }
        mSetmainAutoCutout.setChecked(QuestionStripApplication.getInstance().getBooleanData("auto_cutout"));
    }
}
