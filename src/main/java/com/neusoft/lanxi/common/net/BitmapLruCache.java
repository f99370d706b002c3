/*
 * Adapts Android's LruCache to Volley's ImageCache, keyed by URL, with maxSize counted in bytes.
 */
package com.neusoft.lanxi.common.net;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

/**
 * ImageLoader 的内存缓存，容量按位图字节数计算。
 */
class BitmapLruCache extends LruCache<String, Bitmap> implements ImageCache {

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // Row bytes times height gives the pixel buffer size; for example, 100 rows of 400 bytes
        // count 40000 toward maxSize.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
