package bike.cobi.domain.services.peripherals.activehubsettings

import bike.cobi.Mockable
import bike.cobi.domain.plugins.IPreferencesPlugin
import bike.cobi.domain.plugins.PreferenceStorage
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.spec.protocol.BatteryController
import bike.cobi.domain.spec.protocol.FrontLight
import bike.cobi.domain.spec.protocol.definitions.Message
import bike.cobi.domain.spec.protocol.definitions.Property
import bike.cobi.domain.spec.protocol.types.enums.FrontLightPortConfig
import bike.cobi.domain.spec.protocol.types.structs.BatterySlots
import bike.cobi.domain.spec.converter.JSONConverter

import com.gojuno.koptional.Optional
import com.gojuno.koptional.rxjava2.filterSome
import com.gojuno.koptional.toOptional

import io.reactivex.Observable

import javax.inject.Inject

/**
 * access to properties saved from the hub. Not able to write properties.
 */
@Mockable
open class CachedHubPropertiesService @Inject constructor(
    protected open val bookmarkingService: PeripheralBookmarkingService,
    protected open val preferencesPlugin: IPreferencesPlugin,
) {

    /**
     * observes the front light port config from the hub
     * @return a new observable which emits if new values are saved
     */
    open fun observeFrontLightPortConfig(): Observable<FrontLightPortConfig> {
        // Only the payload is passed on; the message timestamp is discarded.
        return observe(FrontLight.portConfig)
                .filterSome()
                .map { it.payload() }
    }

    /**
     * observes the battery configuration from the hub
     * @return a new observable which emits new values from the hub
     */
    open fun observeBatteryConfiguration(): Observable<BatterySlots> {
        return observe(BatteryController.slots)
                .filterSome()
                .map { it.payload() }
    }

    /**
     * observes a long property with its timestamp
     * @return a new observable which emits new values from the hub
     */
    open fun observeLongAndTimestampValue(property: Property<Long>): Observable<Pair<Long, Long>> {
        // Pair is (payload, timestamp), both taken from the same saved message.
        return observe(property)
                .filterSome()
                .map { it.payload() to it.timestamp() }
    }

    /**
     * observes a string property and its timestamp
     * @return a new observable which emits new values from the hub
     */
    open fun observeStringAndTimestampValue(property: Property<String>): Observable<Pair<String, Long>> {
        return observe(property)
                .filterSome()
                .map { it.payload() to it.timestamp() }
    }

    /**
     * Internal access to the observable state
     */
    internal open fun <Payload> observe(property: Property<Payload>): Observable<Optional<Message<Payload>>> {
        return observeValue(property)
                .filter { it?.isNotEmpty() ?: false }
                .map {
                    // A payload that fails to deserialize to a message becomes None. The public
                    // observe methods drop it with filterSome.
                    JSONConverter.deserialize<Payload>(it).toOptional()
                }
    }

    /**
     * observed the saved json payload of the property from the preferences save
     * @return an observable which might emit values
     */
    internal open fun observeValue(property: Property<*>): Observable<String> {
        // switchMap drops the previous hub's preference stream when the active hub changes.
        // Nothing is emitted while no hub is active.
        return bookmarkingService.observeActiveCOBIHub()
                .filterSome()
                .switchMap {
                    val settingKey = it.createSettingKeyForProperty(property)
                    preferencesPlugin.observeStringPreference(PreferenceStorage.HUB_INFO, settingKey, "")
                            .filterSome()
                }
    }

}
