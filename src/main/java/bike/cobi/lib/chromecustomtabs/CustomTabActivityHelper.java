package bike.cobi.lib.chromecustomtabs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsCallback;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;

import java.util.List;

/**
 * Activity helper for managing a connection to a Custom Tabs Service.
 * This class creates a Session to be used when creating the
 * Intent to open the Custom Tab.
 */
public class CustomTabActivityHelper implements ServiceConnectionCallback {
    /**
     * The session is built lazily from mClient and cleared whenever mClient is dropped, so it
     * never outlives its client.
     */
    private CustomTabsSession mCustomTabsSession;
    private CustomTabsClient mClient;
    private CustomTabsServiceConnection mConnection;
    private ConnectionCallback mConnectionCallback;

    /**
     * Opens the URL on a Custom Tab if possible. Otherwise the fallback is invoked.
     *
     * @param activity The host activity.
     * @param uri      The uri to be opened by the intent.
     * @param fallback If there is no Custom Tabs and fallback is provided, then
     *                 fallback will be invoked
     */
    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, CustomTabFallback fallback) {
        String packageName = CustomTabsHelper.getPackageNameToUse(activity);
        //If we cant find a package name, it means there's no browser that supports
        //Chrome Custom Tabs installed. So, we hand the uri to the fallback
        if (packageName == null) {
            if (fallback != null) fallback.openUri(activity, uri);
        } else {
            CustomTabsHelper.addKeepAliveExtra(activity, customTabsIntent.intent);
            // setFlags replaces any flags already on the intent. NO_HISTORY keeps the tab out of
            // the back stack once the user leaves it.
            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // Pins the intent to the chosen browser so no other app handles the uri.
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }

    /**
     * Package-private, so instances come from subclasses such as CustomTabHandler.
     */
    CustomTabActivityHelper() {
    }

    /**
     * Binds the Activity to the Custom Tabs Service.
     * @param activity the activity to be bound to the service.
     */
    public void bindCustomTabsService(Activity activity) {
        // Returns early once a client has connected or a bind is already pending. mClient is set
        // in onServiceConnected, mConnection at bind time.
        if (mClient != null || mConnection != null) return;

        String packageName = CustomTabsHelper.getPackageNameToUse(activity);
        // With no Custom Tabs browser nothing is bound, and getSession and mayLaunchUrl keep
        // returning null and false.
        if (packageName == null) return;

        mConnection = new ServiceConnection(this);
        CustomTabsClient.bindCustomTabsService(activity, packageName, mConnection);
    }

    /**
     * Unbinds the Activity from the Custom Tabs Service.
     * @param activity the activity that is connected to the service.
     */
    public void unbindCustomTabsService(Activity activity) {
        // Does nothing if never bound or already unbound.
        if (mConnection == null) return;
        activity.unbindService(mConnection);
        // State is cleared here directly; onServiceDisconnected is not relied on after an explicit
        // unbind.
        mClient = null;
        mCustomTabsSession = null;
        mConnection = null;
    }

    /**
     * Creates or retrieves an exiting CustomTabsSession.
     *
     * @return a CustomTabsSession.
     */
    public CustomTabsSession getSession() {
        // Without a client no session can exist, so any stale one is cleared and null is returned.
        if (mClient == null) {
            mCustomTabsSession = null;
        } else if (mCustomTabsSession == null) {
            // Both overrides only forward to the superclass, so navigation events are not acted
            // on.
            mCustomTabsSession = mClient.newSession(new CustomTabsCallback() {
                @Override
                public void extraCallback(String callbackName, Bundle args) {
                    super.extraCallback(callbackName, args);
                }

                @Override
                public void onNavigationEvent(int navigationEvent, Bundle extras) {
                    super.onNavigationEvent(navigationEvent, extras);
                }
            });
        }
        return mCustomTabsSession;
    }

    /**
     * Register a Callback to be called when connected or disconnected from the
     * Custom Tabs Service.
     * @param connectionCallback the callback to notify
     */
    public void setConnectionCallback(ConnectionCallback connectionCallback) {
        this.mConnectionCallback = connectionCallback;
    }

    public boolean mayLaunchUrl(Uri uri, Bundle extras, List<Bundle> otherLikelyBundles) {
        // Returns false rather than throwing while not connected.
        if (mClient == null) return false;

        CustomTabsSession session = getSession();
        if (session == null) return false;
        return session.mayLaunchUrl(uri, extras, otherLikelyBundles);
    }

    @Override
    public void onServiceConnected(CustomTabsClient client) {
        mClient = client;
        // Asks the browser to start its process early; the argument is the flags value.
        mClient.warmup(0L);
        if (mConnectionCallback != null) mConnectionCallback.onCustomTabsConnected();
    }

    @Override
    public void onServiceDisconnected() {
        // Dropping the session together with its client makes getSession build a fresh one after a
        // reconnect.
        mClient = null;
        mCustomTabsSession = null;
        if (mConnectionCallback != null) mConnectionCallback.onCustomTabsDisconnected();
    }
}
