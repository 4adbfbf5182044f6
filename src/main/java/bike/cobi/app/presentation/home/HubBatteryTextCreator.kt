/*
 * Turns an optional hub battery state into one display string by picking a formatted resource for
 * each state subtype. The UnitConverter is used only for outdated readings, and an absent state
 * gives an empty string.
 */
package bike.cobi.app.presentation.home

import android.content.res.Resources

import bike.cobi.app.R
import bike.cobi.domain.connectionbar.Charging
import bike.cobi.domain.connectionbar.HubBatteryState
import bike.cobi.domain.connectionbar.NoBattery
import bike.cobi.domain.connectionbar.Normal
import bike.cobi.domain.connectionbar.Outdated
import bike.cobi.home.IHubBatteryTextCreator
import bike.cobi.util.UnitConverter

import com.gojuno.koptional.Optional

import javax.inject.Inject

import kotlin.ExperimentalUnsignedTypes

class HubBatteryTextCreator @Inject constructor(
    private val resources: Resources,
    private val unitConverter: UnitConverter
) : IHubBatteryTextCreator {

    /**
     * The when has no else branch, so these four branches must cover every HubBatteryState
     * subtype. A new subtype therefore fails to compile until a case is added here.
     */
    @ExperimentalUnsignedTypes
    override fun create(state: Optional<HubBatteryState>): String =
        state.toNullable()?.run {
            // For example, Charging with chargingPercentage 80 gives the pack-level text formatted
            // with 80, then a space, then the charging info text. Normal uses batteryLevel alone.
            when (this) {
                is NoBattery -> resources.getString(R.string.connectionbar_battery_missing_info)
                is Charging -> resources.getString(R.string.connectionbar_batterypacklevel, chargingPercentage) + " " +
                        resources.getString(R.string.connectionbar_battery_charging_info)
                is Normal -> resources.getString(R.string.connectionbar_batterypacklevel, batteryLevel)
                is Outdated -> resources.getString(R.string.battery_outdated,
                    unitConverter.humanReadableETA(lastKnownDuration.toMillis()))
            }
        } ?: ""
}
