/*
 * Preference screen with four switches: Google Fit, Komoot and Strava connections, and track
 * upload over cellular data. getValueForPreference reads each switch's state straight from the
 * services. setValueForPreference turns a toggle into an action: deauthorizing a provider, opening
 * its OAuth page in a Chrome Custom Tab (with a web-view activity as fallback), enabling or
 * disabling Google Fit, or storing the cellular setting and retrying queued uploads. Switches are
 * recognized by reference equality with the fields set in onPreparePreferenceScreen, so that
 * method must run before onResume or the value methods.
 */
package bike.cobi.app.presentation.settings.screens.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import bike.cobi.app.R;
import bike.cobi.app.presentation.settings.SettingsActivity;
import bike.cobi.app.presentation.settings.preferences.EmptyPreference;
import bike.cobi.app.presentation.settings.preferences.SwitchPreference;
import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.app.presentation.settings.screens.komoot.KomootWebViewActivity;
import bike.cobi.app.presentation.settings.screens.strava.StravaWebViewActivity;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.domain.services.preferences.IPreferencesService;
import bike.cobi.domain.services.track.ITrackService;
import bike.cobi.domain.services.track.TrackProvider;
import bike.cobi.domain.services.track.googleFit.GoogleFitService;
import bike.cobi.lib.chromecustomtabs.CustomTabFallback;
import bike.cobi.lib.chromecustomtabs.CustomTabsUtil;

import javax.inject.Inject;

public class ExternalServicesSettingsScreen extends AbstractSettingsScreen {

    @Inject
    ITrackService        trackService;

    @Inject
    GoogleFitService     googleFitService;

    @Inject
    IPreferencesService  preferencesService;

    /**
     * These are assigned in onPreparePreferenceScreen and compared with == elsewhere, so they must
     * stay the same instances that were added to the screen.
     */
    private SwitchPreference            komoot;
    private SwitchPreference            strava;
    private SwitchPreference            googleFit;
    private SwitchPreference            useCellularData;

    public ExternalServicesSettingsScreen(SettingsActivity settingsActivity){
        super(settingsActivity);
    }

    @Override
    public Object getValueForPreference(Preference preference) {
        if (preference == komoot) {
            // Provider switches show the live authentication state, not a stored preference.
            return trackService.getTrackProvider(TrackProvider.KOMOOT).isAuthenticated();
        }
        if (preference == strava) {
            return trackService.getTrackProvider(TrackProvider.STRAVA).isAuthenticated();
        }
        if (preference == googleFit) {
            return googleFitService.isEnabled();
        }
        if(preference == useCellularData){
            // Falls back to true when the preference has never been written, so cellular upload
            // starts out allowed.
            return preferencesService.getBooleanPreference("KEY_TRACK_UPLOAD_USE_CELLULAR", true);
        }
        return super.getValueForPreference(preference);
    }

    @Override
    public void onPreparePreferenceScreen(PreferenceScreen preferenceScreen){

        setToolbarTitle(R.string.account_settings_title_connected_services);

        // The order of these calls sets the screen order: Google Fit, Komoot, Strava, a spacer,
        // then cellular data.
        googleFit = addPreferenceToScreen(preferenceScreen, new SwitchPreference(activity, this), R.string.settings_external_service_google_fit);
        googleFit.setIcon(R.drawable.ic_external_service_google_fit);
        googleFit.setSummary(R.string.settings_external_service_google_fit_summary);

        komoot = addPreferenceToScreen(preferenceScreen, new SwitchPreference(activity, this), R.string.settingsExternalServiceKomoot);
        komoot.setIcon(R.drawable.ic_external_service_komoot);
        komoot.setSummary(R.string.settings_external_service_komoot_summary);

        strava = addPreferenceToScreen(preferenceScreen, new SwitchPreference(activity, this), R.string.settings_external_service_strava);
        strava.setIcon(R.drawable.ic_external_service_strava);
        strava.setSummary(R.string.settings_external_service_strava_summary);

        // The spacer is not kept in a field, so any value call for it falls through to the
        // superclass.
        addPreferenceToScreen(preferenceScreen, new EmptyPreference(activity), -1);
        
        useCellularData = addPreferenceToScreen(preferenceScreen, new SwitchPreference(activity, this), R.string.settings_external_service_use_cellular);
        useCellularData.setSummary(R.string.settings_external_service_use_cellular_summary);
    }

    @Override
    public void onResume() {
        super.onResume();
        
        // The three connection states are re-read on every resume, so the switches reflect an
        // OAuth flow finished in the browser or web view while the screen was paused. The casts
        // rely on getValueForPreference returning a Boolean for these switches.
        googleFit.setChecked((Boolean)(getValueForPreference(googleFit)));
        strava.setChecked((Boolean)(getValueForPreference(strava)));
        komoot.setChecked((Boolean)(getValueForPreference(komoot)));
        
    }

    @Override
    public void setValueForPreference(Preference preference, Object value) {
        if (preference == komoot) {
            // Action is taken only when the requested value differs from the current state.
            // Example: switching off while authenticated deauthorizes, switching on while not
            // authenticated starts OAuth, and switching on while already authenticated does
            // nothing.
            if(trackService.getTrackProvider(TrackProvider.KOMOOT).isAuthenticated() && !(boolean) value){
                trackService.getTrackProvider(TrackProvider.KOMOOT).deauthorize(null);
            }else if(!trackService.getTrackProvider(TrackProvider.KOMOOT).isAuthenticated() && (boolean) value){
                // The page's redirect carries the komoot scheme, which
                // ExternalServicesSettingsActivity.handleIntent parses to finish authentication.
                CustomTabsUtil.showUrlInChromeCustomTabs(activity,
                                                         customTabHandler,
                                                         ExternalServicesSettingsActivity.KOMOOT_AUTH_URL,
                                                         ViewUtil.getColor(R.color.primary),
                                                         new CustomTabFallback() {
                                                             @Override
                                                             public void openUri(Activity activity, Uri uri) {
                                                                 // Used when a custom tab cannot be shown. The given
                                                                 // uri is ignored, the web-view activity stays out of
                                                                 // the back stack, and it is started with the
                                                                 // RESULT_CODE_REFRESH_PAGE request code.
                                                                 activity.startActivityForResult(new Intent(activity, KomootWebViewActivity.class)
                                                                                                  .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY),
                                                                         SettingsActivity.RESULT_CODE_REFRESH_PAGE);
                                                             }
                                                         });
            }
            // Recorded as "true" or "false" from the requested value, even when no action was
            // taken. The Strava branch records no such property.
            analyticsService.setProperty("komoot_enabled", String.valueOf(value));
        }else if(preference == strava){
            // Same state-change rule as Komoot, using the Strava URL and StravaWebViewActivity.
            if(trackService.getTrackProvider(TrackProvider.STRAVA).isAuthenticated() && !(boolean)value){
                trackService.getTrackProvider(TrackProvider.STRAVA).deauthorize(null);
            }else if(!trackService.getTrackProvider(TrackProvider.STRAVA).isAuthenticated() && (boolean)value){
                CustomTabsUtil.showUrlInChromeCustomTabs(activity,
                                                         customTabHandler,
                                                         ExternalServicesSettingsActivity.STRAVA_AUTH_URL,
                                                         ViewUtil.getColor(R.color.primary),
                                                         new CustomTabFallback() {
                                                             @Override
                                                             public void openUri(Activity activity, Uri uri) {
                                                                 activity.startActivityForResult(new Intent(activity, StravaWebViewActivity.class)
                                                                                                  .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY),
                                                                         SettingsActivity.RESULT_CODE_REFRESH_PAGE);
                                                             }
                                                         });
            }
        }else if(preference == googleFit){
            // Unboxing the value means a null value would throw here, as it would in the other
            // branches.
            if((boolean)value){
                googleFitService.enable();
            }else{
                googleFitService.disable();
            }
        }else if(preference == useCellularData){
            // The new setting is stored before the upload is triggered, so queued tracks are
            // retried under the network choice just made.
            preferencesService.setBooleanPreference("KEY_TRACK_UPLOAD_USE_CELLULAR", (boolean)value);
            trackService.uploadQueuedTracks();
        }else{
            // Any preference not owned by this screen is handled by AbstractSettingsScreen.
            super.setValueForPreference(preference, value);
        }
    }

}
