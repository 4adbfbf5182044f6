/*
 * Settings activity that receives the OAuth redirects from Komoot and Strava and resolves Google
 * Fit connection problems. handleIntent matches the redirect URI scheme against string resources.
 * An "error" query parameter is only logged, while a "code" parameter goes to the matching track
 * provider's authenticate, whose callback refreshes the screen whether it succeeds or fails. When
 * the view model reports a deauthorized Google Fit connection, the activity starts a resolution
 * under request code 10, and onActivityResult passes the outcome back to the view model. onCreate
 * sets googleFitViewModel, so it must run before any result arrives.
 */
package bike.cobi.app.presentation.settings.screens.account;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;

import bike.cobi.app.R;
import bike.cobi.app.presentation.settings.SettingsActivity;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.domain.entities.ErrorResponse;
import bike.cobi.domain.entities.callbacks.NetworkCallback;
import bike.cobi.domain.services.track.ITrackService;
import bike.cobi.domain.services.track.TrackProvider;
import bike.cobi.googlefit.GoogleFitProblem;
import bike.cobi.googlefit.GoogleFitViewModel;
import bike.cobi.lib.logger.Log;

import com.google.android.gms.common.ConnectionResult;

import javax.inject.Inject;

public class ExternalServicesSettingsActivity extends SettingsActivity {

    /**
     * The error parameter is checked before the code parameter, so a redirect that carries both
     * counts as a failed login.
     */
    public static final String KOMOOT_RESPONSE_ERROR = "error";

    public static final String KOMOOT_RESPONSE_CODE = "code";

    public static final String STRAVA_RESPONSE_ERROR = "error";

    public static final String STRAVA_RESPONSE_CODE = "code";

    private static final String TAG                  = ExternalServicesSettingsActivity.class.getSimpleName();

    /**
     * redirect_uri is the komoot_redirect_scheme resource plus "://localhost", the same scheme
     * handleIntent compares against, so both sides follow that one resource. The constant is built
     * during class initialization, which needs ViewUtil resources to be available by then.
     */
    public static final String KOMOOT_AUTH_URL       =
            "https://auth.komoot.de/oauth/authorize" +
                    "?client_id=YOUR_KOMOOT_CLIENT_ID" +
                    "&response_type=code" +
                    "&redirect_uri=" + ViewUtil.getResources().getString(R.string.komoot_redirect_scheme) + "://localhost" +
                    "&approval_prompt=force";

    /**
     * Like the Komoot URL, but it also asks for scope=write and takes its redirect scheme from
     * strava_redirect_scheme.
     */
    public static final String STRAVA_AUTH_URL       =
            "https://www.strava.com/oauth/authorize" +
                    "?client_id=YOUR_STRAVA_CLIENT_ID" +
                    "&response_type=code" +
                    "&redirect_uri=" + ViewUtil.getResources().getString(R.string.strava_redirect_scheme) + "://localhost" +
                    "&scope=write" +
                    "&approval_prompt=force";

    /**
     * Set by ExternalServicesSettingsActivity$$InjectAdapter.injectMembers.
     */
    @Inject
    ITrackService        trackService;

    /**
     * Null until onCreate, so onActivityResult relies on onCreate having run first.
     */
    private GoogleFitViewModel googleFitViewModel;

    protected void handleGoogleFitConnectionError(ConnectionResult connectionResult) {
        try{
            Log.w(TAG, "handling Google Fit connection error: " + connectionResult);
            // request code 10 marks the Google Fit resolution result in onActivityResult
            connectionResult.startResolutionForResult(this, 10);
        }catch(IntentSender.SendIntentException e){
            // If the resolution cannot be started, the error is only logged and the view model is
            // not told.
            Log.e(TAG, "failed to resolve Google Fit connection problem: ", e);
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        // If the intent has no URI, nothing here runs and only the superclass handles it.
        Uri data = intent.getData();
        if (data != null) {
            Log.d(getClassTag(), data.toString());

            if (getResources().getString(R.string.komoot_redirect_scheme).equals(data.getScheme())) {
                if (data.getQueryParameterNames().contains(KOMOOT_RESPONSE_ERROR)) {
                    Log.e(getClassTag(), "Komoot login failed");
                } else if (data.getQueryParameterNames().contains(KOMOOT_RESPONSE_CODE)) {
                    Log.d(getClassTag(), "Komoot login successful");
                    trackService.getTrackProvider(TrackProvider.KOMOOT)
                                .authenticate(data.getQueryParameter(KOMOOT_RESPONSE_CODE), new NetworkCallback<Boolean>() {
                                    @Override
                                    public void failed() {
                                        updateScreen();
                                    }

                                    @Override
                                    public void onErrorResponse(ErrorResponse errorResponse) {
                                        // Error responses are routed through failed, so every
                                        // outcome ends in updateScreen.
                                        failed();
                                    }

                                    @Override
                                    public void finished(Boolean object) {
                                        updateScreen();
                                    }
                                });
                }
            }
            // This is a separate if and not an else-if, so each scheme is tested on its own.
            if (getResources().getString(R.string.strava_redirect_scheme).equals(data.getScheme())) {
                if (data.getQueryParameterNames().contains(STRAVA_RESPONSE_ERROR)) {
                    Log.e(getClassTag(), "strava login failed");
                } else if (data.getQueryParameterNames().contains(STRAVA_RESPONSE_CODE)) {
                    Log.d(getClassTag(), "strava login successful");
                    trackService.getTrackProvider(TrackProvider.STRAVA)
                                .authenticate(data.getQueryParameter(STRAVA_RESPONSE_CODE), new NetworkCallback<Boolean>() {
                                    @Override
                                    public void failed() {
                                        Log.d(TAG, "strava auth failed");
                                        updateScreen();
                                    }

                                    @Override
                                    public void onErrorResponse(ErrorResponse errorResponse) {
                                        failed();
                                    }

                                    @Override
                                    public void finished(Boolean object) {
                                        Log.d(TAG, "strava auth success");
                                        updateScreen();
                                    }
                                });
                }
            }
        }
        // Runs for every intent after the provider-specific handling, whether or not a URI
        // matched.
        super.handleIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the resolution started in handleGoogleFitConnectionError is forwarded. RESULT_OK
        // counts as resolved and any other result code as not resolved.
        if(requestCode == 10){
            googleFitViewModel.onFailedConnectionResolved(resultCode == Activity.RESULT_OK);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // viewModelFactory comes from the superclass, and scoping the model to this activity keeps
        // it across configuration changes.
        googleFitViewModel = ViewModelProviders.of(this, viewModelFactory).get(GoogleFitViewModel.class);

        googleFitViewModel.getGoogleFitProblems().observe(this, problem -> {
            // Other problem types are ignored here. The payload of a ConnectionDeauthorized
            // problem is cast to a ConnectionResult.
            if(problem instanceof GoogleFitProblem.ConnectionDeauthorized){
                handleGoogleFitConnectionError((ConnectionResult) ((GoogleFitProblem.ConnectionDeauthorized)problem).getPayload());
            }
        });
    }

}
