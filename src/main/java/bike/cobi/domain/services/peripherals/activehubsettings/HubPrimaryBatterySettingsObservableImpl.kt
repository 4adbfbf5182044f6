/*
 * Exposes the hub's primary battery properties as Rx streams, each backed by the cached hub
 * property service. String properties come as value-and-timestamp pairs from the service's string
 * helper. The battery condition is built from the raw cached entry. The class holds no state of
 * its own, so every call just returns a stream from the service.
 */
package bike.cobi.domain.services.peripherals.activehubsettings

import bike.cobi.domain.spec.protocol.Battery
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition
import com.gojuno.koptional.rxjava2.filterSome
import io.reactivex.Observable
import javax.inject.Inject

/**
 * @suppress
 */
class HubPrimaryBatterySettingsObservableImpl @Inject constructor(
    private val cachedHubPropertiesService: CachedHubPropertiesService
) : IHubPrimaryBatterySettingsObservable {

    override fun observePrimaryBatteryFirmwareVersionAndTimestamp(): Observable<Pair<String, Long>> = cachedHubPropertiesService.observeStringAndTimestampValue(Battery.firmwareVersion)

    override fun observePrimaryBatteryChargerVersionAndTimestamp(): Observable<Pair<String, Long>> = cachedHubPropertiesService.observeStringAndTimestampValue(Battery.chargerVersion)

    override fun observePrimaryBatteryTypeAndTimestamp(): Observable<Pair<String, Long>> = cachedHubPropertiesService.observeStringAndTimestampValue(Battery.type)

    override fun observePrimaryBatteryPartNumberAndTimestamp(): Observable<Pair<String, Long>> = cachedHubPropertiesService.observeStringAndTimestampValue(Battery.partNumber)

    /**
     * Empty cache entries are filtered out. Each remaining entry is turned into its payload paired
     * with its own timestamp, which gives the same pair shape as the string getters but with a
     * structured condition instead of a string.
     */
    override fun observePrimaryBatteryConditionAndTimestamp(): Observable<Pair<BatteryCondition, Long>> {
        return cachedHubPropertiesService.observe(Battery.state).filterSome().map { Pair(it.payload(),it.timestamp()) }

    }

    override fun observePrimaryBatterySerialNumberAndTimestamp(): Observable<Pair<String, Long>> = cachedHubPropertiesService.observeStringAndTimestampValue(Battery.serialNumber)
}
