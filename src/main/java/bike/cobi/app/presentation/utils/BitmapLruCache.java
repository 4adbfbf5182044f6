/*
 * Keeps one shared LRU cache of bitmaps keyed by string, with a capacity of an eighth of the VM's
 * maximum heap in kilobytes; each entry is weighed in the same unit, so eviction keeps to that
 * budget.
 */
package bike.cobi.app.presentation.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class BitmapLruCache extends LruCache<String, Bitmap> {

    private static BitmapLruCache instance;
    private static final float MEMORY_CACHE_RATIO = 0.125f;
    private static final int BYTES_IN_KILOBYTE = 1024;
    private final int mInitialSize;

    private BitmapLruCache() {
        // With a 64 MB heap, 65536 KB times 0.125 gives a capacity of 8192 KB.
        this((int) ((Runtime.getRuntime().maxMemory() / BYTES_IN_KILOBYTE) * MEMORY_CACHE_RATIO));
    }

    public int getInitialSize() {
        return mInitialSize;
    }

    public static BitmapLruCache getInstance() {
        if (instance == null) {
            instance = new BitmapLruCache();
        }
        return instance;
    }

    private BitmapLruCache(int initialSize) {
        super(initialSize);
        mInitialSize = initialSize;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount() / BYTES_IN_KILOBYTE;
    }
}
