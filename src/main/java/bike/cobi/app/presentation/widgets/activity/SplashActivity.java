package bike.cobi.app.presentation.widgets.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import bike.cobi.app.R;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.services.mycobi.IMyCobiService;
import bike.cobi.domain.services.navigation.INavigationService;
import bike.cobi.domain.services.tourstats.ITourStatsRecorderService;
import bike.cobi.domain.services.track.ITrackService;
import bike.cobi.lib.logger.Log;
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * A splash screen activity shown when COBI starts
 * This activity initializes navigation before launching the initial activity
 *
 */
public final class SplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";
    /**
     * Set to null after the first finished() call. That null marks the initial activity as
     * launched, so a repeated finished() does nothing. failed() leaves it non-null.
     */
    private WaitForObjectCallback<Boolean> initMapsCallback = new WaitForObjectCallback<Boolean>() {

        @Override
        public void failed() {
            Log.e(TAG, "checkForNavigationFiles > FAILED to initialize navigation.");
            UiThreadUtil.runOnUiThread(() -> Log.toast(TAG, getString(R.string.navigationInitializationError)));
            // The toast is posted to the UI thread, and the activity finishes 2000 ms later, so
            // the message is visible before the splash closes.
            UiThreadUtil.runDelayed(SplashActivity.this::finish, 2000L);
        }

        @Override
        public void finished(Boolean param) {
            Log.d(TAG, "checkForNavigationFiles > finished");
            if (initMapsCallback != null) {
                launchInitialActivity();
                initMapsCallback = null;
            } else {
                Log.w(TAG, "already started initial activity, do nothing.");
            }
        }
    };

    @Inject
    INavigationService   navigationManager;
    @Inject
    IMyCobiService       myCobiService;
    @Inject
    ITourStatsRecorderService tourService;
    @Inject
    ITrackService        trackService;

    @Override
    public boolean isHandlingPermissionRequests() {
        return false;
    }

    @Override
    protected boolean isCheckingCrashes() {
        return false;
    }

    private void checkForNavigationFiles() {
        Log.d(TAG, "checkForNavigationFiles");
        // Only a WeakReference is passed. The initMapsCallback field keeps the callback reachable
        // until finished() clears it.
        navigationManager.initializeAsync(new WeakReference<>(initMapsCallback));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        checkForNavigationFiles();

        // Stored as the decimal string of milliseconds since the epoch, not as a number.
        String lastAppLaunch = String.valueOf(System.currentTimeMillis());
        analyticsService.setProperty("last_app_launch", lastAppLaunch);

        tourService.resetOldTours();
    }

    /**
     * we need to cancel animations when another activity is launched
     *
     * @param intent             The description of the activity to start.
     * @param requestCode        If >= 0, this code will be returned in
     *                           onActivityResult() when the activity exits.
     * @param options            Additional options for how the Activity should be started.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // addFlags changes and returns the caller's intent. The overridePendingTransition(0, 0)
        // call right after the start suppresses the transition as well.
        super.startActivityForResult(intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION), requestCode, options);
        overridePendingTransition(0, 0);
    }

    /**
     * we need to cancel animations when another activity is launched
     *
     * @param intent             The description of the activity to start.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
        overridePendingTransition(0, 0);
    }

    @Override
    protected int getLayoutID() {
        return -1;
    }
}
