/*
 * Builds the root settings page and routes the user to nested screens, external activities and
 * stored preferences. Dependencies are injected in the constructor, before any callback reads
 * them. onPreparePreferenceScreen creates the categories in display order. It keeps references to
 * several preferences in fields. getValueForPreference, setValueForPreference and
 * onPreferenceClicked then recognise a preference by reference identity (==), not by key.
 * getSubSettings turns a SCREEN_* key registered through addSubScreen into the matching screen
 * object. Any key, value or click not handled here falls through to AbstractSettingsScreen.
 */
package bike.cobi.app.presentation.settings.screens;

import android.accounts.Account;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.settings.SettingsActivity;
import bike.cobi.app.presentation.settings.preferences.ActionPreference;
import bike.cobi.app.presentation.settings.preferences.CobiPreference;
import bike.cobi.app.presentation.settings.preferences.EnumPreference;
import bike.cobi.app.presentation.settings.preferences.SubScreenPreference;
import bike.cobi.app.presentation.settings.preferences.ThemedPreferenceCategory;
import bike.cobi.app.presentation.settings.screens.account.AccountSettingsScreen;
import bike.cobi.app.presentation.settings.screens.account.ExternalServicesSettingsActivity;
import bike.cobi.app.presentation.settings.screens.account.ExternalServicesSettingsScreen;
import bike.cobi.app.presentation.settings.screens.automatictransmission.AutomaticTransmissionConfigureSettingsScreen;
import bike.cobi.app.presentation.settings.screens.automatictransmission.AutomaticTransmissionSettingsScreen;
import bike.cobi.app.presentation.settings.screens.bike.DiagnosticsSettingsScreen;
import bike.cobi.app.presentation.settings.screens.bike.EcoModeSettingsScreen;
import bike.cobi.app.presentation.settings.screens.bike.ThumbControllerMappingSettingsScreen;
import bike.cobi.app.presentation.settings.screens.bike.ThumbControllerSettingsScreen;
import bike.cobi.app.presentation.settings.screens.diagnostics.RideDiagnosticsActivity;
import bike.cobi.app.presentation.utils.EmailIntentFactory;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.activity.CachedWebViewActivity;
import bike.cobi.app.privacy.PrivacyActivity;
import bike.cobi.domain.AppState;
import bike.cobi.domain.IReleaseInfoProvider;
import bike.cobi.domain.entities.hub.DashboardOrientationType;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.preferences.IPreferencesService;
import bike.cobi.domain.services.track.ITrackService;
import bike.cobi.lib.account.AccountManagerHelper;
import bike.cobi.rxstatestore.IStore;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

public class MainSettingsScreen extends AbstractSettingsScreen {

    /**
     * Assigned in onPreparePreferenceScreen. Until then it is null, so identity checks against it
     * cannot match a real preference.
     */
    private EnumPreference dashboardOrientation;
    /**
     * Stays null if the package lookup in the constructor fails. The version row is then formatted
     * with null.
     */
    private String version;
    private String versionCode;

    /**
     * onSettingsUpdated retitles this entry with the active hub's name only when it is non-null.
     */
    @Nullable
    private SubScreenPreference subScreenBike;
    private Preference thirdPartyLibraries;
    private Preference supportMail;
    private ActionPreference thumbControllerTutorial;
    private ActionPreference diagnostics;
    private ActionPreference privacyPreference;

    /**
     * Its displayed value is the current account name, supplied by getValueForPreference.
     */
    private SubScreenPreference subScreenAccount;

    /**
     * Navigation keys matched by the getSubSettings switch. Some are public or package-visible so
     * other screens can open those sub-screens by key. Several, such as the hub and
     * thumb-controller ones, are resolvable here even though this screen never adds an entry for
     * them.
     */
    public final static String SCREEN_MAPS = "SCREEN_MAPS";
    private final static String SCREEN_UNITS = "SCREEN_UNITS";
    private final static String SCREEN_VOICE = "SCREEN_VOICE";
    final static String SCREEN_SENSOR_SEARCH = "SCREEN_SENSOR_SEARCH";
    final static String SCREEN_SENSOR_DETAIL = "SCREEN_SENSOR_DETAIL";

    private static final String SCREEN_ACCOUNT = "SCREEN_ACCOUNT";
    private static final String SCREEN_NOTIFICATIONS = "SCREEN_NOTIFICATIONS";
    private static final String SCREEN_EXTERNAL_SERVICES = "SCREEN_EXTERNAL_SERVICES";
    private static final String SCREEN_SENSORS = "SCREEN_SENSORS";
    public static final String SCREEN_MAPS_DOWNLOAD = "SCREEN_MAPS_DOWNLOAD";

    //COBI Bike specific settings
    public static final String SCREEN_HUB_DIAGNOSTICS = "SCREEN_HUB_DIAGNOSTICS";
    public static final String SCREEN_AUTOMATIC_TRANSMISSION = "SCREEN_AUTOMATIC_TRANSMISSION";
    public static final String SCREEN_AUTOMATIC_TRANSMISSION_CONFIGURE = "SCREEN_AUTOMATIC_TRANSMISSION_CONFIGURE";
    public static final String SCREEN_PHONE_CHARGING = "SCREEN_PHONE_CHARGING";
    public static final String SCREEN_THUMB_CONTROLLER = "SCREEN_THUMB_CONTROLLER";
    public static final String SCREEN_THUMB_CONTROLLER_MAPPING = "SCREEN_THUMB_CONTROLLER_MAPPING";

    /**
     * Package-private so the injection adapter can assign it directly. It is null until the
     * constructor's injection call returns.
     */
    @Inject
    IPreferencesService preferencesService;
    @Inject
    ITrackService trackService;
    @Inject
    IStore<AppState> appStateStore;
    @Inject
    PeripheralBookmarkingService bookmarkingService;
    @Inject
    COBIHubSettingsService hubSettingsService;
    @Inject
    IReleaseInfoProvider releaseInfoProvider;

    public MainSettingsScreen(SettingsActivity activity) {
        super(activity);
        // Injection comes first so that every injected field is set before any later callback,
        // such as onPreparePreferenceScreen, reads it.
        InjectionManager.injectModules(this);
        try {
            // Flags 0 requests only basic package info, which is enough for versionName and
            // versionCode.
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version = packageInfo.versionName;
            versionCode = String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public AbstractSettingsScreen getSubSettings(String screen, Bundle extras) {
        // Switching on a String throws NullPointerException for a null screen key. Unknown keys
        // leave the switch and reach the superclass.
        switch (screen) {
            case SCREEN_ACCOUNT:
                return new AccountSettingsScreen(activity);
            case SCREEN_EXTERNAL_SERVICES:
                return new ExternalServicesSettingsScreen(activity);
            case SCREEN_HUB_DIAGNOSTICS:
                return new DiagnosticsSettingsScreen(activity);
            case SCREEN_NOTIFICATIONS:
                return new NotificationsSettingsScreen(activity);
            case SCREEN_UNITS:
                return new UnitsSettingsScreen(activity);
            case SCREEN_MAPS:
                return new MapSettingsScreen(activity);
            case SCREEN_MAPS_DOWNLOAD:
                // Requires a non-null extras Bundle. The parent package code may be absent, in
                // which case getString yields null.
                return new MapDownloadSettingsScreen(activity, extras.getString(MapDownloadSettingsScreen.EXTRA_KEY_PARENT));
            case SCREEN_SENSORS:
                return new SensorSettingsScreen(activity);
            case SCREEN_SENSOR_SEARCH:
                // Bundle.getInt returns 0 when "EXTRA_TYPE" is missing.
                return new SensorSearchScreen(activity, extras.getInt("EXTRA_TYPE"));
            case SCREEN_SENSOR_DETAIL:
                // Yields null when "EXTRA_IDENTIFIER" is missing.
                return new SensorDetailScreen(activity, (PeripheralIdentifier) extras.getSerializable("EXTRA_IDENTIFIER"));
            case SCREEN_VOICE:
                return new VoiceSettingsScreen(activity);
            case SCREEN_PHONE_CHARGING:
                return new EcoModeSettingsScreen(activity);
            case SCREEN_AUTOMATIC_TRANSMISSION:
                // The active hub is read once, when the sub-screen is created. A later hub change
                // does not update an open screen.
                return new AutomaticTransmissionSettingsScreen(activity, bookmarkingService.getActiveCOBIHub());
            case SCREEN_AUTOMATIC_TRANSMISSION_CONFIGURE:
                return new AutomaticTransmissionConfigureSettingsScreen(activity);
            case SCREEN_THUMB_CONTROLLER:
                return new ThumbControllerSettingsScreen(activity, bookmarkingService.getActiveCOBIHub());
            case SCREEN_THUMB_CONTROLLER_MAPPING:
                return new ThumbControllerMappingSettingsScreen(activity, bookmarkingService.getActiveCOBIHub());
        }
        return super.getSubSettings(screen, extras);
    }

    @Override
    public Object getValueForPreference(Preference pref) {
        if (pref == subScreenAccount) {
            Account account = AccountManagerHelper.getInstance(activity.getApplicationContext()).getCurrentAccount();
            // Returns null when no account is signed in, so the profile entry shows no name.
            return account != null ? account.name : null;
        } else if (pref == dashboardOrientation) {
            return preferencesService.getDashboardOrientationType();
        }
        return super.getValueForPreference(pref);
    }

    @Override
    public void onPreferenceClicked(Preference preference) {
        // Matching is by identity. The diagnostics field stays null in production builds, so no
        // real preference can match it there.
        if (preference == thirdPartyLibraries) {
            activity.startActivity(CachedWebViewActivity.newIntent(activity, activity.getString(R.string.helpLegalNoticeUsedLicencesLink)));
        } else if (preference == supportMail) {
            try {
                activity.startActivity(EmailIntentFactory.INSTANCE.getSupportEmailIntent(activity));
            } catch (ActivityNotFoundException ignored) {
                // no app available to handle the mail intent
            }
        } else if (preference == thumbControllerTutorial) {
            activity.startActivity(ThumbControllerWebViewActivity.newIntent(activity));
        } else if (preference == privacyPreference) {
            activity.startActivity(new Intent(activity, PrivacyActivity.class));
        } else if (preference == diagnostics) {
            activity.startActivity(new Intent(activity, RideDiagnosticsActivity.class));
        }
        // Called after every click, including the ones handled above, so the superclass sees all
        // clicks.
        super.onPreferenceClicked(preference);
    }

    @Override
    public void onPreparePreferenceScreen(PreferenceScreen screen) {
        // Categories and entries appear in the order they are added below.
        setToolbarTitle(R.string.title_activity_settings);

        PreferenceCategory aboutMeCategory = addPreferenceToScreen(screen, new ThemedPreferenceCategory(activity), R.string.settingsAboutMeCategory);
        subScreenAccount = addSubScreen(aboutMeCategory, R.string.settingsAboutMeProfile, SCREEN_ACCOUNT);
        addSubScreen(aboutMeCategory, R.string.account_settings_title_connected_services, SCREEN_EXTERNAL_SERVICES, ExternalServicesSettingsActivity.class);

        PreferenceCategory rideSettingsCategory = addPreferenceToScreen(screen, new ThemedPreferenceCategory(activity), R.string.settingsRideSettingsCategory);
        // Offers every DashboardOrientationType constant. The current and new values flow through
        // this screen's getValueForPreference and setValueForPreference.
        dashboardOrientation = addPreferenceToScreen(rideSettingsCategory, new EnumPreference(activity, this, DashboardOrientationType.values()), R.string.settings_dashboard_orientation);
        addSubScreen(rideSettingsCategory, R.string.settingsMaps, SCREEN_MAPS);
        addSubScreen(rideSettingsCategory, R.string.settingsRideUnits, SCREEN_UNITS);
        addSubScreen(rideSettingsCategory, R.string.settingsRideSettingsExternalSensors, SCREEN_SENSORS);
        addSubScreen(rideSettingsCategory, R.string.title_activity_settings_voice, SCREEN_VOICE);
        addSubScreen(rideSettingsCategory, R.string.title_activity_settings_notifications, SCREEN_NOTIFICATIONS);
        addSubScreen(rideSettingsCategory, R.string.settingsPhoneChargingCategory, SCREEN_PHONE_CHARGING);

        PreferenceCategory helpSupport = addPreferenceToScreen(screen, new ThemedPreferenceCategory(activity), R.string.helpSupportCategory);
        addLink(helpSupport, R.string.helpSupportManual, ViewUtil.getResources().getString(R.string.user_manual_url));
        thumbControllerTutorial = addPreferenceToScreen(helpSupport, new ActionPreference(activity, this), R.string.generalSettingsThumbControllerTutorialButton);
        // The diagnostics entry is added only when the build is not a production release.
        if (!releaseInfoProvider.isProduction()) {
            diagnostics = addPreferenceToScreen(helpSupport, new ActionPreference(activity, this), R.string.general_settings_diagnostics_button);
        }
        addLink(helpSupport, R.string.helpfaq, ViewUtil.getResources().getString(R.string.faq_url));
        supportMail = addPreferenceToScreen(helpSupport, new ActionPreference(activity, this), R.string.helpSupportContact);

        PreferenceCategory helpLegalNotice = addPreferenceToScreen(screen, new ThemedPreferenceCategory(activity), R.string.helpLegalNoticeCategory);
        privacyPreference = addPreferenceToScreen(helpLegalNotice, new ActionPreference(activity, this), R.string.settings_privacy_title);
        addLink(helpLegalNotice, R.string.helpLegalNoticeTermsAndConditions, ViewUtil.getResources().getString(R.string.terms_url));
        addLink(helpLegalNotice, R.string.helpLegalNoticeImprint, ViewUtil.getResources().getString(R.string.imprint_url));
        thirdPartyLibraries = addPreferenceToScreen(helpLegalNotice, new ActionPreference(activity, this), R.string.helpLegalNoticeUsedLicences);
        CobiPreference versionPref = addPreferenceToScreen(helpLegalNotice, new CobiPreference(activity, this), -1);
        // Shows versionName only; versionCode is not displayed here.
        versionPref.setSummary(activity.getString(R.string.settingsInformationAppVersion, version));
        // Disabled so the version row is informational and cannot be clicked.
        versionPref.setEnabled(false);
    }

    @Override
    public void onSettingsUpdated() {
        super.onSettingsUpdated();

        if (subScreenBike != null) {
            // The title is the stored name of whichever hub is currently active, looked up each
            // time settings are updated.
            subScreenBike.setTitle(hubSettingsService.getName(bookmarkingService.getActiveCOBIHub()));
        }
    }

    @Override
    public void setValueForPreference(Preference preference, Object newValue) {
        if (preference == dashboardOrientation) {
            // The cast holds because the EnumPreference above was built from
            // DashboardOrientationType values.
            DashboardOrientationType dashboardOrientationType = (DashboardOrientationType) newValue;
            preferencesService.setDashboardOrientationType(dashboardOrientationType);
            // Records the enum constant's name under "dash_orientation_pref" on the inherited
            // analytics service.
            analyticsService.setProperty("dash_orientation_pref", dashboardOrientationType.name());
            // Returning here keeps the superclass from also handling this preference.
            return;
        }
        super.setValueForPreference(preference, newValue);
    }
}
