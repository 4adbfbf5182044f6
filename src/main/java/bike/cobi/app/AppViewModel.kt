/*
 * Startup coordinator for the whole app: one singleton takes in many domain services and starts
 * each of them, in a fixed order, when initialize runs. Before anything else it installs the
 * injected logger, but only when analytics is allowed, and then sets up the RxJava error handler.
 * It turns app visibility into two streams. One sends foreground or background to the
 * data-platform gateway as the app mode. The other signals UI observers through a relay when a
 * send-logs option should be shown. Each initialize call adds new visibility subscriptions, so
 * calling it twice duplicates them.
 */
package bike.cobi.app

import bike.cobi.app.sendlogs.canSendLogs
import bike.cobi.app.trackupload.FitnessUploadFailureNotificationController
import bike.cobi.domain.IAppVisibilityService
import bike.cobi.domain.IReleaseInfoProvider
import bike.cobi.domain.contacts.HandleReadContactForDevKit
import bike.cobi.domain.errorcodes.AppModeHeartbeat
import bike.cobi.domain.hubhealthcheck.HubBatteryConditionService
import bike.cobi.domain.hubhealthcheck.HubConnectionStateStore
import bike.cobi.domain.hubhealthcheck.MapHubUsbStateToIsUsbConnectedToHub
import bike.cobi.domain.hubhealthcheck.RideLifecycleSideEffects
import bike.cobi.domain.privacy.PrivacySettingsStore
import bike.cobi.domain.services.HandleThumbControllerMappingInBackground
import bike.cobi.domain.services.NightModeService
import bike.cobi.domain.services.connectivity.ConnectivityService
import bike.cobi.domain.services.devkit.DevKitPropertyOwners
import bike.cobi.domain.services.ebike.DriveModeService
import bike.cobi.domain.services.ebike.EBikeInfoService
import bike.cobi.domain.services.intelligence.PhoneOrientationService
import bike.cobi.domain.services.modules.SyncDashboardWheelModules
import bike.cobi.domain.services.navigation.UpdateHubLocation
import bike.cobi.domain.services.peripherals.AlarmConfigService
import bike.cobi.domain.services.peripherals.SetAutoWakeUpAndPutToSleep
import bike.cobi.domain.services.peripherals.TriggerForHubFirmwareUpdateLogger
import bike.cobi.domain.services.peripherals.TriggerForPhoneBattery
import bike.cobi.domain.services.peripherals.activehubsettings.ActiveHubSettingsService
import bike.cobi.domain.services.peripherals.firmwareupdate.update.HubFirmwareAvailabilityChecker
import bike.cobi.domain.services.preferences.IHubStatusSimulator
import bike.cobi.domain.services.social.ContactsStateProvider
import bike.cobi.domain.services.theming.DetectThemesNotFoundError
import bike.cobi.domain.services.theming.DetermineOemId
import bike.cobi.domain.services.theming.OemThemeSetupEventSource
import bike.cobi.domain.services.theming.ThemeService
import bike.cobi.domain.services.theming.ThemeSyncService
import bike.cobi.domain.services.user.ResetAndRestartAppOnLoggedOut
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.App
import bike.cobi.domain.spec.protocol.types.enums.AppMode
import bike.cobi.lib.logger.ILogger
import bike.cobi.lib.logger.Log
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rx.neverDispose

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppViewModel @Inject constructor(
    private val setUpRxJavaErrorHandler: SetUpRxJavaErrorHandler,
    private val appVisibilityService: IAppVisibilityService,
    private val releaseInfoProvider: IReleaseInfoProvider,
    private val schedulerFactory: SchedulerFactory,
    private val anrWatchDogInitializer: AnrWatchDogInitializer,
    private val strictModeInitializer: StrictModeInitializer,
    private val setAutoWakeUpAndPutToSleep: SetAutoWakeUpAndPutToSleep,
    private val themeSyncService: ThemeSyncService,
    private val oemThemeSetupEventSource: OemThemeSetupEventSource,
    private val appGateway: MixedGateway,
    private val themeService: ThemeService,
    private val privacySettingsStore: PrivacySettingsStore,
    private val logger: ILogger,
    private val triggerForHubFirmwareUpdateLogger: TriggerForHubFirmwareUpdateLogger,
    private val triggerForPhoneBattery: TriggerForPhoneBattery,
    private val nightModeService: NightModeService,
    private val devKitPropertyOwners: DevKitPropertyOwners,
    private val determineOemId: DetermineOemId,
    private val resetAndRestartAppOnLoggedOut: ResetAndRestartAppOnLoggedOut,
    private val contactsStateProvider: ContactsStateProvider,
    private val driveModeService: DriveModeService,
    private val connectivityService: ConnectivityService,
    private val eBikeInfoService: EBikeInfoService,
    private val detectThemesNotFoundError: DetectThemesNotFoundError,
    private val syncDashboardWheelModules: SyncDashboardWheelModules,
    private val handleReadContactForDevKit: HandleReadContactForDevKit,
    private val rideLifecycleSideEffects: RideLifecycleSideEffects,
    private val phoneOrientationService: PhoneOrientationService,
    private val alarmConfigService: AlarmConfigService,
    private val hubBatteryConditionService: HubBatteryConditionService,
    private val hubConnectionStateStore: HubConnectionStateStore,
    private val appModeHeartbeat: AppModeHeartbeat,
    private val activeHubSettingsService: ActiveHubSettingsService,
    private val hubFirmwareAvailabilityChecker: HubFirmwareAvailabilityChecker,
    private val hubStatusSimulator: IHubStatusSimulator,
    private val mapHubUsbStateToIsUsbConnectedToHub: MapHubUsbStateToIsUsbConnectedToHub,
    private val handleThumbControllerMappingInBackground: HandleThumbControllerMappingInBackground,
    private val updateHubLocation: UpdateHubLocation,
    private val fitnessUploadFailureNotificationController: FitnessUploadFailureNotificationController
) {

    // Publish relay with no replay: an emission reaches only the subscribers present at that
    // moment, so a signal sent before anyone observes onShowSendLogsOption is lost.
    private val showSendLogsOptionPublisher = PublishRelay.create<Unit>()

    // A new chain is built on each read. The filter checks canSendLogs on the release info, not
    // the visibility value, so both true and false pass while logs can be sent, and the subscriber
    // below keeps only true.
    private val sendLogsOptionVisibility: Observable<Boolean>
        get() = appVisibilityService.observeVisibility().filter {
            releaseInfoProvider.canSendLogs()
        }

    // Delivers on the main scheduler so UI code can react directly. Each read wraps the same relay
    // in a new observeOn.
    val onShowSendLogsOption: Observable<Unit>
        get() = showSendLogsOptionPublisher.observeOn(schedulerFactory.main)

    // The logger and the RxJava error handler are set up before any subscription below is made.
    // The visibility service is initialized before its stream is subscribed.
    fun initialize() {
        // The consent flag is read once here. Without analytics consent, Log keeps whatever logger
        // it already had.
        if (privacySettingsStore.analyticsEnabled) {
            Log.setLogger(logger)
        }

        setUpRxJavaErrorHandler()
        // Registers the process lifecycle observer, after which ON_START and ON_STOP events feed
        // the visibility streams subscribed below.
        appVisibilityService.initialize()

        // For each visibility value of true that passes the canSendLogs filter, the relay gets one
        // Unit. The Disposable is handed to neverDispose rather than kept.
        sendLogsOptionVisibility
            .subscribe {
                if (it) {
                    showSendLogsOptionPublisher.accept(Unit)
                }
            }.neverDispose()

        // The calls that follow run one after another on the calling thread. Each returns before
        // the next begins, so an exception thrown by any of them skips all later ones, including
        // the app-mode subscription at the end.
        anrWatchDogInitializer()
        strictModeInitializer()
        setAutoWakeUpAndPutToSleep()
        themeSyncService.initialize()
        themeService.initialize()
        oemThemeSetupEventSource.init()
        determineOemId.initialize()
        triggerForHubFirmwareUpdateLogger()
        triggerForPhoneBattery.initialize()
        resetAndRestartAppOnLoggedOut()
        nightModeService.initialize()
        devKitPropertyOwners.setUp()
        contactsStateProvider.initialize()
        driveModeService.initialize()
        eBikeInfoService.initialize()
        connectivityService.initialize()
        detectThemesNotFoundError()
        syncDashboardWheelModules()
        handleReadContactForDevKit()
        rideLifecycleSideEffects()
        phoneOrientationService.syncPhoneDeviceOrientation()
        alarmConfigService.syncAlarmConfig()
        hubBatteryConditionService.sync()
        hubConnectionStateStore.sync()
        appModeHeartbeat.start()
        activeHubSettingsService.sync()
        hubFirmwareAvailabilityChecker.checkAutomaticallyWheneverHubConnected()
        hubStatusSimulator.loadSimulation()
        mapHubUsbStateToIsUsbConnectedToHub.invoke()
        handleThumbControllerMappingInBackground()
        updateHubLocation()
        fitnessUploadFailureNotificationController.showNotificationOnFitnessUploadFailures()

        // Maps each visibility value to the app mode sent to the gateway: true gives FOREGROUND
        // and false gives BACKGROUND. It runs independently of the send-logs subscription above.
        appVisibilityService.observeVisibility().subscribe {
            appGateway.notify(App.appMode, if (it) AppMode.FOREGROUND else AppMode.BACKGROUND)
        }.neverDispose()
    }
}
