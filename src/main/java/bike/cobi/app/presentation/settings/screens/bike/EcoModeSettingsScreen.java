/*
 * Settings screen with one switch that reads and writes the boolean preference under KEY_ECO_MODE
 * through the injected IPreferencesService. onPreparePreferenceScreen builds a themed category
 * holding the switch and keeps the switch instance. getValueForPreference and
 * setValueForPreference match on that instance by reference and pass any other preference to
 * AbstractSettingsScreen.
 */
package bike.cobi.app.presentation.settings.screens.bike;

import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.settings.SettingsActivity;
import bike.cobi.app.presentation.settings.preferences.SwitchPreference;
import bike.cobi.app.presentation.settings.preferences.ThemedPreferenceCategory;
import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.domain.services.preferences.IPreferencesService;

import javax.inject.Inject;

public class EcoModeSettingsScreen extends AbstractSettingsScreen {

    // ############################
    // Inject members
    // ############################
    @Inject
    IPreferencesService preferencesService;

    // ############################
    // Adapter members
    // ############################

    SwitchPreference smartScreenPreference;

    // ############################
    // Constructors
    // ############################

    public EcoModeSettingsScreen(SettingsActivity activity) {
        super(activity);
        // Fills the @Inject field, which must be set before the getter or setter below runs, as
        // both dereference preferencesService.
        InjectionManager.injectModules(this);
    }

    // ############################
    // Overrides
    // ############################

    @Override
    public Object getValueForPreference(Preference preference) {

        if (preference == smartScreenPreference) {
            // Falls back to false when the key has never been written.
            return preferencesService.getBooleanPreference("KEY_ECO_MODE", false);
        }

        return super.getValueForPreference(preference);
    }

    @Override
    public void onPreparePreferenceScreen(PreferenceScreen preferenceScreen) {
        setToolbarTitle(R.string.settingsPhoneChargingCategory);

        PreferenceCategory sc = new ThemedPreferenceCategory(activity);
        // The category is replaced with the instance addPreferenceToScreen returns, so the switch
        // is added to the object that actually sits on the screen.
        sc = addPreferenceToScreen(preferenceScreen, sc, R.string.settingsPhoneChargingCategoryAdvanced);

        smartScreenPreference = addPreferenceToScreen(sc, new SwitchPreference(activity, this), R.string.settingsPhoneChargingCategorySmartScreen);
    }

    @Override
    public void setValueForPreference(Preference preference, Object newValue) {

        if (preference == smartScreenPreference) {
            // newValue must be a Boolean here; any other type throws ClassCastException.
            preferencesService.setBooleanPreference("KEY_ECO_MODE", (Boolean) newValue);
            return;
        }

        super.setValueForPreference(preference, newValue);
    }

}
