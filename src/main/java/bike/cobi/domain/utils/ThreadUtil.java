/*
 * Sleeps the calling thread and warns when its id is 1. On interruption it logs and restores the
 * thread's interrupt flag.
 */
package bike.cobi.domain.utils;

import bike.cobi.lib.logger.Log;

public class ThreadUtil {

    private static final String TAG = ThreadUtil.class.getSimpleName();

    public static void safeSleep(long milliSeconds) {
        try {
            if (Thread.currentThread().getId() == 1) {
                Log.wtf(TAG, "The thread you are sleeping is probably the main thread!");
            }
            Thread.sleep(milliSeconds);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Log.w(TAG, "sleep was interrupted.");
            // Catching InterruptedException clears the flag, so setting it again lets callers
            // still see the interrupt. The sleep simply ends early.
            Thread.currentThread().interrupt();
        }
    }
}
