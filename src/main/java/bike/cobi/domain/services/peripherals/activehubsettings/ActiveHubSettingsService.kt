/*
 * Keeps a preferences copy of selected properties of the active hub and answers hub info queries.
 * sync() follows the active hub. For each hub it reports, it drops the previous per-hub
 * subscriptions and starts one per property, which writes every gateway change as JSON into
 * HUB_INFO under the hub's setting key. A second chain asks the gateway to read the same
 * properties each time hub communication turns reliable, and those answers reach the cache through
 * the change subscriptions. The getters resolve the active hub and ask COBIHubSettingsService,
 * while the settings interfaces are delegated to the injected observables.
 */
package bike.cobi.domain.services.peripherals.activehubsettings

import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.domain.SerialNumber
import bike.cobi.domain.plugins.IPreferencesPlugin
import bike.cobi.domain.plugins.PreferenceStorage
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.peripherals.COBIHubSettingsService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.spec.converter.JSONConverter
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Battery
import bike.cobi.domain.spec.protocol.BatteryController
import bike.cobi.domain.spec.protocol.BatteryTwo
import bike.cobi.domain.spec.protocol.Bike
import bike.cobi.domain.spec.protocol.FrontLight
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.Motor
import bike.cobi.domain.spec.protocol.definitions.Property
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerInterfaceId
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition
import bike.cobi.rx.neverDispose
import bike.cobi.rxstatestore.IStore

import com.gojuno.koptional.Optional
import com.gojuno.koptional.rxjava2.filterSome

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Builds the preference key as the identifier, a slash and the property path; identifier "A1" with
 * path "x" gives "A1/x". CachedHubPropertiesService reads with this same key, so writer and reader
 * must keep the format in step.
 */
fun PeripheralIdentifier.createSettingKeyForProperty(property: Property<*>): String = identifier + "/" + property.path()

/**
 * Each settings interface call is forwarded to the matching constructor argument through Kotlin
 * delegation, so this class itself adds only the caching and the getters.
 */
@Mockable
@Singleton
class ActiveHubSettingsService @Inject constructor(
    private val bookmarkingService: PeripheralBookmarkingService,
    private val hubSettingsService: COBIHubSettingsService,
    private val preferencesPlugin: IPreferencesPlugin,
    private val appGateway: MixedGateway,
    private val appStateStore: IStore<AppState>,
    private val hubGeneralBatterySettingsObservable: IHubGeneralBatterySettingsObservable,
    private val hubPrimaryBatterySettingsObservable: IHubPrimaryBatterySettingsObservable,
    private val hubSecondaryBatterySettingsObservable: IHubSecondaryBatterySettingsObservable,
    private val hubMotorSettingsObservable: IHubMotorSettingsObservable,
    private val hubTransmissionSettingsObservable: IHubTransmissionSettingsObservable,
    private val generalBikeSettings: IGeneralBikeSettingsObservable,
    private val frontLightSettings: IFrontLightSettingsObservable,
    private val hubSoundsSettingsImpl: HubSoundsSettingsImpl,
) :
    IHubGeneralBatterySettingsObservable by hubGeneralBatterySettingsObservable,
    IHubPrimaryBatterySettingsObservable by hubPrimaryBatterySettingsObservable,
    IHubSecondaryBatterySettingsObservable by hubSecondaryBatterySettingsObservable,
    IHubMotorSettingsObservable by hubMotorSettingsObservable,
    IHubTransmissionSettingsObservable by hubTransmissionSettingsObservable,
    IGeneralBikeSettingsObservable by generalBikeSettings,
    IFrontLightSettingsObservable by frontLightSettings,
    IHubSoundsSettings by hubSoundsSettingsImpl {


    // Holds the change subscriptions of the current hub only. clear() disposes them but keeps the
    // container usable for the next hub, whereas dispose() would make every later add dispose at
    // once.
    private val propertyCacheDisposables = CompositeDisposable()

    // Stores every change of the property as JSON in the hub info preferences.
    private fun syncPropertyWithCache(identifier: PeripheralIdentifier, property: Property<*>) {
        // The subscription is kept until the active hub changes, so it writes each new value of
        // the property for as long as this hub stays active.
        appGateway.observeChanges(property)
            .subscribe {
                // Each emission overwrites the stored string, so only the latest value per hub and
                // property is kept. The item is serialized as emitted, and
                // CachedHubPropertiesService deserializes it as a Message with payload and
                // timestamp.
                preferencesPlugin.setStringPreference(
                    PreferenceStorage.HUB_INFO,
                    identifier.createSettingKeyForProperty(property),
                    JSONConverter.serialize(it)
                )

            }.let { propertyCacheDisposables.add(it) }
    }


    // Only requests a read; nothing is returned here, and the answer is stored only if a change
    // subscription for the property is active.
    private fun triggerReadOfProperty(property: Property<*>) {
        appGateway.read(property)
    }

    // Each getter below first resolves the active hub, then passes its identifier, or null when no
    // hub is active, to COBIHubSettingsService; what happens on null is up to that service.
    fun getFirmwareVersion(): Single<Optional<String>> =
        bookmarkingService.getActiveCOBIHubRx().flatMap { hubIdentifier ->
            hubSettingsService.getFirmwareVersionRx(hubIdentifier.toNullable())
        }

    // Unlike the other getters, the result is not wrapped in Optional.
    fun getLastKnownBatteryState(): Single<BatteryCondition> =
        bookmarkingService.getActiveCOBIHubRx()
            .flatMap { hubIdentifier -> hubSettingsService.getLastKnownBatteryStateRx(hubIdentifier.toNullable()) }

    fun getPartNumber(): Single<Optional<String>> =
        bookmarkingService.getActiveCOBIHubRx().flatMap { hubIdentifier ->
            hubSettingsService.getPartNumberRx(hubIdentifier.toNullable())
        }

    fun getSerialNumber(): Single<Optional<SerialNumber>> =
        bookmarkingService.getActiveCOBIHubRx().flatMap { hubIdentifier ->
            hubSettingsService.getSerialNumberRx(hubIdentifier.toNullable())
        }

    fun getThumbController(): Single<ThumbControllerInterfaceId> =
        bookmarkingService.getActiveCOBIHubRx().flatMap { hubIdentifier ->
            hubSettingsService.getThumbControllerInterfaceIdRx(hubIdentifier.toNullable())
        }


    // Meant to be called once: both chains are never disposed, so a second call would write and
    // read each property twice.
    fun sync() {
        // filterSome drops the empty emissions, so when no hub is active the last hub's
        // subscriptions keep running until another hub appears.
        bookmarkingService.observeActiveCOBIHub()
            .filterSome()
            .subscribe { identifier ->
                propertyCacheDisposables.clear()
                // These 26 properties mirror the read list below; a property cached but not read
                // is stored only when it changes on its own, and one read but not cached is never
                // stored.
                syncPropertyWithCache(identifier, Bike.name)
                syncPropertyWithCache(identifier, Bike.type)
                syncPropertyWithCache(identifier, Hub.internalBatteryState)
                syncPropertyWithCache(identifier, Hub.transmissionInterfaceId)
                syncPropertyWithCache(identifier, Hub.motorInterfaceId)
                syncPropertyWithCache(identifier, Battery.type)
                syncPropertyWithCache(identifier, Battery.serialNumber)
                syncPropertyWithCache(identifier, Battery.partNumber)
                syncPropertyWithCache(identifier, Battery.firmwareVersion)
                syncPropertyWithCache(identifier, Battery.chargerVersion)
                syncPropertyWithCache(identifier, Battery.state)
                syncPropertyWithCache(identifier, BatteryTwo.type)
                syncPropertyWithCache(identifier, BatteryTwo.serialNumber)
                syncPropertyWithCache(identifier, BatteryTwo.partNumber)
                syncPropertyWithCache(identifier, BatteryTwo.firmwareVersion)
                syncPropertyWithCache(identifier, BatteryTwo.chargerVersion)
                syncPropertyWithCache(identifier, BatteryTwo.state)
                syncPropertyWithCache(identifier, BatteryController.state)
                syncPropertyWithCache(identifier, BatteryController.slots)
                syncPropertyWithCache(identifier, Motor.type)
                syncPropertyWithCache(identifier, Motor.serialNumber)
                syncPropertyWithCache(identifier, Motor.partNumber)
                syncPropertyWithCache(identifier, Motor.firmwareVersion)
                syncPropertyWithCache(identifier, Motor.powerOnTime)
                syncPropertyWithCache(identifier, Motor.nextService)
                syncPropertyWithCache(identifier, FrontLight.portConfig)
            }.neverDispose()
        // Re-read all properties whenever hub communication becomes reliable.
        appStateStore.observeDistinct { it.hubHealthStatus }.filter { it.communicationReliable() }.subscribe {
            // Fires on each change of hubHealthStatus into a reliable state, not on hub changes;
            // the read list must match the cached list above.
            triggerReadOfProperty(Bike.name)
            triggerReadOfProperty(Bike.type)
            triggerReadOfProperty(Hub.internalBatteryState)
            triggerReadOfProperty(Hub.transmissionInterfaceId)
            triggerReadOfProperty(Hub.motorInterfaceId)
            triggerReadOfProperty(Battery.type)
            triggerReadOfProperty(Battery.serialNumber)
            triggerReadOfProperty(Battery.partNumber)
            triggerReadOfProperty(Battery.firmwareVersion)
            triggerReadOfProperty(Battery.chargerVersion)
            triggerReadOfProperty(Battery.state)
            triggerReadOfProperty(BatteryTwo.type)
            triggerReadOfProperty(BatteryTwo.serialNumber)
            triggerReadOfProperty(BatteryTwo.partNumber)
            triggerReadOfProperty(BatteryTwo.firmwareVersion)
            triggerReadOfProperty(BatteryTwo.chargerVersion)
            triggerReadOfProperty(BatteryTwo.state)
            triggerReadOfProperty(BatteryController.state)
            triggerReadOfProperty(BatteryController.slots)
            triggerReadOfProperty(Motor.type)
            triggerReadOfProperty(Motor.serialNumber)
            triggerReadOfProperty(Motor.partNumber)
            triggerReadOfProperty(Motor.firmwareVersion)
            triggerReadOfProperty(Motor.powerOnTime)
            triggerReadOfProperty(Motor.nextService)
            triggerReadOfProperty(FrontLight.portConfig)
        }.neverDispose()
    }
}
