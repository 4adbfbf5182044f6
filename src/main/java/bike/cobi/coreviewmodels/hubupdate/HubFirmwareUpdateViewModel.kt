/*
 * Turns the firmware update state in the app state store into screen state, text, progress and
 * navigation for the air hub firmware update screen. Three subscriptions on the same update-state
 * stream split the work: one reacts only when the state class changes (starting the update,
 * showing the guide or progress screen, or navigating to the result), one refreshes progress and
 * remaining time on every running update, and one waits 30 seconds at 100% before asking for a
 * Bluetooth toggle. A fourth subscription keeps the toolbar title set to the bike's name. Each
 * subscription is handed to autoClear, and every LiveData write uses postValue, which may be
 * called from any thread.
 */
package bike.cobi.coreviewmodels.hubupdate

import android.arch.lifecycle.MutableLiveData
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.coreviewmodels.IStrings
import bike.cobi.domain.AppState
import bike.cobi.domain.services.peripherals.firmwareupdate.update.AirHubFirmwareUpdateService
import bike.cobi.domain.services.peripherals.firmwareupdate.update.UpdateFailed
import bike.cobi.domain.services.peripherals.firmwareupdate.update.UpdateFinished
import bike.cobi.domain.services.peripherals.firmwareupdate.update.UpdateNotStarted
import bike.cobi.domain.services.peripherals.firmwareupdate.update.UpdateRunning
import bike.cobi.domain.services.peripherals.firmwareupdate.update.UpdateStarted
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Bike
import bike.cobi.rxstatestore.IStore
import bike.cobi.util.UnitConverter
import cobi.bike.coreviewmodels.R
import cobi.livedatax.SingleLiveEvent
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.ExperimentalUnsignedTypes

@ExperimentalUnsignedTypes
class HubFirmwareUpdateViewModel @Inject constructor(
    private val firmwareUpdateService: AirHubFirmwareUpdateService,
    appStateStore: IStore<AppState>,
    private val unitConverter: UnitConverter,
    private val strings: IStrings,
    gateway: MixedGateway
) : ReactiveViewModel() {

    val toolbarTitle = MutableLiveData<String>()
    val guideTitleText = MutableLiveData<String>()
    val updateTitleText = MutableLiveData<String>()
    val updateSubtitleText = MutableLiveData<String>()
    val screenStateEvent = MutableLiveData<ScreenState>()
    /**
     * Screen changes go through this SingleLiveEvent, while persistent screen content uses the
     * MutableLiveData fields above.
     */
    val navigationEvent = SingleLiveEvent<NavigationEvent>()
    val progressBarPercentage = MutableLiveData<Int>()
    val estimatedTimeLeft = MutableLiveData<String>()

    init {
        // The toolbar title is the bike name's payload, posted once on subscription and again on
        // each change.
        autoClear(
            gateway.readAndObserveChanges(Bike.name)
                .map { it.payload() }
                .subscribe(toolbarTitle::postValue)
        )

        // The state classes are compared rather than the states themselves, so Running(40%)
        // followed by Running(41%) is dropped, while Running followed by Finished passes through.
        autoClear(
            appStateStore.observeDistinct { it.firmwareUpdateState }
                .distinctUntilChanged { t -> t::class.java }
                .subscribe {
                    when (it) {
                        is UpdateNotStarted -> {
                            // An UpdateNotStarted state, including one already in the store on
                            // subscription, starts the update as soon as the view model is
                            // created.
                            firmwareUpdateService.startUpdate()
                        }
                        is UpdateStarted -> {
                            // When the DFU target is already connected, the guide is skipped and
                            // the screen stays unchanged until UpdateRunning arrives.
                            if (!it.dfuTargetAlreadyConnected) {
                                guideTitleText.postValue(strings.getString(R.string.new_recovery_mode_text))
                                screenStateEvent.postValue(ScreenState.FirmwareUpdateGuide)
                            }
                        }
                        is UpdateRunning -> {
                            // The guide text is cleared so that it isn't left over behind the
                            // progress screen.
                            guideTitleText.postValue(null)
                            updateTitleText.postValue(strings.getString(R.string.firmware_update_running_title))
                            updateSubtitleText.postValue(strings.getString(R.string.firmware_update_running_subtitle))
                            screenStateEvent.postValue(ScreenState.UpdatingFirmware)
                        }
                        is UpdateFinished -> {
                            // The running texts are cleared before navigating away, so they don't
                            // appear again if this screen is shown later.
                            updateTitleText.postValue(null)
                            updateSubtitleText.postValue(null)
                            navigationEvent.postValue(NavigationEvent.GoToHubStatus)
                        }
                        is UpdateFailed -> {
                            updateTitleText.postValue(null)
                            updateSubtitleText.postValue(null)
                            navigationEvent.postValue(NavigationEvent.GoToFirmwareFailed)
                        }
                    }
                }
        )

        // Unlike the class-based stream, this one has no class filter, so every new percentage or
        // remaining time on a running state updates the progress views.
        autoClear(
            appStateStore.observeDistinct { it.firmwareUpdateState }
                .filter { it is UpdateRunning }
                .map { it as UpdateRunning }
                .subscribe {
                    progressBarPercentage.postValue(it.percentage.toInt())
                    estimatedTimeLeft.postValue(toRemainingTimeText(it.remainingTimeInSeconds.toUInt()))
                }
        )

        // switchMap restarts the 30-second timer on every new 100% value, so the Bluetooth dialog
        // is posted only once such values stop arriving for 30 seconds. Any state other than
        // running, such as finished or failed, cancels the timer.
        autoClear(
            appStateStore.observeDistinct { it.firmwareUpdateState }
                .filter { it !is UpdateRunning || it.percentage.toInt() == 100 }
                .switchMap {
                    // once the update reaches 100%, wait 30 seconds and then ask the user to toggle Bluetooth
                    if (it is UpdateRunning) {
                        Observable.timer(30, TimeUnit.SECONDS)
                            .doOnComplete {
                                navigationEvent.postValue(NavigationEvent.ShowBluetoothToggleDialog)
                            }
                    } else {
                        // Each non-running state becomes an empty stream, which replaces any
                        // pending timer and completes without posting a dialog.
                        Observable.empty<Long>()
                    }
                }
                .subscribe()
        )
    }

    /**
     * Zero seconds gives an empty string; for example, 90 seconds becomes 90000 ms, which
     * humanReadableDuration formats before it is placed into the remaining-time string.
     */
    private fun toRemainingTimeText(seconds: UInt): String =
        if (seconds > 0u) {
            strings.getString(R.string.firmwareupdate_remaining_time, unitConverter.humanReadableDuration(seconds.toLong() * MS_IN_S))
        } else ""

    /**
     * These are one-off navigation targets, sent through navigationEvent.
     */
    sealed class NavigationEvent {
        object GoToHubStatus : NavigationEvent()
        object ShowBluetoothToggleDialog : NavigationEvent()
        object GoToFirmwareFailed : NavigationEvent()
    }

    /**
     * These are the two layouts that screenStateEvent switches between: the recovery-mode guide
     * and the progress view.
     */
    sealed class ScreenState {
        object UpdatingFirmware : ScreenState()
        object FirmwareUpdateGuide : ScreenState()
    }

    companion object {
        /**
         * This factor converts seconds to the milliseconds that humanReadableDuration expects.
         */
        private const val MS_IN_S = 1000L
    }
}
