/*
 * Hosts a web view that opens STRAVA_AUTH_URL and passes the code it returns to the
 * TrackProvider.STRAVA provider for authentication. The provider is looked up in onCreate ahead of
 * setupWebView, because the web view callback ends in finishAuth, which calls it. Whatever
 * authenticate reports closes the activity with RESULT_OK or RESULT_CANCELED; a failed page load
 * only writes a log line.
 */
package bike.cobi.app.presentation.settings.screens.strava;

import android.os.Bundle;
import android.view.Menu;

import bike.cobi.app.R;
import bike.cobi.app.presentation.settings.screens.account.ExternalServicesSettingsActivity;
import bike.cobi.app.presentation.widgets.activity.LoggedInActivity;
import bike.cobi.app.presentation.widgets.view.cachedwebview.StravaCachedWebView;
import bike.cobi.domain.entities.ErrorResponse;
import bike.cobi.domain.entities.callbacks.NetworkCallback;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.services.intelligence.IntelligenceMode;
import bike.cobi.domain.services.track.IRouteProvider;
import bike.cobi.domain.services.track.ITrackService;
import bike.cobi.domain.services.track.TrackProvider;
import bike.cobi.lib.logger.Log;

import butterknife.BindView;

import javax.inject.Inject;

/**
 * Show a webview with strava auth page. On redirect the webview checks the access auth and closes
 * itself on success.
 *
 */
public class StravaWebViewActivity extends LoggedInActivity {

	private static final String TAG = "StravaWebViewActivity";

	/**
	 * Left package-private because the Dagger members injector in this package writes it directly.
	 */
	@Inject
	ITrackService trackManager;

	/**
	 * Written by StravaWebViewActivity_ViewBinding, which needs package access.
	 */
	@BindView(R.id.webview)
	StravaCachedWebView webView;

	private IRouteProvider stravaTrackService;

	@Override
	protected int getLayoutID() {
		return R.layout.layout_webview_strava;
	}

	@Override
	protected IntelligenceMode getIntelligenceModeForCurrentActivity() {
		return IntelligenceMode.DISABLED;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Initialize the UI components
		setHomeAsUp(true);
		setToolbarTitle(R.string.settings_external_service_strava);

		// Has to be fetched before setupWebView, since the callback it registers ends up in
		// finishAuth.
		stravaTrackService = trackManager.getTrackProvider(TrackProvider.STRAVA);
		setupWebView();
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Be able to handle home press functionality of the app
		onBackPressed();
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No options menu is shown on this screen because this returns false.
		return false;
	}

	/**
	 * Whether authentication succeeds or fails, the activity finishes; the result code alone
	 * carries the outcome.
	 */
	private void finishAuth(String code) {
		Log.v(TAG, "finishAuth");
		stravaTrackService.authenticate(code, new NetworkCallback<Boolean>() {
			@Override
			public void failed() {
				// Cancelled
				setResult(RESULT_CANCELED);
				finish();
			}

			// Error responses are sent to failed, so the caller sees RESULT_CANCELED for them too.
			@Override
			public void onErrorResponse(ErrorResponse errorResponse) {
				failed();
			}

			// The Boolean value is ignored; reaching finished always sets RESULT_OK.
			@Override
			public void finished(Boolean result) {
				// Success
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	/**
	 * Logging is all that happens here: no result is set and the activity remains open.
	 */
	private void handleAccessDenied() {
		Log.e(TAG, "handleAccessDenied");
	}

	/**
	 * The web view reports either finished with a code string or failed.
	 */
	private void setupWebView() {
		webView.loadUrl(ExternalServicesSettingsActivity.STRAVA_AUTH_URL, new WaitForObjectCallback<String>() {
			@Override
			public void failed() {
				handleAccessDenied();
			}

			@Override
			public void finished(String code) {
				finishAuth(code);
			}
		});
	}

}
