/*
 * Shows a dialog with a NumberPicker for editing the bike weight, filled from the bikeWeight
 * LiveData of GeneralBikeSettingsViewModel. The kilogram value is converted into the unit it
 * arrives with. For half-step units the picker holds twice the weight as an integer, and its
 * formatter halves it for display. When the dialog is confirmed, the raw picker integer goes to
 * storeBikeWeight. onCreate injects before calling super.onCreate, so viewModelFactory is set
 * before any later lifecycle step can reach the view model.
 */
package bike.cobi.app.presentation.settings.preferences

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.preference.PreferenceDialogFragmentCompat
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import bike.cobi.app.R
import bike.cobi.app.arch.ViewModelPropertyForFragment
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.settings.screens.GeneralBikeSettingsViewModel
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory
import bike.cobi.domain.entities.Units
import bike.cobi.domain.entities.isHalfStep
import bike.cobi.domain.services.peripherals.activehubsettings.BikeWeightWithUnit
import bike.cobi.util.convertFromKilogram
import bike.cobi.util.getWeightUnitDesc
import java.util.Locale
import javax.inject.Inject
import kotlin.ExperimentalUnsignedTypes

@ExperimentalUnsignedTypes
class BikeWeightPreferenceFragment : PreferenceDialogFragmentCompat() {

    @Inject lateinit var viewModelFactory: ViewModelFactory
    /**
     * The factory is passed as a lambda, so viewModelFactory is read only when the lambda is
     * invoked, not when the fragment is built.
     */
    private val viewModel: GeneralBikeSettingsViewModel by ViewModelPropertyForFragment({ viewModelFactory }, GeneralBikeSettingsViewModel::class.java)

    // Clearing the input filters keeps the selected value visible in the picker.
    private fun fixSelectedElementInvisibleBug(weightPicker: NumberPicker?) {
        // The picker's first child is expected to be its input EditText; any other child type is
        // left untouched.
        val scrollView = weightPicker?.getChildAt(0)
        if (scrollView is EditText) {
            scrollView.filters = arrayOf<InputFilter>()
        }
    }

    private fun setUpWeightPicker(weightPicker: NumberPicker?, weightUnit: Units.Weight, weightValue: Double) {
        fixSelectedElementInvisibleBug(weightPicker)
        if (weightUnit.isHalfStep())
            // Only half-step units get a formatter. For example, the integer 45 is shown as
            // "22.5".
            weightPicker?.setFormatter { value -> String.format(Locale.getDefault(), "%.1f", value / 2.0) }
        weightPicker?.minValue = viewModel.minBikeWeightForPicker
        weightPicker?.maxValue = viewModel.maxBikeWeightForPicker
        // A converted weight of 22.5 in a half-step unit becomes 45. In a whole-step unit, 22.7
        // truncates to 22.
        weightPicker?.value = weightValue.convertFromKilogram(weightUnit).let { if (weightUnit.isHalfStep()) 2 * it else it }.toInt()
    }

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)

        val weightPicker = view.findViewById<NumberPicker>(R.id.weightPicker)
        val weightUnitLabel = view.findViewById<TextView>(R.id.weightUnitLabel)
        // The picker is set up again on every emission, and null values are ignored.
        viewModel.bikeWeight.observe(this,
            Observer<BikeWeightWithUnit> {
                it?.let {
                    weightUnitLabel?.text = resources.getString(getWeightUnitDesc(it.unit))
                    setUpWeightPicker(weightPicker, it.unit, it.value)
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectionManager.injectModules(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        if (positiveResult) {
            val weightPicker = dialog.findViewById<NumberPicker>(R.id.weightPicker)
            // For half-step units the stored integer is twice the displayed weight.
            weightPicker?.let { viewModel.storeBikeWeight(it.value) }
        }
    }

    companion object {
        fun newInstance(key: String): BikeWeightPreferenceFragment {
            // The base dialog fragment reads its preference key from the "key" argument.
            val bundle = Bundle(1).apply { putString("key", key) }
            return BikeWeightPreferenceFragment().apply { arguments = bundle }
        }
    }
}
