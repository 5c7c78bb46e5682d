/*
 * Shows the app's saved images in a three-column grid and lets the user select some of them to
 * share, register with the system gallery, or delete. The stored ImgsDta records are loaded off
 * the main thread into imgList. They are mapped, index for index, into the adapter's list, so a
 * grid position is also an index into imgList. Selections are kept as record ids in idlist. Share,
 * gallery and delete each filter imgList by those ids to get file paths. A long press reveals the
 * action bar, and back or a delete hides it again and clears the selection.
 */
package com.selvobex.questionstrip.Page.His;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.CustomView.svprogresshud.SVProgressHUD;
import com.chu.mylibrary.Enity.Chu_Recyle01;
import com.chu.mylibrary.Utils01.DefaultItemDecoration;
import com.chu.mylibrary.adapter.ChuImgs_Adapter01;
import com.chu.mylibrary.tools.FileUtils;
import com.selvobex.questionstrip.Enity.ImgsDta;
import com.selvobex.questionstrip.Handle.HandleData;
import com.selvobex.questionstrip.Page.Small_Features.Browse;
import com.selvobex.questionstrip.QuestionStripApplication;
import com.selvobex.questionstrip.R;
import com.selvobex.questionstrip.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 历史记录页面
 */
public class History_Img extends BaseActivity implements View.OnClickListener, TitleBarView.onItemClickListener {
    private TitleBarView mDataTitlebar;
    private RecyclerView mDataCustom;
    private ChuImgs_Adapter01 mAdapter;
    /**
     * Display items built from imgList in the same order; replaced by a new list on each reload,
     * so the adapter must be handed it again through setData.
     */
    private List<Chu_Recyle01> list;
    private CheckBox mDataAll;
    private Button mDataShare;
    private Button mDataLocal;
    private Button mDataDelete;
    private LinearLayout mDataLin01;
    /**
     * Records from the database, or null until the first background load finishes; grid positions
     * index into this list.
     */
    private List<ImgsDta> imgList;
    /**<选中的列表**/
    private Set<Long> idlist = new HashSet<>();
    private static final int EXIT_TIMEOUT = 2000;//二次返回时间，单位ms
    /**
     * Time of the last back press that was more than EXIT_TIMEOUT after the one before it; starts
     * at 0, so the first press always counts as outside the window.
     */
    private long backPressedTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 将布局文件设置给父类
        setContentView(R.layout.activity_history_img);

        init();
    }

    /**
     * Binds views, sets up the grid, starts the background load, then registers the adapter,
     * select-all and title bar listeners; the listeners are registered before the load finishes.
     */
    public void init() {
        mDataTitlebar = findViewById(R.id.data_titlebar);
        mDataCustom = findViewById(R.id.data_custom);
        mDataAll = findViewById(R.id.data_all);
        mDataShare = findViewById(R.id.data_share);
        mDataLocal = findViewById(R.id.data_local);
        mDataDelete = findViewById(R.id.data_delete);
        mDataLin01 = findViewById(R.id.data_lin01);
        mDataShare.setOnClickListener(this);
        mDataLocal.setOnClickListener(this);
        mDataDelete.setOnClickListener(this);
        // 指定布局为网格布局并设置列数
        int spanCount = 3;
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        mDataCustom.setLayoutManager(layoutManager);
        // 添加分割线
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.light_gray), HandleData.dp(10f),HandleData.dp(10f), 99);
        mDataCustom.addItemDecoration(defaultItemDecoration);


        // 创建适配器
        list = new ArrayList<>();
        // The adapter starts with an empty list; the real items arrive once the background query
        // has finished.
        mAdapter = new ChuImgs_Adapter01(this, R.drawable.selector_check,list);
        mDataCustom.setAdapter(mAdapter);
        SVProgressHUD.showWithStatus(History_Img.this, "正在加载...");
        // The query and the mapping run off the main thread; only setData and dismissing the
        // progress HUD go back to the UI thread.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                imgList = QuestionStripApplication.getInstance().queryAll(ImgsDta.class);
                Log.d("测试", "测试qqqq在此" + imgList.size());
                init_list();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setData(list,false,false);
                        SVProgressHUD.dismiss();
                    }
                });
            }
        });
        mAdapter.setClick(new ChuImgs_Adapter01.onChu_Recyle01Listner() {
            @Override
            public void click(int position) {
                Intent intent = new Intent(History_Img.this, Browse.class);
                // Passes the clicked grid index as an int under "path", not a file path string.
                intent.putExtra("path", position);
                startActivity(intent);
            }

            @Override
            public void longclick() {
                // Slides the action bar up from one full own height below its place to its place,
                // over 400 ms, starting 1 s after the long press.
                TranslateAnimation ctrlAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,
                        0.0f,Animation.RELATIVE_TO_SELF,1.0f, Animation.RELATIVE_TO_SELF,0.0f);
                ctrlAnimation.setDuration(400);
                mDataLin01.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDataLin01.setVisibility(View.VISIBLE);
                        mDataLin01.startAnimation(ctrlAnimation);
                    }
                },1000);
            }

            @Override
            public void checkclick(boolean isChecked, int position) {
                // Position maps straight to imgList because the adapter list was built from it in
                // order; the Set ignores adding an id twice and removing an id that is absent.
                if (isChecked) {
                    // 选中则加入，取消选中则移除
                    idlist.add(imgList.get(position).getId());
                } else {
                    idlist.remove(imgList.get(position).getId());
                }
            }
        });
        mDataAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 全选按钮开关
                isall_op(isChecked);
            }
        });
        mDataTitlebar.setOnItemClickListener(this);

    }
    //初始化数据
    private void init_list(){
        // 将对象流转集合流 使用stream调用map传入lamb表达式来进行流映射，将stream流中每个ImgsDta元素对象转成Chu_Recyle01对象，类似于只转一个值
        Stream<Chu_Recyle01> chu_recyle01Stream = imgList.stream()
                .map(dta -> new Chu_Recyle01(dta.getImgpath(), "", ""));
        // 收集流转List集合
        list = chu_recyle01Stream.collect(Collectors.toList());
    }
    /**
     * 前往通知功能
     */
    private void tolocal_op(){
        // 没选中有通知
        if (idlist.size() == 0) ToastUtil.warning("请选择图片！");
        else{
            // Only reached when at least one image is selected; stores true as the notice flag.
            notice_op(true);
        }
    }

    /**
     * 通知事件
     * @param isnotice 保存的通知标记
     */
    private void notice_op(boolean isnotice) {
        // 正在通知....
        SVProgressHUD.showWithStatus(this, "通知中...");
        // Collects the paths of the selected records, then registers each one with the system on a
        // background thread.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // 后台通知系统
                for (String s : imgList.stream().filter(dta -> idlist.contains(dta.getId()))
                        .map(dta -> dta.getImgpath())
                        .collect(Collectors.toList())) {
                    // Each path is wrapped on its own, so a failure on one path is logged and the
                    // loop goes on to the next.
                    try {
                        QuestionStripApplication.getInstance().noticSystem(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The HUD is dismissed, the success toast shown and the "notice_symbol"
                        // flag saved 10 ms after the loop ends, on the main thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SVProgressHUD.dismiss();
                                ToastUtil.success("通知成功！快去查看本地图库吧");
                                // 记录通知标记
                                QuestionStripApplication.getInstance().setBooleanData("notice_symbol", isnotice);
                            }
                        },10);
                    }
                });
            }
        });
    }

    /**
     * Asks for confirmation only when something is selected; on confirm it deletes the files, then
     * the database rows, then reloads the grid.
     */
    private void delete_op(){
        if(idlist.size() == 0) ToastUtil.warning("没有要删除的图片");
        else {
            YYSDK.getInstance().showSure(this, "是否删除这些图片", "图片删除后，无法找回，请谨慎删除！", "取消", "确定", true, true,
                    new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            SVProgressHUD.showWithStatus(History_Img.this, "删除中...");
                            BackgroundExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // 本地文件删除
                                    for (String s : imgList.stream().filter(dta -> idlist.contains(dta.getId()))
                                            .map(dta -> dta.getImgpath())
                                            .collect(Collectors.toList())) {
                                        try {
                                            // File paths come from the in-memory imgList, so they
                                            // stay available after the rows are removed from the
                                            // database; a failed file delete is logged and
                                            // skipped.
                                            FileUtils.delete_File(s);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // 数据库删除
                                    QuestionStripApplication.getInstance().deleteById(idlist);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Re-queries after the delete, 188 ms later on the
                                                    // main thread, so the grid and the index mapping
                                                    // match the remaining rows.
                                                    imgList = QuestionStripApplication.getInstance().queryAll(ImgsDta.class);
                                                    // 初始化列表
                                                    init_list();
                                                    mAdapter.setData(list, false, false);
                                                    // The selection is cleared only after the reload;
                                                    // the old ids refer to deleted rows.
                                                    idlist.clear();
                                                    mDataLin01.setVisibility(View.GONE);
                                                    SVProgressHUD.dismiss();
                                                }
                                            }, 188);
                                        }
                                    });
                                }
                            });

                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    });
        }

    }
    /**
     * Unchecking empties the selection. Checking replaces idlist with a new set of every loaded
     * id. For example, with ids 3, 5 and 8 the set becomes {3, 5, 8}. In both cases the adapter is
     * refreshed with the same items and the matching check state.
     */
    private void isall_op(boolean isChecked){
        if (!isChecked) {
            idlist.clear();
            mDataAll.setText("全选");
            mAdapter.setData(list,false);
        } else {
            mDataAll.setText("取消全选");
            idlist = imgList.stream().map(dta -> dta.getId()).collect(Collectors.toSet());
            mAdapter.setData(list,true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.data_share:
                // Sharing needs between 1 and 9 selected images; 0 or more than 9 only shows a
                // warning.
                if (idlist.size() == 0) ToastUtil.warning("请选择分享的图片");
                else if (idlist.size() > 9) ToastUtil.warning("不能分享超过九张的图片");
                else {
                    // This local list holds file paths and hides the list field of display items.
                    List<String> list = imgList.stream().filter(dta -> idlist.contains(dta.getId()))
                            .map(dta -> dta.getImgpath())
                            .collect(Collectors.toList());
                    QuestionStripApplication.getInstance().Share_imgs(this,list);
                }
                break;
            case R.id.data_local:
                tolocal_op();
                break;
            case R.id.data_delete:
                delete_op();
                break;
        }
    }

    @Override
    public void onMenuClick(View view) {

    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onBackPressed() {
        // Outside the 2 s window, a press with the action bar shown leaves selection mode instead
        // of exiting. Otherwise the activity closes, including on a second press inside the
        // window.
        if (System.currentTimeMillis() - backPressedTime > EXIT_TIMEOUT) {
            backPressedTime = System.currentTimeMillis();
            if (mDataLin01.getVisibility() == View.VISIBLE) {
                mAdapter.setData(list,false,false);
                idlist.clear();
                mDataLin01.setVisibility(View.GONE);
                // Unchecking select-all also triggers isall_op(false), which clears the selection
                // and refreshes the adapter again.
                mDataAll.setChecked(false);
            }else {
                //退出Activity
                super.onBackPressed();
            }
        }else {
            //退出Activity
            super.onBackPressed();
        }
    }
}
