/*
 * Bundles one floating cover: the ImageView that shows it, the surrounding frame view, and the
 * source bitmap that each shape is cut from. The two views can be swapped through setters, but the
 * bitmap is fixed once constructed.
 */
package com.selvobex.questionstrip.Enity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * 一个悬浮遮挡：显示的图片、外框，以及每次裁形状所用的原图。
 * Kept in sets by identity, so equals and hashCode are not overridden.
 */
public class Imagevie {
    private ImageView imageView;
    private View linearLayout;
    /**
     * Has no setter, so every reshaping starts from the pixels passed to the constructor.
     */
    private Bitmap bitmap;

    public Imagevie(ImageView imageView, View linearLayout, Bitmap bitmap) {
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.bitmap = bitmap;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public View getLinearLayout() {
        return linearLayout;
    }

    public void setLinearLayout(View linearLayout) {
        this.linearLayout = linearLayout;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
