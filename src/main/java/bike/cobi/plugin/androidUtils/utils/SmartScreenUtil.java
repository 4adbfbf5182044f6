/*
 * Dims an activity's window to zero brightness after a period without interaction and restores the
 * preferred brightness when interaction resumes. Each updateSmartScreenTimer call restarts one
 * shared delayed runnable on the UI thread, with a wait chosen by interaction priority, unless the
 * running timer already has more time left. All timer state is static, shared across callers and
 * guarded by smartScreenLock. Disabling the feature cancels the runnable, zeroes the timer and
 * undims the window.
 */
package bike.cobi.plugin.androidUtils.utils;

import android.app.Activity;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.view.WindowManager;

import bike.cobi.lib.logger.Log;

public final class SmartScreenUtil {

    public static final int INTERACTION_PRIORITY_LOW = 1;
    public static final int INTERACTION_PRIORITY_MEDIUM = 2;
    public static final int INTERACTION_PRIORITY_HIGH = 3;
    private static final String TAG = "SmartScreenUtil";
    private static final long SMART_SCREEN_TIMER_LOW = 5000;
    private static final long SMART_SCREEN_TIMER_MEDIUM = 10000;
    private static final long SMART_SCREEN_TIMER_HIGH = 20000;
    /**
     * Zero brightness also marks the screen as dimmed; isSmartScreenActive and the restore check
     * compare against it.
     */
    private static final float SMART_SCREEN_DIMMED_BRIGHTNESS = 0;
    /**
     * -1 tells the window to use the user's preferred brightness instead of a fixed level.
     */
    private static final float SMART_SCREEN_PREFERRED_BRIGHTNESS = -1f;
    private static final Object smartScreenLock = new Object();
    /**
     * Start time and length of the timer last armed; a length of zero means no timer is running.
     */
    private static long lastSmartScreenUpdateTimeMillis;
    private static long lastSmartScreenTimerMillis;
    /**
     * Created on the first update and then reused, so cancelCallback can remove its pending post;
     * it captures the activity passed on the call that created it.
     */
    private static Runnable runnableSmartScreen;
    private static boolean smartScreenEnabled;

    private SmartScreenUtil() {

    }

    /**
     * tells brightness value of main screen activity. It is useful to detect
     * if smart screen has activate the screen or not.
     */
    public static float getBrightness(Activity activity) {
        return activity.getWindow().getAttributes().screenBrightness;
    }

    public static boolean isSmartScreenActive(Activity activity) {
        // Reports active only when the feature is on and the window brightness is exactly the
        // dimmed value.
        return smartScreenEnabled && getBrightness(activity) == SMART_SCREEN_DIMMED_BRIGHTNESS;
    }

    /**
     * sets/resets brightness value of main screen activity.
     */
    public static void setBrightness(final Activity activity, @FloatRange(from = -1.0, to = 1.0) final float brightness) {
        // Window attributes are changed on the UI thread; when called from another thread, the
        // change is posted and applies later.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                layoutParams.screenBrightness = brightness;
                activity.getWindow().setAttributes(layoutParams);
            }
        });
    }

    private static void setBrightnessToNormalIfDimmedDown(Activity activity) {
        if (getBrightness(activity) == SMART_SCREEN_DIMMED_BRIGHTNESS) {
            setBrightness(activity, SMART_SCREEN_PREFERRED_BRIGHTNESS);
        }
    }

    public static void setSmartScreenEnabled(Activity activity, boolean enabled) {
        synchronized (smartScreenLock) {
            smartScreenEnabled = enabled;
            if (!smartScreenEnabled) {
                turnOffSmartScreen(activity);
            }
            Log.v(TAG, "SmartScreen is turned " + (enabled ? "on" : "off"));
        }
    }

    private static void turnOffSmartScreen(Activity activity) {
        UiThreadUtil.cancelCallback(runnableSmartScreen);
        runnableSmartScreen = null;
        // Zeroing the length makes the next update arm a fresh timer whatever time was left.
        lastSmartScreenUpdateTimeMillis = 0;
        lastSmartScreenTimerMillis = 0;
        setBrightnessToNormalIfDimmedDown(activity);
        Log.v(TAG, "SmartScreen is turned off");
    }

    public static void updateSmartScreenTimer(final Activity activity,
                                              @IntRange(from = INTERACTION_PRIORITY_LOW, to = INTERACTION_PRIORITY_HIGH) int interactionPriority) {
        synchronized (smartScreenLock) {
            if (!smartScreenEnabled) {
                return;
            }
            final long currentTimeMillis = System.currentTimeMillis();
            final long newWaitTimeMillis;
            switch (interactionPriority) {
                case INTERACTION_PRIORITY_LOW:
                    newWaitTimeMillis = SMART_SCREEN_TIMER_LOW;
                    break;
                case INTERACTION_PRIORITY_MEDIUM:
                    newWaitTimeMillis = SMART_SCREEN_TIMER_MEDIUM;
                    break;
                // Any value other than 1 or 2, including out-of-range ones, gets the longest wait.
                default:
                    newWaitTimeMillis = SMART_SCREEN_TIMER_HIGH;
                    break;
            }
            // Time left on the current timer. For example, a 20000 ms timer armed 4000 ms ago has
            // 16000 left, so a low (5000) or medium (10000) update is ignored, while another high
            // (20000) update restarts it.
            final long remainingInMillis = lastSmartScreenTimerMillis - (currentTimeMillis - lastSmartScreenUpdateTimeMillis);
            if (lastSmartScreenTimerMillis > 0 && remainingInMillis > newWaitTimeMillis) {
                Log.v(TAG, "SmartScreen timer is not refreshed as remaining time is already greater than new time. Remaining seconds: " + (remainingInMillis / 1000) + " | new seconds(ignored): " + (newWaitTimeMillis));
                return;
            }
            lastSmartScreenUpdateTimeMillis = currentTimeMillis;
            lastSmartScreenTimerMillis = newWaitTimeMillis;

            // Any accepted interaction undims the screen before the countdown restarts.
            setBrightnessToNormalIfDimmedDown(activity);
            if (runnableSmartScreen == null) {
                runnableSmartScreen = new Runnable() {
                    @Override
                    public void run() {
                        // Rechecked when the delay ends, because the feature may have been
                        // disabled after the runnable was posted.
                        if (smartScreenEnabled) {
                            setBrightness(activity, SMART_SCREEN_DIMMED_BRIGHTNESS);
                            Log.v(TAG, "SmartScreen activated");
                        } else {
                            Log.v(TAG, "SmartScreen is not activated as feature is turned off");
                        }
                    }
                };
            }
            // Cancelling first keeps only one dim pending, and the new delay counts from now.
            UiThreadUtil.cancelCallback(runnableSmartScreen);
            UiThreadUtil.runDelayed(runnableSmartScreen, lastSmartScreenTimerMillis);
            Log.v(TAG, "SmartScreen timer is set to " + (lastSmartScreenTimerMillis / 1000) + " seconds");
        }
    }
}
