/*
 * One process-wide Volley ImageCache that keeps decoded bitmaps by URL in an LruCache.
 */
package com.seldero.catche;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

/**
 * 图片内存缓存，全应用共用一个
 */
public final class BitmapCache implements ImageCache {
	private static BitmapCache instance;
	public LruCache<String, Bitmap> lruCache;

	private BitmapCache() {
		// The budget is in bytes: a 256 MB heap limit gives 33,554,432 bytes.
		int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		lruCache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Sizes are counted in bytes to match that budget; the least recently used entries
				// are evicted once the sum exceeds it.
				return bitmap.getByteCount();
			}
		};
	}

	public static synchronized BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	@Override
	public Bitmap getBitmap(String url) {
		return lruCache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		lruCache.put(url, bitmap);
	}
}
