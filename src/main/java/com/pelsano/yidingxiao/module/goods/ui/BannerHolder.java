/*
 * Builds a centre-cropped ImageView for one banner page and loads a URL into it; createView has to
 * run before updateUI, which draws into the view it stored.
 */
package com.pelsano.yidingxiao.module.goods.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pelsano.yidingxiao.common.image.ImageLoader;

/**
 * One ConvenientBanner page: an ImageView showing the page's image URL.
 */
public class BannerHolder {

    /**
     * The view made by the latest createView call.
     */
    private ImageView imageView;

    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public void updateUI(String imageUrl) {
        ImageLoader.displayImage(imageUrl, imageView);
    }
}
