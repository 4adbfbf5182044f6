/*
 * Forwards Custom Tabs service connect and disconnect events to a ServiceConnectionCallback held
 * only weakly; once that callback has been garbage-collected, the events are dropped.
 */
package bike.cobi.lib.chromecustomtabs;

import android.content.ComponentName;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

/**
 * Custom Tabs bound service ServiceConnection.
 */
class ServiceConnection extends CustomTabsServiceConnection {
    // Weak reference so the connection does not keep the callback alive.
    private WeakReference<ServiceConnectionCallback> mConnectionCallback;

    public ServiceConnection(ServiceConnectionCallback connectionCallback) {
        mConnectionCallback = new WeakReference<>(connectionCallback);
    }

    /**
     * The client passed on here is what CustomTabActivityHelper stores to create sessions and
     * prefetch URLs.
     */
    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        // get() returns null once the callback has been collected, so each event checks it again
        // before forwarding.
        ServiceConnectionCallback connectionCallback = mConnectionCallback.get();
        if (connectionCallback != null) connectionCallback.onServiceConnected(client);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        ServiceConnectionCallback connectionCallback = mConnectionCallback.get();
        if (connectionCallback != null) connectionCallback.onServiceDisconnected();
    }
}
