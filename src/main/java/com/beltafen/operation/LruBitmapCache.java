/*
 * An LRU memory cache for bitmaps, keyed by URL, that Volley's ImageLoader uses through getBitmap
 * and putBitmap. The budget and every entry's size are both counted in kilobytes, so LruCache
 * evicts the least recently used bitmaps once their total goes over the budget.
 */
package com.beltafen.operation;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class LruBitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public static int getDefaultLruCacheSize(Context context) {
        final ActivityManager am = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE));
        // getMemoryClass returns megabytes, so multiplying by 1024 gives kilobytes. For example, a
        // memory class of 64 gives 65536 KB, and dividing by 8 gives a budget of 8192 KB.
        final int memoryClassBytes = am.getMemoryClass() * 1024;
        return memoryClassBytes / 8;
    }

    public LruBitmapCache(Context context) {
        this(getDefaultLruCacheSize(context));
    }

    public LruBitmapCache(int sizeInKilobytes) {
        super(sizeInKilobytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Counts the pixel bytes in kilobytes so the units match the budget. For example, a
        // 1000×500 ARGB_8888 bitmap has 4000 bytes per row × 500 = 2,000,000 bytes, which is 1953
        // KB.
        return value.getRowBytes() * value.getHeight() / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return this.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        this.put(url, bitmap);
    }

}
