/*
 * Builds a ViewModelFactory for a Dagger object graph by wiring one javax.inject.Provider per view
 * model type. The Linker first calls attach, which looks up each Provider binding by its fully
 * qualified key string and stores it in a nullable field. getDependencies reports those same
 * bindings to the graph. get then unwraps each binding into its Provider and passes them, in field
 * order, to the ViewModelFactory constructor. The fields are the only state and all three methods
 * share them, so attach must run before get; no view model is built when the factory is.
 */
package bike.cobi.app.presentation.setupguide.hub

import bike.cobi.app.RestartAppViewModel
import bike.cobi.app.oemthemes.BrandingPromotionViewModel
import bike.cobi.app.oemthemes.CommonOemSetupViewModel
import bike.cobi.app.oemthemes.ExclusiveBrandingViewModel
import bike.cobi.app.oemthemes.OemSetupBikeNameViewModel
import bike.cobi.app.oemthemes.OemSetupColorViewModel
import bike.cobi.app.oemthemes.OemSetupIntroductionViewModel
import bike.cobi.app.oemthemes.OemSetupSummaryViewModel
import bike.cobi.app.presentation.dashboard.AssistanceIndicatorViewModel
import bike.cobi.app.presentation.dashboard.BikeBatteryViewModel
import bike.cobi.app.presentation.dashboard.CruiseModeViewModel
import bike.cobi.app.presentation.dashboard.DashboardSplashViewModel
import bike.cobi.app.presentation.dashboard.DashboardTrafficWarningViewModel
import bike.cobi.app.presentation.dashboard.DriveModeViewModel
import bike.cobi.app.presentation.dashboard.EndRideViewModel
import bike.cobi.app.presentation.dashboard.PhoneBatteryViewModel
import bike.cobi.app.presentation.dashboard.TurnSignalViewModel
import bike.cobi.app.presentation.dashboard.ebike.WalkModeViewModel
import bike.cobi.app.presentation.dashboard.sidebar.SidebarViewModel
import bike.cobi.app.presentation.home.ConnectionBarViewModel
import bike.cobi.app.presentation.home.HomeViewModel
import bike.cobi.app.presentation.home.TrackUploadStateViewModel
import bike.cobi.app.presentation.home.modulelist.ModuleListViewModel
import bike.cobi.app.presentation.home.modulelist.items.ContactsCardViewModel
import bike.cobi.app.presentation.home.modulelist.items.DevKitCardViewModel
import bike.cobi.app.presentation.home.modulelist.items.FitnessCardViewModel
import bike.cobi.app.presentation.home.modulelist.items.ModuleSettingsLauncherViewModel
import bike.cobi.app.presentation.home.modulelist.items.MusicCardViewModel
import bike.cobi.app.presentation.modules.contacts.fragments.ContactsExperienceViewModel
import bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsViewModel
import bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsWheelViewModel
import bike.cobi.app.presentation.modules.devkit.DevKitViewModel
import bike.cobi.app.presentation.modules.devkit.DevKitWebViewModel
import bike.cobi.app.presentation.modules.fitness.FitnessStandaloneViewModel
import bike.cobi.app.presentation.modules.music.MusicStandaloneViewModel
import bike.cobi.app.presentation.modules.navigation.CompassViewModel
import bike.cobi.app.presentation.modules.navigation.DestinationDetailsViewModel
import bike.cobi.app.presentation.modules.settings.ModuleSettingsViewModel
import bike.cobi.app.presentation.modules.views.FullscreenModuleViewModel
import bike.cobi.app.presentation.settings.screens.ComponentsSettingViewModel
import bike.cobi.app.presentation.settings.screens.GeneralBikeSettingsViewModel
import bike.cobi.app.presentation.settings.screens.HubSettingsViewModel
import bike.cobi.app.presentation.settings.screens.InspectionSettingsViewModel
import bike.cobi.app.presentation.settings.screens.RangeCalculationSettingViewModel
import bike.cobi.app.presentation.settings.screens.bike.rearlight.RearLightDetailViewModel
import bike.cobi.app.presentation.settings.screens.diagnostics.RideDiagnosticsViewModel
import bike.cobi.app.presentation.setupguide.CheckOemThemeViewModel
import bike.cobi.app.presentation.setupguide.NewBikeDetectedViewModel
import bike.cobi.coreviewmodels.hubupdate.HubFirmwareUpdateFailureViewModel
import bike.cobi.coreviewmodels.hubupdate.HubFirmwareUpdateViewModel
import bike.cobi.coreviewmodels.navigation.MapCompassViewModel
import bike.cobi.coreviewmodels.navigation.MapViewModel
import bike.cobi.coreviewmodels.setupguide.AirHubBluetoothOffViewModel
import bike.cobi.coreviewmodels.setupguide.AirHubConnectedViewModel
import bike.cobi.coreviewmodels.setupguide.AirHubConnectionLostViewModel
import bike.cobi.coreviewmodels.setupguide.AirHubLockedViewModel
import bike.cobi.coreviewmodels.setupguide.AirHubNoInternetViewModel
import bike.cobi.coreviewmodels.setupguide.AirHubNotFoundViewModel
import bike.cobi.coreviewmodels.setupguide.AirHubPermissionNeededViewModel
import bike.cobi.coreviewmodels.setupguide.AirHubSetupViewModel
import bike.cobi.coreviewmodels.setupguide.AirHubUnknownViewModel
import bike.cobi.coreviewmodels.setupguide.HubAuthorizationViewModel
import bike.cobi.coreviewmodels.setupguide.HubSelectorViewModel
import bike.cobi.dashboard.DashboardModuleViewModel
import bike.cobi.dashboard.StatusBarErrorCodeViewModel
import bike.cobi.dashboard.UserActivityViewModel
import bike.cobi.googlefit.GoogleFitViewModel
import bike.cobi.home.HubBatteryViewModel
import bike.cobi.home.NewConnectionBarViewModel
import bike.cobi.hubstatus.HubStatusViewModel

import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

/**
 * Dagger binding that resolves the view model providers and creates [ViewModelFactory].
 */
class `ViewModelFactory$$InjectAdapter` : Binding<ViewModelFactory>(
    "bike.cobi.app.presentation.setupguide.hub.ViewModelFactory",
    "members/bike.cobi.app.presentation.setupguide.hub.ViewModelFactory",
    false,
    ViewModelFactory::class.java),
    Provider<ViewModelFactory> {

    /**
     * Each field holds the binding for Provider<X> of one view model type X, not the view model
     * itself. All 71 start null and only attach fills them, which is why they are nullable vars.
     * get() dereferences them with !! and throws NullPointerException if it runs before attach has
     * set them. HubUpdateViewModel needs no import because it lives in this file's own package, as
     * its key string in attach confirms.
     */
    private var hubUpdateViewModelProvider: Binding<Provider<HubUpdateViewModel>>? = null
    /**
     * GoogleFitViewModel comes from bike.cobi.googlefit, outside the app's presentation tree, so
     * its key string in attach uses that package path; the key must name the class's real package
     * or the lookup asks for a different key.
     */
    private var googleFitViewModelProvider: Binding<Provider<GoogleFitViewModel>>? = null
    private var driveModeViewModelProvider: Binding<Provider<DriveModeViewModel>>? = null
    private var walkModeViewModelProvider: Binding<Provider<WalkModeViewModel>>? = null
    /**
     * ConnectionBarViewModel from the home presentation package and NewConnectionBarViewModel from
     * bike.cobi.home are separate types with separate keys and separate fields. The factory
     * receives a Provider for each, so changing one does not affect the other.
     */
    private var connectionBarVmProvider: Binding<Provider<ConnectionBarViewModel>>? = null
    private var homeViewModelProvider: Binding<Provider<HomeViewModel>>? = null
    /**
     * The bike.cobi.app.oemthemes view models are interleaved with setup guide and dashboard types
     * in this list. CheckOemThemeViewModel and NewBikeDetectedViewModel, for example, come from
     * bike.cobi.app.presentation.setupguide. A neighbour's package therefore says nothing about a
     * field's package, and each key string in attach carries the full path.
     */
    private var brandingPromoVmProvider: Binding<Provider<BrandingPromotionViewModel>>? = null
    private var oemSetupIntroVmProvider: Binding<Provider<OemSetupIntroductionViewModel>>? = null
    private var oemSetupColorViewModelProvider: Binding<Provider<OemSetupColorViewModel>>? = null
    private var oemSetupBikeNameVmProvider: Binding<Provider<OemSetupBikeNameViewModel>>? = null
    private var oemSetupSummaryVmProvider: Binding<Provider<OemSetupSummaryViewModel>>? = null
    private var checkOemThemeVmProvider: Binding<Provider<CheckOemThemeViewModel>>? = null
    private var newBikeDetectedVmProvider: Binding<Provider<NewBikeDetectedViewModel>>? = null
    private var exclusiveBrandingVmProvider: Binding<Provider<ExclusiveBrandingViewModel>>? = null
    private var dashboardSplashVmProvider: Binding<Provider<DashboardSplashViewModel>>? = null
    private var commonOemSetupVmProvider: Binding<Provider<CommonOemSetupViewModel>>? = null
    /**
     * RideDiagnosticsViewModel lives in a diagnostics subpackage of the settings screens, so its
     * key is longer than those of the other settings view models. Keys are matched as whole
     * strings, so the subpackage segment must appear in the key.
     */
    private var rideDiagnosticsVmProvider: Binding<Provider<RideDiagnosticsViewModel>>? = null
    /**
     * DevKitViewModel and DevKitWebViewModel are two distinct keys in the same devkit package. A
     * mix-up between their key strings would still compile, because attach casts each result
     * unchecked to the field's type.
     */
    private var devKitViewModelProvider: Binding<Provider<DevKitViewModel>>? = null
    private var devKitWebViewModelProvider: Binding<Provider<DevKitWebViewModel>>? = null
    private var trackUploadStateVmProvider: Binding<Provider<TrackUploadStateViewModel>>? = null
    private var fullscreenModuleVmProvider: Binding<Provider<FullscreenModuleViewModel>>? = null
    /**
     * DashboardModuleViewModel, like StatusBarErrorCodeViewModel and UserActivityViewModel, comes
     * from bike.cobi.dashboard rather than the app's presentation.dashboard package. Code that
     * moves one of these classes must update the matching key string in attach, or the Linker will
     * resolve a key for which no binding exists.
     */
    private var dashboardModuleVmProvider: Binding<Provider<DashboardModuleViewModel>>? = null
    private var dashboardTrafficWarningVmProvider: Binding<Provider<DashboardTrafficWarningViewModel>>? = null
    private var moduleSettingsVmProvider: Binding<Provider<ModuleSettingsViewModel>>? = null
    /**
     * ModuleListViewModel comes from the modulelist package, and the four card view models below
     * it plus ModuleSettingsLauncherViewModel come from its items subpackage. Each still has its
     * own field and key, so the factory can hand out list and card view models independently.
     */
    private var moduleListVmProvider: Binding<Provider<ModuleListViewModel>>? = null
    private var moduleSettingsLauncherVmProvider: Binding<Provider<ModuleSettingsLauncherViewModel>>? = null
    private var contactsCardVmProvider: Binding<Provider<ContactsCardViewModel>>? = null
    /**
     * The field is spelled devkitCardVmProvider while the type it holds is DevKitCardViewModel.
     * Search by type rather than by name when tracing this argument through attach,
     * getDependencies and get.
     */
    private var devkitCardVmProvider: Binding<Provider<DevKitCardViewModel>>? = null
    private var musicCardVmProvider: Binding<Provider<MusicCardViewModel>>? = null
    private var fitnessCardVmProvider: Binding<Provider<FitnessCardViewModel>>? = null
    /**
     * CompassViewModel from the app's navigation module and MapCompassViewModel from
     * bike.cobi.coreviewmodels.navigation are different types with different keys. Both Providers
     * reach the factory.
     */
    private var compassViewModelProvider: Binding<Provider<CompassViewModel>>? = null
    private var rearLightDetailVmProvider: Binding<Provider<RearLightDetailViewModel>>? = null
    private var phoneBatteryVmProvider: Binding<Provider<PhoneBatteryViewModel>>? = null
    private var turnSignalVmProvider: Binding<Provider<TurnSignalViewModel>>? = null
    private var assistanceIndicatorVmProvider: Binding<Provider<AssistanceIndicatorViewModel>>? = null
    private var cruiseModeVmProvider: Binding<Provider<CruiseModeViewModel>>? = null
    /**
     * Contacts view models come from three packages: ContactsWheelViewModel and ContactsViewModel
     * from contacts.viewmodels, and ContactsExperienceViewModel, the last field, from
     * contacts.fragments. The key strings in attach have to follow each class's own package.
     */
    private var contactsWheelVmProvider: Binding<Provider<ContactsWheelViewModel>>? = null
    private var contactsViewModelProvider: Binding<Provider<ContactsViewModel>>? = null
    private var endRideViewModelProvider: Binding<Provider<EndRideViewModel>>? = null
    private var sidebarViewModelProvider: Binding<Provider<SidebarViewModel>>? = null
    private var userActivityViewModelProvider: Binding<Provider<UserActivityViewModel>>? = null
    private var hubSelectorViewModelProvider: Binding<Provider<HubSelectorViewModel>>? = null
    private var airHubSetupViewModelProvider: Binding<Provider<AirHubSetupViewModel>>? = null
    private var newConnectionBarVmProvider: Binding<Provider<NewConnectionBarViewModel>>? = null
    private var hubAuthorizationViewModelProvider: Binding<Provider<HubAuthorizationViewModel>>? = null
    /**
     * The name says battery, but the type parameter is HubBatteryViewModel from bike.cobi.home.
     * BikeBatteryViewModel and PhoneBatteryViewModel have their own fields, so three
     * battery-related keys are requested, one binding each.
     */
    private var batteryViewModelProvider: Binding<Provider<HubBatteryViewModel>>? = null
    /**
     * This field holds the binding for ComponentsSettingViewModel. Its name and its type name
     * differ, so match it by type when checking that it sits in the same position in attach,
     * getDependencies and get.
     */
    private var bikeComponentsViewModelProvider: Binding<Provider<ComponentsSettingViewModel>>? = null
    /**
     * Named without the Provider suffix, like hubSettingsViewModel and
     * inspectionSettingsViewModel. It still holds a Binding<Provider<...>> and not a view model,
     * so get() calls get() on it to obtain the Provider it passes on.
     */
    private var generalBikeSettingsViewModel: Binding<Provider<GeneralBikeSettingsViewModel>>? = null
    private var hubSettingsViewModel: Binding<Provider<HubSettingsViewModel>>? = null
    /**
     * HubFirmwareUpdateViewModel and HubFirmwareUpdateFailureViewModel come from
     * bike.cobi.coreviewmodels.hubupdate. They are distinct from HubUpdateViewModel, which lives
     * in this package and sits in the first field, so all three keys are requested separately.
     */
    private var hubFirmwareUpdateViewModelProvider: Binding<Provider<HubFirmwareUpdateViewModel>>? = null
    /**
     * Eight AirHub view models from bike.cobi.coreviewmodels.setupguide follow, each with its own
     * key, along with HubStatusViewModel from bike.cobi.hubstatus. Adding another takes four
     * matching edits: a field here, a requestBinding line in attach, an add in getDependencies and
     * an argument in get().
     */
    private var airHubLockedViewModelProvider: Binding<Provider<AirHubLockedViewModel>>? = null
    private var hubStatusViewModelProvider: Binding<Provider<HubStatusViewModel>>? = null
    private var airHubUnknownViewModelProvider: Binding<Provider<AirHubUnknownViewModel>>? = null
    private var airHubNoInternetViewModelProvider: Binding<Provider<AirHubNoInternetViewModel>>? = null
    private var airHubConnectedViewModelProvider: Binding<Provider<AirHubConnectedViewModel>>? = null
    private var airHubConnectionLostViewModelProvider: Binding<Provider<AirHubConnectionLostViewModel>>? = null
    private var airHubBluetoothOffViewModelProvider: Binding<Provider<AirHubBluetoothOffViewModel>>? = null
    private var airHubNotFoundViewModelProvider: Binding<Provider<AirHubNotFoundViewModel>>? = null
    private var airHubPermissionNeededViewModelProvider: Binding<Provider<AirHubPermissionNeededViewModel>>? = null
    private var musicStandaloneViewModelProvider: Binding<Provider<MusicStandaloneViewModel>>? = null
    private var fitnessStandaloneViewModelProvider: Binding<Provider<FitnessStandaloneViewModel>>? = null
    private var hubFirmwareUpdateFailureViewModelProvider: Binding<Provider<HubFirmwareUpdateFailureViewModel>>? = null
    private var rangeCalculationSettingViewModelProvider: Binding<Provider<RangeCalculationSettingViewModel>>? = null
    private var bikeBatteryViewModelProvider: Binding<Provider<BikeBatteryViewModel>>? = null
    private var statusBarErrorCodeViewModelProvider: Binding<Provider<StatusBarErrorCodeViewModel>>? = null
    private var inspectionSettingsViewModel: Binding<Provider<InspectionSettingsViewModel>>? = null
    /**
     * RestartAppViewModel sits at the bike.cobi.app package root, so its key is the shortest in
     * attach. The key is still the full qualified name wrapped in javax.inject.Provider.
     */
    private var restartAppViewModelProvider: Binding<Provider<RestartAppViewModel>>? = null
    private var destinationDetailsViewModelProvider: Binding<Provider<DestinationDetailsViewModel>>? = null
    /**
     * MapViewModel and MapCompassViewModel both come from bike.cobi.coreviewmodels.navigation,
     * while DestinationDetailsViewModel just above comes from the app's navigation module. The
     * three keys are requested independently.
     */
    private var mapViewModelProvider: Binding<Provider<MapViewModel>>? = null
    private var mapCompassViewModelProvider: Binding<Provider<MapCompassViewModel>>? = null
    private var contactsExperienceViewModelProvider: Binding<Provider<ContactsExperienceViewModel>>? = null

    /**
     * The Dagger Linker calls this to resolve what this binding needs. For each view model it
     * requests the binding whose key is the string form of
     * javax.inject.Provider<fully.qualified.Type>. It names ViewModelFactory as the class that
     * requires it and passes this adapter's class loader for loading the binding that serves the
     * key. Each result is cast unchecked to its field's type, so the compiler never compares a key
     * string with its field. A key copied onto the wrong line would compile and fail only at
     * runtime, once the Provider hands out an object of another type.
     */
    override fun attach(linker: Linker) {
        // Example of the key format: HubUpdateViewModel in
        // bike.cobi.app.presentation.setupguide.hub gives the key
        // javax.inject.Provider<bike.cobi.app.presentation.setupguide.hub.HubUpdateViewModel>.
        // Because the key includes the Provider wrapper, the requested binding yields a Provider
        // rather than a ready view model. The cast target is nullable, so a null from
        // requestBinding is stored as is instead of failing here.
        hubUpdateViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.setupguide.hub.HubUpdateViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<HubUpdateViewModel>>?
        googleFitViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.googlefit.GoogleFitViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<GoogleFitViewModel>>?
        driveModeViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.dashboard.DriveModeViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<DriveModeViewModel>>?
        walkModeViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.dashboard.ebike.WalkModeViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<WalkModeViewModel>>?
        connectionBarVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.home.ConnectionBarViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<ConnectionBarViewModel>>?
        homeViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.home.HomeViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<HomeViewModel>>?
        brandingPromoVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.oemthemes.BrandingPromotionViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<BrandingPromotionViewModel>>?
        oemSetupIntroVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.oemthemes.OemSetupIntroductionViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<OemSetupIntroductionViewModel>>?
        oemSetupColorViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.oemthemes.OemSetupColorViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<OemSetupColorViewModel>>?
        oemSetupBikeNameVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.oemthemes.OemSetupBikeNameViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<OemSetupBikeNameViewModel>>?
        oemSetupSummaryVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.oemthemes.OemSetupSummaryViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<OemSetupSummaryViewModel>>?
        checkOemThemeVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.setupguide.CheckOemThemeViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<CheckOemThemeViewModel>>?
        newBikeDetectedVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.setupguide.NewBikeDetectedViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<NewBikeDetectedViewModel>>?
        exclusiveBrandingVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.oemthemes.ExclusiveBrandingViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<ExclusiveBrandingViewModel>>?
        dashboardSplashVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.dashboard.DashboardSplashViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<DashboardSplashViewModel>>?
        commonOemSetupVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.oemthemes.CommonOemSetupViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<CommonOemSetupViewModel>>?
        rideDiagnosticsVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.settings.screens.diagnostics.RideDiagnosticsViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<RideDiagnosticsViewModel>>?
        devKitViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.modules.devkit.DevKitViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<DevKitViewModel>>?
        devKitWebViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.modules.devkit.DevKitWebViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<DevKitWebViewModel>>?
        trackUploadStateVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.home.TrackUploadStateViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<TrackUploadStateViewModel>>?
        fullscreenModuleVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.modules.views.FullscreenModuleViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<FullscreenModuleViewModel>>?
        dashboardModuleVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.dashboard.DashboardModuleViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<DashboardModuleViewModel>>?
        dashboardTrafficWarningVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.dashboard.DashboardTrafficWarningViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<DashboardTrafficWarningViewModel>>?
        moduleSettingsVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.modules.settings.ModuleSettingsViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<ModuleSettingsViewModel>>?
        moduleListVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.home.modulelist.ModuleListViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<ModuleListViewModel>>?
        moduleSettingsLauncherVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.home.modulelist.items.ModuleSettingsLauncherViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<ModuleSettingsLauncherViewModel>>?
        contactsCardVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.home.modulelist.items.ContactsCardViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<ContactsCardViewModel>>?
        devkitCardVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.home.modulelist.items.DevKitCardViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<DevKitCardViewModel>>?
        musicCardVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.home.modulelist.items.MusicCardViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<MusicCardViewModel>>?
        fitnessCardVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.home.modulelist.items.FitnessCardViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<FitnessCardViewModel>>?
        compassViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.modules.navigation.CompassViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<CompassViewModel>>?
        rearLightDetailVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.settings.screens.bike.rearlight.RearLightDetailViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<RearLightDetailViewModel>>?
        phoneBatteryVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.dashboard.PhoneBatteryViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<PhoneBatteryViewModel>>?
        turnSignalVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.dashboard.TurnSignalViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<TurnSignalViewModel>>?
        assistanceIndicatorVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.dashboard.AssistanceIndicatorViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<AssistanceIndicatorViewModel>>?
        cruiseModeVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.dashboard.CruiseModeViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<CruiseModeViewModel>>?
        contactsWheelVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsWheelViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<ContactsWheelViewModel>>?
        contactsViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<ContactsViewModel>>?
        endRideViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.dashboard.EndRideViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<EndRideViewModel>>?
        sidebarViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.dashboard.sidebar.SidebarViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<SidebarViewModel>>?
        userActivityViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.dashboard.UserActivityViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<UserActivityViewModel>>?
        hubSelectorViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.coreviewmodels.setupguide.HubSelectorViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<HubSelectorViewModel>>?
        airHubSetupViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.coreviewmodels.setupguide.AirHubSetupViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<AirHubSetupViewModel>>?
        newConnectionBarVmProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.home.NewConnectionBarViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<NewConnectionBarViewModel>>?
        hubAuthorizationViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.coreviewmodels.setupguide.HubAuthorizationViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<HubAuthorizationViewModel>>?
        batteryViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.home.HubBatteryViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<HubBatteryViewModel>>?
        bikeComponentsViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.settings.screens.ComponentsSettingViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<ComponentsSettingViewModel>>?
        generalBikeSettingsViewModel = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.settings.screens.GeneralBikeSettingsViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<GeneralBikeSettingsViewModel>>?
        hubSettingsViewModel = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.settings.screens.HubSettingsViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<HubSettingsViewModel>>?
        hubFirmwareUpdateViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.coreviewmodels.hubupdate.HubFirmwareUpdateViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<HubFirmwareUpdateViewModel>>?
        airHubLockedViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.coreviewmodels.setupguide.AirHubLockedViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<AirHubLockedViewModel>>?
        hubStatusViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.hubstatus.HubStatusViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<HubStatusViewModel>>?
        airHubUnknownViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.coreviewmodels.setupguide.AirHubUnknownViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<AirHubUnknownViewModel>>?
        airHubNoInternetViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.coreviewmodels.setupguide.AirHubNoInternetViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<AirHubNoInternetViewModel>>?
        airHubConnectedViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.coreviewmodels.setupguide.AirHubConnectedViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<AirHubConnectedViewModel>>?
        airHubConnectionLostViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.coreviewmodels.setupguide.AirHubConnectionLostViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<AirHubConnectionLostViewModel>>?
        airHubBluetoothOffViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.coreviewmodels.setupguide.AirHubBluetoothOffViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<AirHubBluetoothOffViewModel>>?
        airHubNotFoundViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.coreviewmodels.setupguide.AirHubNotFoundViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<AirHubNotFoundViewModel>>?
        airHubPermissionNeededViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.coreviewmodels.setupguide.AirHubPermissionNeededViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<AirHubPermissionNeededViewModel>>?
        musicStandaloneViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.modules.music.MusicStandaloneViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<MusicStandaloneViewModel>>?
        fitnessStandaloneViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.modules.fitness.FitnessStandaloneViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<FitnessStandaloneViewModel>>?
        hubFirmwareUpdateFailureViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.coreviewmodels.hubupdate.HubFirmwareUpdateFailureViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<HubFirmwareUpdateFailureViewModel>>?
        rangeCalculationSettingViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.settings.screens.RangeCalculationSettingViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<RangeCalculationSettingViewModel>>?
        bikeBatteryViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.dashboard.BikeBatteryViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<BikeBatteryViewModel>>?
        statusBarErrorCodeViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.dashboard.StatusBarErrorCodeViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<StatusBarErrorCodeViewModel>>?
        inspectionSettingsViewModel = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.settings.screens.InspectionSettingsViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<InspectionSettingsViewModel>>?
        restartAppViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.RestartAppViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<RestartAppViewModel>>?
        destinationDetailsViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.modules.navigation.DestinationDetailsViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<DestinationDetailsViewModel>>?
        mapViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.coreviewmodels.navigation.MapViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<MapViewModel>>?
        mapCompassViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.coreviewmodels.navigation.MapCompassViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<MapCompassViewModel>>?
        contactsExperienceViewModelProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.app.presentation.modules.contacts.fragments.ContactsExperienceViewModel>", ViewModelFactory::class.java, `ViewModelFactory$$InjectAdapter`::class.java.classLoader) as Binding<Provider<ContactsExperienceViewModel>>?
    }

    /**
     * Tells the Linker which bindings this adapter relies on. Each field requested in attach goes
     * into getBindings, because get() reads every one of them to build the factory. Nothing is
     * added to injectMembersBindings: get() only calls the constructor and injects no members
     * afterwards, so every dependency arrives as a constructor argument.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
        // Bindings are added in the same order in which attach requests them and get() passes
        // them. Set membership does not depend on that order, but the matching order makes a
        // missing line easy to spot by comparing the three lists side by side.
        getBindings.add(hubUpdateViewModelProvider)
        // getBindings is a set, so a Binding instance added twice, here or by another adapter, is
        // kept only once. Listing a field on two lines would not change what the Linker receives.
        getBindings.add(googleFitViewModelProvider)
        getBindings.add(driveModeViewModelProvider)
        getBindings.add(walkModeViewModelProvider)
        getBindings.add(connectionBarVmProvider)
        getBindings.add(homeViewModelProvider)
        getBindings.add(brandingPromoVmProvider)
        getBindings.add(oemSetupIntroVmProvider)
        getBindings.add(oemSetupColorViewModelProvider)
        getBindings.add(oemSetupBikeNameVmProvider)
        getBindings.add(oemSetupSummaryVmProvider)
        getBindings.add(checkOemThemeVmProvider)
        getBindings.add(newBikeDetectedVmProvider)
        getBindings.add(exclusiveBrandingVmProvider)
        getBindings.add(dashboardSplashVmProvider)
        // commonOemSetupVmProvider follows the dashboard splash entry instead of sitting with the
        // other OEM setup entries. Its position is the same in attach and get(), and only its
        // position in get() is tied to the constructor's parameter order.
        getBindings.add(commonOemSetupVmProvider)
        getBindings.add(rideDiagnosticsVmProvider)
        getBindings.add(devKitViewModelProvider)
        getBindings.add(devKitWebViewModelProvider)
        getBindings.add(trackUploadStateVmProvider)
        getBindings.add(fullscreenModuleVmProvider)
        getBindings.add(dashboardModuleVmProvider)
        getBindings.add(dashboardTrafficWarningVmProvider)
        getBindings.add(moduleSettingsVmProvider)
        getBindings.add(moduleListVmProvider)
        // moduleSettingsLauncherVmProvider and moduleSettingsVmProvider are different bindings for
        // different types, one from the module list items and one from modules.settings. Both must
        // be reported, because get() reads both.
        getBindings.add(moduleSettingsLauncherVmProvider)
        getBindings.add(contactsCardVmProvider)
        getBindings.add(devkitCardVmProvider)
        getBindings.add(musicCardVmProvider)
        getBindings.add(fitnessCardVmProvider)
        getBindings.add(compassViewModelProvider)
        getBindings.add(rearLightDetailVmProvider)
        getBindings.add(phoneBatteryVmProvider)
        getBindings.add(turnSignalVmProvider)
        getBindings.add(assistanceIndicatorVmProvider)
        getBindings.add(cruiseModeVmProvider)
        getBindings.add(contactsWheelVmProvider)
        getBindings.add(contactsViewModelProvider)
        getBindings.add(endRideViewModelProvider)
        getBindings.add(sidebarViewModelProvider)
        getBindings.add(userActivityViewModelProvider)
        // The setup guide bindings for hub selection and AirHub setup begin here.
        // newConnectionBarVmProvider, from bike.cobi.home, falls between them. The interleaving
        // only mirrors the field order and has no effect on the set.
        getBindings.add(hubSelectorViewModelProvider)
        getBindings.add(airHubSetupViewModelProvider)
        getBindings.add(newConnectionBarVmProvider)
        getBindings.add(hubAuthorizationViewModelProvider)
        getBindings.add(batteryViewModelProvider)
        getBindings.add(bikeComponentsViewModelProvider)
        getBindings.add(generalBikeSettingsViewModel)
        getBindings.add(hubSettingsViewModel)
        // Each entry added here corresponds to one !!.get() call in get(). Keep that pairing when
        // editing, so that every binding get() reads is also one the Linker has been told about.
        getBindings.add(hubFirmwareUpdateViewModelProvider)
        getBindings.add(airHubLockedViewModelProvider)
        getBindings.add(hubStatusViewModelProvider)
        getBindings.add(airHubUnknownViewModelProvider)
        getBindings.add(airHubNoInternetViewModelProvider)
        getBindings.add(airHubConnectedViewModelProvider)
        getBindings.add(airHubConnectionLostViewModelProvider)
        getBindings.add(airHubBluetoothOffViewModelProvider)
        getBindings.add(airHubNotFoundViewModelProvider)
        getBindings.add(airHubPermissionNeededViewModelProvider)
        getBindings.add(musicStandaloneViewModelProvider)
        getBindings.add(fitnessStandaloneViewModelProvider)
        // hubFirmwareUpdateFailureViewModelProvider is reported separately from
        // hubFirmwareUpdateViewModelProvider, which appears earlier. The two keys resolve
        // independently, so one can fail to resolve while the other succeeds.
        getBindings.add(hubFirmwareUpdateFailureViewModelProvider)
        getBindings.add(rangeCalculationSettingViewModelProvider)
        getBindings.add(bikeBatteryViewModelProvider)
        getBindings.add(statusBarErrorCodeViewModelProvider)
        getBindings.add(inspectionSettingsViewModel)
        getBindings.add(restartAppViewModelProvider)
        getBindings.add(destinationDetailsViewModelProvider)
        getBindings.add(mapViewModelProvider)
        getBindings.add(mapCompassViewModelProvider)
        // The last entry, like the last argument in get(), is contactsExperienceViewModelProvider.
        // Appending a new view model at the end of all four lists keeps them aligned, provided its
        // constructor parameter is also appended last.
        getBindings.add(contactsExperienceViewModelProvider)
    }

    /**
     * Builds a new ViewModelFactory on every call, and nothing in this adapter keeps the result.
     * The false passed as the singleton flag to the Binding super-constructor means this binding
     * does not ask to be shared either. The key
     * bike.cobi.app.presentation.setupguide.hub.ViewModelFactory given to that super-constructor
     * is the key under which requests for the factory reach this method.
     */
    override fun get(): ViewModelFactory {
        // Arguments are positional and follow the field order, so the ViewModelFactory
        // constructor's parameter order decides which Provider lands in which parameter. Each
        // binding's get() returns a javax.inject.Provider, so this call constructs no view model;
        // one is created only when get() is later called on one of these Providers. A field left
        // null by attach makes its !! throw NullPointerException while the arguments are
        // evaluated, before the constructor runs.
        return ViewModelFactory(
            hubUpdateViewModelProvider!!.get(),
            googleFitViewModelProvider!!.get(),
            driveModeViewModelProvider!!.get(),
            walkModeViewModelProvider!!.get(),
            connectionBarVmProvider!!.get(),
            homeViewModelProvider!!.get(),
            brandingPromoVmProvider!!.get(),
            oemSetupIntroVmProvider!!.get(),
            oemSetupColorViewModelProvider!!.get(),
            oemSetupBikeNameVmProvider!!.get(),
            oemSetupSummaryVmProvider!!.get(),
            checkOemThemeVmProvider!!.get(),
            newBikeDetectedVmProvider!!.get(),
            exclusiveBrandingVmProvider!!.get(),
            dashboardSplashVmProvider!!.get(),
            commonOemSetupVmProvider!!.get(),
            rideDiagnosticsVmProvider!!.get(),
            devKitViewModelProvider!!.get(),
            devKitWebViewModelProvider!!.get(),
            trackUploadStateVmProvider!!.get(),
            fullscreenModuleVmProvider!!.get(),
            dashboardModuleVmProvider!!.get(),
            dashboardTrafficWarningVmProvider!!.get(),
            moduleSettingsVmProvider!!.get(),
            moduleListVmProvider!!.get(),
            moduleSettingsLauncherVmProvider!!.get(),
            contactsCardVmProvider!!.get(),
            devkitCardVmProvider!!.get(),
            musicCardVmProvider!!.get(),
            fitnessCardVmProvider!!.get(),
            compassViewModelProvider!!.get(),
            rearLightDetailVmProvider!!.get(),
            phoneBatteryVmProvider!!.get(),
            turnSignalVmProvider!!.get(),
            assistanceIndicatorVmProvider!!.get(),
            cruiseModeVmProvider!!.get(),
            contactsWheelVmProvider!!.get(),
            contactsViewModelProvider!!.get(),
            endRideViewModelProvider!!.get(),
            sidebarViewModelProvider!!.get(),
            userActivityViewModelProvider!!.get(),
            hubSelectorViewModelProvider!!.get(),
            airHubSetupViewModelProvider!!.get(),
            newConnectionBarVmProvider!!.get(),
            hubAuthorizationViewModelProvider!!.get(),
            batteryViewModelProvider!!.get(),
            bikeComponentsViewModelProvider!!.get(),
            generalBikeSettingsViewModel!!.get(),
            hubSettingsViewModel!!.get(),
            hubFirmwareUpdateViewModelProvider!!.get(),
            airHubLockedViewModelProvider!!.get(),
            hubStatusViewModelProvider!!.get(),
            airHubUnknownViewModelProvider!!.get(),
            airHubNoInternetViewModelProvider!!.get(),
            airHubConnectedViewModelProvider!!.get(),
            airHubConnectionLostViewModelProvider!!.get(),
            airHubBluetoothOffViewModelProvider!!.get(),
            airHubNotFoundViewModelProvider!!.get(),
            airHubPermissionNeededViewModelProvider!!.get(),
            musicStandaloneViewModelProvider!!.get(),
            fitnessStandaloneViewModelProvider!!.get(),
            hubFirmwareUpdateFailureViewModelProvider!!.get(),
            rangeCalculationSettingViewModelProvider!!.get(),
            bikeBatteryViewModelProvider!!.get(),
            statusBarErrorCodeViewModelProvider!!.get(),
            inspectionSettingsViewModel!!.get(),
            restartAppViewModelProvider!!.get(),
            destinationDetailsViewModelProvider!!.get(),
            mapViewModelProvider!!.get(),
            mapCompassViewModelProvider!!.get(),
            contactsExperienceViewModelProvider!!.get(),
        )
    }
}
