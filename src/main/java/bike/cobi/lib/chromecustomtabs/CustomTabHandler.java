/*
 * Holds a target Uri and registers itself as its own connection callback, so that once the Custom
 * Tabs service connects it pre-announces that Uri to the browser through mayLaunchUrl; disconnects
 * are only logged.
 */
package bike.cobi.lib.chromecustomtabs;

import android.net.Uri;
import android.text.TextUtils;

import bike.cobi.lib.logger.Log;

public class CustomTabHandler extends CustomTabActivityHelper implements ConnectionCallback {

    private static final String TAG = "CustomTabHandler";

    private Uri uri;

    public CustomTabHandler(String uriString) {
        // An empty or null string becomes a null Uri, which makes onCustomTabsConnected skip the
        // prefetch.
        this(TextUtils.isEmpty(uriString) ? null : Uri.parse(uriString));
    }

    public CustomTabHandler(Uri uri) {
        this.uri = uri;
        setConnectionCallback(this);
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public void onCustomTabsConnected() {
        if (uri != null) mayLaunchUrl(uri, null, null);
        Log.v(TAG, "onCustomTabsConnected");
    }

    @Override
    public void onCustomTabsDisconnected() {
        Log.v(TAG, "onCustomTabsDisconnected");
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
