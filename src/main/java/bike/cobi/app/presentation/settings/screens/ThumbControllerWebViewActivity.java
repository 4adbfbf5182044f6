/*
 * Shows the thumb controller manual in a cached web view and lets the physical thumb controller
 * page through it. While resumed, the activity is registered as a listener, and each controller
 * action is turned into a simulated swipe on the web view. Opening and closing are logged to
 * analytics in onResume and onPause, and an exit button finishes the activity.
 */
package bike.cobi.app.presentation.settings.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import bike.cobi.app.R;
import bike.cobi.app.presentation.utils.AnimationUtil;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.activity.CachedWebViewActivity;
import bike.cobi.domain.manualurls.GetDashboardThumbControllerManualUrl;
import bike.cobi.domain.services.peripherals.ExternalInterfaceListener;
import bike.cobi.domain.services.peripherals.ThumbController;
import bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction;

import butterknife.OnClick;

import javax.inject.Inject;

public class ThumbControllerWebViewActivity extends CachedWebViewActivity implements ExternalInterfaceListener {

    public static Intent newIntent(Context context) {
        return new Intent(context, ThumbControllerWebViewActivity.class);
    }

    @Inject
    ThumbController thumbController;

    @Inject
    GetDashboardThumbControllerManualUrl getDashboardThumbControllerManualUrl;

    @Override
    protected int getLayoutID() {
        return R.layout.layout_webview_thumb_controller;
    }

    @Override
    protected String getUrl() {
        // Blocks the calling thread until the use case yields the manual URL, then returns its
        // string form.
        return getDashboardThumbControllerManualUrl.invoke().blockingGet().toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.getLoader().setColorLoader(ViewUtil.getColor(R.color.cobiWhite));
    }

    @Override
    protected void onPause() {
        // Removed before super.onPause, so no controller actions arrive once pausing starts.
        thumbController.removeVirtualThumbControllerListener(this);
        super.onPause();
        analyticsService.logEvent("tutorial_tc_closed");
    }

    @Override
    protected void onResume() {
        super.onResume();
        thumbController.addVirtualThumbControllerListener(this);
        analyticsService.logEvent("tutorial_tc_opened");
    }

    @Override
    public void onExternalInterfaceAction(final ExternalInterfaceAction event) {
        // Swipes touch the web view, so they run on the UI thread. LEFT swipes right, and every
        // other action, including null, swipes left.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(event == ExternalInterfaceAction.LEFT) {
                    ViewUtil.simulateSwipe(webView, AnimationUtil.SlideDirection.RIGHT);
                }
                else {
                    ViewUtil.simulateSwipe(webView, AnimationUtil.SlideDirection.LEFT);
                }
            }
        });
    }

    @OnClick(R.id.thumb_controller_exit)
    void onExitClicked() {
        finish();
    }
}
