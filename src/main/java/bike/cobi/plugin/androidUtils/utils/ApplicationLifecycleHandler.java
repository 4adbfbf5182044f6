/*
 * Tracks which activity was most recently started by acting as the application's activity
 * lifecycle callbacks, and lets other code read that activity or be told when it changes. Only
 * onActivityStarted does any work: it replaces a weak reference to the activity and then passes
 * the activity to every listener in the weak listener set. The other lifecycle callbacks are
 * empty. As a result, a stopped or destroyed activity remains the foreground activity until
 * another one starts or it is garbage collected.
 */
package bike.cobi.plugin.androidUtils.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.Nullable;

import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.lib.logger.Log;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class ApplicationLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "ApplicationLifecycleHandler";
    private WeakListenerSet<ApplicationVisibilityListener> applicationVisibilityListeners =
            new WeakListenerSet<>();

    @Inject
    public ApplicationLifecycleHandler() {

    }

    /**
     * Held weakly so the handler does not keep a finished activity alive; null until the first
     * activity starts.
     */
    private WeakReference<Activity> currentActivity;

    public interface ApplicationVisibilityListener {
        /**
         * This callback is triggered when an activity is started.
         * @param activity the started activity.
         */
        void onVisibleActivityChanged(@Nullable Activity activity);

        /**
         * This callback is triggered to notify one of the activity is currently in foreground
         * @param visible true, if one of the activity is in the foreground
         * @deprecated use onVisibleActivityChanged instead.
         */
        @Deprecated
        void onApplicationVisibilityChanged(boolean visible);
    }

    public void addListener(ApplicationVisibilityListener listener) {
        applicationVisibilityListeners.add(listener);
    }

    @Nullable
    public Activity getForegroundActivity() {
        // Returns null both before any activity has started and after the referenced activity has
        // been collected.
        return currentActivity != null ? currentActivity.get() : null;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.v(TAG, "onActivityStarted");
        // Assigned before listeners run, so a listener that calls getForegroundActivity sees the
        // new activity.
        currentActivity = new WeakReference<>(activity);
        applicationVisibilityListeners.callAll(new WeakListenerSet.ListenerCaller<ApplicationVisibilityListener>() {
            @Override
            public void call(ApplicationVisibilityListener applicationVisibilityListener) {
                // Only onVisibleActivityChanged is called; the deprecated visibility callback is
                // never invoked from this handler.
                applicationVisibilityListener.onVisibleActivityChanged(currentActivity.get());
            }
        });
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
