/*
 * Turns the bike's battery condition and motor range, pushed by the gateway, into observable text
 * and flags for a dashboard battery display. Two property observers store the latest value, and
 * both feed into updateBattery. updateBattery recomputes the text, its visibility and a
 * critical-range flag from the stored values, the app state store and the navigation service.
 * Observers are registered in init and removed in onCleared, so the gateway holds this view model
 * only while it is alive.
 */
package bike.cobi.app.presentation.dashboard

import android.content.res.Resources
import android.databinding.ObservableBoolean
import android.databinding.ObservableField

import bike.cobi.app.R
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.AppState
import bike.cobi.domain.services.navigation.INavigationService
import bike.cobi.domain.services.user.IUserService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver
import bike.cobi.domain.spec.protocol.Battery
import bike.cobi.domain.spec.protocol.Motor
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition
import bike.cobi.rxstatestore.IStore
import bike.cobi.util.UnitConverter

import javax.inject.Inject

class BikeBatteryViewModel @Inject constructor(
    private val gateway: MixedGateway,
    private val userService: IUserService,
    private val resources: Resources,
    private val navigationService: INavigationService,
    private val unitConverter: UnitConverter,
    private val appStateStore: IStore<AppState>
) : ReactiveViewModel() {
    /**
     * Latest battery condition; it stays null until the first battery value arrives, and
     * updateBattery handles that null.
     */
    val batteryState = ObservableField<BatteryCondition>()

    val batteryText = ObservableField<String>()
    val batteryTextVisibility = ObservableBoolean()
    val batteryRangeCritical = ObservableBoolean()

    /**
     * Remaining range in meters. It is -1 until a range value arrives, and
     * shouldShowRemainingRange treats any value of zero or less as unknown.
     */
    private var remainingRange = -1

    private val batteryStateObserver = object : PropertyObserver<BatteryCondition> {
        override fun onValue(state: BatteryCondition) {
            batteryState.set(state)
            updateBattery(state)
        }
    }
    private val bikeRangeObserver = object : PropertyObserver<Int> {
        override fun onValue(km: Int) {
            // Range arrives in kilometers and is kept in meters, so 35 becomes 35000 and can be
            // compared with the navigation distance.
            remainingRange = km * TO_METERS
            updateBattery(batteryState.get())
        }
    }

    private fun shouldShowRemainingRange(): Boolean {
        return appStateStore.state.isEBikeReady &&
                appStateStore.state.driveMode.index > 0 && remainingRange > 0
    }

    private fun updateBattery(state: BatteryCondition?) {
        val showRemainingRange = shouldShowRemainingRange()

        // Remaining range takes precedence; otherwise the battery level is shown only when it is low
        val batteryText =
            if (showRemainingRange) {
                unitConverter.getBigDistanceFromMeters(
                    remainingRange.toDouble(),
                    userService.myUser.distanceUnit,
                    true,
                    0
                )
            } else if (state != null && state.batteryLevel <= Integer.parseInt("20")) {
                String.format(
                    resources.getString(R.string.connectionbar_batterypacklevel),
                    state.batteryLevel
                )
            } else {
                ""
            }

        this.batteryText.set(batteryText)
        // Empty text hides the label, so nothing shows while the range is hidden and the battery
        // level is above the threshold.
        this.batteryTextVisibility.set(batteryText.isNotEmpty())

        // Critical when the range is shown, navigation is running and the destination is farther
        // than the range, for example 42000 left to travel against 30000 of range.
        this.batteryRangeCritical.set(
            shouldShowRemainingRange() && navigationService.isNavigationRunning &&
                    navigationService.lastNavigationInfo.distanceToDestination > remainingRange
        )
    }

    init {
        gateway.addObserver(Battery.state, batteryStateObserver)
        gateway.addObserver(Motor.range, bikeRangeObserver)
        // The reads come after registration, so a value the gateway delivers through the observers
        // after a read is not missed.
        gateway.read(Battery.state)
        gateway.read(Motor.range)
    }

    override fun onCleared() {
        super.onCleared()
        gateway.removeObserver(Battery.state, batteryStateObserver)
        gateway.removeObserver(Motor.range, bikeRangeObserver)
    }

    companion object {
        private const val TO_METERS = 1000
    }
}
