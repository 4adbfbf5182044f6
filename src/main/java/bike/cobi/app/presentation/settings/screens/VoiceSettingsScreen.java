/*
 * Builds the voice settings page: a master switch for speaking and a category of three checkboxes
 * for speaking on advisor, wheel-change and drive-mode-change events. Each setting is stored as a
 * boolean in the injected preferences service under its own key. The preference widgets call back
 * into getValueForPreference and setValueForPreference, which match the preference by identity and
 * read or write its key. Anything unmatched is passed to the superclass. The checkboxes are greyed
 * out whenever the master switch is off.
 */
package bike.cobi.app.presentation.settings.screens;

import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.settings.SettingsActivity;
import bike.cobi.app.presentation.settings.preferences.CheckboxPreference;
import bike.cobi.app.presentation.settings.preferences.SwitchPreference;
import bike.cobi.domain.services.preferences.IPreferencesService;

import javax.inject.Inject;

public class VoiceSettingsScreen extends AbstractSettingsScreen {

    private static final String TAG = "VoiceSettingsScreen";

    @Inject
    IPreferencesService preferencesService;

    private SwitchPreference shouldSpeak;
    private CheckboxPreference shouldSpeakAdvisor, shouldSpeakWheelChange,
            shouldSpeakDriveModeChange;

    public VoiceSettingsScreen(SettingsActivity activity) {
        super(activity);
        InjectionManager.injectModules(this);
    }


    /**
     * Enables the three event checkboxes only while the stored master flag is true. It
     * dereferences all three fields, so it may only run after onPreparePreferenceScreen has
     * created them.
     */
    private void checkEnabledState() {
        shouldSpeakAdvisor.setEnabled(shouldSpeak());
        shouldSpeakWheelChange.setEnabled(shouldSpeak());
        shouldSpeakDriveModeChange.setEnabled(shouldSpeak());
    }

    /**
     * Reads the master flag from the service on every call instead of caching it. An unset key
     * counts as true, so speaking is on by default, as are all three event flags.
     */
    private boolean shouldSpeak() {
        return preferencesService.getBooleanPreference("KEY_SHOULD_SPEAK", true);
    }

    @Override
    public Object getValueForPreference(Preference preference) {
        // Matching is by reference against the fields assigned in onPreparePreferenceScreen. Until
        // they are assigned they are null, so every non-null preference goes to the superclass.
        if (preference == shouldSpeak) {
            return shouldSpeak();
        } else if (preference == shouldSpeakAdvisor) {
            return preferencesService.getBooleanPreference("KEY_SHOULD_SPEAK_ADVISOR", true);
        } else if (preference == shouldSpeakWheelChange) {
            return preferencesService.getBooleanPreference("KEY_SHOULD_SPEAK_WHEEL_CHANGE", true);
        } else if (preference == shouldSpeakDriveModeChange) {
            return preferencesService.getBooleanPreference("KEY_SHOULD_SPEAK_DRIVE_MODE_CHANGE", true);
        } else {
            return super.getValueForPreference(preference);
        }
    }

    @Override
    public void onPreparePreferenceScreen(PreferenceScreen screen) {

        setToolbarTitle(R.string.title_activity_settings_voice);

        shouldSpeak = addPreferenceToScreen(screen, new SwitchPreference(activity, this), R.string.settingsVoiceSchouldSpeak);

        PreferenceCategory category = addPreferenceToScreen(screen, new PreferenceCategory(activity), R.string.settingsVoiceSpeakOnEventCategory);

        shouldSpeakAdvisor = addPreferenceToScreen(category, new CheckboxPreference(activity, this), R.string.settingsVoiceSchouldSpeakAdvisor);
        shouldSpeakWheelChange = addPreferenceToScreen(category, new CheckboxPreference(activity, this), R.string.settingsVoiceSchouldSpeakWheelChange);
        shouldSpeakDriveModeChange = addPreferenceToScreen(category, new CheckboxPreference(activity, this), R.string.settingsVoiceSchouldSpeakDriveModeChange);

        // Runs last because it uses all three checkbox fields assigned just above.
        checkEnabledState();
    }

    @Override
    public void setValueForPreference(Preference preference, Object value) {
        if (preference == shouldSpeak) {
            // value must be a Boolean here. The flag is stored before checkEnabledState so that it
            // reads the new setting and greys out or re-enables the checkboxes at once.
            Boolean boolValue = (Boolean) value;
            preferencesService.setBooleanPreference("KEY_SHOULD_SPEAK", boolValue);
            checkEnabledState();
        } else if (preference == shouldSpeakAdvisor) {
            Boolean boolValue = (Boolean) value;
            preferencesService.setBooleanPreference("KEY_SHOULD_SPEAK_ADVISOR", boolValue);
        } else if (preference == shouldSpeakWheelChange) {
            Boolean boolValue = (Boolean) value;
            preferencesService.setBooleanPreference("KEY_SHOULD_SPEAK_WHEEL_CHANGE", boolValue);
        } else if (preference == shouldSpeakDriveModeChange) {
            Boolean boolValue = (Boolean) value;
            preferencesService.setBooleanPreference("KEY_SHOULD_SPEAK_DRIVE_MODE_CHANGE", boolValue);
        } else {
            super.setValueForPreference(preference, value);
        }
    }
}
