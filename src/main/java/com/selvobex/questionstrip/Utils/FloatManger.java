/*
 * Shows images as draggable, tappable overlay windows drawn on top of other apps. init must run
 * first, because it stores the context and WindowManager and sets the shared template position.
 * showImg then wraps each bitmap in a layout that gets its own copy of that template and a
 * FloatingBallTouchListener. The listener moves the window while the image padding is unchanged.
 * On a tap it toggles a red-stroked background built by drawableToBitmap and addStrokeToBitmap,
 * reporting each toggle through OnChangeListner. remove detaches a window and ignores any failure.
 */
package com.selvobex.questionstrip.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvobex.questionstrip.Handle.HandleData;

public class FloatManger {
    /**
     * Template for every window: wrap-content size, overlay type, never takes key focus,
     * translucent format. It is only copied, never added directly.
     */
    private static WindowManager.LayoutParams layoutParams=new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
    private static WindowManager windowManager;
    private static Context context;
    private static boolean ishas;
    private static LayoutInflater inflater;
    private static String mRecPath = "";

    /**
     * Must be called before showImg or remove, or context and windowManager stay null. Every
     * window starts at x 0, y 100, measured from the top-left corner.
     */
    public static void init(Context context){
        FloatManger.context =context;
        inflater=LayoutInflater.from(FloatManger.context);
        layoutParams.gravity = Gravity.TOP | Gravity.START ;
        layoutParams.x = 0;
        layoutParams.y = 100;
        windowManager = (WindowManager) FloatManger.context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static void showImg(Bitmap imgs, FloatManger.OnChangeListner onChangeListner){
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        ImageView view = new ImageView(context);
        view.setImageBitmap(imgs);
        view.setMaxWidth(25);
        view.setPadding(HandleData.dp(3),HandleData.dp(3),HandleData.dp(3),HandleData.dp(3));
        linearLayout.addView(view);
        // Each window gets fresh params copied from the template, so dragging one window never
        // moves another.
        WindowManager.LayoutParams layoutParams=new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        layoutParams.copyFrom(FloatManger.layoutParams);
        // The listener keeps these params and updates them in place while dragging.
        linearLayout.setOnTouchListener(new FloatManger.FloatingBallTouchListener(linearLayout,layoutParams,onChangeListner,view));

        // 将悬浮球View添加到WindowManager中
        windowManager.addView(linearLayout, layoutParams);
    }



    /**
     * Called on each tap before the background changes; selected is true when the view goes from
     * no background to the stroked one.
     */
    public interface OnChangeListner{
        void onChange(boolean selected, View view, ImageView imgs);
    }

    public static class FloatingBallTouchListener implements View.OnTouchListener {
        private FloatManger.OnChangeListner onChangeListner;
        private int initialX;
        private int initialY;
        private float initialTouchX;
        private float initialTouchY;
        private WindowManager.LayoutParams layoutParams;
        private View linearLayout;
        private ImageView imgs;
        public FloatingBallTouchListener(View view, WindowManager.LayoutParams layoutParams, FloatManger.OnChangeListner onChangeListner,ImageView img) {
            linearLayout = view;
            this.layoutParams = layoutParams;
            this.onChangeListner=onChangeListner;
            this.imgs=img;
        }

        /**
         * A drag adds the distance moved since ACTION_DOWN, in raw screen coordinates, to the
         * window position saved at that moment. For example, a press at (200,300) with the window
         * at (0,100), then a move to (250,320), puts the window at (50,120). Unhandled actions
         * such as ACTION_CANCEL return false.
         */
        public boolean onTouch(View v, MotionEvent event) {
            Log.d("测试","测试在此触摸"+imgs.getPaddingBottom() );
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 记录悬浮球View的初始位置
                    initialX = layoutParams.x;
                    initialY = layoutParams.y;
                    // 记录手指按下的位置
                    initialTouchX = event.getRawX();
                    initialTouchY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    //图片内边距已被改动时不拖动
                    if(imgs.getPaddingBottom()!=HandleData.dp(3)){return true;}
                    // 计算手指移动的距离
                    int dx = (int) (event.getRawX() - initialTouchX);
                    int dy = (int) (event.getRawY() - initialTouchY);
                    // 更新悬浮球View的位置
                    layoutParams.x = initialX + dx;
                    layoutParams.y = initialY + dy;
                    // 更新悬浮球View的布局
                    windowManager.updateViewLayout(linearLayout, layoutParams);
                    return true;
                // A tap is decided by exact float equality of the raw coordinates, so any movement
                // at all, even a fraction of a pixel, makes the release toggle nothing.
                case MotionEvent.ACTION_UP:
                    //手指抬起位置与按下位置相同时视为点击
                    if(initialTouchX==event.getRawX()&&initialTouchY==event.getRawY()){
                         layoutParams.gravity = Gravity.TOP | Gravity.START ;
                          // The background itself holds the selection state, with null meaning
                          // unselected. onChange runs before the background is set, so the view it
                          // receives still shows the old state.
                          if(linearLayout.getBackground()==null){
                              onChangeListner.onChange(true,linearLayout,imgs);
                              // The border is built from the image currently shown, with a stroke
                              // of dp(10) in red.
                              linearLayout.setBackground(new BitmapDrawable(FloatManger.addStrokeToBitmap(FloatManger.drawableToBitmap(imgs.getDrawable()),  HandleData.dp(10), Color.parseColor("#ff0000"))));
                          }else {
                              onChangeListner.onChange(false,linearLayout,imgs);
                              linearLayout.setBackground(null);
                          }

                    }

                    return true;
            }
            return false;
        }
    }

    /**
     * A BitmapDrawable hands back its own bitmap rather than a copy. Other drawables are rendered
     * at their intrinsic size, and a drawable with no intrinsic size (-1) makes createBitmap
     * throw.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * Grows the canvas by strokeWidth on every side; for example, a 100x80 bitmap with stroke 20
     * becomes 140x120.
     */
    public static Bitmap addStrokeToBitmap(Bitmap bitmap, int strokeWidth, int strokeColor) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        int strokeExtra = strokeWidth * 2; // 描边增加的宽度和高度
        int newWidth = bitmapWidth + strokeExtra;
        int newHeight = bitmapHeight + strokeExtra;

        Bitmap imgWithStroke = Bitmap.createBitmap(newWidth, newHeight, bitmap.getConfig());
        Canvas canvas = new Canvas(imgWithStroke);

        Paint strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);

        Paint bitmapPaint = new Paint();
        bitmapPaint.setStyle(Paint.Style.FILL);

        // A stroke is centred on its path, so insetting the rect by half the width makes the line
        // cover exactly the outer strokeWidth pixels. With width 20 and a 140-pixel side, the rect
        // edge at 10 paints 0 to 20, and the edge at 130 paints 120 to 140.
        canvas.drawRect(strokeWidth / 2f, strokeWidth / 2f, newWidth - strokeWidth / 2f, newHeight - strokeWidth / 2f, strokePaint); // 绘制描边
        // Drawn after the stroke at offset strokeWidth, so the original sits inside the border
        // without overlapping it.
        canvas.drawBitmap(bitmap, strokeWidth, strokeWidth, bitmapPaint);
        return imgWithStroke;
    }


    /**
     * Exceptions, such as one from removing a view that is not attached, are printed and
     * swallowed.
     */
    public static void  remove(View view){
        try {         windowManager.removeView(view);}catch (Exception e){
            e.printStackTrace();
        }
    }


}
