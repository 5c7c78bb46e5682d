/*
 * Shows a two-column grid of four image tools and routes a tap to the matching flow. Splicing,
 * crop and edit first go through a storage-permission check. They then open the image picker,
 * limited to 9 images for splicing and 1 for the others. The picked paths go to the library that
 * does that work. A successful result bitmap is saved as an app file named "temp", and its
 * returned name is passed as "path" to the result activity. The fourth tile opens Fit directly,
 * and the title bar menu opens the image history.
 */
package com.selvobex.questionstrip.Page;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chu.edit2.ImgEdit_UpdateSDK;
import com.chu.mylibrary.Enity.Recyle01;
import com.chu.mylibrary.Utils01.DefaultItemDecoration;
import com.chu.mylibrary.adapter.Recyle_Adapter01;
import com.selvobex.questionstrip.AD.ADSDK;
import com.selvobex.questionstrip.Handle.HandleData;
import com.selvobex.questionstrip.Handle.HandleFunction01;
import com.selvobex.questionstrip.Page.His.History_Img;
import com.selvobex.questionstrip.Page.Small_Features.Crop;
import com.selvobex.questionstrip.Page.Small_Features.Edit;
import com.selvobex.questionstrip.Page.Small_Features.Fit;
import com.selvobex.questionstrip.Page.Small_Features.Splicing;
import com.selvobex.questionstrip.QuestionStripApplication;
import com.selvobex.questionstrip.R;
import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.youyi.imgsdklibrary.data.ImageBean;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.zhumingwei.photolib.CropSDK;
import com.zhumingwei.photolib.SpickingSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class SmallFunction extends Fragment implements TitleBarView.onItemClickListener {
    private TitleBarView mSmallTitlebar;
    private RecyclerView mFunctCustom;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the views are found later through the activity once the
        // layout is in place.
        View rootView = inflater.inflate(R.layout.fra_small_function,null);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup runs here rather than in onCreateView because init looks views up through
        // getActivity().findViewById.
        init();
    }

    private void init() {
        // The grid must exist before small_funct sets its layout manager and adapter.
        mFunctCustom = getActivity().findViewById(R.id.funct_custom);
        small_funct();
        mSmallTitlebar = getActivity().findViewById(R.id.small_titlebar);
        mSmallTitlebar.setOnItemClickListener(this);
    }

    private void small_funct() {
        // 指定布局为网格布局并设置列数
        int spanCount = 2;
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        mFunctCustom.setLayoutManager(layoutManager);
        // 添加分割线
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.light_gray), HandleData.dp(16f),HandleData.dp(16f), 99);
        mFunctCustom.addItemDecoration(defaultItemDecoration);
        // 创建适配器
        List<Recyle01> list = new ArrayList<>();
        // Tile order matters: the click handler switches on position 0 to 3 in this same order.
        list.add(new Recyle01("拼接",R.drawable.f1, 0l));
        list.add(new Recyle01("裁剪",R.drawable.f2, 0l));
        list.add(new Recyle01("编辑",R.drawable.f3, 0l));
        list.add(new Recyle01("随机数",R.drawable.f4, 0l));
        Recyle_Adapter01 mAdapter = new Recyle_Adapter01(getActivity(),list,true,R.drawable.bianhua01);
        mFunctCustom.setAdapter(mAdapter);
        mAdapter.set_linsize(90);
        mAdapter.setColor(Color.WHITE);
        mAdapter.setClick(new Recyle_Adapter01.onRecyle01Listner() {
            @Override
            public void click(int position) {
                // The label passed here must match a case in choose_grallery's switch, or the
                // picked images are dropped.
                switch (position) {
                    case 0:
                        // Splicing allows up to 9 images; crop and edit take a single image.
                        choose_features(9, "拼接");
                        break;
                    case 1:
                        choose_features(1, "裁剪");
                        break;
                    case 2:
                        choose_features(1, "编辑");
                        break;
                    case 3:
                        // The fourth tile skips the permission check and picker and opens Fit at
                        // once.
                        HandleFunction01.Jump_Common(getActivity(), Fit.class);
                        break;
                }
            }

            @Override
            public void longclick() {
                // Resets the tiles with the same list and both flags false.
                mAdapter.setData(list,false,false);
            }

            @Override
            public void checkclick(boolean isChecked, int position) {

            }
        });
    }

    /**
     * 选择功能事件
     * @param i     选择张数
     * @param s     选择的功能
     */
    private void choose_features(int i, String s) {
        // When nowCheckVersion starts with "HW" or "HO", READ_EXTERNAL_STORAGE is checked. For any
        // other value, YYPerUtils.hasSD() is used instead.
        if (ADSDK.nowCheckVersion.startsWith("HW") || ADSDK.nowCheckVersion.startsWith("HO")) {
            // Without the permission, an explanation dialog is shown first. Confirming goes on to
            // the picker, and cancelling only shows a toast.
            if (!YYPerUtils.checkHasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                YYSDK.getInstance().showSure(getActivity(), "是否允许我们获取存储权限", "为了正常使用" + s + "功能，我们需要获取存储权限", "取消", "确定", true, true,
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                choose_grallery(i, s);
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                ToastUtil.info("好吧");
                            }
                        });
            } else {
                choose_grallery(i, s);
            }
        } else if (!YYPerUtils.hasSD()) {
            // Same explanation dialog as in the first branch, used when hasSD reports false.
            YYSDK.getInstance().showSure(getActivity(), "是否允许我们获取存储权限", "为了正常使用" + s + "功能，我们需要获取存储权限", "取消", "确定", true, true,
                    new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            choose_grallery(i, s);
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            ToastUtil.info("好吧");
                        }
                    });
        } else {
            choose_grallery(i, s);
        }
    }

    /**
     * 选择图片
     * @param i     选择张数
     * @param s     选择的功能
     */
    private void choose_grallery(int i, String s) {
        // Opens the picker limited to i images. An unsuccessful result is ignored silently, and an
        // empty result only shows a warning.
        YYImgSDK.getInstance(getActivity()).chosePic("", false, i, new YYImgSDK.OnPicListener() {
            @Override
            public void result(boolean isSucess, String message, List<ImageBean> list) {
                if (isSucess) {
                    if (list.size() > 0) {
                        // 获取imagebean对象流 .map流返回的是较之前的流可以是不同的类型，根据参数中的lamb表达式的返回值类型来确定，
                        // 这里将 Stream<ImageBean> 转为Stream<String> ，lamba表达式的括号内id表示流中的一个对象元素ImageBean，返回值为imgepath。
                        // 使用.collect(Collectors.toList())收集流的元素得到最终的集合数据。
                        List<String> paths = list.stream()
                                .map(id -> id.getImagePath()).collect(Collectors.toList());
                        // Routes by feature label. The picker is not reached for the fourth tile,
                        // so no case is needed for it.
                        switch (s) {
                            case "裁剪":
                                IntentCut(paths);
                                break;
                            case "编辑":
                                IntentEdit(paths);
                                break;
                            case "拼接":
                                IntentSpick(paths);
                                break;
                        }
                    }else {
                        ToastUtil.warning("没有选中图片");
                    }
                }
            }

        });
    }

    /**
     * 拼接事件
     * @param list 选中的图片路径
     */
    private void IntentSpick(List<String> list) {
        // On success the result object is cast to Bitmap and saved. On failure the same object is
        // shown as the warning text.
        SpickingSDK.spicking(getActivity(), list, new SpickingSDK.OnResultListener() {
            @Override
            public void onResult(boolean isok, Object object) {
                if (isok) {
                    Intent intent = new Intent(getActivity(),Splicing.class);
                    // 上下文判断
                    if (!(getActivity() instanceof Activity)) {
                        // Starting an activity from a context that is not an Activity needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                   // The result is always saved under the name "temp", so each new result takes
                   // the place of the previous one under that name.
                   String name = QuestionStripApplication.getInstance()
                            .saveBitmpToAPPFile((Bitmap) object, "temp");
                    intent.putExtra("path", name);
                    getActivity().startActivity(intent);
                }else {
                    ToastUtil.warning("" + object);
                }
            }
        });
    }

    /**
     * 编辑图片事件
     * @param list 选中的图片路径
     */
    private void IntentEdit(List<String> list) {
        // Only the first path is edited; the picker was limited to one image for this feature.
        ImgEdit_UpdateSDK.Edit(getActivity(), list.get(0), new ImgEdit_UpdateSDK.OnEditCallback() {
            @Override
            public void result(boolean isok, Bitmap bitmap) {
                if (isok) {
                    Intent intent = new Intent(getActivity(),Edit.class);
                    // 上下文判断
                    if (!(getActivity() instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    String name = QuestionStripApplication.getInstance()
                            .saveBitmpToAPPFile(bitmap, "temp");
                    intent.putExtra("path", name);
                    getActivity().startActivity(intent);
                }else {
                    ToastUtil.warning("编辑失败");
                }
            }
        });
    }

    /**
     * 裁剪图片事件
     * @param list 选中的图片路径
     */
    private void IntentCut(List<String> list) {
        // The whole path list is passed to the crop library, although the picker allowed only one
        // image.
        CropSDK.crop(getActivity(), list, new CropSDK.OnResult_CropListener() {
            @Override
            public void onResult(boolean isSuccess, Bitmap mbitmap) {
                if (isSuccess) {
                    Intent intent = new Intent(getActivity(), Crop.class);
                    // 上下文判断
                    if (!(getActivity() instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    // The saved file name, not the bitmap, travels in the intent, so Crop reads
                    // the image from the app's files.
                    String name = QuestionStripApplication.getInstance()
                            .saveBitmpToAPPFile(mbitmap, "temp");

                    intent.putExtra("path", name);
                    getActivity().startActivity(intent);
                }else{
                    ToastUtil.warning("裁剪失败");
                }
            }
        });
    }

    @Override
    public void onMenuClick(View view) {
        // The title bar's menu button opens the image history screen.
        HandleFunction01.Jump_Common(getActivity(), History_Img.class );
    }

    @Override
    public void onBackClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }
}
