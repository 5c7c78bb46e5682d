// Stand-in for the maker's image editor (com.chu.edit2): Edit decodes the picture at path and offers a few edits
// in an AlertDialog list on the given activity (rotate left or right by 90°, mirror horizontally); choosing one
// answers result(true, the edited bitmap), cancelling the dialog answers nothing. A path that can't be decoded
// answers result(false, null) at once.
package com.chu.edit2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;

public class ImgEdit_UpdateSDK {

    public interface OnEditCallback {
        void result(boolean isok, Bitmap bitmap);
    }

    private static final String[] EDITS = {"向左旋转90°", "向右旋转90°", "水平翻转"};

    public static void Edit(Activity activity, String path, final OnEditCallback callback) {
        final Bitmap bitmap = decode(path);
        if (bitmap == null) {
            callback.result(false, null);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("编辑图片")
                .setItems(EDITS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Matrix matrix = new Matrix();
                        if (which == 0) {
                            matrix.postRotate(-90);
                        } else if (which == 1) {
                            matrix.postRotate(90);
                        } else {
                            matrix.postScale(-1, 1);
                        }
                        callback.result(true, Bitmap.createBitmap(bitmap, 0, 0,
                                bitmap.getWidth(), bitmap.getHeight(), matrix, true));
                    }
                })
                .show();
    }

    /** Decodes the picture at path; null when there is no such file or it isn't a picture. */
    private static Bitmap decode(String path) {
        return path != null && new File(path).isFile() ? BitmapFactory.decodeFile(path) : null;
    }
}
