/*
 * Supplies AppViewModel instances to a Dagger 1 object graph by wiring each of its 39 constructor
 * dependencies by hand. The linker first calls attach, which looks up a Binding for every
 * dependency by its fully qualified type name and stores it in a matching field. getDependencies
 * then reports those same bindings so the graph can link them. get asks each stored binding for
 * its instance and passes them all, in order, to the AppViewModel constructor. The fields are the
 * only shared state, and they hold a value only after attach has set every one of them, so attach
 * must finish before either of the other two methods runs.
 */
package bike.cobi.app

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
import bike.cobi.lib.logger.ILogger
import bike.cobi.rx.SchedulerFactory

import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

import kotlin.properties.Delegates

// Dagger looks this adapter up by its class name, so the name must stay as is.
class `AppViewModel$$InjectAdapter` : Binding<AppViewModel>("bike.cobi.app.AppViewModel", "members/bike.cobi.app.AppViewModel", true,
        AppViewModel::class.java), Provider<AppViewModel> {
	/**
	 * Each field holds the Binding for one AppViewModel constructor parameter, not the dependency
	 * itself; the instance is produced only when get() calls that binding. Delegates.notNull
	 * leaves each field empty until attach assigns it, and reading an unassigned field throws
	 * IllegalStateException instead of yielding null. The 39 fields follow the same order as the
	 * attach requests, the getDependencies entries and the constructor arguments in get, so adding
	 * a dependency means extending all four places the same way.
	 */
	private var setUpRxJavaErrorHandler: Binding<SetUpRxJavaErrorHandler>by Delegates.notNull()
	private var appVisibilityService: Binding<IAppVisibilityService>by Delegates.notNull()
	private var releaseInfoProvider: Binding<IReleaseInfoProvider>by Delegates.notNull()
	private var schedulerFactory: Binding<SchedulerFactory>by Delegates.notNull()
	private var anrWatchDogInitializer: Binding<AnrWatchDogInitializer>by Delegates.notNull()
	private var strictModeInitializer: Binding<StrictModeInitializer>by Delegates.notNull()
	private var setAutoWakeUpAndPutToSleep: Binding<SetAutoWakeUpAndPutToSleep>by Delegates.notNull()
	private var themeSyncService: Binding<ThemeSyncService>by Delegates.notNull()
	private var oemThemeSetupEventSource: Binding<OemThemeSetupEventSource>by Delegates.notNull()
	/**
	 * The field name differs from its type, but lookup depends only on the type: attach requests
	 * it under the key "bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", so renaming
	 * this field does not change which binding is found.
	 */
	private var appGateway: Binding<MixedGateway>by Delegates.notNull()
	private var themeService: Binding<ThemeService>by Delegates.notNull()
	private var privacySettingsStore: Binding<PrivacySettingsStore>by Delegates.notNull()
	private var logger: Binding<ILogger>by Delegates.notNull()
	private var triggerForHubFirmwareUpdateLogger: Binding<TriggerForHubFirmwareUpdateLogger>by Delegates.notNull()
	private var triggerForPhoneBattery: Binding<TriggerForPhoneBattery>by Delegates.notNull()
	private var nightModeService: Binding<NightModeService>by Delegates.notNull()
	private var devKitPropertyOwners: Binding<DevKitPropertyOwners>by Delegates.notNull()
	private var determineOemId: Binding<DetermineOemId>by Delegates.notNull()
	private var resetAndRestartAppOnLoggedOut: Binding<ResetAndRestartAppOnLoggedOut>by Delegates.notNull()
	private var contactsStateProvider: Binding<ContactsStateProvider>by Delegates.notNull()
	private var driveModeService: Binding<DriveModeService>by Delegates.notNull()
	private var connectivityService: Binding<ConnectivityService>by Delegates.notNull()
	private var eBikeInfoService: Binding<EBikeInfoService>by Delegates.notNull()
	private var detectThemesNotFoundError: Binding<DetectThemesNotFoundError>by Delegates.notNull()
	private var syncDashboardWheelModules: Binding<SyncDashboardWheelModules>by Delegates.notNull()
	private var handleReadContactForDevKit: Binding<HandleReadContactForDevKit>by Delegates.notNull()
	private var rideLifecycleSideEffects: Binding<RideLifecycleSideEffects>by Delegates.notNull()
	private var phoneOrientationService: Binding<PhoneOrientationService>by Delegates.notNull()
	private var alarmConfigService: Binding<AlarmConfigService>by Delegates.notNull()
	private var hubBatteryConditionService: Binding<HubBatteryConditionService>by Delegates.notNull()
	private var hubConnectionStateStore: Binding<HubConnectionStateStore>by Delegates.notNull()
	private var appModeHeartbeat: Binding<AppModeHeartbeat>by Delegates.notNull()
	private var activeHubSettingsService: Binding<ActiveHubSettingsService>by Delegates.notNull()
	private var hubFirmwareAvailabilityChecker: Binding<HubFirmwareAvailabilityChecker>by Delegates.notNull()
	/**
	 * This binding is keyed by the interface name IHubStatusSimulator, so AppViewModel receives
	 * whatever the graph binds to that interface; the same holds for IAppVisibilityService,
	 * IReleaseInfoProvider and ILogger.
	 */
	private var hubStatusSimulator: Binding<IHubStatusSimulator>by Delegates.notNull()
	private var mapHubUsbStateToIsUsbConnectedToHub: Binding<MapHubUsbStateToIsUsbConnectedToHub>by Delegates.notNull()
	private var handleThumbControllerMappingInBackground: Binding<HandleThumbControllerMappingInBackground>by Delegates.notNull()
	private var updateHubLocation: Binding<UpdateHubLocation>by Delegates.notNull()
	private var fitnessUploadFailureNotificationController: Binding<FitnessUploadFailureNotificationController>by Delegates.notNull()

	/**
	 * Resolves every dependency key through the linker, in field order, passing the key,
	 * AppViewModel as the class that requires it, and this adapter's class loader. When
	 * requestBinding yields null, the elvis operator returns from attach at once, so that field
	 * and every field after it stay unset, and a later getDependencies or get throws on the first
	 * unset one. For example, a null result for themeService leaves it and the 28 fields after it
	 * unassigned, while the first ten keep their bindings.
	 */
	override fun attach(linker: Linker) {
		// The cast to a nullable Binding of the expected type is unchecked: generic arguments are
		// erased at run time, so this line checks only that the result is a Binding. If a key were
		// bound to some other type, the mismatch would show up later, when get() hands that
		// instance to the constructor, not here.
		setUpRxJavaErrorHandler = linker.requestBinding("bike.cobi.app.SetUpRxJavaErrorHandler", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<SetUpRxJavaErrorHandler>? ?: return
		appVisibilityService = linker.requestBinding("bike.cobi.domain.IAppVisibilityService", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<IAppVisibilityService>? ?: return
		releaseInfoProvider = linker.requestBinding("bike.cobi.domain.IReleaseInfoProvider", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<IReleaseInfoProvider>? ?: return
		schedulerFactory = linker.requestBinding("bike.cobi.rx.SchedulerFactory", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<SchedulerFactory>? ?: return
		anrWatchDogInitializer = linker.requestBinding("bike.cobi.app.AnrWatchDogInitializer", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<AnrWatchDogInitializer>? ?: return
		strictModeInitializer = linker.requestBinding("bike.cobi.app.StrictModeInitializer", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<StrictModeInitializer>? ?: return
		// Each key is a string literal and is not derived from the class. If
		// SetAutoWakeUpAndPutToSleep moves to another package or is renamed, this literal must be
		// updated by hand, because changing the import does not change the key.
		setAutoWakeUpAndPutToSleep = linker.requestBinding("bike.cobi.domain.services.peripherals.SetAutoWakeUpAndPutToSleep", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<SetAutoWakeUpAndPutToSleep>? ?: return
		themeSyncService = linker.requestBinding("bike.cobi.domain.services.theming.ThemeSyncService", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<ThemeSyncService>? ?: return
		oemThemeSetupEventSource = linker.requestBinding("bike.cobi.domain.services.theming.OemThemeSetupEventSource", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<OemThemeSetupEventSource>? ?: return
		appGateway = linker.requestBinding("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<MixedGateway>? ?: return
		themeService = linker.requestBinding("bike.cobi.domain.services.theming.ThemeService", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<ThemeService>? ?: return
		privacySettingsStore = linker.requestBinding("bike.cobi.domain.privacy.PrivacySettingsStore", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<PrivacySettingsStore>? ?: return
		logger = linker.requestBinding("bike.cobi.lib.logger.ILogger", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<ILogger>? ?: return
		triggerForHubFirmwareUpdateLogger = linker.requestBinding("bike.cobi.domain.services.peripherals.TriggerForHubFirmwareUpdateLogger", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<TriggerForHubFirmwareUpdateLogger>? ?: return
		triggerForPhoneBattery = linker.requestBinding("bike.cobi.domain.services.peripherals.TriggerForPhoneBattery", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<TriggerForPhoneBattery>? ?: return
		nightModeService = linker.requestBinding("bike.cobi.domain.services.NightModeService", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<NightModeService>? ?: return
		devKitPropertyOwners = linker.requestBinding("bike.cobi.domain.services.devkit.DevKitPropertyOwners", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<DevKitPropertyOwners>? ?: return
		determineOemId = linker.requestBinding("bike.cobi.domain.services.theming.DetermineOemId", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<DetermineOemId>? ?: return
		resetAndRestartAppOnLoggedOut = linker.requestBinding("bike.cobi.domain.services.user.ResetAndRestartAppOnLoggedOut", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<ResetAndRestartAppOnLoggedOut>? ?: return
		contactsStateProvider = linker.requestBinding("bike.cobi.domain.services.social.ContactsStateProvider", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<ContactsStateProvider>? ?: return
		driveModeService = linker.requestBinding("bike.cobi.domain.services.ebike.DriveModeService", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<DriveModeService>? ?: return
		connectivityService = linker.requestBinding("bike.cobi.domain.services.connectivity.ConnectivityService", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<ConnectivityService>? ?: return
		eBikeInfoService = linker.requestBinding("bike.cobi.domain.services.ebike.EBikeInfoService", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<EBikeInfoService>? ?: return
		detectThemesNotFoundError = linker.requestBinding("bike.cobi.domain.services.theming.DetectThemesNotFoundError", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<DetectThemesNotFoundError>? ?: return
		syncDashboardWheelModules = linker.requestBinding("bike.cobi.domain.services.modules.SyncDashboardWheelModules", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<SyncDashboardWheelModules>? ?: return
		handleReadContactForDevKit = linker.requestBinding("bike.cobi.domain.contacts.HandleReadContactForDevKit", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<HandleReadContactForDevKit>? ?: return
		rideLifecycleSideEffects = linker.requestBinding("bike.cobi.domain.hubhealthcheck.RideLifecycleSideEffects", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<RideLifecycleSideEffects>? ?: return
		phoneOrientationService = linker.requestBinding("bike.cobi.domain.services.intelligence.PhoneOrientationService", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<PhoneOrientationService>? ?: return
		alarmConfigService = linker.requestBinding("bike.cobi.domain.services.peripherals.AlarmConfigService", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<AlarmConfigService>? ?: return
		hubBatteryConditionService = linker.requestBinding("bike.cobi.domain.hubhealthcheck.HubBatteryConditionService", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<HubBatteryConditionService>? ?: return
		hubConnectionStateStore = linker.requestBinding("bike.cobi.domain.hubhealthcheck.HubConnectionStateStore", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<HubConnectionStateStore>? ?: return
		appModeHeartbeat = linker.requestBinding("bike.cobi.domain.errorcodes.AppModeHeartbeat", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<AppModeHeartbeat>? ?: return
		activeHubSettingsService = linker.requestBinding("bike.cobi.domain.services.peripherals.activehubsettings.ActiveHubSettingsService", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<ActiveHubSettingsService>? ?: return
		hubFirmwareAvailabilityChecker = linker.requestBinding("bike.cobi.domain.services.peripherals.firmwareupdate.update.HubFirmwareAvailabilityChecker", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<HubFirmwareAvailabilityChecker>? ?: return
		hubStatusSimulator = linker.requestBinding("bike.cobi.domain.services.preferences.IHubStatusSimulator", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<IHubStatusSimulator>? ?: return
		mapHubUsbStateToIsUsbConnectedToHub = linker.requestBinding("bike.cobi.domain.hubhealthcheck.MapHubUsbStateToIsUsbConnectedToHub", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<MapHubUsbStateToIsUsbConnectedToHub>? ?: return
		// This key places HandleThumbControllerMappingInBackground in bike.cobi.domain.services,
		// matching its import. Each key must equal the fully qualified name under which the graph
		// registers the binding, or no binding is found for it.
		handleThumbControllerMappingInBackground = linker.requestBinding("bike.cobi.domain.services.HandleThumbControllerMappingInBackground", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<HandleThumbControllerMappingInBackground>? ?: return
		updateHubLocation = linker.requestBinding("bike.cobi.domain.services.navigation.UpdateHubLocation", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<UpdateHubLocation>? ?: return
		// Every field is assigned only when this last request also succeeds, and getDependencies
		// and get depend on that state.
		fitnessUploadFailureNotificationController = linker.requestBinding("bike.cobi.app.trackupload.FitnessUploadFailureNotificationController", AppViewModel::class.java, `AppViewModel$$InjectAdapter`::class.java.classLoader)as Binding<FitnessUploadFailureNotificationController>? ?: return
	}

	/**
	 * Gives the linker all 39 bindings stored by attach so it can link them as prerequisites of
	 * AppViewModel. Every entry goes into dependencies and none into injectMembers, because
	 * AppViewModel receives everything through its constructor and this adapter injects no fields.
	 * Each add reads a notNull field, so calling this before attach has completed throws
	 * IllegalStateException at the first unset field.
	 */
	override fun getDependencies(dependencies: MutableSet<Binding<*>>, injectMembers: MutableSet<Binding<*>>) {
		dependencies.add(setUpRxJavaErrorHandler)
		dependencies.add(appVisibilityService)
		dependencies.add(releaseInfoProvider)
		dependencies.add(schedulerFactory)
		dependencies.add(anrWatchDogInitializer)
		dependencies.add(strictModeInitializer)
		dependencies.add(setAutoWakeUpAndPutToSleep)
		dependencies.add(themeSyncService)
		dependencies.add(oemThemeSetupEventSource)
		dependencies.add(appGateway)
		dependencies.add(themeService)
		dependencies.add(privacySettingsStore)
		dependencies.add(logger)
		dependencies.add(triggerForHubFirmwareUpdateLogger)
		dependencies.add(triggerForPhoneBattery)
		dependencies.add(nightModeService)
		dependencies.add(devKitPropertyOwners)
		dependencies.add(determineOemId)
		dependencies.add(resetAndRestartAppOnLoggedOut)
		dependencies.add(contactsStateProvider)
		dependencies.add(driveModeService)
		dependencies.add(connectivityService)
		dependencies.add(eBikeInfoService)
		dependencies.add(detectThemesNotFoundError)
		dependencies.add(syncDashboardWheelModules)
		dependencies.add(handleReadContactForDevKit)
		dependencies.add(rideLifecycleSideEffects)
		dependencies.add(phoneOrientationService)
		dependencies.add(alarmConfigService)
		dependencies.add(hubBatteryConditionService)
		dependencies.add(hubConnectionStateStore)
		dependencies.add(appModeHeartbeat)
		dependencies.add(activeHubSettingsService)
		dependencies.add(hubFirmwareAvailabilityChecker)
		dependencies.add(hubStatusSimulator)
		dependencies.add(mapHubUsbStateToIsUsbConnectedToHub)
		dependencies.add(handleThumbControllerMappingInBackground)
		dependencies.add(updateHubLocation)
		dependencies.add(fitnessUploadFailureNotificationController)
	}

	/**
	 * Builds a new AppViewModel on every call by asking each stored binding for its instance. Each
	 * dependency's own binding decides whether that instance is shared or newly created; this
	 * method does not decide it. The true passed to the Binding constructor is Dagger's singleton
	 * flag, so any reuse of the resulting AppViewModel is handled outside this method, which does
	 * no caching of its own.
	 */
	override fun get(): AppViewModel {
			// Arguments are positional and follow the field order, which must match AppViewModel's
			// constructor parameter list exactly. The dependency get() calls run left to right, so
			// setUpRxJavaErrorHandler's instance is obtained first and
			// fitnessUploadFailureNotificationController's last. An exception from any one of them
			// stops the whole call before the constructor runs.
			val result = AppViewModel(setUpRxJavaErrorHandler.get(), appVisibilityService.get(), releaseInfoProvider.get(), schedulerFactory.get(), anrWatchDogInitializer.get(), strictModeInitializer.get(), setAutoWakeUpAndPutToSleep.get(), themeSyncService.get(), oemThemeSetupEventSource.get(), appGateway.get(), themeService.get(), privacySettingsStore.get(), logger.get(), triggerForHubFirmwareUpdateLogger.get(), triggerForPhoneBattery.get(), nightModeService.get(), devKitPropertyOwners.get(), determineOemId.get(), resetAndRestartAppOnLoggedOut.get(), contactsStateProvider.get(), driveModeService.get(), connectivityService.get(), eBikeInfoService.get(), detectThemesNotFoundError.get(), syncDashboardWheelModules.get(), handleReadContactForDevKit.get(), rideLifecycleSideEffects.get(), phoneOrientationService.get(), alarmConfigService.get(), hubBatteryConditionService.get(), hubConnectionStateStore.get(), appModeHeartbeat.get(), activeHubSettingsService.get(), hubFirmwareAvailabilityChecker.get(), hubStatusSimulator.get(), mapHubUsbStateToIsUsbConnectedToHub.get(), handleThumbControllerMappingInBackground.get(), updateHubLocation.get(), fitnessUploadFailureNotificationController.get())
			return result
		}
	}
