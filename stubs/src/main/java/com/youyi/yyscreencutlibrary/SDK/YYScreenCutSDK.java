// Stand-in for the maker's screen capture library (com.youyi.yyscreencutlibrary), i.e. for the device's screen
// capture: draws the resumed activity's window (its decor view, tracked by YYSDK.init) into a bitmap,
// synchronously on the calling thread.
package com.youyi.yyscreencutlibrary.SDK;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.youyi.yyviewsdklibrary.YYSDK;

public class YYScreenCutSDK {
    private static final YYScreenCutSDK ourInstance = new YYScreenCutSDK();

    public interface OnCutListener {
        void result(boolean isSuccess, Bitmap bitmap);
    }

    public static YYScreenCutSDK getInstance() {
        return ourInstance;
    }

    private YYScreenCutSDK() {
    }

    /**
     * (true, the capture) cut to rect when one is given (clipped to the window); (false, null) when no activity
     * is resumed, its window has no size, or rect misses the window.
     */
    public void cutRect(Context context, Rect rect, OnCutListener onCutListener) {
        Activity activity = YYSDK.getResumedActivity();
        if (activity == null || activity.getWindow() == null) {
            onCutListener.result(false, null);
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth();
        int height = decor.getHeight();
        if (width <= 0 || height <= 0) {
            onCutListener.result(false, null);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        if (rect != null) {
            Rect region = new Rect(rect);
            if (!region.intersect(0, 0, width, height)) {
                onCutListener.result(false, null);
                return;
            }
            bitmap = Bitmap.createBitmap(bitmap, region.left, region.top, region.width(), region.height());
        }
        onCutListener.result(true, bitmap);
    }
}
