// Stand-in for a third-party photo library (com.zhumingwei.photolib): crop cuts the first picture of the
// list to its centred square, synchronously: onResult(true, square), or onResult(false, null) when there is
// no picture or it can't be decoded.
package com.zhumingwei.photolib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.List;

public class CropSDK {

    public interface OnResult_CropListener {
        void onResult(boolean isSuccess, Bitmap bitmap);
    }

    public static void crop(Activity activity, List<String> paths, OnResult_CropListener listener) {
        Bitmap source = paths == null || paths.isEmpty() ? null : decode(paths.get(0));
        if (source == null) {
            listener.onResult(false, null);
            return;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int side = Math.min(width, height);
        Bitmap square = Bitmap.createBitmap(source, (width - side) / 2, (height - side) / 2, side, side);
        listener.onResult(true, square);
    }

    /** Decodes the picture at path; null when there is no such file or it isn't a picture. */
    private static Bitmap decode(String path) {
        return path != null && new File(path).isFile() ? BitmapFactory.decodeFile(path) : null;
    }
}
