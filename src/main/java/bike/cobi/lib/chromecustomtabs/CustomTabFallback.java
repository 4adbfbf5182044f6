package bike.cobi.lib.chromecustomtabs;

import android.app.Activity;
import android.net.Uri;

/**
 * CustomTabFallback interface that defines an action to be executed when Custom Tabs
 * is not available.
 */
public interface CustomTabFallback {

    /**
     * Callback to the action to be executed when Custom Tabs Connection is not available.
     *
     * @param activity The Activity that wants to open the uri.
     * @param uri      The uri to be opened.
     */
    void openUri(Activity activity, Uri uri);

}
