/*
 * Turns a hub battery reading into a HubBatteryState for display. When no live reading is given,
 * it falls back to the level stored by the hub settings plugin. invoke does the lookup lazily on
 * the io scheduler as a Single. A live condition is mapped by its state. A stored level becomes
 * Normal, or Outdated with its age once its timestamp is over a minute old.
 */
package bike.cobi.domain.connectionbar

import bike.cobi.Mockable
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin
import bike.cobi.domain.services.TimeService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.spec.protocol.types.enums.BatteryState
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition
import bike.cobi.rx.SchedulerFactory
import io.reactivex.Single
import javax.inject.Inject
import kotlin.ExperimentalUnsignedTypes
import org.threeten.bp.Duration

/**
 * Age in milliseconds (one minute) beyond which a stored level is reported as Outdated instead of
 * Normal.
 */
private const val BATTERY_TIMEOUT_IN_MILLIS = 60_000L

@Mockable
@ExperimentalUnsignedTypes
class HubBatteryStateResolver @Inject constructor(
    private val schedulerFactory: SchedulerFactory,
    private val timeService: TimeService,
    private val hubSettingsPlugin: ICOBIHubSettingsPlugin,
    private val peripheralBookmarkingService: PeripheralBookmarkingService) {

    private fun toHubBatteryState(batteryCondition: BatteryCondition, dualBattery: Boolean): HubBatteryState {
        return when (batteryCondition.state) {
            // UNKNOWN maps to NoBattery and discards the level, while the three charge bands all
            // map to Normal and differ only by level.
            BatteryState.UNKNOWN -> NoBattery
            BatteryState.CHARGING -> Charging(batteryCondition.batteryLevel.toUInt())
            BatteryState.LOW_CHARGE -> Normal(batteryCondition.batteryLevel.toUInt(), dualBattery)
            BatteryState.INTERMEDIATE_CHARGE -> Normal(batteryCondition.batteryLevel.toUInt(), dualBattery)
            BatteryState.FULL_CHARGE -> Normal(batteryCondition.batteryLevel.toUInt(), dualBattery)
        }
    }

    fun invoke(hubBatteryCondition: BatteryCondition?, isHubUsingDualBattery: Boolean = false): Single<HubBatteryState> {
        return Single.fromCallable<HubBatteryState> {
            val hub = peripheralBookmarkingService.activeCOBIHub
            val lastBatteryStateTimestamp = hubSettingsPlugin.getLastBatteryStateTimestamp(hub)
            val now = timeService.getCurrentTimeMillis()
            val lastKnownBatteryLevel = hubSettingsPlugin.getLastKnownBatteryLevel(hub)

            when {
                // A live condition always wins, and the stored timestamp and level read above then
                // go unused.
                hubBatteryCondition != null -> toHubBatteryState(hubBatteryCondition, isHubUsingDualBattery)
                lastKnownBatteryLevel != null -> {
                    when {
                        // Example: stored at 1_000 with now at 62_000 gives 61_000 > 60_000, so
                        // the result is Outdated with a 61-second duration; a gap of exactly
                        // 60_000 stays Normal. A null timestamp with a stored level also yields
                        // Normal.
                        lastBatteryStateTimestamp != null && now - lastBatteryStateTimestamp > BATTERY_TIMEOUT_IN_MILLIS -> Outdated(
                            lastKnownBatteryLevel.toUInt(),
                            Duration.ofMillis(now - checkNotNull(lastBatteryStateTimestamp)),
                            isHubUsingDualBattery)
                        else -> Normal(lastKnownBatteryLevel.toUInt(), isHubUsingDualBattery)
                    }
                }
                else -> NoBattery
            }
        }.subscribeOn(schedulerFactory.io)
    }
}
