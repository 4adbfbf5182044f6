/*
 * Drives a data-bound hub status screen. update() reads the connection state, the current
 * HubHealthStatus and the outcome of a firmware availability check, then writes titles, texts,
 * icons and visibility flags into observable fields. update() runs again whenever the health
 * status stream emits, a health, connection or availability listener fires, or a firmware check
 * reports back, so the screen is always recomputed in full. The firmware check is tracked in
 * firmwareCheckInProgress, firmwareChecked, availableFirmware and firmwareCheckFailReason.
 * update() starts a check, the listener callbacks fill in its outcome, and reset() clears it so
 * the next update() checks again. start() registers the listeners and stop() detaches them, while
 * clicks become NavigationEvent values on a relay or a hub update request on the nav event bus.
 */
package bike.cobi.app.presentation.hubHealth

import android.content.res.Resources
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt
import bike.cobi.app.R
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.app.presentation.hub.HubHealthNavEventBus
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIHub
import bike.cobi.domain.entities.hub.AvailableFirmware
import bike.cobi.domain.hubhealthcheck.HubHealthStatus
import bike.cobi.domain.services.peripherals.AbstractPeripheralStateListener
import bike.cobi.domain.services.peripherals.COBIHubSettingsService
import bike.cobi.domain.services.peripherals.HubHealthService
import bike.cobi.domain.services.peripherals.IHubHealthServiceListener
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.services.peripherals.firmwareupdate.AbstractCOBIFirmwareUpdateListener
import bike.cobi.domain.services.peripherals.firmwareupdate.FirmwareAvailabilityCheckFailReason
import bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateService
import bike.cobi.rx.SchedulerFactory
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@Deprecated("Use HubStatusViewModel instead")
class HubHealthViewModel @Inject constructor(
    private val healthService: HubHealthService,
    private val bookmarkingService: PeripheralBookmarkingService,
    private val hubSettingsService: COBIHubSettingsService,
    private val firmwareUpdateService: ICOBIFirmwareUpdateService,
    private val resources: Resources,
    private val schedulerFactory: SchedulerFactory,
    private val hubHealthNavEventBus: HubHealthNavEventBus
) : ReactiveViewModel() {
    /**
     * Destinations emitted through navigationEvent; OpenURL carries the address taken from
     * helpLinkUrl, the other cases carry no data.
     */
    sealed class NavigationEvent {
        class OpenURL(val url: String) : NavigationEvent()
        object Dismiss : NavigationEvent()
        object GoToBikeSettings: NavigationEvent()
        object GoToPlayStore: NavigationEvent()
    }

    /**
     * Backing relay for navigationEvent; a PublishRelay replays nothing, so an event accepted
     * while no view is subscribed is dropped.
     */
    private val _navigationEvent: PublishRelay<NavigationEvent> = PublishRelay.create()
    /**
     * Fed once per update() with whether helpLinkText is non-empty; the init block delays it
     * before it reaches helpLinkVisibility.
     */
    private val _showHelpLinkEvent: PublishRelay<Boolean> = PublishRelay.create()

    // region Databinding
    val statusIcon = ObservableInt(R.drawable.ic_checkmark_hub_badge)
    val hubImage = ObservableInt(R.drawable.cobi_hub_sideview_white)
    val hubImageAlpha = ObservableInt(HUB_ALPHA_CONNECTED)
    /**
     * The initial values describe the up-to-date state and are read from resources during
     * construction; the first update() overwrites them.
     */
    val statusText =
        ObservableField<String>(resources.getString(R.string.firmware_status_up_to_date_title))
    val explanationText = ObservableField<String>("")
    val buttonText =
        ObservableField<String>(resources.getString(R.string.firmware_status_up_to_date_button))
    val helpLinkText = ObservableField<String>("")
    val firmwareText = ObservableField<String>("")
    val statusIconVisibility = ObservableBoolean(true)
    val loaderVisibility = ObservableBoolean(false)
    val batteryStateVisibility = ObservableBoolean(true)
    val actionButtonVisibility = ObservableBoolean(true)
    val helpLinkVisibility = ObservableBoolean(false)
    /**
     * Set together with helpLinkText in the branches that show a link; branches that hide the link
     * set helpLinkText to null and leave this value alone, so the emitted visibility decides
     * whether the link can be seen.
     */
    var helpLinkUrl = ""
    // endregion

    // region Navigation events
    val navigationEvent: Observable<NavigationEvent> get() = autoClear(_navigationEvent)

    /**
     * Picks the main button's action by the first matching condition, using the live health status
     * rather than what update() last rendered. Example: status NO_BLUETOOTH_COMMUNICATION while
     * availableFirmware is still set takes the first branch and requests a hub update instead of
     * dismissing.
     */
    fun handleActionClick() {
        val status = healthService.currentHubHealthStatus
        when {
            availableFirmware != null || status.recoveryRecommended() -> hubHealthNavEventBus.onHubUpdateRequested.postValue(
                Unit
            )
            status == HubHealthStatus.NO_BLUETOOTH_COMMUNICATION -> {
                // forget hub and go back
                bookmarkingService.resetConnectivity()
                _navigationEvent.accept(HubHealthViewModel.NavigationEvent.Dismiss)
            }
            status == HubHealthStatus.WRONG_MOTOR_INTERFACE_ID -> {
                _navigationEvent.accept(HubHealthViewModel.NavigationEvent.GoToBikeSettings)
            }
            status == HubHealthStatus.INCOMPATIBLE_APP_VERSION -> {
                _navigationEvent.accept(HubHealthViewModel.NavigationEvent.GoToPlayStore)
            }
            // Retry path: reset() clears the stored failure and sets firmwareChecked to false, so
            // the update() that follows starts a new check. This is reached only when
            // availableFirmware is null and the status needs no recovery, because the first branch
            // wins otherwise.
            bookmarkingService.isHubOrDFUTargetConnected && firmwareCheckFailReason != null -> {
                // hub is connected and there was an error during the update check
                reset()
                update()
            }
            else -> _navigationEvent.accept(HubHealthViewModel.NavigationEvent.Dismiss)
        }
    }

    /**
     * Does nothing while helpLinkUrl is empty, which it stays until a branch of update() that
     * shows a link has run.
     */
    fun handleHelpLinkClick() {
        if (helpLinkUrl.isNotEmpty()) _navigationEvent.accept(
            HubHealthViewModel.NavigationEvent.OpenURL(
                helpLinkUrl
            )
        )
    }
    // endregion

    // region Firmware update check tracking
    private var firmwareCheckInProgress = false
    /**
     * Becomes true once any firmware listener callback has reported; while false, update() shows
     * the checking state for the healthy statuses.
     */
    private var firmwareChecked = false
    /**
     * Set by onFirmwareUpdateAvailable and cleared by onNoFirmwareUpdateAvailable and reset();
     * handleActionClick treats a non-null value as a reason to request a hub update.
     */
    private var availableFirmware: AvailableFirmware? = null
    /**
     * Set by either failure callback and cleared only by reset(); while non-null, update() shows a
     * failure message even when availableFirmware is set.
     */
    private var firmwareCheckFailReason: FirmwareAvailabilityCheckFailReason? = null
    // endregion

    // region Setup
    fun reset() {
        // The listener is detached before the flags are cleared, so a late result of the abandoned
        // check cannot set them again through this listener.
        firmwareUpdateService.removeListener(firmwareUpdateListener)
        firmwareChecked = false
        firmwareCheckInProgress = false
        availableFirmware = null
        firmwareCheckFailReason = null
    }

    /**
     * Registers the health and auto-connect listeners, then clears any earlier firmware result so
     * that the first update() starts a fresh check.
     */
    fun start() {
        healthService.addListener(healthServiceListener)
        bookmarkingService.addAutoConnectListener(connectionListener)
        reset()
        update()
    }

    /**
     * Pairs with start(). The health, connection and firmware update listeners are detached here.
     */
    fun stop() {
        healthService.removeListener(healthServiceListener)
        bookmarkingService.removeAutoConnectListener(connectionListener)
        firmwareUpdateService.removeListener(firmwareUpdateListener)
    }

    /**
     * Recomputes every bound field from the current state. Visibility flags and firmwareText are
     * gathered in locals and written at the end. Texts and icons are set directly in each branch,
     * so a field a branch does not set keeps its value from an earlier run. Trace: hub connected,
     * status OK, firmwareChecked false and no check running. The loader shows, the action button
     * hides, the listener is added and a check starts. When onNoFirmwareUpdateAvailable calls
     * back, the up-to-date branch renders and the listener is removed.
     */
    fun update() {
        val installedFirmwareVersion =
            hubSettingsService.getFirmwareVersion(bookmarkingService.activeCOBIHub)

        // The defaults form the disconnected layout: icon and loader hidden, battery state and
        // action button shown.
        var statusIconVisibility = false
        var loaderVisibility = false
        var batteryStateVisibility = true
        var actionButtonVisibility = true
        // Stays empty when no installed version is known; the update-available branches replace it
        // with a string that carries both the installed and the available version.
        var firmwareText =
            if (installedFirmwareVersion.isNullOrEmpty()) "" else resources.getString(
                R.string.firmware_status_version_up_to_date,
                installedFirmwareVersion
            )

        // A connection as a hub or as a DFU target both count here; only then does the health
        // status choose the layout.
        if (bookmarkingService.isHubOrDFUTargetConnected) {
            when (healthService.currentHubHealthStatus) {
                HubHealthStatus.NO_BLUETOOTH_COMMUNICATION -> {
                    statusIconVisibility = true
                    statusText.set(resources.getString(R.string.firmware_status_no_ble_communication_title))
                    explanationText.set(resources.getString(R.string.firmware_status_no_ble_communication_subtitle_android))
                    statusIcon.set(R.drawable.ic_connectionbar_bt_error)
                    buttonText.set(resources.getString(R.string.firmware_status_no_ble_communication_button_android))
                    helpLinkText.set(resources.getString(R.string.firmware_status_no_ble_communication_help_text))
                    helpLinkUrl = resources.getString(R.string.firmware_status_no_ble_communication_help_url)
                }
                // RECOVERY_MODE and the two bricked statuses hide the battery state; the other
                // error statuses leave it shown.
                HubHealthStatus.RECOVERY_MODE -> {
                    statusIconVisibility = true
                    batteryStateVisibility = false
                    statusIcon.set(R.drawable.ic_connectionbar_recovery)
                    statusText.set(resources.getString(R.string.firmware_status_recovery_title))
                    explanationText.set(resources.getString(R.string.firmware_status_recovery_subtitle))
                    buttonText.set(resources.getString(R.string.firmware_status_recovery_button))
                    helpLinkText.set(resources.getString(R.string.firmware_status_recovery_help_text))
                    helpLinkUrl = resources.getString(R.string.firmware_status_recovery_help_url)
                }
                HubHealthStatus.NRF_BRICKED -> {
                    statusIconVisibility = true
                    batteryStateVisibility = false
                    statusIcon.set(R.drawable.ic_connectionbar_error)
                    statusText.set(resources.getString(R.string.firmware_status_nrf_bricked_title))
                    explanationText.set(resources.getString(R.string.firmware_status_nrf_bricked_subtitle))
                    buttonText.set(resources.getString(R.string.firmware_status_nrf_bricked_button))
                    helpLinkText.set(resources.getString(R.string.firmware_status_nrf_bricked_help_text))
                    helpLinkUrl = resources.getString(R.string.firmware_status_nrf_bricked_help_url)
                }
                HubHealthStatus.MCU_BRICKED -> {
                    statusIconVisibility = true
                    batteryStateVisibility = false
                    statusIcon.set(R.drawable.ic_connectionbar_error)
                    statusText.set(resources.getString(R.string.firmware_status_pic_bricked_title))
                    explanationText.set(resources.getString(R.string.firmware_status_pic_bricked_subtitle))
                    buttonText.set(resources.getString(R.string.firmware_status_pic_bricked_button))
                    helpLinkText.set(resources.getString(R.string.firmware_status_pic_bricked_help_text))
                    helpLinkUrl = resources.getString(R.string.firmware_status_pic_bricked_help_url)
                }
                HubHealthStatus.WRONG_MOTOR_INTERFACE_ID -> {
                    statusIconVisibility = true
                    batteryStateVisibility = true
                    statusIcon.set(R.drawable.ic_connectionbar_config_error)
                    statusText.set(resources.getString(R.string.firmware_status_wrong_engine_configuration_title))
                    explanationText.set(resources.getString(R.string.firmware_status_wrong_engine_configuration_subtitle))
                    buttonText.set(resources.getString(R.string.firmware_status_wrong_engine_configuration_button))
                    helpLinkText.set(resources.getString(R.string.firmware_status_wrong_engine_configuration_help_text))
                    helpLinkUrl = resources.getString(R.string.firmware_status_wrong_engine_configuration_help_url)
                }
                HubHealthStatus.FIRMWARE_INCONSISTENT -> {
                    statusIconVisibility = true
                    statusIcon.set(R.drawable.ic_connectionbar_error)
                    statusText.set(resources.getString(R.string.firmware_status_inconsistent_title))
                    explanationText.set(resources.getString(R.string.firmware_status_inconsistent_subtitle))
                    buttonText.set(resources.getString(R.string.firmware_status_inconsistent_button))
                    helpLinkText.set(resources.getString(R.string.firmware_status_inconsistent_help_text))
                    helpLinkUrl = resources.getString(R.string.firmware_status_inconsistent_help_url)
                }
                HubHealthStatus.INCOMPATIBLE_HUB_VERSION -> {
                    statusIconVisibility = true
                    batteryStateVisibility = true
                    statusIcon.set(R.drawable.ic_connectionbar_update)
                    statusText.set(resources.getString(R.string.firmware_status_incompatible_hub_title))
                    explanationText.set(resources.getString(R.string.firmware_status_incompatible_hub_subtitle))
                    buttonText.set(resources.getString(R.string.firmware_status_incompatible_hub_button))
                    // Without help link text, the emission at the end of update() is false and the
                    // link stays hidden.
                    helpLinkText.set(null)
                }
                HubHealthStatus.INCOMPATIBLE_APP_VERSION -> {
                    statusIconVisibility = true
                    batteryStateVisibility = true
                    statusIcon.set(R.drawable.ic_connectionbar_update)
                    statusText.set(resources.getString(R.string.firmware_status_incompatible_app_title))
                    explanationText.set(resources.getString(R.string.firmware_status_incompatible_app_subtitle))
                    buttonText.set(resources.getString(R.string.firmware_status_incompatible_app_button))
                    helpLinkText.set(null)
                }
                // statusIconVisibility is set to true here, but because the loader is visible the
                // icon is hidden at the end of update().
                HubHealthStatus.NOT_YET_CHECKED, HubHealthStatus.CHECKING -> {
                    statusIconVisibility = true
                    loaderVisibility = true
                    actionButtonVisibility = false
                    statusText.set(resources.getString(R.string.firmware_status_checking_title))
                    explanationText.set(null)
                    helpLinkText.set(null)
                }
                // Healthy statuses, including the battery and rideability ones, go on to the
                // firmware check; any status not listed in this when takes the else branch, which
                // does the same.
                HubHealthStatus.OK, HubHealthStatus.BATTERY_CHARGING, HubHealthStatus.BATTERY_MISSING, HubHealthStatus.NOT_RIDEABLE -> {
                    // Once a result is in, the listener started in the else part below is
                    // detached.
                    if (firmwareChecked) {
                        firmwareUpdateService.removeListener(firmwareUpdateListener)
                        when {
                            // Order of precedence: a stored failure beats a known available
                            // firmware, and no failure with no firmware means up to date.
                            availableFirmware != null && firmwareCheckFailReason == null -> {
                                statusIconVisibility = true
                                statusIcon.set(R.drawable.ic_connectionbar_update)
                                statusText.set(resources.getString(R.string.firmware_status_update_available_title))
                                explanationText.set(null)
                                buttonText.set(resources.getString(R.string.firmware_status_update_available_button))
                                helpLinkText.set(null)
                                firmwareText = resources.getString(
                                    R.string.firmware_status_version_outdated,
                                    installedFirmwareVersion,
                                    availableFirmware?.firmwareVersion
                                )
                            }
                            firmwareCheckFailReason == null -> {
                                statusIconVisibility = true
                                statusIcon.set(R.drawable.ic_checkmark_hub_badge)
                                statusText.set(resources.getString(R.string.firmware_status_up_to_date_title))
                                explanationText.set(null)
                                buttonText.set(resources.getString(R.string.firmware_status_up_to_date_button))
                                helpLinkText.set(null)
                            }
                            else -> when (firmwareCheckFailReason) {
                                // Only API_ERROR gets its own texts and a help link; every other
                                // reason shows the no-internet message without a link. In all
                                // failure cases statusIconVisibility keeps its false default, so
                                // no status icon is shown.
                                FirmwareAvailabilityCheckFailReason.API_ERROR -> {
                                    statusText.set(resources.getString(R.string.firmware_status_update_check_failed_title))
                                    explanationText.set(resources.getString(R.string.firmware_status_update_check_failed_subtitle))
                                    buttonText.set(resources.getString(R.string.firmware_status_update_check_failed_button))
                                    helpLinkText.set(resources.getString(R.string.firmware_status_update_check_failed_help_text))
                                    helpLinkUrl = resources.getString(R.string.firmware_status_update_check_failed_help_url)
                                }
                                FirmwareAvailabilityCheckFailReason.NO_INTERNET_CONNECTION,
                                FirmwareAvailabilityCheckFailReason.DOWNLOAD_FAILED -> {
                                    statusText.set(resources.getString(R.string.firmware_status_no_internet_connection_title))
                                    explanationText.set(resources.getString(R.string.firmware_status_no_internet_connection_subtitle))
                                    buttonText.set(resources.getString(R.string.firmware_status_no_internet_connection_button))
                                    helpLinkText.set(null)
                                }
                                else -> {
                                    statusText.set(resources.getString(R.string.firmware_status_no_internet_connection_title))
                                    explanationText.set(resources.getString(R.string.firmware_status_no_internet_connection_subtitle))
                                    buttonText.set(resources.getString(R.string.firmware_status_no_internet_connection_button))
                                    helpLinkText.set(null)
                                }
                            }
                        }
                    } else {
                        // While waiting for a result, the loader is on and the action button is
                        // off.
                        loaderVisibility = true
                        actionButtonVisibility = false
                        statusText.set(resources.getString(R.string.firmware_status_checking_title))
                        explanationText.set(null)
                        helpLinkText.set(null)
                        // Keeps repeated update() calls during one check, such as those from
                        // health status emissions, from adding the listener again or starting a
                        // second check; the listener callbacks and reset() clear the flag.
                        if (!firmwareCheckInProgress) {
                            firmwareCheckInProgress = true
                            firmwareUpdateService.addListener(firmwareUpdateListener)
                            firmwareUpdateService.checkAndDownloadUpdate(true, false)
                        }
                    }
                }
                else -> {
                    // Mirrors the healthy-status branch above step by step, so a change to one
                    // normally needs the same change here.
                    if (firmwareChecked) {
                        firmwareUpdateService.removeListener(firmwareUpdateListener)
                        when {
                            availableFirmware != null && firmwareCheckFailReason == null -> {
                                statusIconVisibility = true
                                statusIcon.set(R.drawable.ic_connectionbar_update)
                                statusText.set(resources.getString(R.string.firmware_status_update_available_title))
                                explanationText.set(null)
                                buttonText.set(resources.getString(R.string.firmware_status_update_available_button))
                                helpLinkText.set(null)
                                firmwareText = resources.getString(
                                    R.string.firmware_status_version_outdated,
                                    installedFirmwareVersion,
                                    availableFirmware?.firmwareVersion
                                )
                            }
                            firmwareCheckFailReason == null -> {
                                statusIconVisibility = true
                                statusIcon.set(R.drawable.ic_checkmark_hub_badge)
                                statusText.set(resources.getString(R.string.firmware_status_up_to_date_title))
                                explanationText.set(null)
                                buttonText.set(resources.getString(R.string.firmware_status_up_to_date_button))
                                helpLinkText.set(null)
                            }
                            else -> when (firmwareCheckFailReason) {
                                FirmwareAvailabilityCheckFailReason.API_ERROR -> {
                                    statusText.set(resources.getString(R.string.firmware_status_update_check_failed_title))
                                    explanationText.set(resources.getString(R.string.firmware_status_update_check_failed_subtitle))
                                    buttonText.set(resources.getString(R.string.firmware_status_update_check_failed_button))
                                    helpLinkText.set(resources.getString(R.string.firmware_status_update_check_failed_help_text))
                                    helpLinkUrl = resources.getString(R.string.firmware_status_update_check_failed_help_url)
                                }
                                FirmwareAvailabilityCheckFailReason.NO_INTERNET_CONNECTION,
                                FirmwareAvailabilityCheckFailReason.DOWNLOAD_FAILED -> {
                                    statusText.set(resources.getString(R.string.firmware_status_no_internet_connection_title))
                                    explanationText.set(resources.getString(R.string.firmware_status_no_internet_connection_subtitle))
                                    buttonText.set(resources.getString(R.string.firmware_status_no_internet_connection_button))
                                    helpLinkText.set(null)
                                }
                                else -> {
                                    statusText.set(resources.getString(R.string.firmware_status_no_internet_connection_title))
                                    explanationText.set(resources.getString(R.string.firmware_status_no_internet_connection_subtitle))
                                    buttonText.set(resources.getString(R.string.firmware_status_no_internet_connection_button))
                                    helpLinkText.set(null)
                                }
                            }
                        }
                    } else {
                        loaderVisibility = true
                        actionButtonVisibility = false
                        statusText.set(resources.getString(R.string.firmware_status_checking_title))
                        explanationText.set(null)
                        helpLinkText.set(null)
                        if (!firmwareCheckInProgress) {
                            firmwareCheckInProgress = true
                            firmwareUpdateService.addListener(firmwareUpdateListener)
                            firmwareUpdateService.checkAndDownloadUpdate(true, false)
                        }
                    }
                }
            }
        } else {
            // neither hub nor DFU target is connected
            if (bookmarkingService.isAvailable) {
                // isAvailable chooses between the disconnected message with a help link and the
                // Bluetooth-off message without one; the status icon is hidden here through the
                // local's false default.
                statusText.set(resources.getString(R.string.firmware_status_disconnected_title))
                explanationText.set(resources.getString(R.string.firmware_status_disconnected_subtitle))
                buttonText.set(resources.getString(R.string.setup_guide_ok))
                helpLinkText.set(resources.getString(R.string.firmware_status_disconnected_help_text))
                helpLinkUrl = resources.getString(R.string.firmware_status_disconnected_help_url)
            } else {
                statusText.set(resources.getString(R.string.firmware_status_bluetooth_off_title))
                explanationText.set(resources.getString(R.string.firmware_status_bluetooth_off_subtitle))
                buttonText.set(resources.getString(R.string.setup_guide_ok))
                helpLinkText.set(null)
            }
        }
        // The locals shadow the bound fields of the same name, so the fields are reached through
        // this.
        this.firmwareText.set(firmwareText)
        // Example: with no hub or DFU target connected, the image alpha becomes
        // HUB_ALPHA_DISCONNECTED (0xA0, 160) instead of HUB_ALPHA_CONNECTED (0xFF, 255).
        this.hubImageAlpha.set(if (bookmarkingService.isHubOrDFUTargetConnected) HUB_ALPHA_CONNECTED else HUB_ALPHA_DISCONNECTED)
        // The loader and the status icon never show together: when loaderVisibility is true, the
        // icon is hidden whatever the branch set.
        statusIconVisibility = statusIconVisibility && !loaderVisibility
        this.statusIconVisibility.set(statusIconVisibility)
        this.loaderVisibility.set(loaderVisibility)
        this.batteryStateVisibility.set(batteryStateVisibility)
        this.actionButtonVisibility.set(actionButtonVisibility)
        // Emitted on every update(); helpLinkVisibility follows each value only after the delay
        // set up in init.
        _showHelpLinkEvent.accept(!helpLinkText.get().isNullOrEmpty())
    }
    // endregion

    // region Listeners
    private val healthServiceListener = object : IHubHealthServiceListener {
        // A missing hub recomputes the screen through update().
        override fun onHubNotFound() = update()
    }

    /**
     * Each callback clears firmwareCheckInProgress, sets firmwareChecked and stores its outcome
     * before calling update(), which then renders the result and detaches this listener.
     */
    private val firmwareUpdateListener = object : AbstractCOBIFirmwareUpdateListener() {
        override fun onFirmwareUpdateAvailable(
            installedFirmwareVersion: String?,
            available: AvailableFirmware,
            updateRequired: Boolean
        ) {
            firmwareCheckInProgress = false
            firmwareChecked = true
            // firmwareCheckFailReason is left alone here, so a failure stored earlier still takes
            // precedence in update() until reset() runs.
            availableFirmware = available
            update()
        }

        override fun onNoFirmwareUpdateAvailable(installedFirmwareVersion: String?) {
            firmwareCheckInProgress = false
            firmwareChecked = true
            availableFirmware = null
            update()
        }

        override fun onFirmwareAvailabilityCheckFailed(
            installedFirmwareVersion: String?,
            failReason: FirmwareAvailabilityCheckFailReason
        ) {
            firmwareCheckInProgress = false
            firmwareChecked = true
            firmwareCheckFailReason = failReason
            update()
        }

        // A download failure is stored the same way as a failed check; availableFirmware keeps any
        // value from an earlier onFirmwareUpdateAvailable.
        override fun onFirmwareDownloadFailed(reason: FirmwareAvailabilityCheckFailReason) {
            firmwareCheckInProgress = false
            firmwareChecked = true
            firmwareCheckFailReason = reason
            update()
        }
    }

    private val connectionListener = object : AbstractPeripheralStateListener() {
        override fun onConnectedCOBIHubChanged(connectedCobiHub: ICOBIHub?) {
            // on full connected hub change, hub status has to be invalidated, fw version re-checked
            reset()
            update()
        }

        // An availability change only alters which disconnected message update() shows; the stored
        // firmware result is kept.
        override fun onAvailabilityChanged(available: Boolean) = update()
    }
    // endregion

    init {
        // delay showing help link to prevent this button to be 'glowing' on quick navigate
        autoClear(
            _showHelpLinkEvent
                .delay(HELP_LINK_REVEAL_DELAY, TimeUnit.MILLISECONDS, schedulerFactory.computation)
                .subscribe(helpLinkVisibility::set)
        )
        // Each emission of the health status stream recomputes the screen. This block must stay
        // below the listener properties, because initializers run in textual order and update()
        // reads firmwareUpdateListener, which would still be null if the stream called back during
        // subscribe.
        autoClear(healthService.hubHealthStatus.subscribe { update() })
    }

    companion object {
        /**
         * Time in milliseconds between an emission of the help link event and the matching change
         * of helpLinkVisibility.
         */
        private const val HELP_LINK_REVEAL_DELAY = 500L // ms
        /**
         * These are the values written to hubImageAlpha for the connected and disconnected states:
         * 0xFF is 255 and 0xA0 is 160.
         */
        private const val HUB_ALPHA_CONNECTED = 0xFF
        private const val HUB_ALPHA_DISCONNECTED = 0xA0
    }
}
