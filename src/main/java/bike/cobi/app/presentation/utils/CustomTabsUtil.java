/*
 * Opens a URL through the library's custom-tab helper and supplies a fallback for it: a plain
 * ACTION_VIEW intent for any browser, and if no app can handle that, the app's cached web view
 * screen. Both fallback screens are started with FLAG_ACTIVITY_NO_HISTORY, so they are not kept on
 * the back stack once the user leaves them.
 */
package bike.cobi.app.presentation.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import bike.cobi.app.presentation.widgets.activity.CachedWebViewActivity;
import bike.cobi.lib.chromecustomtabs.CustomTabFallback;
import bike.cobi.lib.chromecustomtabs.CustomTabHandler;
import bike.cobi.lib.logger.Log;

public class CustomTabsUtil {
    private static final String TAG = CustomTabsUtil.class.getSimpleName();

    public static void showUrlInChromeCustomTabs(final Activity activity, CustomTabHandler tabHandler, final String url, int toolbarColor) {
        // The fallback is given a Uri by the library, but the last-resort web view uses the url
        // string captured from the outer call, not that Uri.
        bike.cobi.lib.chromecustomtabs.CustomTabsUtil.showUrlInChromeCustomTabs(activity, tabHandler, url, toolbarColor, new CustomTabFallback() {
            @Override
            public void openUri(Activity activity, Uri uri) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                try {
                    activity.startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    Log.w(TAG, "there is no browser to handle the intent, showing url in webview as last resort");
                    Intent webviewIntent = CachedWebViewActivity.newIntent(activity, url);
                    activity.startActivity(webviewIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));
                }
            }
        });
    }
}
