package bike.cobi.app.infrastructure.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import bike.cobi.app.infrastructure.Config;
import bike.cobi.lib.logger.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Google Play services and Play Store helpers for activities.
 */
public class PlayServicesUtil {
    private static final String TAG = PlayServicesUtil.class.getSimpleName();

    /**
     * The dialog asking the user to install or update Play services, while it is shown.
     */
    private static Dialog errorDialog;

    private PlayServicesUtil() {
        //do not create instance
    }

    /**
     * Returns whether Play services are usable. If not and the user can fix it, a dialog offering
     * the fix is shown (once, until dismissed); the result comes back with request code
     * PLAY_SERVICES_RESOLUTION_REQUEST.
     */
    public static boolean checkPlayServices(Activity activity) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int resultCode = availability.isGooglePlayServicesAvailable(activity);
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        }
        if (availability.isUserResolvableError(resultCode)) {
            if (errorDialog == null || !errorDialog.isShowing()) {
                errorDialog = availability.getErrorDialog(activity, resultCode, Config.PLAY_SERVICES_RESOLUTION_REQUEST);
                if (errorDialog != null) {
                    errorDialog.show();
                }
            }
        } else {
            Log.w(TAG, "checkPlayServices > Play services are not supported on this device, result: " + resultCode);
        }
        return false;
    }

    /**
     * Dismisses the Play services dialog, e.g. when its activity pauses.
     */
    public static void dismissErrorDialogIfShown() {
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
        errorDialog = null;
    }

    /**
     * Opens this app's page in the Play Store app, or in the browser where the store is missing.
     */
    public static void goToMarket(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
