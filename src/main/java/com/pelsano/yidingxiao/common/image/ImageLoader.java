/*
 * Configures the shared Universal Image Loader instance and wraps its display calls. init must run
 * before displayImage or displayResource, because both go through the library's singleton. init
 * builds an LRU disk cache in the app cache directory and an LRU memory cache that getMemoryCache
 * also hands out. Network images use ImageOptions.defaultOptions and FadeInListener, which fades
 * each URI in only the first time it is shown in the process.
 */
package com.pelsano.yidingxiao.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.pelsano.yidingxiao.common.util.BitmapUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageLoader {

	private static LruMemoryCache memoryCache = null;
	//缓存大小为最大内存的1/10
	private static int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 10);
	/**
	 * 100 * 1024 * 1024 = 104857600 bytes, used both for the LRU disk cache and for the builder's
	 * diskCacheSize.
	 */
	private static int diskCacheSize = 100 * 1024 * 1024;//100MB

	public static void init(Context context) {

		File cacheDir = StorageUtils.getCacheDirectory(context, true);
		DiskCache diskCache = null;
		try {
			// If LruDiskCache throws, diskCache stays null and the builder below falls back to an
			// UnlimitedDiskCache on the same directory, which has no size bound.
			diskCache = new LruDiskCache(cacheDir, new Md5FileNameGenerator(), diskCacheSize);
		} catch (IOException e) {
			e.printStackTrace();
		}

	    ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
	    
	      .memoryCacheExtraOptions(480, 800)
	      .threadPoolSize(3)
	      .threadPriority(3)
	      .tasksProcessingOrder(QueueProcessingType.FIFO)
	      .denyCacheImageMultipleSizesInMemory()
	      
	      .memoryCache(getMemoryCache())
	      .memoryCacheSize(memoryCacheSize)
	      
	      .diskCache(diskCache == null ? new UnlimitedDiskCache(cacheDir) : diskCache)
	      .diskCacheSize(diskCacheSize)
	      .diskCacheFileNameGenerator(new Md5FileNameGenerator())
	      .build();
  
	  com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(configuration);
	  
	}
    
	/**内存缓存*/
	public static LruMemoryCache getMemoryCache(){
		// Not synchronized; the cache is created on the first call, and init() is one such caller.
		if(memoryCache == null) {
			memoryCache = new LruMemoryCache(memoryCacheSize);
		}
		return memoryCache;
	}
	
    /**加载网络图片*/
	public static void displayImage(String url, ImageView imageView) {
		String urlImg = BitmapUtils.formatWithTemplate(url);
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(urlImg, imageView, ImageOptions.defaultOptions(), new FadeInListener());
	}

	/**加载项目中图片*/
	public static void displayResource(int resId, ImageView imageView) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("drawable://" + resId, imageView);
	}

	/**显示动画*/
	private static class FadeInListener extends SimpleImageLoadingListener {
		/**
		 * Static and synchronized, so every listener instance shares one record of shown URIs;
		 * entries are only added, never removed.
		 */
		static final List<String> shownUris = Collections.synchronizedList(new LinkedList<String>());
		private boolean centerCrop = false;
 
		public FadeInListener() {}

		/** 加载完成 */
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
			// A failed load with a null bitmap gets no animation and is not recorded, so a later
			// successful load of the same URI still fades in.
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
		public void onLoadingStarted(String imageUri, View view) {
			super.onLoadingStarted(imageUri, view);
			if (centerCrop) {
				ImageView imageView = (ImageView) view;
				imageView.setScaleType(ImageView.ScaleType.CENTER);
			}
		}
	}
	 
}
