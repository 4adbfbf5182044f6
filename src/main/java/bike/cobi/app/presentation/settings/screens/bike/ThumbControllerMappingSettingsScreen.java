/*
 * Settings screen for the thumb controller button mapping of one hub. The constructor looks up the
 * hub from the given identifier. onPreparePreferenceScreen always adds a rear-light turn-signal
 * switch, and adds two engine-control switches only when the hub reports a motor interface other
 * than NONE. The engine-control switches read and write app-wide boolean preferences. The
 * turn-signal switch is read and written per hub through COBIHubSettingsService, keyed by the
 * hub's peripheral identifier. Preferences are matched by reference, and anything unmatched goes
 * to AbstractSettingsScreen.
 */
package bike.cobi.app.presentation.settings.screens.bike;

import android.preference.Preference;
import android.preference.PreferenceScreen;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.settings.SettingsActivity;
import bike.cobi.app.presentation.settings.preferences.SwitchPreference;
import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIHub;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.services.peripherals.COBIHubService;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.preferences.IPreferencesService;
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId;
import bike.cobi.lib.logger.Log;

import javax.inject.Inject;

public class ThumbControllerMappingSettingsScreen extends AbstractSettingsScreen {

    // #############################################################################
    // Inject members
    // #############################################################################
    private static final String TAG = "ThumbControllerMappingSettingsScreen";
    @Inject
    IPreferencesService preferencesService;
    @Inject
    COBIHubSettingsService hubSettingsService;
    @Inject
    COBIHubService hubService;
    /**
     * Null when the screen was built with a null identifier. In that case hub-dependent reads
     * yield null, the engine switches are not added, and hub-dependent writes are dropped.
     */
    private ICOBIHub hub;

    // #############################################################################
    // Adapter members
    // #############################################################################
    private SwitchPreference engineControlInNavigation;
    /**
     * Stays null unless onPreparePreferenceScreen found a motor interface other than NONE; the
     * same holds for engineControlInNavigation.
     */
    private SwitchPreference engineControlInFitness;
    private SwitchPreference rearLightTurnSignal;

    // #############################################################################
    // Constructors
    // #############################################################################

    public ThumbControllerMappingSettingsScreen(SettingsActivity settingsActivity, PeripheralIdentifier peripheralIdentifier) {
        super(settingsActivity);
        InjectionManager.injectModules(this);

        //Get the hub reference
        if (peripheralIdentifier != null)
            hub = (ICOBIHub) hubService.getPeripheralByIdentifier(peripheralIdentifier);
        else {
            // With no identifier the hub is left null and only a log entry records it;
            // construction still succeeds.
            Log.wtf(TAG, "BikeSettingsScreen created with null peripheral identifier! Most likely  there are no bookmarked hubs!");
        }
    }

    // #############################################################################
    // Overrides
    // #############################################################################

    @Override
    public Object getValueForPreference(Preference preference) {

        if (preference == engineControlInNavigation) {
            return preferencesService.getBooleanPreference("KEY_TC_MAPPING_ENGINE_CONTROL_IN_NAVIGATION", false);
        }

        if (preference == engineControlInFitness) {
            return preferencesService.getBooleanPreference("KEY_TC_MAPPING_ENGINE_CONTROL_IN_FITNESS", false);
        }

        if (preference == rearLightTurnSignal) {
            // The turn-signal state lives in the hub's settings, not in IPreferencesService, so
            // with no hub there is no value to show and null is returned.
            return hub != null ? hubSettingsService.getRearLightTurnSignalEnabled(hub.getPeripheralIdentifier()) : null;
        }

        return super.getValueForPreference(preference);
    }

    @Override
    public void onPreparePreferenceScreen(PreferenceScreen preferenceScreen) {

        setToolbarTitle(R.string.bike_settings_thumbcontroller_mapping);

        // ------------------------------
        // Rear Light Turn Signal
        // ------------------------------
        rearLightTurnSignal = new SwitchPreference(activity, this);
        // The switch is stored as returned by addPreferenceToScreen, so the reference checks in
        // the getter and setter match the preference on screen.
        rearLightTurnSignal = addPreferenceToScreen(preferenceScreen, rearLightTurnSignal, R.string.bike_settings_thumbcontroller_mapping_turn_signal);


        // ------------------------------
        // Engine control preferences
        // ------------------------------
        MotorInterfaceId engineInterface = hub != null
                ? hubSettingsService.getEBikeEngineVendor(hub.getPeripheralIdentifier())
                : MotorInterfaceId.NONE;
        // The vendor is read once, when the screen is prepared, and a hub reporting NONE gets only
        // the turn-signal switch. For example, with hub null the ternary gives NONE and this block
        // is skipped.
        if (engineInterface != MotorInterfaceId.NONE) {

            // Navigation map control
            engineControlInNavigation = new SwitchPreference(activity, this);
            engineControlInNavigation = addPreferenceToScreen(preferenceScreen, engineControlInNavigation, R.string.bike_settings_thumbcontroller_mapping_map_zoom);

            // Fitness e-bike control
            engineControlInFitness = new SwitchPreference(activity, this);
            engineControlInFitness = addPreferenceToScreen(preferenceScreen, engineControlInFitness, R.string.bike_settings_thumbcontroller_mapping_fitness_ebike);

        }
    }

    @Override
    public void setValueForPreference(Preference preference, Object newValue) {

        if (preference == engineControlInNavigation) {
            // Uses the same key as the getter above; newValue must be a Boolean or the cast
            // throws.
            preferencesService.setBooleanPreference("KEY_TC_MAPPING_ENGINE_CONTROL_IN_NAVIGATION", (Boolean) newValue);
            return;
        }

        if (preference == engineControlInFitness) {
            preferencesService.setBooleanPreference("KEY_TC_MAPPING_ENGINE_CONTROL_IN_FITNESS", (Boolean) newValue);
            return;
        }

        if (preference == rearLightTurnSignal) {
            // Without a hub the change is not stored, and the return still keeps it from reaching
            // the superclass.
            if (hub != null) {
                hubSettingsService.setRearLightTurnSignalEnabled(hub.getPeripheralIdentifier(), (Boolean) newValue);
            }
            return;
        }

        super.setValueForPreference(preference, newValue);
    }

}
