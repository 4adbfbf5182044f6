/*
 * Backs the hub settings screen by turning Rx streams from the hub settings, bookmarking and error
 * code services into LiveData for the UI. Most exposed properties are getters that build a new
 * LiveData on every read, so a caller should read each one once and observe that instance.
 * Long-running subscriptions go through autoClear, so the ReactiveViewModel base can dispose of
 * them. Actions such as deactivating the hub or opening rear light settings report back through
 * MutableLiveData and SingleLiveEvent fields, always with postValue, so results can arrive from
 * any thread.
 */
package bike.cobi.app.presentation.settings.screens

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.LiveDataReactiveStreams
import android.arch.lifecycle.MutableLiveData

import bike.cobi.app.infrastructure.utils.EnumResUtil
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.app.presentation.utils.EnumUtil
import bike.cobi.domain.AppState
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.services.peripherals.DeactivateActiveHub
import bike.cobi.domain.services.peripherals.DeactivationState
import bike.cobi.domain.services.peripherals.ErrorCodesState
import bike.cobi.domain.services.peripherals.IErrorCodeService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.services.peripherals.activehubsettings.ActiveHubSettingsService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerInterfaceId
import bike.cobi.domain.spec.protocol.types.enums.TransmissionInterfaceId
import bike.cobi.rxstatestore.IStore

import cobi.livedatax.mutableLiveData
import cobi.livedatax.SingleLiveEvent

import com.gojuno.koptional.Some
import com.gojuno.koptional.rxjava2.filterSome

import io.reactivex.BackpressureStrategy
import io.reactivex.rxkotlin.Observables

import javax.inject.Inject

import kotlin.Pair

class HubSettingsViewModel @Inject constructor(private val appGateway: MixedGateway,
                                               private val activeHubSettingsService: ActiveHubSettingsService,
                                               private val deactivateActiveHub: DeactivateActiveHub,
                                               private val bookmarkingService: PeripheralBookmarkingService,
                                               private val errorCodeService: IErrorCodeService,
                                               val appStateStore: IStore<AppState>) : ReactiveViewModel() {
    /**
     * Set to true while deactivation is in progress, and reset to false on both success and
     * failure.
     */
    val isLoadingVisible = mutableLiveData(false)

    /**
     * Fired once when deactivation ends in FailedMiserably.
     */
    val showDeactivationErrorDialog = SingleLiveEvent<Unit>()

    /**
     * Fired once when deactivation reports Done.
     */
    val navigateToSplash = SingleLiveEvent<Unit>()

    /**
     * Holds the identifier of the active hub. The init block fills it from the bookmarking stream.
     */
    val hubId = MutableLiveData<String>()

    /**
     * Carries the active hub's identifier together with the rear light page to open, either
     * DETAILS or SEARCH.
     */
    val showRearLightSettings = SingleLiveEvent<Pair<String, RearLightPageType>>()

    /**
     * filterSome drops empty optionals, so no value appears until a motor interface id is known.
     * LATEST keeps only the newest value when the observer falls behind.
     */
    val engineType: LiveData<MotorInterfaceId>
        get() = LiveDataReactiveStreams.fromPublisher(activeHubSettingsService.observeEngineMotorInterfaceId().filterSome().toFlowable(BackpressureStrategy.LATEST))

    init {
        // Empty optionals are skipped, so hubId keeps the last identifier it had when no hub is
        // active.
        autoClear(bookmarkingService.activeCOBIHubRx
                .filterSome()
                .subscribe { peripheralIdentifier -> hubId.postValue(peripheralIdentifier.identifier) })
    }

    val thumbController: LiveData<ThumbControllerInterfaceId>
        get() = LiveDataReactiveStreams.fromPublisher(activeHubSettingsService.getThumbController().toFlowable())

    val transmission: LiveData<TransmissionInterfaceId>
        get() = LiveDataReactiveStreams.fromPublisher(activeHubSettingsService.observeTransmission().filterSome().toFlowable(BackpressureStrategy.LATEST))

    val hubSounds: LiveData<Boolean>
        get() = LiveDataReactiveStreams.fromPublisher(activeHubSettingsService.observeHubNotificationSounds().toFlowable(BackpressureStrategy.LATEST))

    val isBoschEBike: LiveData<Boolean>
        get() = LiveDataReactiveStreams.fromPublisher(activeHubSettingsService.observeIsBoschEBike().toFlowable(BackpressureStrategy.LATEST))

    /**
     * Maps each active hub to true only when its type is COBI_AIR. Empty optionals are dropped
     * first.
     */
    val isAIRHub: LiveData<Boolean>
        get() = LiveDataReactiveStreams.fromPublisher(bookmarkingService.activeCOBIHubRx.filterSome().map { it.type == PeripheralType.COBI_AIR }.toFlowable())

    val isEBike: LiveData<Boolean>
        get() = LiveDataReactiveStreams.fromPublisher(activeHubSettingsService.observeHasEDrive().toFlowable(BackpressureStrategy.LATEST))

    /**
     * Holds the string forms of the supported motor ids. It is built from the same list as
     * engineTypeListEntries, so entries and values line up by index.
     */
    val engineTypeValues: Array<String>
        get() = EnumUtil.enumArrayToStringArray(EnumUtil.getSupportedMotorInterfaceId())

    val engineTypeListEntries: Array<String>
        get() {
            // Maps each supported motor id to its display name, in the same order as
            // engineTypeValues.
            return EnumUtil.getSupportedMotorInterfaceId()
                    .map { engineType -> EnumResUtil.getName(engineType) }
                    .toTypedArray()
        }

    // Transmission settings are only available with a transmission set and a Brose or TranzX motor
    val enableTransmissionSetting: LiveData<Boolean>
        get() = LiveDataReactiveStreams.fromPublisher(Observables.combineLatest(
                activeHubSettingsService.observeTransmission(),
                activeHubSettingsService.observeEngineMotorInterfaceId()
        )
                .map { (transmission, engine) ->
                    (transmission.toNullable() ?: TransmissionInterfaceId.NONE) != TransmissionInterfaceId.NONE &&
                            (engine.toNullable() == MotorInterfaceId.BROSE || engine.toNullable() == MotorInterfaceId.TRANZX)
                }
                .toFlowable(BackpressureStrategy.LATEST))

    val errorCodesState: LiveData<ErrorCodesState>
        get() {
            // Emits every error count state from the service. LATEST means a slow observer only
            // sees the most recent one.
            return LiveDataReactiveStreams.fromPublisher(errorCodeService.observeErrorCountRx()
                    .toFlowable(BackpressureStrategy.LATEST))
        }

    fun storeEngineType(engineType: MotorInterfaceId) {
        // Passes the id straight to the service; nothing is subscribed here.
        activeHubSettingsService.setEngineType(engineType)
    }

    fun resetAndReleaseHub() {
        // Calling deactivateActiveHub returns a stream of states, and each state moves the UI. For
        // example, InProgress then Done shows the spinner, hides it and navigates to the splash
        // screen.
        autoClear(deactivateActiveHub()
                .subscribe { deactivationState ->
                    when (deactivationState) {
                        DeactivationState.InProgress -> isLoadingVisible.postValue(true)

                        DeactivationState.Done -> {
                            isLoadingVisible.postValue(false)
                            navigateToSplash.postValue(Unit)
                        }

                        DeactivationState.FailedMiserably -> {
                            isLoadingVisible.postValue(false)
                            showDeactivationErrorDialog.postValue(Unit)
                        }
                    }
                })
    }

    fun turnOffHub() {
        // Sends the value true to the hub's shutdown property through the gateway.
        appGateway.write(Hub.shutdown, true)
    }

    fun setHubSoundsEnabled(value: Boolean) {
        // subscribe() with no handlers starts the write and ignores its result. The subscription
        // is not passed to autoClear.
        activeHubSettingsService.setHubNotificationSounds(value).subscribe()
    }

    fun showRearLightSettings() {
        // For each active hub, looks up its bookmarked rear light and picks the page. For example,
        // a hub with identifier X that has a bookmarked light yields Pair(X, DETAILS), and one
        // without yields Pair(X, SEARCH).
        autoClear(bookmarkingService.activeCOBIHubRx.filterSome().flatMap { hubId ->
            bookmarkingService.getBookmarkedRearLightOfHubRx(hubId).toMaybe()
                    .map { rearLightId ->

                        if (rearLightId is Some<*>) {
                            Pair(hubId.identifier, RearLightPageType.DETAILS)
                        } else {
                            Pair(hubId.identifier, RearLightPageType.SEARCH)
                        }
                    }
        }.subscribe(showRearLightSettings::postValue))
    }
}
