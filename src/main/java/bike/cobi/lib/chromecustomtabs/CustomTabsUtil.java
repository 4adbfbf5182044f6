/*
 * Builds a Custom Tabs intent tied to the helper's current session and the given toolbar colour,
 * then opens the parsed URL through openCustomTab, which hands it to the fallback when no
 * supporting browser is installed.
 */
package bike.cobi.lib.chromecustomtabs;

import android.app.Activity;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;

public class CustomTabsUtil {

    public static void showUrlInChromeCustomTabs(Activity activity, CustomTabActivityHelper helper, String url, int toolbarColor, CustomTabFallback fallback) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder(helper.getSession())
            .setToolbarColor(toolbarColor)
            .build();
        CustomTabActivityHelper.openCustomTab(activity, customTabsIntent, Uri.parse(url), fallback);
    }

}
