/*
 * Builds a new display options object for network images on each call, with one placeholder used
 * while loading, for an empty URI and on failure.
 */
package com.pelsano.yidingxiao.common.image;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.pelsano.yidingxiao.R;

public class ImageOptions {
	
	public static DisplayImageOptions defaultOptions() {
		// Images are kept in memory and on disk, decoded as RGB_565 (2 bytes per pixel instead of
		// 4 for ARGB_8888, with no alpha) and downsampled by an integer factor through
		// IN_SAMPLE_INT.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.default_display_image)
				.showImageForEmptyUri(R.mipmap.default_display_image)
				.showImageOnFail(R.mipmap.default_display_image)
				.resetViewBeforeLoading(false)
                .delayBeforeLoading(10)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.displayer(new SimpleBitmapDisplayer())
				.build();
	}
	
}
