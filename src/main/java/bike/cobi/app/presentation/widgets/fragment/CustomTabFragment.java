/*
 * Base for fragments that open web pages in a Chrome Custom Tab, keeping a CustomTabHandler bound
 * to the custom tabs service only while the fragment is resumed. The handler is built in onCreate
 * from a URL subclasses may supply for preloading, and launchUrl hands it to CustomTabsUtil.
 */
package bike.cobi.app.presentation.widgets.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import bike.cobi.app.presentation.utils.CustomTabsUtil;
import bike.cobi.domain.config.Config;
import bike.cobi.lib.chromecustomtabs.CustomTabHandler;

public abstract class CustomTabFragment extends BaseFragment {

    protected CustomTabHandler customTabHandler;

    protected void launchUrl(String url) {
        CustomTabsUtil.showUrlInChromeCustomTabs(baseActivity, customTabHandler, url, Config.DEFAULT_THEME.getBaseColor());
    }

    @Override
    protected boolean themingDisabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customTabHandler = new CustomTabHandler(getUrlToPreload());
    }

    @Override
    public void onPause() {
        // Unbinds before the base class pauses; onResume binds again after the base class resumes.
        customTabHandler.unbindCustomTabsService(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        customTabHandler.bindCustomTabsService(getActivity());
    }

    /**
     * Null by default, so the handler is given no URL to preload unless a subclass overrides this.
     */
    protected String getUrlToPreload() {
        return null;
    }
}
