/*
 * Decides whether a hub firmware update may go ahead by reading battery levels through the
 * gateway. checkUpdateRequirements first returns early when app state recommends hub recovery.
 * Otherwise it reads the external battery once and returns early only for a non-Bosch engine with
 * enough charge. Every other case falls through to checkInternalBattery, which gates on hub
 * firmware version and then on internal charge. All outcomes are UpdateRequirementsCheckResult
 * values.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.domain.isHubRecoveryRecommended
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.services.theming.isBosch
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Battery
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition
import bike.cobi.domain.utils.FirmwareVersioningUtil
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rxstatestore.IStore
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@Mockable
class ProHubUpdateRequirementsChecker @Inject constructor(
    private val appState: IStore<AppState>,
    private val appGateway: MixedGateway,
    private val schedulerFactory: SchedulerFactory,
    private val bookmarkingService: PeripheralBookmarkingService,
    private val hubSettingsPlugin: ICOBIHubSettingsPlugin
) {

    companion object {
        /**
         * Hub firmware older than this yields ProExternalBatteryInsufficient without reading the
         * internal battery.
         */
        private const val PRO_HUB_INTERNAL_BATTERY_MIN_FIRMWARE_VERSION = "1.1.5"

        /**
         * Inclusive threshold: a level of 20 passes and 19 fails.
         */
        private const val BATTERY_LEVEL_EXTERNAL_MIN = 20

        /**
         * Inclusive threshold: a level of 60 passes and 59 fails.
         */
        private const val BATTERY_LEVEL_INTERNAL_MIN = 60

        /**
         * Seconds allowed for each battery read, timed on the computation scheduler.
         */
        private const val BATTERY_LEVEL_READ_TIMEOUT = 10L
    }

    fun checkUpdateRequirements(): Single<UpdateRequirementsCheckResult> = if (appState.state.isHubRecoveryRecommended()) {
        Single.just(ProExternalBatteryInsufficient)
    } else {
        // The flatMap body, including the bookmarking and settings plugin lookups, runs on the io
        // scheduler.
        readExternalBatteryCondition().observeOn(schedulerFactory.io).flatMap { externalBatteryConditionOptional ->

            val connectedHub: PeripheralIdentifier? =
                bookmarkingService.activeCOBIHub
            // A null hub or unknown vendor counts as not Bosch.
            val isEbikeEquippedWithBoschEngine = hubSettingsPlugin.getEngineVendor(connectedHub)?.isBosch() ?: false

            val externalBatteryLevel = externalBatteryConditionOptional.toNullable()?.batteryLevel

            val externalBatteryHasSufficientCharge = externalBatteryLevel != null && externalBatteryLevel >= BATTERY_LEVEL_EXTERNAL_MIN

            // Example: external level 35 with a non-Bosch engine gives UpdateAllowed. The same
            // level with a Bosch engine still goes through the internal check.
            if (externalBatteryHasSufficientCharge && !isEbikeEquippedWithBoschEngine) {
                Single.just(UpdateAllowed)
            } else {
                checkInternalBattery(connectedHub, isEbikeEquippedWithBoschEngine)
            }
        }
    }

    /**
     * Takes only the first emission. A null payload, an error, an empty stream or a timeout all
     * become None, which callers treat as insufficient charge.
     */
    private fun readExternalBatteryCondition(): Single<Optional<BatteryCondition>> =
        appGateway
            .readAndObserveChanges(Battery.state)
            .map { it.payload().toOptional() }
            .firstOrError()
            .timeout(BATTERY_LEVEL_READ_TIMEOUT, TimeUnit.SECONDS, schedulerFactory.computation)
            .onErrorReturn { None }


    /**
     * A negative comparison result means the installed hub firmware is older than the minimum.
     */
    private fun checkInternalBattery(connectedHub: PeripheralIdentifier?, isEbikeEquippedWithBoschEngine: Boolean): Single<UpdateRequirementsCheckResult> =
        if (FirmwareVersioningUtil.compareVersions(
                hubSettingsPlugin.getFirmwareVersion(connectedHub),
                PRO_HUB_INTERNAL_BATTERY_MIN_FIRMWARE_VERSION,
                false
            ) < 0) {
            Single.just(ProExternalBatteryInsufficient)
        } else {
            appGateway.readAndObserveChanges(Hub.internalBatteryState).map { it.payload().toOptional() }.firstOrError()
                .timeout(BATTERY_LEVEL_READ_TIMEOUT, TimeUnit.SECONDS, schedulerFactory.computation)
                .onErrorReturn { None }
                .flatMap { internalBatteryConditionOptional ->
                    val internalBatteryLevel = internalBatteryConditionOptional.toNullable()?.batteryLevel

                    val internalBatteryHasSufficientCharge = internalBatteryLevel != null && internalBatteryLevel >= BATTERY_LEVEL_INTERNAL_MIN

                    if (internalBatteryHasSufficientCharge) {
                        if (isEbikeEquippedWithBoschEngine) {
                            // With a Bosch engine this method never returns UpdateAllowed: a
                            // sufficient internal charge still maps to
                            // ProExternalBatteryInsufficient.
                            Single.just(ProExternalBatteryInsufficient)
                        } else {
                            Single.just(UpdateAllowed)
                        }
                    } else {
                        // A missing reading is reported as level 0, so a timed-out read gives
                        // ProInternalBatteryInsufficient(0).
                        Single.just(ProInternalBatteryInsufficient(internalBatteryLevel ?: 0))
                    }
                }
        }

}
