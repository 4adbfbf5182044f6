/*
 * Hosts a web view that loads KOMOOT_AUTH_URL and hands the code it reports to the
 * TrackProvider.KOMOOT provider for authentication. onCreate fetches that provider before
 * setupWebView, because the web view callback leads to finishAuth, which uses it. The authenticate
 * outcome closes the activity with RESULT_OK or RESULT_CANCELED for the caller, while a failed
 * page load is only logged.
 */
package bike.cobi.app.presentation.settings.screens.komoot;

import android.os.Bundle;
import android.view.Menu;

import bike.cobi.app.R;
import bike.cobi.app.presentation.settings.screens.account.ExternalServicesSettingsActivity;
import bike.cobi.app.presentation.widgets.activity.LoggedInActivity;
import bike.cobi.app.presentation.widgets.view.cachedwebview.KomootCachedWebView;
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
 * Show a webview with komoot auth page. On redirect the webview checks the access auth and closes
 * itself on success.
 *
 */
public class KomootWebViewActivity extends LoggedInActivity {

	private static final String TAG = "KomootWebViewActivity";

	/**
	 * Package-private so the Dagger members injector in this package can assign it directly.
	 */
	@Inject
	ITrackService trackManager;

	/**
	 * Assigned by KomootWebViewActivity_ViewBinding, which needs package access to the field.
	 */
	@BindView(R.id.webview)
	KomootCachedWebView webView;

	private IRouteProvider komootTrackService;

	@Override
	protected int getLayoutID() {
		return R.layout.layout_webview_komoot;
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
		setToolbarTitle(R.string.settingsExternalServiceKomoot);

		// Must be set before setupWebView, since the web view callback reaches finishAuth through
		// this provider.
		komootTrackService = trackManager.getTrackProvider(TrackProvider.KOMOOT);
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
		// Returning false keeps this screen from showing any options menu.
		return false;
	}

	/**
	 * Every authenticate outcome finishes the activity, and only the result code tells the caller
	 * whether it worked.
	 */
	private void finishAuth(String code) {
		Log.v(TAG, "finishAuth");
		komootTrackService.authenticate(code, new NetworkCallback<Boolean>() {
			@Override
			public void failed() {
				// Cancelled
				setResult(RESULT_CANCELED);
				finish();
			}

			// An error response takes the same path as failed, so the caller also gets
			// RESULT_CANCELED.
			@Override
			public void onErrorResponse(ErrorResponse errorResponse) {
				failed();
			}

			// The Boolean value is not checked; any finished call is reported as RESULT_OK.
			@Override
			public void finished(Boolean result) {
				// Success
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	/**
	 * Only logs, so no result is set and the activity stays open.
	 */
	private void handleAccessDenied() {
		Log.e(TAG, "handleAccessDenied");
	}

	/**
	 * The web view calls finished with a code string or calls failed.
	 */
	private void setupWebView() {
		webView.loadUrl(ExternalServicesSettingsActivity.KOMOOT_AUTH_URL, new WaitForObjectCallback<String>() {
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
