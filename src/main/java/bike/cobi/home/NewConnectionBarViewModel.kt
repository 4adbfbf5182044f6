/*
 * Turns hub and app state into LiveData fields for a connection bar, and turns the bar's clicks
 * into gateway writes or service calls. All wiring happens in init: each subscription to the state
 * store, bookmarking, riding, lock, tour and preference streams posts into one field and is handed
 * to autoClear. Every field is updated with postValue, so emissions from any thread reach
 * observers on the main thread later. The error code listener is added in init and removed in
 * onCleared, so those two steps must stay paired.
 */
package bike.cobi.home

import android.arch.lifecycle.MutableLiveData
import android.view.View

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.coreviewmodels.IStrings
import bike.cobi.domain.AppState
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
import bike.cobi.domain.connectionbar.canEnterRide
import bike.cobi.domain.hubStatus
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.entities.hub.DashboardOrientationType
import bike.cobi.domain.services.LockOrUnlockHubService
import bike.cobi.domain.services.RidingService
import bike.cobi.domain.services.peripherals.AbstractCOBIErrorCodesListener
import bike.cobi.domain.services.peripherals.ErrorLevel
import bike.cobi.domain.services.peripherals.IErrorCodeService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.services.preferences.IPreferencesService
import bike.cobi.domain.services.tourstats.ObserveHasActiveTour
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Bike
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.types.bitfields.FeedbackConfigFlags
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState
import bike.cobi.rxstatestore.IStore

import cobi.livedatax.SingleLiveEvent
import cobi.livedatax.mutableLiveData

import com.gojuno.koptional.rxjava2.filterSome

import java.util.EnumSet

import javax.inject.Inject

/**
 * Dependencies arrive by injection; appStateStore, bookmarkingService and observeHasActiveTour are
 * only used while subscribing in init, so they are not kept as fields.
 */
class NewConnectionBarViewModel @Inject constructor(
    appStateStore: IStore<AppState>,
    private val appGateway: MixedGateway,
    bookmarkingService: PeripheralBookmarkingService,
    private val lockOrUnlockHubService: LockOrUnlockHubService,
    private val errorCodeService: IErrorCodeService,
    private val ridingService: RidingService,
    private val preferencesService: IPreferencesService,
    observeHasActiveTour: ObserveHasActiveTour,
    private val strings: IStrings
) : ReactiveViewModel() {

    val bikeName = MutableLiveData<String>()

    val isEnterRidingButtonVisible = mutableLiveData(false)

    val isWakeUpButtonVisible = mutableLiveData(false)

    val isCheckingHubHealth = mutableLiveData(false)

    val isLockVisible = mutableLiveData(false)

    val isLockEnabled = mutableLiveData(false)

    val alarmActive = mutableLiveData(false)

    val errorLevel = mutableLiveData(ErrorLevel.NONE)

    val statusIcon = mutableLiveData(ConnectionBarStatusIcon.NONE)

    val statusMessage = MutableLiveData<String>()

    val hasStatusMessage = mutableLiveData(false)

    val onLaunchDashboard = SingleLiveEvent<Boolean>()

    val hasActiveTour = MutableLiveData<Boolean>()

    val showBounceAnimation =  mutableLiveData(false)

    /**
     * Forwards every error level change into errorLevel, and is also called directly once in init
     * to seed the current level.
     */
    private val errorCodeListener = object : AbstractCOBIErrorCodesListener() {
        override fun onErrorLevelChanged(level: ErrorLevel) {
            this@NewConnectionBarViewModel.errorLevel.postValue(level)
        }
    }

    init {
        // filterSome drops empty optionals, so when no active hub is present isLockVisible keeps
        // its last value instead of resetting; it becomes true only for a COBI_PRO hub.
        bookmarkingService.activeCOBIHubRx
            .filterSome()
            .subscribe { hubIdentifier ->
                isLockVisible.postValue(hubIdentifier.type == PeripheralType.COBI_PRO)
            }.autoClear()

        appStateStore.observeDistinct { it.hubStatus is HubSleeping }.subscribe {
            isWakeUpButtonVisible.postValue(it)
        }.autoClear()

        // canEnterRide is a property of HubStatus, so whether the button shows depends on the
        // current status alone.
        appStateStore.observeDistinct { it.hubStatus.canEnterRide }.subscribe {
            isEnterRidingButtonVisible.postValue(it)
        }.autoClear()

        appStateStore.observeDistinct { it.hubStatus is SystemCheck }.subscribe {
            isCheckingHubHealth.postValue(it)
        }.autoClear()

        // The icon and the message each get their own subscription on hubStatus, so a status
        // change updates both fields independently.
        appStateStore
            .observeDistinct { it.hubStatus }
            .map { it.toConnectionBarStatusIcon() }
            .subscribe {
                statusIcon.postValue(it)
            }
            .autoClear()

        appStateStore
            .observeDistinct { it.hubStatus }
            .map { it.toHubStatusMessage(strings) }
            .subscribe {
                statusMessage.postValue(it)
                // hasStatusMessage is derived from the mapped text, so every status that maps to
                // an empty string hides the message; for example, HubSleeping gives "" and posts
                // false.
                hasStatusMessage.postValue(it.isNotEmpty())
            }
            .autoClear()

        ridingService.setRidingWhenPhoneMounts().autoClear()

        // True is posted only for RIGHTWARDS orientation; every other orientation launches the
        // dashboard with false.
        ridingService.whenReadyToRide()
            .map { it == DashboardOrientationType.RIGHTWARDS }
            .subscribe { onLaunchDashboard.postValue(it) }
            .autoClear()

        // alarmActive mirrors the store's isHubLocked flag.
        appStateStore.observeDistinct { it.isHubLocked }
            .subscribe { alarmActive.postValue(it) }
            .autoClear()

        lockOrUnlockHubService.observeIsLockClickable()
            .subscribe { isLockEnabled.postValue(it) }
            .autoClear()

        observeHasActiveTour().subscribe { hasActiveTour.postValue(it) }.autoClear()

        // The bounce animation is shown until the bar has been clicked once
        preferencesService
            .observeBooleanPreference("KEY_NEW_CONNECTION_BAR_CLICKED", false)
            .filterSome()
            .subscribe { showBounceAnimation.postValue(!it) }
            .autoClear()

        // The listener is registered before the current level is read, so a change arriving after
        // the read still reaches errorLevel through the listener.
        errorCodeService.addListener(errorCodeListener)
        // Without this seeding call, errorLevel would stay NONE until the service reports its
        // first change.
        errorCodeListener.onErrorLevelChanged(errorCodeService.getErrorLevel())

        // Each emission of the bike's name is unwrapped with payload() and posted to bikeName.
        appGateway.readAndObserveChanges(Bike.name).subscribe {
            this.bikeName.postValue(it.payload())
        }.autoClear()
    }

    /**
     * Used as an expression with no else branch, so the when must cover every HubStatus case;
     * adding a new status requires a new branch here or the code will not compile.
     */
    private fun HubStatus.toHubStatusMessage(strings: IStrings): String {
        fun getString(id: Int): String {
            return strings.getString(id)
        }

        return when (this) {
            SystemCheck -> getString(cobi.bike.coreviewmodels.R.string.connectionbar_system_check)
            RecoveryMode -> getString(cobi.bike.coreviewmodels.R.string.connectionbar_firmware_recovery)
            FirmwareInconsistent -> getString(cobi.bike.coreviewmodels.R.string.connectionbar_firmware_inconsistent)
            FirmwareUpdateRequired -> getString(cobi.bike.coreviewmodels.R.string.connectionbar_firmware_update_required)
            IncompatibleAppVersion -> getString(cobi.bike.coreviewmodels.R.string.connectionbar_app_update_required)
            BluetoothResetRequired -> getString(cobi.bike.coreviewmodels.R.string.connectionbar_no_ble_communication)
            // PicBricked and NrfBricked deliberately share one message, so the bar cannot tell
            // them apart.
            PicBricked -> getString(cobi.bike.coreviewmodels.R.string.connectionbar_firmware_recovery_required)
            NrfBricked -> getString(cobi.bike.coreviewmodels.R.string.connectionbar_firmware_recovery_required)
            UnknownError -> getString(cobi.bike.coreviewmodels.R.string.connectionbar_unknown_firmware_issue)
            is UsbConnected -> getString(cobi.bike.coreviewmodels.R.string.hub_status_usb_connected_title)
            ServiceNeeded -> getString(cobi.bike.coreviewmodels.R.string.hub_status_bike_component_update_required_title)
            IncompatibilityDetected -> getString(cobi.bike.coreviewmodels.R.string.hub_status_bike_component_incompatible_title)
            // These statuses return an empty string, which makes hasStatusMessage false for them.
            BluetoothTurnedOff -> ""
            HubNotConnected -> ""
            NotYetCheck -> ""
            NoHubBattery -> ""
            HubBatteryIsCharging -> ""
            HubSleeping -> ""
            CanRideNow -> ""
        }
    }

    /**
     * Writes the same key that init observes, so once it is stored as true, the preference stream
     * posts false to showBounceAnimation.
     */
    fun markConnectionBarClicked() {
        preferencesService.setBooleanPreference("KEY_NEW_CONNECTION_BAR_CLICKED", true)
    }

    /**
     * Writes Hub.identify with every FeedbackConfigFlags value set; returning true tells Android
     * the long click was consumed, so no regular click follows it.
     */
    fun onBarLongClick(view: View): Boolean {
        appGateway.write(Hub.identify, EnumSet.allOf(FeedbackConfigFlags::class.java))
        return true
    }

    /**
     * Removes the listener added in init; without this, the error code service keeps a reference
     * to this view model after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        errorCodeService.removeListener(errorCodeListener)
    }

    fun onEnterRidingButtonClick() {
        // Starting the ride is left to RidingService; the button's visibility comes from
        // canEnterRide in init.
        ridingService.startRideManually()
    }

    fun onLockClick() {
        // Whether the click is accepted is controlled by isLockEnabled, which comes from the same
        // service's observeIsLockClickable.
        lockOrUnlockHubService.lockOrUnlockHub()
    }

    fun onWakeUpButtonClick() {
        // The wake-up button writes NOT_RIDABLE to the hub's ride lifecycle state through the
        // gateway.
        appGateway.write(Hub.rideLifecycleState, RideLifecycleState.NOT_RIDABLE)
    }
}
