package bike.cobi.app.presentation.modules.navigation

import android.graphics.Bitmap
import bike.cobi.app.presentation.utils.BitmapLruCache
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton cache for the last visual advice bitmap.
 */
@Singleton
class LastVisualAdviceCache @Inject
constructor() {
    private var cachedAdviceDescriptor: String? = null

    /**
     * Returns the cached visual advice if it belongs to the given descriptor.
     */
    fun getCachedVisualAdviceBitmap(adviceDescriptor: String): Bitmap? {
        // Returns only the most recently set advice. It can still be null if the shared LRU cache
        // has evicted it.
        return if (cachedAdviceDescriptor != null && cachedAdviceDescriptor == adviceDescriptor) {
            BitmapLruCache.getInstance().get(adviceDescriptor)
        } else {
            null
        }
    }

    /**
     * Sets the cached advice, dropping the previously cached one.
     */
    fun setCachedVisualAdviceBitmap(bitmap: Bitmap, adviceDescriptor: String) {
        // Keeps at most one bitmap from this class in the shared cache. An empty previous
        // descriptor is never removed.
        if (cachedAdviceDescriptor != null && !cachedAdviceDescriptor!!.isEmpty()) {
            BitmapLruCache.getInstance().remove(cachedAdviceDescriptor!!)
        }
        cachedAdviceDescriptor = adviceDescriptor
        BitmapLruCache.getInstance().put(adviceDescriptor, bitmap)
    }
}
