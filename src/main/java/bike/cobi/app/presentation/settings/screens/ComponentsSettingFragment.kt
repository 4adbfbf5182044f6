/*
 * Shows read-only details about the hub and its components as preference summaries. Once the view
 * exists, the isAIRHub LiveData decides which preference XML to inflate. The matching setup
 * methods then attach observers to ComponentsSettingViewModel LiveData, and each observer writes
 * its value into the summary of the preference found by its string-resource key. Flags such as
 * hasPrimaryBattery, hasEDrive or hasAutomaticTransmission show or hide whole categories, and
 * their detail observers are registered only when the flag is true. The summary and visibility
 * updates themselves are done by the extension helpers in the same package.
 */
package bike.cobi.app.presentation.settings.screens

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.preference.Preference
import android.support.v7.preference.PreferenceFragmentCompat
import android.support.v7.widget.Toolbar
import android.view.View
import bike.cobi.app.R
import bike.cobi.app.arch.ViewModelPropertyForFragment
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory
import bike.cobi.domain.services.AgoInHours
import bike.cobi.domain.services.AgoInMins
import bike.cobi.domain.services.LastUpdateTime
import bike.cobi.domain.services.TimeUpdatedNow
import javax.inject.Inject

class ComponentsSettingFragment : PreferenceFragmentCompat() {
    /**
     * Set by InjectionManager in onCreate, so the view model cannot be created before that.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel by ViewModelPropertyForFragment({ viewModelFactory }, ComponentsSettingViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before anything reads viewModel, which first happens in onViewCreated.
        InjectionManager.injectModules(this)
    }

    /**
     * Left empty because the XML is chosen at runtime inside the isAIRHub observer, not when the
     * fragment is created.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.custom_toolbar)
        toolbar.title = getString(R.string.bike_settings_components_title)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                requireActivity().onBackPressed()
            }
        })

        // Each emission inflates the chosen XML again and then registers observers for it.
        // Inflation has to come first, because the helpers look up preferences with findPreference
        // and do nothing when a key is missing.
        viewModel.isAIRHub.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(it: Boolean?) {

                // Only an explicit true selects the AIR layout; both false and null fall through
                // to the PRO layout.
                if (it == true) {
                    setPreferencesFromResource(R.xml.components_prefs_air, null)
                    setUpAIRHubPreferences()
                } else {
                    setPreferencesFromResource(R.xml.components_prefs_pro, null)
                    setUpPROHubPreferences()
                }

                // Hub battery, serial number, part number, firmware and the drive-unit category
                // are set up for both layouts.
                setUpGeneralHubPreferences()
            }
        })
    }

    private fun setUpAIRHubPreferences() {
        viewModel.hasPrimaryBattery.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(it: Boolean?) {
                // Detail observers are attached only when the battery exists, but the category is
                // shown or hidden for either true or false. A null flag leaves visibility
                // unchanged.
                if (it == true) setUpForPrimaryBatteryPreferences()
                showPreference(getString(R.string.primaryBatteryCategoryPref), it)
            }
        })

        viewModel.hasSecondaryBattery.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(it: Boolean?) {
                if (it == true) setUpForSecondaryBatteryPreferences()
                showPreference(getString(R.string.secondaryBatteryCategoryPref), it)
            }
        })
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. The
     * last-update time goes on the category preference, not on a row.
     */
    private fun setUpForDriveUnitPreferences() {
        registerObserverOnPreference(R.string.driveUnitTypePref, viewModel.driveUnitType)
        registerObserverOnPreference(R.string.driveUnitFirmwareVersionPref, viewModel.driveUnitFirmwareVersion)
        registerObserverOnPreference(R.string.driveUnitPowerOnTimePref, viewModel.driveUnitPowerOnTime)
        registerObserverOnPreference(R.string.driveUnitPartNumberPref, viewModel.driveUnitPartNumber)
        registerObserverOnPreference(R.string.driveUnitSerialNumberPref, viewModel.driveUnitSerialNumber)
        registerObserverOnTimestampPreference(R.string.driveUnitCategoryPref, viewModel.driveUnitLastValueUpdate)
    }

    private fun setUpForPrimaryBatteryPreferences() {
        registerObserverOnPreference(R.string.primaryBatteryTypePref, viewModel.primaryBatteryType)
        registerObserverOnBatteryConditionPreference(R.string.primaryBatteryChargePref, viewModel.primaryBatteryCondition)
        registerObserverOnPreference(R.string.primaryBatteryFirmwareVersionPref, viewModel.primaryBatteryFirmwareVersion)
        registerObserverOnPreference(R.string.primaryBatteryPartNumberPref, viewModel.primaryBatteryPartNumber)
        registerObserverOnPreference(R.string.primaryBatterySerialNumberPref, viewModel.primaryBatterySerialNumber)
        registerObserverOnPreference(R.string.primaryBatteryChargerFirmwareVersionPref, viewModel.primaryBatteryChargerFirmwareVersion)
        registerObserverOnTimestampPreference(R.string.primaryBatteryCategoryPref, viewModel.primaryBatteryLastValueUpdate)
    }

    private fun setUpForSecondaryBatteryPreferences() {
        registerObserverOnPreference(R.string.secondaryBatteryTypePref, viewModel.secondaryBatteryType)
        registerObserverOnBatteryConditionPreference(R.string.secondaryBatteryChargePref, viewModel.secondaryBatteryCondition)
        registerObserverOnPreference(R.string.secondaryBatteryFirmwareVersionPref, viewModel.secondaryBatteryFirmwareVersion)
        registerObserverOnPreference(R.string.secondaryBatteryPartNumberPref, viewModel.secondaryBatteryPartNumber)
        registerObserverOnPreference(R.string.secondaryBatterySerialNumberPref, viewModel.secondaryBatterySerialNumber)
        registerObserverOnPreference(R.string.secondaryBatteryChargerFirmwareVersionPref, viewModel.secondaryBatteryChargerFirmwareVersion)
        registerObserverOnTimestampPreference(R.string.secondaryBatteryCategoryPref, viewModel.secondaryBatteryLastValueUpdate)
    }

    private fun setUpGeneralHubPreferences() {
        registerObserverOnBatteryConditionPreference(R.string.hubBatteryChargePref, viewModel.hubBatteryCharge)
        registerObserverOnPreference(R.string.hubSerialNumberPref, viewModel.hubSerialNumber)
        registerObserverOnPreference(R.string.hubPartNumberPref, viewModel.hubPartNumber)
        registerObserverOnPreference(R.string.hubFirmwareVersionPref, viewModel.hubFirmwareVersion)
        registerObserverOnTimestampPreference(R.string.hubCategoryPref, viewModel.hubLastValueUpdate)

        // Drive-unit rows are wired only when an e-drive is reported, and the drive-unit
        // category's visibility follows the same flag.
        viewModel.hasEDrive.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(it: Boolean?) {
                if (it == true) setUpForDriveUnitPreferences()
                showPreference(getString(R.string.driveUnitCategoryPref), it)
            }
        })
    }

    private fun setUpPROHubPreferences() {
        viewModel.hasAutomaticTransmission.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(it: Boolean?) {
                // Transmission rows are wired only for an automatic transmission; otherwise only
                // the category visibility is updated.
                if (it == true) {
                    registerObserverOnPreference(R.string.transmissionTypePref, viewModel.transmissionType)
                    registerObserverOnTimestampPreference(R.string.transmissionCategoryPref, viewModel.transmissionLastValueUpdate)
                }
                showPreference(getString(R.string.transmissionCategoryPref), it)
            }
        })
    }

    /**
     * Turns a last-update time into the summary of the preference named by preferenceKey. For
     * example, AgoInMins with mins 5 fills time_elapsed_ago with 5 and the unit_min text, and
     * AgoInHours does the same with unit_h. Null or any other LastUpdateTime subtype falls back to
     * time_updated_now.
     */
    fun registerObserverOnTimestampPreference(preferenceKey: Int, model: LiveData<LastUpdateTime>) {
        model.observe(viewLifecycleOwner, object : Observer<LastUpdateTime> {
            override fun onChanged(it: LastUpdateTime?) {
                // If the inflated XML has no preference with this key, the update is skipped.
                findPreference(getString(preferenceKey))?.let { prefs ->
                    prefs.summary = when (it) {
                        is TimeUpdatedNow -> getString(R.string.time_updated_now)
                        is AgoInMins -> getString(R.string.time_elapsed_ago, it.mins, getString(R.string.unit_min))
                        is AgoInHours -> getString(R.string.time_elapsed_ago, it.hours, getString(R.string.unit_h))
                        else -> getString(R.string.time_updated_now)
                    }
                }
            }
        })
    }
}
