/*
 * Reacts to system memory-trim callbacks by shrinking the shared bitmap cache according to how
 * severe the level is, and reports whether the system considers memory low.
 */
package bike.cobi.app.presentation.utils.helper;

import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;

import bike.cobi.app.presentation.utils.BitmapLruCache;
import bike.cobi.lib.logger.Log;

public final class MemoryHelper {

	private static final String TAG = MemoryHelper.class.getSimpleName();

	private static final int BITMAP_LRU_CACHE_SHRINK_FACTOR_MEMORY_LOW_FOREGROUND = 4;
	private static final int BITMAP_LRU_CACHE_SHRINK_FACTOR_MEMORY_LOW_BACKGROUND = 8;

	private MemoryHelper() {
	}

	public static void onTrimMemory(int level) {
		Log.e(TAG, "onTrimMemory > level: " + level);

		switch (level) {
			// While running and memory is low
			case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
			case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
			case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
				Log.e(TAG, "onTrimMemory > low memory while app is running, shrinking bitmap lru cache!");
				// New sizes are taken from the cache's initial size, not its current one, so
				// repeated callbacks at the same level do not keep shrinking it. With an initial
				// size of 40, the running levels give 10 and the background levels give 5, using
				// integer division.
				BitmapLruCache.getInstance().resize(BitmapLruCache.getInstance().getInitialSize() / BITMAP_LRU_CACHE_SHRINK_FACTOR_MEMORY_LOW_FOREGROUND);
				break;

			// As soon as the UI is hidden (like cobiApp in background)
			case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
				// Hiding the UI alone leaves the cache as it is; unknown levels fall through to
				// default and do the same.
				break;

			// Background cleanup levels
			case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
			case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
			case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
				Log.e(TAG, "onTrimMemory > low memory while app is in background, shrinking bitmap lru cache!");
				BitmapLruCache.getInstance().resize(BitmapLruCache.getInstance().getInitialSize() / BITMAP_LRU_CACHE_SHRINK_FACTOR_MEMORY_LOW_BACKGROUND);
				break;

			// UNKNOWN
			default:
				break;
		}
	}

	public static boolean isMemoryLow(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(mi);
		// lowMemory is the system's own flag as filled in by ActivityManager, not a threshold
		// computed here.
		return mi.lowMemory;
	}

}
