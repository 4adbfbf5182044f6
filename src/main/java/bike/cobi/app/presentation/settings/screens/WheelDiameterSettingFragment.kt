/*
 * Preference screen for the bike's wheel size. Electric bikes get only a numeric circumference
 * entry, while other bikes also get a tire size list backed by the WheelDiameter enum. Both
 * preferences write through GeneralBikeSettingsViewModel, and their summaries follow its LiveData.
 * As a result, the numeric summary shows whichever of wheelDiameter or hubWheelCircumference
 * emitted last.
 */
package bike.cobi.app.presentation.settings.screens

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.preference.ListPreference
import android.support.v7.preference.Preference.OnPreferenceChangeListener
import android.support.v7.preference.PreferenceFragmentCompat
import android.support.v7.widget.Toolbar
import android.view.View

import bike.cobi.app.R
import bike.cobi.app.arch.ViewModelPropertyForFragment
import bike.cobi.app.infrastructure.utils.EnumResUtil
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory
import bike.cobi.domain.entities.hub.WheelDiameter
import bike.cobi.lib.logger.Log

import javax.inject.Inject
import javax.measure.unit.NonSI
import javax.measure.unit.SI

import kotlin.math.PI
import kotlin.math.roundToInt

class WheelDiameterSettingFragment : PreferenceFragmentCompat() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModelDelegate = ViewModelPropertyForFragment<GeneralBikeSettingsViewModel>({ viewModelFactory }, GeneralBikeSettingsViewModel::class.java)
    private val viewModel by viewModelDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate because PreferenceFragmentCompat.onCreate calls
        // onCreatePreferences, which reads viewModel and so the lateinit factory.
        InjectionManager.injectModules(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.wheel_diameter_prefs)

        // Only true hides the list; false or null shows it and sets it up again.
        viewModel.isEBike.observe(this, Observer {
            val circumferenceListPref = findPreference(getString(R.string.circumferenceListPref)) as ListPreference

            if (it == true) {
                circumferenceListPref.isVisible = false
            } else {
                circumferenceListPref.isVisible = true
                setUpTireSizeListPreference()
            }
        })

        val circumferenceNumericPref = findPreference(getString(R.string.circumferenceNumericPref))
        circumferenceNumericPref.onPreferenceChangeListener = OnPreferenceChangeListener { _, newValue ->
            return@OnPreferenceChangeListener try {
                // Text such as "2100" is parsed to a double and stored; returning false for
                // non-numeric text keeps the old value.
                viewModel.storeWheelCircumference(newValue.toString().toDouble())
                true
            } catch (e: NumberFormatException) {
                Log.e(WheelDiameterSettingFragment::class.java.simpleName, "failed to convert wheel circumference", e)
                false
            }
        }

        viewModel.wheelDiameter.observe(this, Observer {
            val wheelDiameter = it ?: return@Observer

            // Treats the diameter as inches, multiplies by PI for the circumference, then converts
            // to millimeters. For example, 26 becomes 81.68 in, which is 2074.7 mm and is shown as
            // 2075.
            val millimeters = NonSI.INCH.getConverterTo(SI.MILLIMETER).convert(wheelDiameter.value * PI).roundToInt()

            circumferenceNumericPref.summary = "$millimeters ${getString(R.string.bike_settings_wheel_circumference_unit)}"
        })

        // This writes the same summary as the wheelDiameter observer, so the last emission of
        // either one wins.
        viewModel.hubWheelCircumference.observe(this, Observer {
            circumferenceNumericPref.summary = "$it ${getString(R.string.bike_settings_wheel_circumference_unit)}"
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<Toolbar>(R.id.custom_toolbar)
        toolbar.title = getString(R.string.bike_settings_wheel_circumference_title)
        // The navigation icon behaves like the system back button.
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
    }

    private fun setUpTireSizeListPreference() {
        val circumferenceListPref = findPreference(getString(R.string.circumferenceListPref)) as ListPreference

        // Entries and values must follow WheelDiameter.values() order, since both the listener and
        // the observer map positions to ordinals.
        circumferenceListPref.entries = viewModel.diameterListEntries
        circumferenceListPref.entryValues = viewModel.diameterListValues

        circumferenceListPref.onPreferenceChangeListener = OnPreferenceChangeListener { _, newValue ->
            val index = circumferenceListPref.findIndexOfValue(newValue.toString())
            // The position of the chosen value in the list is used directly as the enum ordinal.
            viewModel.storeWheelDiameter(WheelDiameter.values()[index])
            true
        }

        viewModel.wheelDiameter.observe(this, Observer { value ->
            circumferenceListPref.setValueIndex(WheelDiameter.values().indexOf(value))
            // Keeps the selection and the summary in sync with the stored diameter.
            circumferenceListPref.summary = EnumResUtil.getName(value)
        })
    }
}
