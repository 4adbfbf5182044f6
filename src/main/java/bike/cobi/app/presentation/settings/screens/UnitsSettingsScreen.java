/*
 * Lets the user choose distance, weight and temperature units on a settings page of three enum
 * pickers. The current choices are kept in three fields. update loads them from the user returned
 * by getMyUser, and the pickers read and write them through getValueForPreference and
 * setValueForPreference. Each write sends all three units to the user service.
 */
package bike.cobi.app.presentation.settings.screens;

import android.preference.Preference;
import android.preference.PreferenceScreen;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.settings.SettingsActivity;
import bike.cobi.app.presentation.settings.preferences.EnumPreference;
import bike.cobi.domain.entities.Units;
import bike.cobi.domain.entities.Updateable;
import bike.cobi.domain.entities.profile.IUser;
import bike.cobi.domain.services.user.IUserService;
import bike.cobi.lib.logger.Log;

import javax.inject.Inject;

public class UnitsSettingsScreen extends AbstractSettingsScreen implements Updateable {

    private final static String TAG = UnitsSettingsScreen.class.getSimpleName();

    /**
     * Null until update finds a user; afterwards they hold the last loaded or chosen values.
     */
    private Units.Temperature temperature;
    private Units.Weight weight;
    private Units.Distance distance;

    private EnumPreference distancePref;
    private EnumPreference weightPref;
    private EnumPreference temperaturePref;

    @Inject
    IUserService userManager;

    public UnitsSettingsScreen(SettingsActivity activity) {
        super(activity);
        InjectionManager.injectModules(this);
        // Must follow injection because update reads userManager.
        update();
    }

    private void saveUnits() {
        // Always sends all three units together, so unchanged ones are written back as they are.
        userManager.updateUnitPreferences(distance, temperature, weight);
    }

    @Override
    public Object getValueForPreference(Preference preference) {
        // Pickers are matched by identity; any other preference falls back to the superclass.
        if (preference == distancePref)
            return distance;
        else if (preference == weightPref)
            return weight;
        else if (preference == temperaturePref)
            return temperature;
        else
            return super.getValueForPreference(preference);
    }

    @Override
    public void onPreparePreferenceScreen(PreferenceScreen prefs) {
        setToolbarTitle(R.string.title_activity_settings_units);


        distancePref = addPreferenceToScreen(prefs, new EnumPreference(activity, this, Units.Distance.values()), R.string.settingsUnitsDistance);
        weightPref = addPreferenceToScreen(prefs, new EnumPreference(activity, this, Units.Weight.values()), R.string.settingsUnitsWeight);
        temperaturePref = addPreferenceToScreen(prefs, new EnumPreference(activity, this, Units.Temperature.values()), R.string.settingsUnitsTemperature);
    }

    @Override
    public void setValueForPreference(Preference preference, Object newValue) {
        if (preference == distancePref) {
            // The casts assume each picker only offers values of its own enum, as set up in
            // onPreparePreferenceScreen.
            distance = (Units.Distance) newValue;
        } else if (preference == weightPref) {
            weight = (Units.Weight) newValue;
        } else if (preference == temperaturePref) {
            temperature = (Units.Temperature) newValue;
        } else {
            super.setValueForPreference(preference, newValue);
        }

        // Runs for every branch, including preferences handled by the superclass.
        saveUnits();
    }

    @Override
    public void update() {
        IUser myUser = userManager.getMyUser();
        // With no user, the fields keep their current values.
        if(myUser != null) {
            Log.v(TAG, "update > found user preferences, updating UI");
            distance = myUser.getDistanceUnit();
            weight = myUser.getWeightUnit();
            temperature = myUser.getTemperatureUnit();
        }
    }
}
