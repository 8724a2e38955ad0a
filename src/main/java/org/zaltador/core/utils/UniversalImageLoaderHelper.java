package org.zaltador.core.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows images from URLs (faces, goods icons) through Universal Image Loader, cached in memory and
 * on disk, with rounded corners when asked.
 */
public class UniversalImageLoaderHelper {

	private static UniversalImageLoaderHelper instance;

	public static synchronized UniversalImageLoaderHelper getDefault() {
		if (instance == null) {
			instance = new UniversalImageLoaderHelper();
		}
		return instance;
	}

	public void init(Context context) {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	/** roundPx 0 shows the image square. */
	public void loadImageUrl(Context context, ImageView view, String url, ImageLoadingListener listener, int roundPx) {
		init(context);
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.displayer(roundPx > 0 ? new RoundedBitmapDisplayer(roundPx) : new SimpleBitmapDisplayer()).build();
		ImageLoader.getInstance().displayImage(url, view, options, listener);
	}

	public void clearCache() {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();
		}
	}
}
