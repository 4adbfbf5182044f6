/*
 * Derives battery-presence flags and the internal battery reading from the cached hub properties,
 * turning each cached stream into a simpler value without storing anything itself.
 */
package bike.cobi.domain.services.peripherals.activehubsettings

import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition
import com.gojuno.koptional.rxjava2.filterSome
import io.reactivex.Observable
import javax.inject.Inject

class HubGeneralBatterySettingsObservableImpl @Inject constructor(
    private val cachedHubPropertiesService: CachedHubPropertiesService
) : IHubGeneralBatterySettingsObservable {

    /**
     * Both the slot count and the used count must be positive; for example, count 2 with used 0
     * gives false.
     */
    override fun observeHasPrimaryBattery() =
        cachedHubPropertiesService
            .observeBatteryConfiguration()
            .map { batteryConfiguration ->
                batteryConfiguration.count > 0 && batteryConfiguration.used > 0
            }

    /**
     * Both counts must exceed one, so count 2 with used 1 gives false.
     */
    override fun observeHasSecondaryBattery(): Observable<Boolean> =
        cachedHubPropertiesService
            .observeBatteryConfiguration()
            .map { batteryConfiguration ->
                batteryConfiguration.count > 1 && batteryConfiguration.used > 1
            }

    /**
     * Empty cache entries are skipped, and each remaining entry is emitted as its payload paired
     * with its timestamp.
     */
    override fun observeInternalHubBatteryLevelAndTimestamp(): Observable<Pair<BatteryCondition, Long>> =
        cachedHubPropertiesService
            .observe(Hub.internalBatteryState)
            .filterSome()
            .map {
                Pair(it.payload(), it.timestamp())
            }
}
