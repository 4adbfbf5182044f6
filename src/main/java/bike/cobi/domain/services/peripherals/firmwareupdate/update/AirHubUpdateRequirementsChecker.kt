/*
 * Decides whether a firmware update may start by reading power values through the gateway and
 * mapping them to a check result. checkUpdateRequirements first checks the hub recovery
 * recommendation, then reads the external battery and USB port together, and only reads the
 * internal battery when external power is sufficient. Each read takes the first value, gives up
 * after a timeout and turns errors into None, so missing data yields AirChargingNeeded(true)
 * rather than a failed Single.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.domain.isHubRecoveryRecommended
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.BatteryController
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.types.enums.BatteryState
import bike.cobi.domain.spec.protocol.types.enums.UsbPortState
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rxstatestore.IStore

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.gojuno.koptional.toNullable
import com.gojuno.koptional.toOptional

import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

import java.util.concurrent.TimeUnit

import javax.inject.Inject

@Mockable
open class AirHubUpdateRequirementsChecker @Inject constructor(
    private val appState: IStore<AppState>,
    private val appGateway: MixedGateway,
    private val schedulerFactory: SchedulerFactory
) {
    /**
     * Minimums are compared against batteryLevel as integers; the timeout is in seconds, since
     * TimeUnit.SECONDS is passed with it.
     */
    companion object {
        private const val BATTERY_LEVEL_INTERNAL_MIN = 60
        private const val BATTERY_LEVEL_EXTERNAL_MIN = 20
        private const val BATTERY_LEVEL_READ_TIMEOUT = 10L
    }

    open fun checkUpdateRequirements(): Single<UpdateRequirementsCheckResult> {
        // When recovery is recommended, no gateway reads happen at all.
        if (appState.state.isHubRecoveryRecommended()) {
            return Single.just(AirChargingNeeded(true))
        }

        return readExternalPowerSources().flatMap { (externalBatteryCondition, externalUsbState) ->
            when {
                // This applies only when both external reads came back empty; if just one is
                // present, the missing one counts as level 0 and as supplying no power.
                externalBatteryCondition !is Some && externalUsbState !is Some -> Single.just(AirChargingNeeded(true))
                // Example: an external battery at 20, with the port not in POWER_IN and not
                // charging, gives 20 > 20 false and so AirExternalPowerInsufficient; at 21 the
                // internal check runs.
                isExternalPowerSourceSufficient(externalBatteryCondition.toNullable(), externalUsbState.toNullable()) -> {
                    checkInternalBattery(isExternalPowerProvided(externalBatteryCondition.toNullable(), externalUsbState.toNullable()))
                }
                else -> Single.just(AirExternalPowerInsufficient)
            }
        }
    }

    private fun checkInternalBattery(isExternalPowerProvided: Boolean): Single<UpdateRequirementsCheckResult> =
        readInternalBattery().flatMap {
            when {
                // A missing, timed-out or failed internal read forces charging that cannot be
                // ignored.
                it !is Some -> Single.just(AirChargingNeeded(true))
                // A low internal battery is tolerated while external power is provided: internal
                // 50 with the USB port in POWER_IN gives UpdateAllowed, and without it gives
                // AirChargingNeeded(false).
                it.value.batteryLevel < BATTERY_LEVEL_INTERNAL_MIN && !isExternalPowerProvided -> Single.just(AirChargingNeeded(false))
                else -> Single.just(UpdateAllowed)
            }
        }

    /**
     * The two reads are zipped, so the result waits for the slower one, bounded by the timeout.
     */
    private fun readExternalPowerSources(): Single<Pair<Optional<BatteryCondition>, Optional<UsbPortState>>> =
        Singles.zip(
            appGateway.readAndObserveChanges(BatteryController.state)
                .map { it.payload().toOptional() }
                .firstOrError()
                .timeout(BATTERY_LEVEL_READ_TIMEOUT, TimeUnit.SECONDS, schedulerFactory.computation)
                .onErrorReturn { None },
            appGateway.readAndObserveChanges(Hub.usbState)
                .map { it.payload().toOptional() }
                .firstOrError()
                .timeout(BATTERY_LEVEL_READ_TIMEOUT, TimeUnit.SECONDS, schedulerFactory.computation)
                .onErrorReturn { None }
        )

    private fun isExternalPowerProvided(externalBatteryCondition: BatteryCondition?, usbPortState: UsbPortState?) =
        usbPortState == UsbPortState.POWER_IN || externalBatteryCondition?.state == BatteryState.CHARGING

    /**
     * A level strictly above the external minimum is enough on its own; otherwise incoming power
     * is required.
     */
    private fun isExternalPowerSourceSufficient(externalBatteryCondition: BatteryCondition?, usbPortState: UsbPortState?): Boolean =
        (externalBatteryCondition?.batteryLevel ?: 0) > BATTERY_LEVEL_EXTERNAL_MIN || isExternalPowerProvided(externalBatteryCondition, usbPortState)

    private fun readInternalBattery(): Single<Optional<BatteryCondition>> =
        appGateway.readAndObserveChanges(Hub.internalBatteryState)
            .map { it.payload().toOptional() }
            .firstOrError()
            .timeout(BATTERY_LEVEL_READ_TIMEOUT, TimeUnit.SECONDS, schedulerFactory.computation)
            .onErrorReturn { None }
}
