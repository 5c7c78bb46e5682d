// Stand-in for the maker's picture picker library (com.youyi.imgsdklibrary): a multi-choice AlertDialog over the
// picture files in the device's public Pictures folder (sorted by name), at most max of them.
package com.youyi.imgsdklibrary.PhotoSDK;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import com.youyi.imgsdklibrary.data.ImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class YYImgSDK {

    public interface OnPicListener {
        void result(boolean isSuccess, String message, List<ImageBean> list);
    }

    private static final String[] EXTENSIONS = {".jpg", ".jpeg", ".png", ".webp", ".gif", ".bmp"};

    private final Activity mActivity;

    private YYImgSDK(Activity activity) {
        mActivity = activity;
    }

    public static YYImgSDK getInstance(Activity activity) {
        return new YYImgSDK(activity);
    }

    /**
     * Positive "确定" gives (true, "", the checked pictures in list order); negative "取消" or cancelling the
     * dialog gives (false, "", an empty list). Checking more than max pictures is refused.
     * The title and the boolean are not used by this stand-in.
     */
    public void chosePic(String title, boolean isCamera, final int max, final OnPicListener onPicListener) {
        final List<File> files = listPictures();
        final String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = files.get(i).getName();
        }
        final boolean[] checked = new boolean[names.length];

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle("选择图片（最多" + max + "张）");
        if (names.length == 0) {
            builder.setMessage("图片文件夹里没有图片");
        } else {
            builder.setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    if (isChecked && countChecked(checked, which) >= max) {
                        checked[which] = false;
                        ((AlertDialog) dialog).getListView().setItemChecked(which, false);
                        Toast.makeText(mActivity, "最多选择" + max + "张", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    checked[which] = isChecked;
                }
            });
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<ImageBean> chosen = new ArrayList<>();
                        for (int i = 0; i < checked.length && chosen.size() < max; i++) {
                            if (checked[i]) {
                                chosen.add(new ImageBean(files.get(i).getAbsolutePath()));
                            }
                        }
                        onPicListener.result(true, "", chosen);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onPicListener.result(false, "", new ArrayList<ImageBean>());
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onPicListener.result(false, "", new ArrayList<ImageBean>());
                    }
                })
                .show();
    }

    /** How many items other than `except` are checked. */
    private static int countChecked(boolean[] checked, int except) {
        int count = 0;
        for (int i = 0; i < checked.length; i++) {
            if (i != except && checked[i]) {
                count++;
            }
        }
        return count;
    }

    @SuppressWarnings("deprecation")
    private static List<File> listPictures() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] all = dir == null ? null : dir.listFiles();
        if (all == null) {
            return Collections.emptyList();
        }
        List<File> pictures = new ArrayList<>();
        for (File file : all) {
            if (file.isFile() && isPicture(file.getName())) {
                pictures.add(file);
            }
        }
        Collections.sort(pictures, (a, b) -> a.getName().compareTo(b.getName()));
        return pictures;
    }

    private static boolean isPicture(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        return Arrays.stream(EXTENSIONS).anyMatch(lower::endsWith);
    }
}
