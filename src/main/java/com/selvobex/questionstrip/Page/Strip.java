/*
 * Builds floating overlays from a region of the screen. The Add button checks overlay permission
 * and asks YYScreenCutSDK for a cut bitmap, and showOverlay then shapes it by the background mode
 * in color: the cut itself, a block of the picked colour, or a picked photo scaled to the cut's
 * size. FloatManger.showImg shows each overlay and reports taps through OnChangeListner, whose
 * callbacks add selected overlays to the static views and imgs sets or remove them. The shape
 * radio buttons, transparency seek bar, padding switch and Destroy button act only on the overlays
 * in those sets. A strips01 flag carries a permission request over to onResume.
 */
package com.selvobex.questionstrip.Page;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.chu.hwai.SDK.YYPeopleSDK;
import com.chu.mylibrary.CustomView.MyImgView;
import com.chu.mylibrary.CustomView.MySeekView;
import com.chu.mylibrary.CustomView.MySpinnerView;
import com.chu.mylibrary.CustomView.MyTexttview01;
import com.chu.mylibrary.CustomView.svprogresshud.SVProgressHUD;
import com.selvobex.questionstrip.AD.ADSDK;
import com.selvobex.questionstrip.Enity.Imagevie;
import com.selvobex.questionstrip.Handle.HandleData;
import com.selvobex.questionstrip.QuestionStripApplication;
import com.selvobex.questionstrip.R;
import com.selvobex.questionstrip.Tools.RoundedImageDrawable;
import com.selvobex.questionstrip.Utils.FloatManger;
import com.selvobex.questionstrip.Utils.RandomUtil;
import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.youyi.imgsdklibrary.data.ImageBean;
import com.youyi.yycolorpickerlibrary.Core.YYColorPickerSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Handles clicks for the Add and Destroy buttons itself, and receives the title bar's menu, back
 * and title clicks.
 */
public class Strip extends Fragment implements View.OnClickListener, TitleBarView.onItemClickListener {

    private Button mStripsAdd,mStripsDestroy;
    private MySpinnerView mStripsBac;
    private MySeekView mStripsTransform;
    private RadioButton mRa1,mRa2;
    private RadioButton mRa3;
    private RadioGroup mStripsGroup;
    private LinearLayout mStripsLin01;
    private MyImgView mStripsImg;
    private Switch mStripsIsfixed;
    private TitleBarView mHomeTitlebar;
    private MyTexttview01 mHomeTips;

    /**
     * Counts spinner selections of position 1 made while isFirst is set; init resets it to 0.
     */
    private int count;
    /**
     * 0 means no tint and 1 means image mode (see showOverlay); any other value is a colour from
     * the picker, so these two values are reserved.
     */
    private int color = 0x00000000;
    /**
     * Static, so it is shared by every instance and outlives the fragment's view. Holds the
     * container views of the overlays that are currently selected, and Destroy removes exactly
     * these.
     */
    public static Set<View>views=new HashSet<>();
    /**
     * The Imagevie records for the same selected overlays. Each keeps its overlay's unshaped
     * bitmap, which the shape buttons rebuild from.
     */
    public static Set<Imagevie> imgs=new HashSet<>();
    /**
     * While true, choosing spinner position 1 reapplies the stored color instead of opening the
     * picker. It is public; this class only ever clears it.
     */
    public boolean isFirst=false;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout_ attributes of the layout's top element are not applied;
        // the framework attaches the returned view.
        return inflater.inflate(R.layout.strip,null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init looks its widgets up through getActivity(), so it runs here, after onCreateView has
        // built the layout.
        init();
    }



    /**
     * Finds the widgets, wires every listener, resets count and shows the first-run tip, in that
     * order.
     */
    private void init(){

        mHomeTitlebar=getActivity().findViewById(R.id.home_titlebar);
        mStripsAdd=getActivity().findViewById(R.id.strips_add);
        mStripsBac=getActivity().findViewById(R.id.strips_bac);
        mStripsTransform=getActivity().findViewById(R.id.strips_transform);
        mRa1=getActivity().findViewById(R.id.ra1);
        mRa2=getActivity().findViewById(R.id.ra2);
        mRa3=getActivity().findViewById(R.id.ra3);
        mStripsGroup=getActivity().findViewById(R.id.strips_group);
        mStripsLin01=getActivity().findViewById(R.id.strips_lin01);
        mStripsDestroy=getActivity().findViewById(R.id.strips_destroy);
        mStripsImg=getActivity().findViewById(R.id.strips_img);
        mStripsIsfixed=getActivity().findViewById(R.id.strips_isfixed);
        mStripsAdd.setOnClickListener(this);
        mStripsDestroy.setOnClickListener(this);
        count=0;
        // The colour preview shows the dialog_bg colour until a background mode is chosen.
        mStripsImg.setmImgImg(new ColorDrawable(getResources().getColor(R.color.dialog_bg)));
        mStripsBac.setOnItemClickListener(new MySpinnerView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onItemSelected(int position) {
                // With overlays selected, changing the mode shows their controls and unchecks the
                // three shape buttons and the switch.
                if(views.size()>0){
                    mStripsDestroy.setVisibility(View.VISIBLE);
                    mStripsIsfixed.setVisibility(View.VISIBLE);
                    mStripsLin01.setVisibility(View.VISIBLE);
                    mRa1.setChecked(false);
                    mRa2.setChecked(false);
                    mRa3.setChecked(false);
                    mStripsIsfixed.setChecked(false);
                }
                // Position 0 means no tint, position 1 means a colour and position 2 means a
                // picture, matching the values reserved in color.
                switch (position){
                    case 0:
                        color=0x00000000;
                         mStripsImg.setmImgImg(new ColorDrawable(0x00000000));
                         mStripsImg.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        Log.d("测试","测试在s此"+count+isFirst);
                        // With isFirst set, the first selection makes count 1 and the second makes
                        // it 2, which clears isFirst. Both only repaint the preview with the
                        // stored colour and return before the picker opens.
                        if(isFirst){
                            count++;
                            if(count>1){
                                isFirst=false;
                            }
                            mStripsImg.setmImgImg(new ColorDrawable(color));
                            return;
                        }
                        choosecolor();
                        break;
                    case 2:
                        // Switches to image mode; the preview is left as it was, and the photo is
                        // chosen later, in pickPicture.
                        color=1;
                        break;
                }

            }
        });
        mStripsImg.setOnItemClickeListener(new MyImgView.onItemClickListener() {
            @Override
            public void result(View view) {
                // Tapping the preview reopens the picker so the colour can be changed.
                choosecolor();
            }
        });
        mStripsGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case rebuilds from getBitmap(), the stored unshaped bitmap, so changing
                // shape never crops an already shaped image. The frame is the shaped bitmap
                // stroked 10 dp in red and set as the container background.
                switch (checkedId){
                    case R.id.ra1:
                        for(Imagevie imagevie:imgs){
                            Bitmap bitmap = createCircleBitmap(imagevie.getBitmap());
                            imagevie.getImageView().setImageBitmap(bitmap);
                            imagevie.getLinearLayout().setBackground(new BitmapDrawable(FloatManger.addStrokeToBitmap(bitmap,HandleData.dp(10f),Color.parseColor("#ff0000"))) );
                        }
                        break;
                    case R.id.ra2:
                        for(Imagevie imagevie:imgs){
                            // The rounded drawable becomes the image as it is, but it is turned
                            // into a bitmap first for the stroked frame.
                            Drawable drawable = rectDrwable(imagevie.getBitmap());
                            imagevie.getLinearLayout().setBackground(new BitmapDrawable(FloatManger.addStrokeToBitmap(FloatManger.drawableToBitmap(drawable),HandleData.dp(10f),Color.parseColor("#ff0000"))));
                            imagevie.getImageView().setImageDrawable(drawable);
                        }

                        break;
                    case R.id.ra3:
                        for(Imagevie imagevie:imgs){
                            Bitmap bitmap = drawStar(imagevie.getBitmap());
                            imagevie.getLinearLayout().setBackground(new BitmapDrawable(FloatManger.addStrokeToBitmap(bitmap,HandleData.dp(10f),Color.parseColor("#ff0000"))));
                            imagevie.getImageView().setImageBitmap(bitmap);
                        }
                        break;
                }
            }
        });
        mStripsTransform.setOnItemChangeListener(new MySeekView.onItemChangListener() {
            @Override
            public void result(int i) {

                for(Imagevie imagevie:imgs){
                    // Maps the seek value 0..100 to alpha 255..0. For example, i = 40 gives (100 -
                    // 40) * 2.55 = 153, for the picture and for its red frame.
                    imagevie.getImageView().setAlpha((int) ((100-i)*2.55));
                    imagevie.getLinearLayout().getBackground().setAlpha((int) ((100-i)*2.55));
                }
            }
        });
        mStripsIsfixed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked gives a bottom padding of 2.7 dp instead of 3 dp; the other sides stay
                // at 3 dp in both cases.
                if(isChecked){
                    for(Imagevie imagevie:imgs){
                        imagevie.getImageView().setPadding(HandleData.dp(3),HandleData.dp(3),HandleData.dp(3),HandleData.dp(2.7f));
                    }
                }else {
                    for(Imagevie imagevie:imgs){
                        imagevie.getImageView().setPadding(HandleData.dp(3),HandleData.dp(3),HandleData.dp(3),HandleData.dp(3));
                    }
                }
            }
        });
        mHomeTitlebar.setOnItemClickListener(this);
        mHomeTips=getActivity().findViewById(R.id.home_tips);
        // The tip shows until tips01 is stored as true. Tapping a text piece that contains the
        // acknowledgement text hides it and stores that flag, so it does not appear again.
        if(!QuestionStripApplication.getInstance().getBooleanData("tips01")){
            mHomeTips.setVisibility(View.VISIBLE);
        }
        mHomeTips.setNewclick(new MyTexttview01.OnclickColorTextListner() {
            @Override
            public void newTextClick(String s) {
                if(s.contains("知道了")){
                    mHomeTips.setVisibility(View.GONE);
                    QuestionStripApplication.getInstance().setBooleanData("tips01",true);
                }
            }

            @Override
            public void newTextClick02(String s) {

            }
        });
    }


    /**
     * Cuts a five-pointed star from the top of the image on a square canvas whose side is the
     * shorter side. For width 200, x = radius = 100: the top point is (100, 0), the upper pair is
     * at about (4.9, 69.1) and (195.1, 69.1), and the lower pair at about (41.2, 180.9) and
     * (158.8, 180.9).
     */
    private Bitmap drawStar(Bitmap originalBitmap){
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        if(width!=height){
            width = Math.min(width, height);
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Bitmap roundedBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        int x  = width/2;
        int radius = x;
        // Upper points sit 72 degrees either side of the top, and lower points 36 degrees either
        // side of the bottom.
        float degree = (float) Math.toRadians(72);
        float degree2 = (float) Math.toRadians(36);
        float pointX = x;
        float pointY = x - radius;
        float pointX2 = (float) (x - Math.sin(degree) * radius);
        float pointY2 = (float) (x - Math.cos(degree) * radius);
        float pointX3 = (float) (x + Math.sin(degree) * radius);
        float pointY3 = (float) (x - Math.cos(degree) * radius);
        float pointX4 = (float) (x + Math.sin(degree2) * radius);
        float pointY4 = (float) (x + Math.cos(degree2) * radius);
        float pointX5 = (float) (x - Math.sin(degree2) * radius);
        float pointY5 = (float) (x + Math.cos(degree2) * radius);
        Path path = new Path();
        // Joining every second vertex (top, lower right, upper left, upper right, lower left)
        // traces the pentagram. Under the default winding fill the centre pentagon is filled too,
        // giving a solid star.
        path.moveTo(pointX, pointY);
        path.lineTo(pointX4, pointY4);
        path.lineTo(pointX2, pointY2);
        path.lineTo(pointX3, pointY3);
        path.lineTo(pointX5, pointY5);
        path.close();
        paint.setAntiAlias(true);
        Canvas canvas = new Canvas(roundedBitmap);
        canvas.drawPath(path,paint);
        canvas.drawColor(0);
        // SRC_IN keeps image pixels only where the star was drawn, so everything outside it stays
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The top offset x - height/2 centres a tall image vertically. For 200x300, x is 100 and
        // the image is drawn at y = -50, dropping 50 px above. A wide image has offset 0 and is
        // aligned to the left edge.
        canvas.drawBitmap(originalBitmap, 0,-height/2+x, paint);
        return roundedBitmap;
    }



    /**
     * Wraps the bitmap in a RoundedImageDrawable with a 5 dp round setting, for the rectangle
     * shape.
     */
    public Drawable rectDrwable(Bitmap bitmap){
        RoundedImageDrawable drawable=new RoundedImageDrawable(bitmap);
        drawable.setRound(HandleData.dp(5));
        return drawable;
    }

    /**
     * Crops to the largest circle on a square of the shorter side, taken from the top-left corner.
     * A 300x200 image gives a 200x200 circle covering its left 200 columns.
     */
    private Bitmap createCircleBitmap(Bitmap originalBitmap) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        if(width!=height){
            width = Math.min(width, height);
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Bitmap roundedBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundedBitmap);
        canvas.drawCircle(width/2, width/2, width/2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(originalBitmap, 0,0, paint);
        return roundedBitmap;
    }
    /**
     * Opens the colour picker starting at red. The chosen colour is kept for later overlays and
     * shown in the preview, which becomes visible.
     */
    private void choosecolor(){
        YYColorPickerSDK.getInstance().choseColor(getActivity(), Color.RED, true, new YYColorPickerSDK.OnColorListener() {
            @Override
            public void result(int color_, String colorHex) {
                // The stored value comes from the hex string, while the preview uses the int
                // passed to the callback.
                color=Color.parseColor(colorHex);
                mStripsImg.setVisibility(View.VISIBLE);
                mStripsImg.setmImgImg(new ColorDrawable(color_));
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.strips_add:
                // Capture only starts when overlay permission is already granted; otherwise the
                // user is asked first.
                if(YYPerUtils.hasOp()){
                    captureOverlay();
                }else {
                    askOverlayPermission();
                }
                break;
            case R.id.strips_destroy:
                // Nothing is selected, so there is nothing to remove and the controls stay as they
                // are.
                if(views.size()==0){
                    break;
                }
                // Only selected overlays are removed. Unselected overlays stay on screen because
                // they are not in views.
                for(View view:views){
                    FloatManger.remove(view);
                }
                mStripsDestroy.setVisibility(View.GONE);
                mStripsLin01.setVisibility(View.GONE);
                mStripsIsfixed.setVisibility(View.GONE);
                views.clear();
                imgs.clear();
                break;
        }
    }

    /**
     * Asks YYScreenCutSDK for a rectangle of the screen and passes the resulting bitmap to
     * showOverlay. A failed or cancelled cut does nothing.
     */
    private void captureOverlay(){
        YYScreenCutSDK.getInstance().cutRect(QuestionStripApplication.getContext(), null, new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean b, Bitmap bitmap) {
                if(b){
                    // With mIsGDT set, no ad is shown before the overlay.
                    if(ADSDK.mIsGDT){
                        showOverlay(bitmap);
                    }else {
                        // An ad is shown once the value from HandleData.count for vip002 is above
                        // a random threshold from RandomUtil.getRandomNum(10, 30). After the ad,
                        // the counter is stored as 0 again, and the overlay appears whatever the
                        // ad's result.
                        if(HandleData.count("vip002")>RandomUtil.getRandomNum(10,30)){
                            ADSDK.getInstance().showAD(getActivity(), false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean b) {
                                    QuestionStripApplication.getInstance().setIntegerData("vip002",0);
                                    ToastUtil.info("感谢支持！");
                                    showOverlay(bitmap);
                                }
                            });
                        }else {
                            showOverlay(bitmap);
                        }
                    }

                }
            }
        });
    }

    /**
     * Chooses the bitmap for a new overlay from color, shows it floating, and keeps the selection
     * sets in step with taps on it.
     */
    private void showOverlay(Bitmap bitmap){
        // No tint: the cut screen region itself becomes the overlay.
        if(color==0x00000000){

        }else if(color==1){
            // Image mode leaves here; the overlay is created later by setimg, once a photo is
            // picked and scaled.
            pickPicture(bitmap);
            return;
        }else {
            // Any other value replaces the cut with a solid block of that colour of the same size.
            bitmap=colorbitmap(bitmap,color);
        }
        // Created with null views; the callback fills in the views that FloatManger reports, so
        // the record can be used by the shape and alpha listeners.
        Imagevie imagevie=new Imagevie(null,null,bitmap);
        FloatManger.showImg(bitmap, new FloatManger.OnChangeListner() {
                    @Override
                    public void onChange(boolean b, View view, ImageView imageView) {
                        imagevie.setImageView(imageView);
                        imagevie.setLinearLayout(view);
                        // b is true when a tap selects the overlay (it gets its red frame) and false
                        // when a tap deselects it. The controls are hidden once none is selected.
                        if(b==true){
                            views.add(view);
                            imgs.add(imagevie);
                            mStripsDestroy.setVisibility(View.VISIBLE);
                            mStripsIsfixed.setVisibility(View.VISIBLE);
                            mStripsLin01.setVisibility(View.VISIBLE);
                            mRa1.setChecked(false);
                            mRa2.setChecked(false);
                            mRa3.setChecked(false);
                            mStripsIsfixed.setChecked(false);
                        }else {
                            views.remove(view);
                            imgs.remove(imagevie);
                            // Once the last selected overlay is deselected, its controls are
                            // hidden.
                            if(views.size()==0){
                                mStripsDestroy.setVisibility(View.GONE);
                                mStripsLin01.setVisibility(View.GONE);
                                mStripsIsfixed.setVisibility(View.GONE);

                            }

                        }
                    }
                });

    }

    /**
     * Makes sure storage access is in place before the photo picker opens; bit is the cut region
     * whose size the photo will be scaled to.
     */
    private void pickPicture(Bitmap bit){
        // For versions starting with HW or HO it checks READ_EXTERNAL_STORAGE directly; other
        // versions use YYPerUtils.hasSD(). In either case, confirming the dialog opens the picker
        // and cancelling only shows a toast.
        if(ADSDK.nowCheckVersion.startsWith("HW")||ADSDK.nowCheckVersion.startsWith("HO")){
            if(!YYPerUtils.checkHasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)){
                YYSDK.getInstance().showSure(getActivity(), "是否允许我们获取存储权限", "为了正常使用" + "添加做题遮挡器" + "功能，我们需要获取存储权限", "取消", "确定", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        openPicturePicker(bit);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        ToastUtil.info("好吧");
                    }
                });
            }else {
                openPicturePicker(bit);
            }
        }else {
            if(!YYPerUtils.hasSD()){
                YYSDK.getInstance().showSure(getActivity(), "是否允许我们获取存储权限", "为了正常使用" + "添加做题遮挡器" + "功能，我们需要获取存储权限", "取消", "确定", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        openPicturePicker(bit);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        ToastUtil.info("好吧");
                    }
                });
            }else {
                openPicturePicker(bit);
            }
        }

    }
    private void openPicturePicker(Bitmap bitmap){
        // Asks YYImgSDK for a photo; bitmap is the cut region used as the size target.
        YYImgSDK.getInstance(getActivity()).chosePic("", false, 1, new YYImgSDK.OnPicListener() {
            @Override
            public void result(boolean b, String cameraImgPath, List<ImageBean> list) {
                if(b){
                    // An empty result only shows a warning, and no overlay is made.
                    if(list.size()>0){
                        // Decodes the first selected image's path.
                        Bitmap bs = BitmapFactory.decodeFile(list.stream().map(item->item.getImagePath()).collect(Collectors.toList()).get(0));
                        // When the auto_cutout setting is on, YYPeopleSDK.Matting processes the
                        // photo under a progress HUD before it is scaled; otherwise the decoded
                        // photo is scaled at once.
                        if(QuestionStripApplication.getInstance().getBooleanData("auto_cutout")){
                            SVProgressHUD.showWithStatus(getActivity(),"正在处理...");
                            YYPeopleSDK.Matting(bs,null, new YYPeopleSDK.YYPeopleSDKListener() {
                                @Override
                                public void result(boolean b, Object o) {
                                    LoadingDialog.hidden();
                                    if(b==true){
                                        // The HUD and the floating window are handled in a
                                        // Runnable posted to the UI thread.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                SVProgressHUD.dismiss();
                                                // On success, the result object is cast to a Bitmap
                                                // and scaled to the cut's size.
                                                Bitmap bit=scaleBitmapToFit((Bitmap) o,bitmap);
                                                setimg(bit);
                                            }
                                        });
                                    }else {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                SVProgressHUD.dismiss();
                                                // If matting fails, the unprocessed photo is used,
                                                // so the user still gets an overlay.
                                                Bitmap bit=scaleBitmapToFit(bs,bitmap);
                                                setimg(bit);
                                            }
                                        });
                                    }
                                }
                            });
                        }else {
                            Bitmap bit=scaleBitmapToFit(bs,bitmap);
                            setimg(bit);
                        }
                    }else {
                        ToastUtil.warning("没有选中图片");
                        return;
                    }
                }
            }
        });
    }

    /**
     * Shows a picked photo as a floating overlay and keeps views and imgs in step with taps on it,
     * the same way showOverlay does.
     */
    private void setimg(Bitmap bitmap){
        Imagevie imagevie=new Imagevie(null,null,bitmap);
        FloatManger.showImg(bitmap, new FloatManger.OnChangeListner() {
            @Override
            public void onChange(boolean b, View view, ImageView imageView) {
                imagevie.setImageView(imageView);
                imagevie.setLinearLayout(view);
                if(b==true){
                    views.add(view);
                    imgs.add(imagevie);
                    mStripsDestroy.setVisibility(View.VISIBLE);
                    mStripsIsfixed.setVisibility(View.VISIBLE);
                    mStripsLin01.setVisibility(View.VISIBLE);
                    mRa1.setChecked(false);
                    mRa2.setChecked(false);
                    mRa3.setChecked(false);
                    mStripsIsfixed.setChecked(false);
                }else {
                    views.remove(view);
                    imgs.remove(imagevie);
                    if(views.size()==0){
                        mStripsDestroy.setVisibility(View.GONE);
                        mStripsLin01.setVisibility(View.GONE);
                        mStripsIsfixed.setVisibility(View.GONE);
                    }

                }
            }
        });

    }
    /**
     * Returns a width by height bitmap filled with colorValue.
     */
    private Bitmap colorToBitmap(int colorValue, int width, int height) {
        // 创建一个空的 Bitmap 对象
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // 创建一个画布对象
        Canvas canvas = new Canvas(bitmap);

        // 创建一个画笔对象，并设置颜色
        Paint paint = new Paint();
        paint.setColor(colorValue);

        // 在画布上绘制一个矩形，用于填充颜色
        canvas.drawRect(0, 0, width, height, paint);

        // 返回 Bitmap 对象
        return bitmap;
    }
    /**
     * Scales bitmap by one factor so it fits inside bitmap1's size while keeping its aspect ratio.
     * A 1000x500 photo against a 300x300 cut gives factors 0.3 and 0.6 and uses 0.3, producing
     * 300x150. A smaller photo is scaled up.
     */
    private Bitmap scaleBitmapToFit(Bitmap bitmap, Bitmap bitmap1) {
    // 获取需要缩放的图片的尺寸
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

    // 获取目标bitmap1的尺寸
        int targetWidth = bitmap1.getWidth();
        int targetHeight = bitmap1.getHeight();

    // 计算缩放比例
        float scaleWidth = ((float) targetWidth) / width;
        float scaleHeight = ((float) targetHeight) / height;
        float scaleFactor = Math.min(scaleWidth, scaleHeight);

    // 创建Matrix对象，用于缩放bitmap
        Matrix matrix = new Matrix();
        matrix.postScale(scaleFactor, scaleFactor);

    // 缩放bitmap
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

    // 返回缩放后的bitmap
        return scaledBitmap;
    }
    /**
     * Returns a bitmap the size of bitmap, filled with color; none of the source pixels are drawn.
     * A 400x120 cut with an opaque colour becomes a 400x120 block of that colour.
     */
    private Bitmap colorbitmap(Bitmap bitmap, int color) {
        // 获取Bitmap的宽度和高度
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 创建一个新的Bitmap对象，用于存放颜色
        Bitmap colorBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // 创建一个画布，用于绘制颜色
        Canvas canvas = new Canvas(colorBitmap);

        // 创建一个画笔，设置颜色
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

        // 绘制颜色
        canvas.drawRect(0, 0, width, height, paint);

        // 返回颜色Bitmap
        return colorBitmap;
    }


    /**
     * Explains why overlay permission is needed. Confirming copies a label to the clipboard, calls
     * YYPerUtils.openOp() and stores strips01 as true; cancelling stores false and shows a
     * warning.
     */
    private void askOverlayPermission(){
        YYSDK.getInstance().showSure(getActivity(),"是否打开悬浮球权限？","为了正常使用添加做题遮挡器的功能，我们需要获取悬浮球权限。", "取消", "确定", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                QuestionStripApplication.getInstance().CopyToClipboard("做题遮挡器");
                YYPerUtils.openOp();
                // onResume reads this flag on return, so capture can resume after the user grants
                // permission elsewhere.
                QuestionStripApplication.getInstance().setBooleanData("strips01",true);
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                QuestionStripApplication.getInstance().setBooleanData("strips01",false);
                ToastUtil.warning("好吧");
            }
        });
    }

    @Override
    public void onMenuClick(View v) {

    }

    @Override
    public void onBackClick(View v) {
        // The back button shows an ad and then a thank-you toast, whatever the ad's result.
        ADSDK.getInstance().showAD(getActivity(), false, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean b) {
                ToastUtil.info("感谢支持！");
            }
        });
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        //如果是GDT，或者是HW版本就直接隐藏
        if(ADSDK.mIsGDT){
            mHomeTitlebar.showBack(false);
        }else {
            if(ADSDK.nowCheckVersion.startsWith("HW")){
                mHomeTitlebar.showBack(false);
            }else {
                mHomeTitlebar.showBack(true);
            }
        }
        // Runs once after askOverlayPermission was confirmed. It captures if permission is now
        // granted and warns if not, then clears strips01 so later resumes do not repeat it.
        if(QuestionStripApplication.getInstance().getBooleanData("strips01")){
            if(YYPerUtils.hasOp()){
                captureOverlay();
            }else {
                ToastUtil.warning("权限没开，无法正常使用此功能");
            }
            QuestionStripApplication.getInstance().setBooleanData("strips01",false);
        }

    }
}
