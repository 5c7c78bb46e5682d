// Stand-in for the maker's image editor (com.chu.edit2): Edit gives back the picture at path decoded and
// unedited, synchronously: result(true, bitmap), or result(false, null) when it can't be decoded.
package com.chu.edit2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class ImgEdit_UpdateSDK {

    public interface OnEditCallback {
        void result(boolean isok, Bitmap bitmap);
    }

    public static void Edit(Activity activity, String path, OnEditCallback callback) {
        Bitmap bitmap = decode(path);
        callback.result(bitmap != null, bitmap);
    }

    /** Decodes the picture at path; null when there is no such file or it isn't a picture. */
    private static Bitmap decode(String path) {
        return path != null && new File(path).isFile() ? BitmapFactory.decodeFile(path) : null;
    }
}
