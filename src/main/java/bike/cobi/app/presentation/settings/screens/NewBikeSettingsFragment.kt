/*
 * Shows the bike settings screen as a preference list whose XML layout depends on whether the hub
 * is an AIR hub, then wires each preference to navigation, activities or view-model calls.
 * onCreate injects the factory that both view-model delegates read through a lambda. onViewCreated
 * watches the hub type and, for each new value, inflates the matching XML and reruns the setup
 * methods. Those methods attach click and change listeners and subscribe LiveData observers that
 * write summaries, colors and header state into the newly created preferences. The loading dialog
 * is kept in a field so that a later loading state can dismiss it.
 */
package bike.cobi.app.presentation.settings.screens

import android.app.ActivityOptions
import android.app.Dialog
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.v7.preference.ListPreference
import android.support.v7.preference.Preference
import android.support.v7.preference.PreferenceFragmentCompat
import android.support.v7.widget.Toolbar
import android.view.View

import androidx.navigation.Navigation

import bike.cobi.app.R
import bike.cobi.app.arch.ViewModelPropertyForFragment
import bike.cobi.app.infrastructure.utils.EnumResUtil
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.oemthemes.ExclusiveBrandingActivity
import bike.cobi.app.oemthemes.OemSetupColorActivity
import bike.cobi.app.presentation.settings.SettingsActivity
import bike.cobi.app.presentation.settings.preferences.BikeSettingsHeaderPreference
import bike.cobi.app.presentation.settings.preferences.BikeWeightDialogPreference
import bike.cobi.app.presentation.settings.preferences.NewColorPreference
import bike.cobi.app.presentation.setupguide.SetupGuideSteps
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory
import bike.cobi.domain.entities.hub.BikeType
import bike.cobi.domain.entities.hub.SpeedSource

import javax.inject.Inject

import javax.measure.unit.NonSI
import javax.measure.unit.SI

import kotlin.ExperimentalUnsignedTypes
import kotlin.math.roundToInt

@ExperimentalUnsignedTypes
class NewBikeSettingsFragment : PreferenceFragmentCompat() {
    /**
     * Set by the inject adapter's injectMembers; both view-model delegates read it through a
     * lambda, so it must be set before either view model is first used.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    internal val hubSettingsViewModel: HubSettingsViewModel by ViewModelPropertyForFragment({ viewModelFactory }, HubSettingsViewModel::class.java)
    private val generalBikeSettingsViewModel: GeneralBikeSettingsViewModel by ViewModelPropertyForFragment({ viewModelFactory }, GeneralBikeSettingsViewModel::class.java)
    /**
     * The deactivation progress dialog currently shown, or null until the first loading state of
     * true arrives.
     */
    private var loader: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the factory field is already set when the base
        // class starts its own creation steps.
        InjectionManager.injectModules(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // preferences are loaded in onViewCreated depending on the hub type
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        // Weight preferences get the fragment's own choice dialog, keyed by the preference key;
        // every other dialog preference falls back to the library's default dialog.
        if (preference is BikeWeightDialogPreference) {
            showBikeWeightChoices(preference.key)
        } else {
            super.onDisplayPreferenceDialog(preference)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolBar = view.findViewById<Toolbar>(R.id.custom_toolbar)
        // The back arrow hands off to the activity's normal back handling, and the title follows
        // the bike name on every change.
        toolBar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        generalBikeSettingsViewModel.bikeName.observe(viewLifecycleOwner, Observer {
            toolBar.title = it
        })
        // Each new hub type replaces the whole preference tree, so every setup step below reruns to
        // attach listeners and summaries to the new preference objects. The stream emits again
        // each time the page comes back, and the same type is not set up twice on this view.
        var shownAirHub: Boolean? = null
        hubSettingsViewModel.isAIRHub.observe(viewLifecycleOwner, Observer {
            // Because shownAirHub starts as null, a first emission of null is skipped and nothing
            // is inflated until true or false arrives; null after a real value is treated like
            // false and loads the pro layout.
            if (it == shownAirHub) return@Observer
            shownAirHub = it
            if (it == true) {
                // A null rootKey inflates the whole XML as the root, which discards the previous
                // tree and every preference object in it.
                setPreferencesFromResource(
                    R.xml.bike_prefs_air,
                    null
                )
            } else {
                setPreferencesFromResource(
                    R.xml.bike_prefs_pro,
                    null
                )
                // Only the pro layout gets this extra setup, and it runs before the shared setup
                // below.
                setUpProHubPreferences(hubSettingsViewModel)
            }
            // These calls must follow inflation, because each one looks up preferences by key in
            // the tree that was just created.
            setUpGeneralBikePreferences()
            setUpGeneralHubPreferences()
            toggleExclusiveBrandingOptions(generalBikeSettingsViewModel)
            setUpEBikeOptions(
                generalBikeSettingsViewModel,
                hubSettingsViewModel
            )
        })
    }

    /**
     * Click listeners open setup guide steps, an activity, a view-model action or a navigation
     * destination, and the observers keep the summaries and header in step with the bike data.
     */
    private fun setUpGeneralBikePreferences() {
        findPreference(getString(R.string.bikeTypePref)).run {
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                // The hub id is read when the click happens, not when the listener is attached, so
                // it reflects the current value.
                showSetupGuideStepForPreference(SetupGuideSteps.SCREEN_BIKE_TYPE,hubSettingsViewModel.hubId.value)
                true
            }
        }
        findPreference(getString(R.string.exclusiveBrandingPref)).run {
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                requireActivity().startActivity(
                    Intent(
                        activity,
                        ExclusiveBrandingActivity::class.java
                    )
                )
                true
            }
        }
        findPreference(getString(R.string.bikeColorPref)).run {
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                generalBikeSettingsViewModel.onColorPreferenceClicked()
                true
            }
        }
        findPreference(getString(R.string.bikeNamePref)).run {
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                showSetupGuideStepForPreference(SetupGuideSteps.SCREEN_BIKE_NAME,hubSettingsViewModel.hubId.value)
                true
            }
        }
        findPreference(getString(R.string.circumferencePref)).run {
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                Navigation.findNavController(requireActivity(), R.id.settingsContent).navigate(R.id.actionMainToWheelDiameter)
                true
            }
        }
        generalBikeSettingsViewModel.bikeType.observe(viewLifecycleOwner, Observer {
            it?.let {
                // The stored raw value is turned into a BikeType, which drives both the list
                // summary and the header; null emissions leave both unchanged.
                val bikeType = BikeType.of(it)
                val bikeTypePreference = findPreference(getString(R.string.bikeTypePref))!!
                bikeTypePreference.summary = EnumResUtil.getName(bikeType)
                val headerPreference = findPreference(getString(R.string.headerPref)) as BikeSettingsHeaderPreference
                headerPreference.setBikeType(bikeType)
            }
        })
        generalBikeSettingsViewModel.bikeTheme.observe(viewLifecycleOwner, Observer {
            // Both lookups and casts run before the null check, so they also happen when the theme
            // is null.
            val bikeColorPreference = findPreference(getString(R.string.bikeColorPref)) as NewColorPreference
            val headerPreference = findPreference(getString(R.string.headerPref)) as BikeSettingsHeaderPreference
            it?.run {
                bikeColorPreference.summary = name
                bikeColorPreference.setColor(baseColor)
                headerPreference.setHeaderBackgroundColor(baseColor)
                // Without a logo the header is cleared so that a logo from a previously shown
                // theme does not stay visible.
                if (hasLogo) {
                    headerPreference.setOEMLogoSVG(logoSvgString)
                } else {
                    headerPreference.clearOEMLogo()
                }
            }
        })
        generalBikeSettingsViewModel.bikeName.observe(viewLifecycleOwner, Observer {
            val bikeNamePreference = findPreference(getString(R.string.bikeNamePref))!!
            bikeNamePreference.summary = it
        })
        generalBikeSettingsViewModel.wheelDiameter.observe(viewLifecycleOwner, Observer {
            val circumferencePreference = findPreference(getString(R.string.circumferencePref))
            it?.run {
                // conversion from inches to mm: 1 inch = 25.4 mm
                val millimeters = NonSI.INCH.getConverterTo(SI.MILLIMETER).convert(value * Math.PI).roundToInt()
                circumferencePreference.summary = "$millimeters mm"
            }
        })
        generalBikeSettingsViewModel.bikeWeight.observe(viewLifecycleOwner, Observer {
            it?.let {
                val bikeWeightPreference = findPreference(getString(R.string.bikeWeightPref))!!
                // The weight value builds its own display text from the fragment's resources.
                bikeWeightPreference.summary = it.getBikeWeightText(resources)
            }
        })
    }

    /**
     * Wires the hub actions (components, diagnostics, inspection, sharing, turn-off, reset) and
     * the observers for color screens, ridden distance, loading, restart and speed source.
     */
    private fun setUpGeneralHubPreferences() {
        findPreference(getString(R.string.componentsPref)).run {
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                Navigation.findNavController(requireActivity(), R.id.settingsContent).navigate(R.id.actionMainToComponents)
                true
            }
        }
        findPreference(getString(R.string.diagnosticsPref)).run {
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                requireActivity().startActivity(SettingsActivity.getIntentForDiagnostics(requireActivity()))
                true
            }
        }
        findPreference(getString(R.string.inspectionPref)).run {
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                Navigation.findNavController(requireActivity(), R.id.settingsContent).navigate(R.id.actionMainToInspection)
                true
            }
        }
        val speedSourcePreference = findPreference(getString(R.string.speedSourcePref)) as ListPreference
        // The entry values must follow the order of SpeedSource.values(), because the change
        // listener maps the selected index straight to that ordinal.
        speedSourcePreference.entryValues = generalBikeSettingsViewModel.speedSourceListValues
        speedSourcePreference.entries = generalBikeSettingsViewModel.speedSourceListEntries
        findPreference(getString(R.string.speedSourcePref)).run {
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
                val speedSourceIndex = (preference as ListPreference).findIndexOfValue(newValue.toString())
                // For example, picking the second entry stores SpeedSource.values()[1]; returning
                // true lets the list preference accept the new value.
                generalBikeSettingsViewModel.storeSpeedSource(SpeedSource.values()[speedSourceIndex])
                true
            }
        }
        findPreference(getString(R.string.hubSharingPref)).run {
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                // The Boolean returned by shareHub becomes the listener result.
                requireActivity().shareHub()
            }
        }
        findPreference(getString(R.string.turnOffHubPref)).run {
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                // The view model call is passed as a callback, and the helper's return value
                // becomes the click result.
                requireActivity().askToTurnOffHub {
                    hubSettingsViewModel.turnOffHub()
                }
            }
        }
        findPreference(getString(R.string.resetReleaseHubPref)).run {
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                requireActivity().askToResetHub {
                    hubSettingsViewModel.resetAndReleaseHub()
                }
            }
        }

        // These two streams only signal: the value they carry is ignored, and each emission opens
        // the matching color screen.
        generalBikeSettingsViewModel.shouldOpenOemColorSetting.observe(viewLifecycleOwner, Observer {
            requireActivity().startActivity(OemSetupColorActivity.launchStandalone(requireContext()))
        })
        generalBikeSettingsViewModel.shouldOpenCobiColorSetting.observe(viewLifecycleOwner, Observer {
            showSetupGuideStepForPreference(SetupGuideSteps.SCREEN_BIKE_COLOR, hubSettingsViewModel.hubId.value)
        })
        generalBikeSettingsViewModel.riddenDistance.observe(viewLifecycleOwner, Observer {
            it?.let {
                val headerPreference = findPreference(getString(R.string.headerPref)) as BikeSettingsHeaderPreference
                headerPreference.setDistanceRidden(it)
            }
        })
        hubSettingsViewModel.showDeactivationErrorDialog.observe(viewLifecycleOwner, Observer {
            requireActivity().showDeactivationErrorDialog()
        })
        // Dialogs are created from the activity, so each one has to be dismissed explicitly here.
        hubSettingsViewModel.isLoadingVisible.observe(viewLifecycleOwner, Observer {
            // Every true dismisses any dialog still shown, then shows a new one and replaces the
            // reference. False dismisses the last one and does nothing if no dialog was ever shown.
            if (it == true) {
                loader?.dismiss()
                loader = requireActivity().createAndShowDeactivatingProgressDialog()
            }
            else {
                loader?.dismiss()
            }
        })
        hubSettingsViewModel.navigateToSplash.observe(viewLifecycleOwner, Observer {
            // The system slide animations are applied to the restart activity launch.
            val options = ActivityOptions.makeCustomAnimation(
                context,
                android.R.anim.slide_in_left,
                android.R.anim.slide_out_right
            )
            requireActivity().startActivity(RestartAppActivity.newIntent(requireActivity()), options.toBundle())
        })
        generalBikeSettingsViewModel.speedSource.observe(viewLifecycleOwner, Observer {
            it?.let {
                // Both the value and the index are set from the enum; setValueIndex picks the
                // entry value at that ordinal, so the list order has to match the enum order. The
                // safe casts skip the update when the preference is absent or is not a list.
                val speedSourcePreference = findPreference(getString(R.string.speedSourcePref))
                (speedSourcePreference as? ListPreference)?.value = it.name

                (speedSourcePreference as? ListPreference)?.setValueIndex(it.ordinal)
            }
        })
        // Subscribing to the diagnostics state comes last, after the diagnostics click listener
        // above has been attached.
        updateDiagnosticsPreference()
    }

    /**
     * When the hub is ready, the entry is enabled only if there are error codes: a count of 0
     * shows the count summary but stays disabled. Without a ready hub it shows the no-hub text and
     * is disabled. A null state changes nothing.
     */
    private fun updateDiagnosticsPreference() {
        hubSettingsViewModel.errorCodesState.observe(viewLifecycleOwner, Observer {
            val diagnosticsPreference = findPreference(getString(R.string.diagnosticsPref))
            it?.run {
                if (hubReady) {
                    diagnosticsPreference.isEnabled = (count > 0)
                    diagnosticsPreference.summary = getString(R.string.settings_bike_diagnostics_error_count, count)
                }
                else {
                    diagnosticsPreference.summary = getString(R.string.settings_bike_diagnostics_nohub)
                    diagnosticsPreference.isEnabled = false
                }
            }
        })
    }
}
