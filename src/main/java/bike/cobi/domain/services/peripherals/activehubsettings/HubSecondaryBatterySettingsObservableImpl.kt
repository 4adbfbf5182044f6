/*
 * Exposes the secondary battery's properties as streams read from CachedHubPropertiesService, each
 * value paired with a Long timestamp. Each text property goes to observeStringAndTimestampValue
 * with the matching BatteryTwo key. The battery condition is read through the generic observe call
 * and unpacked here instead. The class keeps no state of its own, so every call just builds a new
 * stream over the shared cache.
 */
package bike.cobi.domain.services.peripherals.activehubsettings

import bike.cobi.domain.spec.protocol.BatteryTwo
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition
import com.gojuno.koptional.rxjava2.filterSome
import io.reactivex.Observable
import javax.inject.Inject

class HubSecondaryBatterySettingsObservableImpl @Inject constructor(
    private val cachedHubPropertiesService: CachedHubPropertiesService
) : IHubSecondaryBatterySettingsObservable {

    override fun observeSecondaryBatteryChargerVersionAndTimestamp(): Observable<Pair<String, Long>> =
        cachedHubPropertiesService.observeStringAndTimestampValue(BatteryTwo.chargerVersion)

    /**
     * The cache emits Optional values. filterSome drops the empty ones, so nothing reaches
     * subscribers while the state property is absent. Each present value is split into its payload
     * and its timestamp.
     */
    override fun observeSecondaryBatteryConditionAndTimestamp(): Observable<Pair<BatteryCondition, Long>> =
            cachedHubPropertiesService
                    .observe(BatteryTwo.state)
                    .filterSome()
                    .map {
                        Pair(it.payload(), it.timestamp())
                    }

    override fun observeSecondaryBatteryFirmwareVersionAndTimestamp(): Observable<Pair<String, Long>> =
        cachedHubPropertiesService.observeStringAndTimestampValue(BatteryTwo.firmwareVersion)

    override fun observeSecondaryBatteryPartNumberAndTimestamp(): Observable<Pair<String, Long>> =
        cachedHubPropertiesService.observeStringAndTimestampValue(BatteryTwo.partNumber)

    override fun observeSecondaryBatterySerialNumberAndTimestamp(): Observable<Pair<String, Long>> =
        cachedHubPropertiesService.observeStringAndTimestampValue(BatteryTwo.serialNumber)

    override fun observeSecondaryBatteryTypeAndTimestamp(): Observable<Pair<String, Long>> =
        cachedHubPropertiesService.observeStringAndTimestampValue(BatteryTwo.type)
}
