/*
 * Links the e-bike preferences of the bike settings fragment to hub state: two LiveData observers
 * toggle visibility and attach listeners whenever the e-bike or Bosch flag changes. Both are bound
 * to viewLifecycleOwner, so this must be called after the fragment's view exists, and they stop
 * when that view is destroyed.
 */
package bike.cobi.app.presentation.settings.screens

import android.arch.lifecycle.Observer
import android.support.v7.preference.ListPreference
import android.support.v7.preference.Preference

import androidx.navigation.Navigation

import bike.cobi.app.R
import bike.cobi.domain.entities.hub.SpeedSource

fun NewBikeSettingsFragment.setUpEBikeOptions(
    generalBikeSettingsViewModel: GeneralBikeSettingsViewModel,
    hubSettingsViewModel: HubSettingsViewModel
) {
    hubSettingsViewModel.isEBike.observe(viewLifecycleOwner, Observer {
        val speedSourceListPref = findPreference(getString(R.string.speedSourcePref)) as? ListPreference
        val inspectionPref = findPreference(getString(R.string.inspectionPref))
        // A null value counts as not an e-bike and takes the else branch, which shows the speed
        // source choice.
        if (it == true) {
            speedSourceListPref?.isVisible = false
            inspectionPref?.isVisible = true
        } else {
            speedSourceListPref?.isVisible = true
            speedSourceListPref?.entryValues = generalBikeSettingsViewModel.speedSourceListValues
            speedSourceListPref?.entries = generalBikeSettingsViewModel.speedSourceListEntries
            // Each emission sets the entries again and replaces the previous change listener.
            speedSourceListPref?.onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
                override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
                    // The chosen value's position is used as a SpeedSource ordinal, so
                    // speedSourceListValues must follow SpeedSource.values() order; picking the
                    // second value gives index 1 and stores SpeedSource.values()[1].
                    val index = (preference as ListPreference).findIndexOfValue(newValue.toString())
                    generalBikeSettingsViewModel.storeSpeedSource(SpeedSource.values()[index])
                    // Returning true lets the list preference keep the new value.
                    return true
                }
            }
            inspectionPref?.isVisible = false
        }
    })
    hubSettingsViewModel.isBoschEBike.observe(viewLifecycleOwner, Observer {
        val rangeCalculationPref = findPreference(getString(R.string.rangeCalculationPref))
        if (it == true) {
            rangeCalculationPref?.isVisible = true
            rangeCalculationPref?.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
                override fun onPreferenceClick(preference: Preference?): Boolean {
                    // The nav controller is found in the activity's settingsContent host, not
                    // through this fragment.
                    Navigation.findNavController(requireActivity(), R.id.settingsContent)
                        .navigate(R.id.actionMainToRangeCalculation)
                    return true
                }
            }
        } else {
            rangeCalculationPref?.isVisible = false
        }
    })
}
