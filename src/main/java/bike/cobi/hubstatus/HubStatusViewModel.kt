/*
 * Turns the app state store, the active hub's bookmark data and the bike name from the gateway
 * into LiveData for a hub status screen, and handles that screen's clicks. The init block starts
 * the streams: the active hub type and the store together build the view state, and the hub status
 * alone drives the loader, feedback icon, icon opacity and battery visibility. Each view state
 * also sends its help-link flag through a relay that is debounced before it sets the link's
 * visibility. Action clicks read the current hub status once and choose one response: the firmware
 * update requirement check, a navigation event, a connectivity reset or a write to the hub's ride
 * lifecycle state. Each subscription is passed to autoClear.
 */
package bike.cobi.hubstatus

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.coreviewmodels.IStrings
import bike.cobi.domain.AppState
import bike.cobi.domain.hubStatus
import bike.cobi.domain.connectionbar.BluetoothResetRequired
import bike.cobi.domain.connectionbar.BluetoothTurnedOff
import bike.cobi.domain.connectionbar.CanRideNow
import bike.cobi.domain.connectionbar.FirmwareInconsistent
import bike.cobi.domain.connectionbar.FirmwareUpdateRequired
import bike.cobi.domain.connectionbar.HubBatteryIsCharging
import bike.cobi.domain.connectionbar.HubNotConnected
import bike.cobi.domain.connectionbar.HubSleeping
import bike.cobi.domain.connectionbar.HubStatus
import bike.cobi.domain.connectionbar.IncompatibilityDetected
import bike.cobi.domain.connectionbar.IncompatibleAppVersion
import bike.cobi.domain.connectionbar.NoHubBattery
import bike.cobi.domain.connectionbar.NotYetCheck
import bike.cobi.domain.connectionbar.NrfBricked
import bike.cobi.domain.connectionbar.PicBricked
import bike.cobi.domain.connectionbar.RecoveryMode
import bike.cobi.domain.connectionbar.ServiceNeeded
import bike.cobi.domain.connectionbar.SystemCheck
import bike.cobi.domain.connectionbar.UnknownError
import bike.cobi.domain.connectionbar.UsbConnected
import bike.cobi.domain.connectionbar.isHubBatteryVisible
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.services.peripherals.firmwareupdate.update.AirChargingNeeded
import bike.cobi.domain.services.peripherals.firmwareupdate.update.AirExternalPowerInsufficient
import bike.cobi.domain.services.peripherals.firmwareupdate.update.HubUpdateRequirementsChecker
import bike.cobi.domain.services.peripherals.firmwareupdate.update.ProExternalBatteryInsufficient
import bike.cobi.domain.services.peripherals.firmwareupdate.update.ProInternalBatteryInsufficient
import bike.cobi.domain.services.peripherals.firmwareupdate.update.UpdateAllowed
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Bike
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rxstatestore.IStore

import cobi.bike.coreviewmodels.R
import cobi.livedatax.SingleLiveEvent
import cobi.livedatax.mutableLiveData
import cobi.livedatax.toLiveData

import com.gojuno.koptional.rxjava2.filterSome
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Delay before the help link is revealed.
 */
private const val HELP_LINK_REVEAL_DELAY = 500L

/**
 * Hub Opacity when the hub is not there.
 */
private const val OPACITY_HUB_IS_GONE = 0.4f

/**
 * Hub Opacity when the hub is there.
 */
private const val OPACITY_HUB_IS_HERE = 1f

class HubStatusViewModel @Inject constructor(
    val resources: IStrings,
    schedulerFactory: SchedulerFactory,
    val appStateStore: IStore<AppState>,
    private val gateway: MixedGateway,
    private val peripheralBookmarkingService: PeripheralBookmarkingService,
    private val performHubUpdateRequirementsCheck: HubUpdateRequirementsChecker
) : ReactiveViewModel() {

    /**
     * filterSome drops empty optionals, so this LiveData emits nothing until an active hub type is
     * known.
     */
    val hubIconLayoutType = peripheralBookmarkingService.activeHubTypeRx
        .filterSome()
        .map { it.toLayoutType() }
        .toObservable()
        .toLiveData()

    /**
     * Maps BluetoothTurnedOff, HubNotConnected and HubSleeping to 0.4 and every other status to 1.
     */
    val hubIconOpacity = appStateStore.observeDistinct { it.hubStatus.toHubIconOpacity() }
        .toLiveData()

    val isHubBatteryVisible: LiveData<Boolean> = appStateStore.observeDistinct { it.hubStatus.isHubBatteryVisible }
        .toLiveData()

    /**
     * Filled in init from the payload of the gateway's Bike.name value.
     */
    val title = MutableLiveData<String>()

    /**
     * Starts from a default HubStatusViewState and is replaced by each state computed in init.
     */
    val state = mutableLiveData(HubStatusViewState())

    /**
     * Set in init to true while the hub status is SystemCheck and false for any other status.
     */
    val loaderVisibility = mutableLiveData(false)

    val feedbackIcon = MutableLiveData<HubStatus>()

    /**
     * Written only by the debounced help-link relay, never directly from a view state.
     */
    val helpLinkVisibility = mutableLiveData(false)

    val navigationEvent = SingleLiveEvent<NavigationEvent>()

    val updateCheckEvent = SingleLiveEvent<UpdateRequirementsCheckFailure>()

    /**
     * The serialized relay accepts values from the state subscription on whatever thread it posts
     * from, and debounce then keeps only the last one.
     */
    private val showHelpLinkEventPublisher: Relay<Boolean> = PublishRelay.create<Boolean>().toSerialized()

    /**
     * Screen targets posted through navigationEvent, as one-shot events.
     */
    sealed class NavigationEvent {

        object GoToPlayStore : NavigationEvent()
        class OpenURL(val url: String) : NavigationEvent()
        object StartCobiProUpdate : NavigationEvent()
        object StartCobiAirUpdate : NavigationEvent()
    }

    /**
     * Checks the environment requirements before the firmware update is
     * started:
     *
     * - Battery of the cobi.PRO setup is sufficient
     * - AIR has sufficient external power and is charged when needed
     *
     * A UI error is shown up if the requirement check fails.
     */
    private fun checkUpdateRequirementsAndStartUpdate() {
        // Only UpdateAllowed goes on to startFirmwareUpdate. Each failure type posts a message
        // with a flag: true for ProExternalBatteryInsufficient, false for the other Pro and AIR
        // power results, and AirChargingNeeded's own canBeIgnored. A result matching none of these
        // posts nothing.
        performHubUpdateRequirementsCheck()
            .subscribe { checkResult ->
                if (checkResult is UpdateAllowed) {
                    startFirmwareUpdate()
                } else if (checkResult is ProExternalBatteryInsufficient) {
                    updateCheckEvent.postValue(
                        UpdateRequirementsCheckFailure(
                            R.string.firmware_update_dialog_message_low_battery,
                            true))
                } else if (checkResult is ProInternalBatteryInsufficient) {
                    updateCheckEvent.postValue(
                        UpdateRequirementsCheckFailure(
                            R.string.firmware_update_dialog_message_ebike_unknown_battery,
                            false))
                } else if (checkResult is AirExternalPowerInsufficient) {
                    updateCheckEvent.postValue(
                        UpdateRequirementsCheckFailure(
                            R.string.firmware_update_dialog_message_air_insufficient_external_power,
                            false))
                } else if (checkResult is AirChargingNeeded) {
                    updateCheckEvent.postValue(
                        UpdateRequirementsCheckFailure(
                            R.string.firmware_update_dialog_message_air_insufficient_internal_power,
                            checkResult.canBeIgnored))
                }
            }
            .autoClear()
    }

    /**
     * BluetoothTurnedOff is matched by type, while HubNotConnected and HubSleeping are matched as
     * single values.
     */
    private fun HubStatus.toHubIconOpacity() = when (this) {
        is BluetoothTurnedOff,
        HubNotConnected,
        HubSleeping -> OPACITY_HUB_IS_GONE
        else -> OPACITY_HUB_IS_HERE
    }

    init {
        // Emits only once 500 ms pass with no new value on the computation scheduler. If true and
        // then false arrive 200 ms apart, only false is posted, 500 ms after the second value.
        showHelpLinkEventPublisher
            .debounce(HELP_LINK_REVEAL_DELAY, TimeUnit.MILLISECONDS, schedulerFactory.computation)
            .subscribe(helpLinkVisibility::postValue)
            .autoClear()

        // switchMap drops the store subscription for the previous hub when the active hub changes.
        // It then rebuilds the view state with the new hub's AIR flag, so moving from a PRO hub to
        // an AIR hub recomputes every state with isAIRHub true.
        peripheralBookmarkingService.observeActiveCOBIHub()
            .filterSome()
            .switchMap { peripheralIdentifier ->
                appStateStore.observeDistinct { appState -> appState.toHubStatusViewState(
                    resources,
                    peripheralIdentifier.type == PeripheralType.COBI_AIR) }
            }
            .subscribe { viewState ->
                state.postValue(viewState)
                // Every new view state restarts the help-link debounce, so the link's visibility
                // trails state changes by the reveal delay.
                showHelpLinkEventPublisher.accept(viewState.hasHelpLink)
            }
            .autoClear()

        appStateStore.observeDistinct { it.hubStatus is SystemCheck }
            .subscribe(loaderVisibility::postValue)
            .autoClear()

        appStateStore.observeDistinct { it.hubStatus }
            .subscribe(feedbackIcon::postValue)
            .autoClear()

        // Only the payload of each Bike.name reading or change becomes the title.
        gateway.readAndObserveChanges<String>(Bike.name)
            .map { it.payload() }
            .subscribe(title::postValue).autoClear()
    }

    /**
     * Reads a single snapshot of the store at click time, so a status change after the click does
     * not redo the action.
     */
    fun handleActionClick() {
        val currentHubStatus = appStateStore.state.hubStatus

        // These ten statuses all lead to the requirement check. UsbConnected is tested by type,
        // and the rest by equality.
        if ((currentHubStatus == NrfBricked)
            || (currentHubStatus == PicBricked)
            || (currentHubStatus == FirmwareInconsistent)
            || (currentHubStatus == RecoveryMode)
            || (currentHubStatus == UnknownError)
            || (currentHubStatus == HubBatteryIsCharging)
            || (currentHubStatus == NoHubBattery)
            || (currentHubStatus == CanRideNow)
            || (currentHubStatus is UsbConnected)
            || (currentHubStatus == FirmwareUpdateRequired)) {
            checkUpdateRequirementsAndStartUpdate()
        } else if (currentHubStatus == IncompatibleAppVersion) {
            // An incompatible app version sends the user to the Play Store.
            navigationEvent.postValue(NavigationEvent.GoToPlayStore)
        } else if (currentHubStatus == BluetoothResetRequired) {
            peripheralBookmarkingService.resetConnectivity()
        } else if (currentHubStatus == HubSleeping) {
            // A sleeping hub is handled by writing NOT_RIDABLE to the hub's ride lifecycle state.
            // Statuses not listed in any branch, such as HubNotConnected or SystemCheck, do
            // nothing on click.
            gateway.write(Hub.rideLifecycleState, RideLifecycleState.NOT_RIDABLE)
        } else if ((currentHubStatus == ServiceNeeded) || (currentHubStatus == IncompatibilityDetected)) {
            // The dealer URL comes from the string resources and is posted as an OpenURL event.
            navigationEvent.postValue(NavigationEvent.OpenURL(resources.getString(R.string.hub_status_find_dealer_url)))
        }
    }

    fun handleHelpLinkClick() {
        // Every hub type emitted while this subscription lives rebuilds the view state from the
        // store snapshot. Each one that has a help link posts its URL.
        peripheralBookmarkingService.activeHubTypeRx
            .filterSome()
            .map {
                appStateStore.state.toHubStatusViewState(
                    resources,
                    it == PeripheralType.COBI_AIR
                )
            }
            .filter { it.hasHelpLink }
            .subscribe { navigationEvent.postValue(NavigationEvent.OpenURL(it.helpLinkUrl)) }
            .autoClear()
    }

    /**
     * Requests the cobi.air or cobi.pro firmware update screen
     * depending on the type of the active hub.
     */
    fun startFirmwareUpdate() {
        // Maps the active hub type to the AIR or PRO update screen.
        peripheralBookmarkingService.activeHubTypeRx
            .filterSome()
            .map {
                when (it) {
                    PeripheralType.COBI_AIR -> NavigationEvent.StartCobiAirUpdate
                    PeripheralType.COBI_PRO -> NavigationEvent.StartCobiProUpdate
                    else -> throw IllegalStateException("Unable to launch firmware update for this peripheral type: ${it}")
                }
            }
            .subscribe({ navigationEvent.postValue(it) }, { })
            .autoClear()
    }

    /**
     * Computes view state for hub status feedback.
     *
     * @receiver application state
     * @param resources res catalog
     * @param isAIRHub whether the active hub is a cobi.air
     * @return computed hub status view state
     */
    fun AppState.toHubStatusViewState(resources: IStrings, isAIRHub: Boolean): HubStatusViewState {
        val hubStatus = this.hubStatus

        // The when has no else branch, so the compiler requires a case for every HubStatus. A new
        // status will not compile until it is mapped here.
        return when (hubStatus) {
            BluetoothTurnedOff -> DisconnectionCase.showBluetoothTurnedOff(resources)
            HubNotConnected -> DisconnectionCase.showHubNotConnected(resources, isAIRHub)
            BluetoothResetRequired -> DisconnectionCase.showBluetoothResetRequired(resources)
            FirmwareInconsistent -> UpdateCase.showFirmwareInconsistent(resources)
            FirmwareUpdateRequired -> UpdateCase.showFirmwareUpdateRequired(resources)
            IncompatibleAppVersion -> UpdateCase.showIncompatibleAppVersion(resources)
            ServiceNeeded -> UpdateCase.showServiceNeeded(resources)
            IncompatibilityDetected -> UpdateCase.showIncompatibilityDetected(resources)
            RecoveryMode -> DamageCase.showRecoveryMode(resources)
            PicBricked -> DamageCase.showPicBricked(resources)
            NrfBricked -> DamageCase.showNrfBricked(resources)
            UnknownError -> DamageCase.showUnknownError(resources)
            is UsbConnected -> HappyCase.showUsbConnected(resources, newAvailableHubFirmwareVersion)
            HubBatteryIsCharging -> HappyCase.showHubBatteryIsCharging(resources, newAvailableHubFirmwareVersion)
            NoHubBattery -> HappyCase.showNoHubBattery(resources, newAvailableHubFirmwareVersion)
            HubSleeping -> HappyCase.showHubSleeping(resources)
            CanRideNow -> HappyCase.showCanRideNow(resources, newAvailableHubFirmwareVersion)
            // NotYetCheck and SystemCheck share the system-check view, although only SystemCheck
            // turns on the loader.
            NotYetCheck, SystemCheck -> HappyCase.showSystemCheck(resources)
        }
    }
}
