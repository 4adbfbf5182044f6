/*
 * Connects each pro hub preference of NewBikeSettingsFragment to HubSettingsViewModel both ways:
 * preference listeners pass user input to the view model, and LiveData observers tied to the
 * fragment's view lifecycle write the view model's values back into the preferences. The engine
 * list is filled before its listener maps a choice to a motor interface id. Thumb controller and
 * transmission open their own screens, while the rear light click goes through the view model,
 * whose showRearLightSettings event then opens the page.
 */
package bike.cobi.app.presentation.settings.screens

import android.arch.lifecycle.Observer
import android.support.v7.preference.ListPreference
import android.support.v7.preference.Preference
import android.support.v7.preference.TwoStatePreference

import bike.cobi.app.R
import bike.cobi.app.infrastructure.utils.EnumResUtil
import bike.cobi.app.presentation.settings.SettingsActivity
import bike.cobi.app.presentation.utils.EnumUtil

/**
 * The preferences only a COBI Pro hub has (bike_prefs_pro): the engine type, the thumb controller
 * and automatic transmission screens, the hub's notification sounds and the rear light settings.
 */
fun NewBikeSettingsFragment.setUpProHubPreferences(hubSettingsViewModel: HubSettingsViewModel) {
    (findPreference(getString(R.string.engineTypePref)) as? ListPreference)?.run {
        entryValues = hubSettingsViewModel.engineTypeValues
        entries = hubSettingsViewModel.engineTypeListEntries
        // Values and entries follow the supported engine list, so the chosen position picks the
        // engine.
        onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
            val index = (preference as ListPreference).findIndexOfValue(newValue.toString())
            hubSettingsViewModel.storeEngineType(EnumUtil.getSupportedMotorInterfaceId()[index])
            // Returning true lets the preference keep the new value.
            true
        }
    }
    hubSettingsViewModel.engineType.observe(viewLifecycleOwner, Observer {
        it?.let { engineType ->
            (findPreference(getString(R.string.engineTypePref)) as? ListPreference)?.run {
                // The shown value is the engine's name from EnumResUtil, and the summary repeats
                // it; a null engineType leaves both as they were.
                value = EnumResUtil.getName(engineType)
                summary = value
            }
        }
    })
    findPreference(getString(R.string.thumbControllerPref))?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
        requireActivity().startActivity(SettingsActivity.getIntentForThumbController(requireActivity()))
        true
    }
    hubSettingsViewModel.thumbController.observe(viewLifecycleOwner, Observer {
        findPreference(getString(R.string.thumbControllerPref))?.summary = EnumResUtil.getName(it)
    })
    findPreference(getString(R.string.transmissionPref))?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
        requireActivity().startActivity(SettingsActivity.getIntentForTransmission(requireActivity()))
        true
    }
    hubSettingsViewModel.enableTransmissionSetting.observe(viewLifecycleOwner, Observer {
        // A null or false value hides the transmission entry.
        findPreference(getString(R.string.transmissionPref))?.isVisible = it == true
    })
    findPreference(getString(R.string.hubSoundsPref))?.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
        hubSettingsViewModel.setHubSoundsEnabled(newValue as Boolean)
        true
    }
    // Keeps the switch in step with the view model; null unchecks it.
    hubSettingsViewModel.hubSounds.observe(viewLifecycleOwner, Observer {
        (findPreference(getString(R.string.hubSoundsPref)) as? TwoStatePreference)?.isChecked = it == true
    })
    findPreference(getString(R.string.rearLightPref))?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
        hubSettingsViewModel.showRearLightSettings()
        true
    }
    // Each page the view model emits opens the rear light settings at that page; null emits are
    // ignored.
    hubSettingsViewModel.showRearLightSettings.observe(viewLifecycleOwner, Observer {
        it?.let { page -> requireActivity().startActivity(requireActivity().getIntentForRearLightSettings(page)) }
    })
}
