package com.fenvorio.neurology.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 图片加载，封装 universal-image-loader（EconApplication 里已初始化）
 */
public class ImageLoader {

	/**
	 * RGB_565 uses two bytes per pixel, half of ARGB_8888, but drops transparency.
	 */
	private static final DisplayImageOptions CACHE_OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	public static com.nostra13.universalimageloader.core.ImageLoader getInstance() {
		return com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	}

	/**
	 * @Description 加载中、地址为空、加载失败时都显示默认图
	 */
	public static void displayImage(String url, ImageView imageView, int defaultResId) {
		// A new options object is built on each call from the shared base, because the default
		// image varies by caller.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cloneFrom(CACHE_OPTIONS)
				.showImageOnLoading(defaultResId).showImageForEmptyUri(defaultResId)
				.showImageOnFail(defaultResId).build();
		getInstance().displayImage(toUri(url), imageView, options);
	}

	/**
	 * @Description 由监听处理加载结果（如失败时显示姓名首字）
	 */
	public static void displayImage(String url, ImageView imageView, ImageLoadingListener listener) {
		// This overload sets no default images, leaving loading and failure display to the
		// listener.
		getInstance().displayImage(toUri(url), imageView, CACHE_OPTIONS, listener);
	}

	/**
	 * 本地图片路径（相册）补上 file:// 前缀
	 */
	private static String toUri(String url) {
		return url != null && url.startsWith("/") ? "file://" + url : url;
	}
}
