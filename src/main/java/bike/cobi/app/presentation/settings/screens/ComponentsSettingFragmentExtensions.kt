/*
 * Extension helpers that keep ComponentsSettingFragment's preference summaries and visibility in
 * step with view-model LiveData. Each observer is bound to the view lifecycle and skips keys that
 * the current preference XML does not contain.
 */
package bike.cobi.app.presentation.settings.screens

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.support.v7.preference.Preference
import bike.cobi.app.R
import bike.cobi.domain.spec.protocol.types.enums.BatteryState
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition

fun ComponentsSettingFragment.registerObserverOnBatteryConditionPreference(
    preferenceKey: Int,
    model: MutableLiveData<BatteryCondition>
) {
    model.observe(viewLifecycleOwner, object : Observer<BatteryCondition> {
        override fun onChanged(it: BatteryCondition?) {
            // A null condition leaves the current summary as it is.
            it?.let {
                // Charging and the three non-charging states use different templates, both filled
                // with batteryLevel, while UNKNOWN clears the summary to an empty string.
                findPreference(getString(preferenceKey))?.let { prefs ->
                    prefs.summary = when (it.state) {
                        BatteryState.CHARGING -> getString(R.string.bike_settings_components_battery_charging, it.batteryLevel)
                        BatteryState.FULL_CHARGE,
                        BatteryState.INTERMEDIATE_CHARGE,
                        BatteryState.LOW_CHARGE -> getString(R.string.bike_settings_components_battery_not_charging, it.batteryLevel)
                        BatteryState.UNKNOWN -> ""
                    }
                }
            }
        }
    })
}

fun ComponentsSettingFragment.registerObserverOnPreference(
    preferenceKey: Int,
    model: MutableLiveData<String>
) {
    model.observe(viewLifecycleOwner, object : Observer<String> {
        override fun onChanged(it: String?) {
            // A null value sets the summary to null, which clears the text.
            findPreference(getString(preferenceKey))?.let { prefs ->
                prefs.summary = it
            }
        }
    })
}

fun ComponentsSettingFragment.showPreference(
    preferenceKey: String,
    show: Boolean?
) {
    // A null flag is ignored, so visibility stays as it was until true or false arrives.
    show?.let {
        findPreference(preferenceKey)?.let {
            it.isVisible = show
        }
    }
}
