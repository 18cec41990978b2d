package com.pelsano.yidingxiao.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.c.a.a.a.a_2;
import com.c.a.b.a.g;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.pelsano.yidingxiao.common.util.BitmapUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageLoader {

	private static com.c.a.a.b.a.c memoryCache = null;
	//缓存大小为最大内存的1/10
	private static int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 10);
	private static int diskCacheSize = 100 * 1024 * 1024;//100MB

	public static void init(Context context) {

		File cacheDir = CacheDirUtils.getCacheDirectory(context, true);
		a_2 diskCache = null;
		try {
			diskCache = new com.c.a.a.a.a.a.b(cacheDir, new com.c.a.a.a.b.c(), diskCacheSize);
		} catch (IOException e) {
			e.printStackTrace();
		}

	    e_2 configuration = new e_2.a(context)
	    
	      .a(480, 800)
	      .a(3)
	      .b(3)
	      .a(g.FIFO)
	      .a()
	      
	      .a(getMemoryCache())
	      .c(memoryCacheSize)
	      
	      .b(diskCache == null ? new com.c.a.a.a.a.b(cacheDir) : diskCache)
	      .d(diskCacheSize)
	      .a(new com.c.a.a.a.b.c())
	      .b();
  
	  d_2.a().a(configuration);
	  
	}
    
	/**内存缓存*/
	public static com.c.a.a.b.a.c getMemoryCache(){
		if(memoryCache == null) {
			memoryCache = new com.c.a.a.b.a.c(memoryCacheSize);
		}
		return memoryCache;
	}
	
    /**加载网络图片*/
	public static void displayImage(String url, ImageView imageView) {
		String urlImg = BitmapUtils.getImageUrl(url);
		d_2.a().a(urlImg, imageView, ImageOptions.defaultOptions(), new FadeInListener());
	}

	/**加载项目中图片*/
	public static void displayResource(int resId, ImageView imageView) {
		d_2.a().a("drawable://" + resId, imageView);
	}

	/**显示动画*/
	private static class FadeInListener extends com.c.a.b.f.d {
		static final List<String> shownUris = Collections.synchronizedList(new LinkedList<String>());
		private boolean centerCrop = false;
 
		public FadeInListener() {}

		/** 加载完成 */
		@Override
		public void a(String imageUri, View view, Bitmap loadedBitmap) {
			if (loadedBitmap != null) {
				ImageView imageView = (ImageView) view;
				if (centerCrop) imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				boolean firstDisplay = !shownUris.contains(imageUri);
				if (firstDisplay) {
					//图片显示动画
					AlphaAnimation animation = new AlphaAnimation(0.1F, 1.0F);
					animation.setDuration(800L);
					imageView.startAnimation(animation);
					shownUris.add(imageUri);
				}
			}
		}

		/** 开始加载 */
		@Override 
		public void a(String imageUri, View view) {
			super.a(imageUri, view);
			if (centerCrop) {
				ImageView imageView = (ImageView) view;
				imageView.setScaleType(ImageView.ScaleType.CENTER);
			}
		}
	}
	 
}
