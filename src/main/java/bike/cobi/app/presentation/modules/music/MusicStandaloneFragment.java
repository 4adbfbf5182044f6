/*
 * Shows an explanation of the music module with a permission request while the music service is
 * unavailable, and loads a web page whose URL comes from a view model. The permission button opens
 * the notification listener settings screen, and onResume checks the service again, so the
 * explanation hides after the user returns with access granted.
 */
package bike.cobi.app.presentation.modules.music;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.presentation.modules.ModuleFragment;
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory;
import bike.cobi.app.presentation.widgets.view.cachedwebview.CachedWebView;
import bike.cobi.domain.services.modules.MusicModule;
import bike.cobi.domain.services.music.IMusicService;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

public class MusicStandaloneFragment extends ModuleFragment<MusicModule> {

    /**
     * Settings action string, passed as-is to an Intent.
     */
    private static final String INTENT_NOTIFICATION_LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";

    @Inject IMusicService musicService;
    @Inject ViewModelFactory viewModelFactory;

    @BindView(R.id.ll_music_explanation_container) View permissionRequestContainer;

    @Override
    protected int getToolbarTitleResId() {
        return R.string.music_standalone_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_music_standalone;
    }

    @OnClick(R.id.btn_music_permission_request)
    protected void onRequestPermissionClicked() {
        // Leaves the app for the settings screen; the result is only seen through the check in
        // onResume.
        startActivity(new Intent(INTENT_NOTIFICATION_LISTENER_SETTINGS));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, not only once when the view is created.
        if(musicService.isAvailable()) {
            permissionRequestContainer.setVisibility(View.GONE);
        } else {
            permissionRequestContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CachedWebView webView = view.findViewById(R.id.webview);

        // Observing with the view lifecycle owner ties the observation to this view, so each URL
        // the view model emits loads into the web view until the view is destroyed.
        ViewModelProviders.of(this, viewModelFactory)
            .get(MusicStandaloneViewModel.class)
            .getLink()
            .observe(getViewLifecycleOwner(), webView::loadUrl);
    }
}
