/*
 * Builds a stream of connection bar states from three inputs: the ride lifecycle state read from
 * the app store, the hub health status, and whether a tour is active. Whenever any input emits,
 * once all three have emitted at least once, the latest values go through a pure decision. A
 * present AWAY ride state overrides everything. Otherwise hub health picks the message and icon,
 * and only an OK health falls through to the ride state and the active tour flag. Each resulting
 * state is logged at debug level.
 */
package bike.cobi.domain.connectionbar

import bike.cobi.domain.AppState
import bike.cobi.domain.hubhealthcheck.HubHealthStatus
import bike.cobi.domain.services.peripherals.HubHealthService
import bike.cobi.domain.services.tourstats.ObserveHasActiveTour
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState
import bike.cobi.lib.logger.Log
import bike.cobi.rxstatestore.IStore

import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

import javax.inject.Inject

@Deprecated("Use `AppState.hubStatus` instead.")
class GetConnectionBarState @Inject constructor(
        private val hubHealthService: HubHealthService,
        private val observeHasActiveTour: ObserveHasActiveTour,
        private val appStateStore: IStore<AppState>,
) {

    /**
     * Nothing runs until subscription, and combineLatest emits nothing before every source has
     * produced a value.
     */
    operator fun invoke() : Observable<ConnectionBarState> {
        // The selector yields an Optional, so an absent ride state reaches the mapping as None
        // rather than null.
        val observableRideLifecycleState = appStateStore
                .observeDistinct {
                    it.rideLifecycleState
                }

        // The Triple destructures in source order: ride state, health, active tour. Reordering the
        // sources would mismatch the parameters.
        return Observables.combineLatest(observableRideLifecycleState, hubHealthService.hubHealthStatus, observeHasActiveTour())
                .map { (rideLifecycleState, hubHealthStatus, hasActiveTour) ->
                    toConnectionBarState(rideLifecycleState, hubHealthStatus, hasActiveTour)
                }
                .doOnNext {
                    // The tag is the runtime class's simple name.
                    Log.d(this::class.java.simpleName, "state -> $it")
                }
    }

    /**
     * Precedence example: AWAY with health BATTERY_CHARGING still yields the sleeping message and
     * icon, not the battery state.
     */
    private fun toConnectionBarState(
            rideLifecycleState: Optional<RideLifecycleState>,
            hubHealthStatus: HubHealthStatus,
            hasActiveTour: Boolean
    ): ConnectionBarState {
        return when {
            rideLifecycleState is Some && rideLifecycleState.value == RideLifecycleState.AWAY -> {
                ConnectionBarState(HealthMessage.HubIsSleeping, statusIconType = StatusIconType.HubIsSleeping)
            }
            else -> when (hubHealthStatus) {
                // The inner when is an expression with no else, so every HubHealthStatus constant
                // must be mapped. NOT_YET_CHECKED and HUB_NOT_FOUND give an empty state with no
                // message, no icon and the battery hidden.
                HubHealthStatus.NOT_YET_CHECKED -> {
                    ConnectionBarState()
                }
                HubHealthStatus.HUB_NOT_FOUND -> {
                    ConnectionBarState()
                }
                // This is the only case that sets isCheckingHubHealth, passed positionally as the
                // second argument.
                HubHealthStatus.CHECKING -> {
                    ConnectionBarState(HealthMessage.CheckingSystem, true)
                }
                HubHealthStatus.NRF_BRICKED, HubHealthStatus.MCU_BRICKED -> {
                    ConnectionBarState(HealthMessage.SomethingWrong, statusIconType = StatusIconType.SomethingWrong)
                }
                HubHealthStatus.NO_BLUETOOTH_COMMUNICATION -> {
                    ConnectionBarState(HealthMessage.UnableToTalkToHub, statusIconType = StatusIconType.BluetoothError)
                }
                HubHealthStatus.RECOVERY_MODE -> {
                    ConnectionBarState(HealthMessage.InRecoveryMode, statusIconType = StatusIconType.HubIsInRecoveryMode)
                }
                HubHealthStatus.WRONG_MOTOR_INTERFACE_ID -> {
                    ConnectionBarState(HealthMessage.WrongEngineSelected, statusIconType = StatusIconType.WrongEngineSelected)
                }
                HubHealthStatus.FIRMWARE_INCONSISTENT -> {
                    ConnectionBarState(HealthMessage.FirmwareIsInconsistent, statusIconType = StatusIconType.SomethingWrong)
                }
                // Battery cases show an icon and the battery but no message. Missing and charging
                // map to identical states.
                HubHealthStatus.BATTERY_MISSING -> {
                    ConnectionBarState(statusIconType = StatusIconType.SomethingWrongWithBattery, shouldShowBatteryState = true)
                }
                HubHealthStatus.BATTERY_CHARGING -> {
                    ConnectionBarState(statusIconType = StatusIconType.SomethingWrongWithBattery, shouldShowBatteryState = true)
                }
                HubHealthStatus.INCOMPATIBLE_APP_VERSION -> {
                    ConnectionBarState(HealthMessage.AppIsIncompatible, statusIconType = StatusIconType.ShouldUpgradeStuff)
                }
                HubHealthStatus.INCOMPATIBLE_HUB_VERSION -> {
                    ConnectionBarState(HealthMessage.HubIsIncompatible, statusIconType = StatusIconType.ShouldUpgradeStuff)
                }
                // Only OK consults the ride state again, together with the tour flag.
                HubHealthStatus.OK -> {
                    checkWithRideLifecycleState(rideLifecycleState, hasActiveTour)
                }
                // NOT_RIDEABLE health is shown the same way as a bricked hub.
                HubHealthStatus.NOT_RIDEABLE -> ConnectionBarState(HealthMessage.SomethingWrong, statusIconType = StatusIconType.SomethingWrong)
            }

        }
    }

    /**
     * Every result here shows the battery. RIDABLE and RIDING choose the icon by tour, NOT_RIDABLE
     * gets an error icon, and None or any other state gets no icon. AWAY never reaches here
     * because it is handled first.
     */
    private fun checkWithRideLifecycleState(rideLifecycleState: Optional<RideLifecycleState>, hasActiveTour: Boolean): ConnectionBarState {
        // toNullable turns None into null, which falls to the else branch.
        return when (rideLifecycleState.toNullable()) {
            RideLifecycleState.RIDABLE, RideLifecycleState.RIDING -> {
                ConnectionBarState(statusIconType = toStatusIconType(hasActiveTour),shouldShowBatteryState = true)
            }
            RideLifecycleState.NOT_RIDABLE -> {
                ConnectionBarState(statusIconType = StatusIconType.SomethingWrong,shouldShowBatteryState = true)
            }
            else -> ConnectionBarState(shouldShowBatteryState = true)
        }
    }

    /**
     * For example, an active tour gives RideIsPausing and no tour gives CanStartNewRide.
     */
    private fun toStatusIconType(hasActiveTour: Boolean): StatusIconType {
        return if (hasActiveTour) {
            StatusIconType.RideIsPausing
        } else {
            StatusIconType.CanStartNewRide
        }
    }
}
