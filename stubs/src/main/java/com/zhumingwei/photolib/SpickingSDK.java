// Stand-in for a third-party photo library (com.zhumingwei.photolib): spicking stitches the pictures top to
// bottom, each scaled to the first one's width, into one bitmap, synchronously: onResult(true, the Bitmap),
// or onResult(false, a message String) when there is no picture or one can't be decoded.
package com.zhumingwei.photolib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SpickingSDK {

    public interface OnResultListener {
        void onResult(boolean isok, Object object);
    }

    public static void spicking(Activity activity, List<String> paths, OnResultListener listener) {
        if (paths == null || paths.isEmpty()) {
            listener.onResult(false, "没有图片");
            return;
        }
        List<Bitmap> bitmaps = new ArrayList<>();
        for (String path : paths) {
            Bitmap bitmap = decode(path);
            if (bitmap == null) {
                listener.onResult(false, "图片无法读取：" + path);
                return;
            }
            bitmaps.add(bitmap);
        }
        int width = bitmaps.get(0).getWidth();
        int[] heights = new int[bitmaps.size()];
        int total = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            heights[i] = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
            total += heights[i];
        }
        Bitmap result = Bitmap.createBitmap(width, total, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int top = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            canvas.drawBitmap(bitmaps.get(i), null, new Rect(0, top, width, top + heights[i]), paint);
            top += heights[i];
        }
        listener.onResult(true, result);
    }

    /** Decodes the picture at path; null when there is no such file or it isn't a picture. */
    private static Bitmap decode(String path) {
        return path != null && new File(path).isFile() ? BitmapFactory.decodeFile(path) : null;
    }
}
