/*
 * Connects a location-settings requester to an activity so that a resolvable settings result can
 * be shown to the user and its outcome reported back. onRequestSettings keeps the requester and
 * starts the resolution from the registered activity under a fixed request code. The activity must
 * forward its onActivityResult here, and a matching code with RESULT_OK tells the requester the
 * settings were granted. The activity is held only weakly, so this helper does not keep a finished
 * activity alive.
 */
package bike.cobi.app.presentation.utils.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import bike.cobi.lib.logger.Log;
import bike.cobi.plugin.location.settings.GoogleApiSettingsRequestListener;
import bike.cobi.plugin.location.settings.GoogleApiSettingsRequester;

import com.google.android.gms.location.LocationSettingsResult;

import java.lang.ref.WeakReference;

public class GoogleApiLocationSettingsActivityHelper implements GoogleApiSettingsRequestListener<LocationSettingsResult> {

	private static final String TAG = GoogleApiLocationSettingsActivityHelper.class.getSimpleName();
	private static int REQUEST_CODE_LOCATION_SETTINGS = 10001;
	private WeakReference<Activity> activityRef;
	private GoogleApiSettingsRequester settingsRequester;

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results and other request codes are ignored, and the requester stays stored,
		// so a later OK for this code still reaches it.
		if (settingsRequester != null && requestCode == REQUEST_CODE_LOCATION_SETTINGS && resultCode == Activity.RESULT_OK) {
			settingsRequester.onSettingsGranted();
		}
	}

	public void registerActivity(Activity activity) {
		activityRef = new WeakReference<>(activity);
	}

	public void unregisterActivity() {
		if (activityRef != null) {
			activityRef.clear();
			activityRef = null;
		}
	}

	@Override
	public void onRequestSettings(GoogleApiSettingsRequester<LocationSettingsResult> requester, LocationSettingsResult result) {
		// The requester is saved before the activity checks, so it is remembered even when no
		// activity is available to show the dialog.
		settingsRequester = requester;

		if (activityRef == null) {
			return;
		}

		Activity activity = activityRef.get();

		if (activity == null) {
			return;
		}

		try {
			result.getStatus().startResolutionForResult(activity, REQUEST_CODE_LOCATION_SETTINGS);
		} catch (IntentSender.SendIntentException e) {
			Log.e(TAG, e.getMessage());
		}
	}
}
