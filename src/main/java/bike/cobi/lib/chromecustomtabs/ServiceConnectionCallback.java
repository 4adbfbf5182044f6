package bike.cobi.lib.chromecustomtabs;

import android.support.customtabs.CustomTabsClient;

/**
 * Implemented by CustomTabActivityHelper; ServiceConnection holds it only through a weak
 * reference.
 */
interface ServiceConnectionCallback {
    /**
     * Called when the custom tabs service has been connected.
     */
    void onServiceConnected(CustomTabsClient client);

    /**
     * Called when the service has been disconnected.
     */
    void onServiceDisconnected();
}
