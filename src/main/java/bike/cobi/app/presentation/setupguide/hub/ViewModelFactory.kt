/*
 * Builds Android architecture-component ViewModels for the app by matching the requested class
 * against a fixed list of known ViewModel types, each paired with its own injected javax.inject
 * Provider. The dependency-injection framework fills the @Inject constructor with 71 providers,
 * and the class keeps them as private fields for the factory's lifetime. When a ViewModelProvider
 * asks for a model, create tests the requested class against each known type in source order and
 * calls get() on the first matching provider. The result is then cast to the caller's type
 * parameter. A class that no branch recognises makes create throw instead of returning anything.
 */
package bike.cobi.app.presentation.setupguide.hub

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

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

import javax.inject.Inject
import javax.inject.Provider

import kotlin.ExperimentalUnsignedTypes

/**
 * The experimental-unsigned-types marker on the class makes that opt-in requirement part of the
 * class's own API, so any code that refers to ViewModelFactory must opt in as well. Supporting a
 * new ViewModel takes two matching edits: a constructor parameter for its Provider and a branch in
 * create. If the branch is left out, the injected provider is never used and a request for that
 * class ends in the IllegalStateException below.
 */
@ExperimentalUnsignedTypes
class ViewModelFactory @Inject constructor(
    private val hubUpdateViewModelProvider: Provider<HubUpdateViewModel>,
    private val googleFitViewModelProvider: Provider<GoogleFitViewModel>,
    private val driveModeViewModelProvider: Provider<DriveModeViewModel>,
    private val walkModeViewModelProvider: Provider<WalkModeViewModel>,
    private val connectionBarVmProvider: Provider<ConnectionBarViewModel>,
    private val homeViewModelProvider: Provider<HomeViewModel>,
    private val brandingPromoVmProvider: Provider<BrandingPromotionViewModel>,
    private val oemSetupIntroVmProvider: Provider<OemSetupIntroductionViewModel>,
    private val oemSetupColorViewModelProvider: Provider<OemSetupColorViewModel>,
    private val oemSetupBikeNameVmProvider: Provider<OemSetupBikeNameViewModel>,
    private val oemSetupSummaryVmProvider: Provider<OemSetupSummaryViewModel>,
    private val checkOemThemeVmProvider: Provider<CheckOemThemeViewModel>,
    private val newBikeDetectedVmProvider: Provider<NewBikeDetectedViewModel>,
    private val exclusiveBrandingVmProvider: Provider<ExclusiveBrandingViewModel>,
    private val dashboardSplashVmProvider: Provider<DashboardSplashViewModel>,
    private val commonOemSetupVmProvider: Provider<CommonOemSetupViewModel>,
    private val rideDiagnosticsVmProvider: Provider<RideDiagnosticsViewModel>,
    private val devKitViewModelProvider: Provider<DevKitViewModel>,
    private val devKitWebViewModelProvider: Provider<DevKitWebViewModel>,
    private val trackUploadStateVmProvider: Provider<TrackUploadStateViewModel>,
    private val fullscreenModuleVmProvider: Provider<FullscreenModuleViewModel>,
    private val dashboardModuleVmProvider: Provider<DashboardModuleViewModel>,
    private val dashboardTrafficWarningVmProvider: Provider<DashboardTrafficWarningViewModel>,
    private val moduleSettingsVmProvider: Provider<ModuleSettingsViewModel>,
    private val moduleListVmProvider: Provider<ModuleListViewModel>,
    private val moduleSettingsLauncherVmProvider: Provider<ModuleSettingsLauncherViewModel>,
    private val contactsCardVmProvider: Provider<ContactsCardViewModel>,
    private val devkitCardVmProvider: Provider<DevKitCardViewModel>,
    private val musicCardVmProvider: Provider<MusicCardViewModel>,
    private val fitnessCardVmProvider: Provider<FitnessCardViewModel>,
    private val compassViewModelProvider: Provider<CompassViewModel>,
    private val rearLightDetailVmProvider: Provider<RearLightDetailViewModel>,
    private val phoneBatteryVmProvider: Provider<PhoneBatteryViewModel>,
    private val turnSignalVmProvider: Provider<TurnSignalViewModel>,
    private val assistanceIndicatorVmProvider: Provider<AssistanceIndicatorViewModel>,
    private val cruiseModeVmProvider: Provider<CruiseModeViewModel>,
    private val contactsWheelVmProvider: Provider<ContactsWheelViewModel>,
    private val contactsViewModelProvider: Provider<ContactsViewModel>,
    private val endRideViewModelProvider: Provider<EndRideViewModel>,
    private val sidebarViewModelProvider: Provider<SidebarViewModel>,
    private val userActivityViewModelProvider: Provider<UserActivityViewModel>,
    private val hubSelectorViewModelProvider: Provider<HubSelectorViewModel>,
    private val airHubSetupViewModelProvider: Provider<AirHubSetupViewModel>,
    private val newConnectionBarVmProvider: Provider<NewConnectionBarViewModel>,
    private val hubAuthorizationViewModelProvider: Provider<HubAuthorizationViewModel>,
    private val batteryViewModelProvider: Provider<HubBatteryViewModel>,
    private val bikeComponentsViewModelProvider: Provider<ComponentsSettingViewModel>,
    private val generalBikeSettingsViewModel: Provider<GeneralBikeSettingsViewModel>,
    private val hubSettingsViewModel: Provider<HubSettingsViewModel>,
    private val hubFirmwareUpdateViewModelProvider: Provider<HubFirmwareUpdateViewModel>,
    private val airHubLockedViewModelProvider: Provider<AirHubLockedViewModel>,
    private val hubStatusViewModelProvider: Provider<HubStatusViewModel>,
    private val airHubUnknownViewModelProvider: Provider<AirHubUnknownViewModel>,
    private val airHubNoInternetViewModelProvider: Provider<AirHubNoInternetViewModel>,
    private val airHubConnectedViewModelProvider: Provider<AirHubConnectedViewModel>,
    private val airHubConnectionLostViewModelProvider: Provider<AirHubConnectionLostViewModel>,
    private val airHubBluetoothOffViewModelProvider: Provider<AirHubBluetoothOffViewModel>,
    private val airHubNotFoundViewModelProvider: Provider<AirHubNotFoundViewModel>,
    private val airHubPermissionNeededViewModelProvider: Provider<AirHubPermissionNeededViewModel>,
    private val musicStandaloneViewModelProvider: Provider<MusicStandaloneViewModel>,
    private val fitnessStandaloneViewModelProvider: Provider<FitnessStandaloneViewModel>,
    private val hubFirmwareUpdateFailureViewModelProvider: Provider<HubFirmwareUpdateFailureViewModel>,
    private val rangeCalculationSettingViewModelProvider: Provider<RangeCalculationSettingViewModel>,
    private val bikeBatteryViewModelProvider: Provider<BikeBatteryViewModel>,
    private val statusBarErrorCodeViewModelProvider: Provider<StatusBarErrorCodeViewModel>,
    private val inspectionSettingsViewModel: Provider<InspectionSettingsViewModel>,
    private val restartAppViewModelProvider: Provider<RestartAppViewModel>,
    private val destinationDetailsViewModelProvider: Provider<DestinationDetailsViewModel>,
    private val mapViewModelProvider: Provider<MapViewModel>,
    private val mapCompassViewModelProvider: Provider<MapCompassViewModel>,
    private val contactsExperienceViewModelProvider: Provider<ContactsExperienceViewModel>
) : ViewModelProvider.Factory {

    // ViewModelProvider calls this only when its ViewModelStore holds no instance for the
    // requested key and keeps whatever is returned. A provider here is therefore usually asked
    // once per store and key, not on every lookup. Instances are built lazily through
    // Provider.get() at request time, not when the factory is constructed. Any exception thrown
    // while a provider builds its ViewModel passes straight out of create, because nothing here
    // catches it.
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The branches are tested strictly top to bottom, and the first true condition decides the
        // result. Each test is modelClass.isAssignableFrom(X), which is true when the requested
        // class is X itself or a superclass or interface of X. It is false when the request names
        // a subclass of X. The else arm throws, so retVM is never null, and its static type is the
        // common supertype of all the branch values.
        val retVM = when {
            // As the first test, this branch wins any request for a type that HubUpdateViewModel
            // extends or implements. For example, a request for a shared base class of several
            // listed ViewModels is answered with a HubUpdateViewModel before any later branch is
            // tried. Moving branches around can therefore change what such broad requests return.
            modelClass.isAssignableFrom(HubUpdateViewModel::class.java) -> {
                hubUpdateViewModelProvider.get()
            }
            modelClass.isAssignableFrom(GoogleFitViewModel::class.java) -> {
                googleFitViewModelProvider.get()
            }
            modelClass.isAssignableFrom(DriveModeViewModel::class.java) -> {
                driveModeViewModelProvider.get()
            }
            modelClass.isAssignableFrom(WalkModeViewModel::class.java) -> {
                walkModeViewModelProvider.get()
            }
            // ConnectionBarViewModel, imported from presentation.home, has its own provider. It is
            // independent of the NewConnectionBarViewModel branch further down, which comes from
            // bike.cobi.home. A request for either class reaches only its own provider, as long as
            // neither class is a subtype of the other.
            modelClass.isAssignableFrom(ConnectionBarViewModel::class.java) -> {
                connectionBarVmProvider.get()
            }
            // DevKitViewModel and DevKitWebViewModel are matched separately and come from
            // different providers. Because the test accepts only the exact class or its
            // supertypes, requesting one never returns an instance of the other.
            modelClass.isAssignableFrom(DevKitViewModel::class.java) -> {
                devKitViewModelProvider.get()
            }
            modelClass.isAssignableFrom(DevKitWebViewModel::class.java) -> {
                devKitWebViewModelProvider.get()
            }
            modelClass.isAssignableFrom(TrackUploadStateViewModel::class.java) -> {
                trackUploadStateVmProvider.get()
            }
            modelClass.isAssignableFrom(HomeViewModel::class.java) -> {
                homeViewModelProvider.get()
            }
            // BrandingPromotionViewModel is the first of the types imported from the oemthemes
            // package. The others are tested in the block from OemSetupIntroductionViewModel down
            // to CommonOemSetupViewModel, with the two setupguide types checked in between.
            modelClass.isAssignableFrom(BrandingPromotionViewModel::class.java) -> {
                brandingPromoVmProvider.get()
            }
            modelClass.isAssignableFrom(CheckOemThemeViewModel::class.java) -> {
                checkOemThemeVmProvider.get()
            }
            modelClass.isAssignableFrom(NewBikeDetectedViewModel::class.java) -> {
                newBikeDetectedVmProvider.get()
            }
            modelClass.isAssignableFrom(OemSetupIntroductionViewModel::class.java) -> {
                oemSetupIntroVmProvider.get()
            }
            modelClass.isAssignableFrom(OemSetupColorViewModel::class.java) -> {
                oemSetupColorViewModelProvider.get()
            }
            modelClass.isAssignableFrom(OemSetupBikeNameViewModel::class.java) -> {
                oemSetupBikeNameVmProvider.get()
            }
            modelClass.isAssignableFrom(OemSetupSummaryViewModel::class.java) -> {
                oemSetupSummaryVmProvider.get()
            }
            modelClass.isAssignableFrom(ExclusiveBrandingViewModel::class.java) -> {
                exclusiveBrandingVmProvider.get()
            }
            modelClass.isAssignableFrom(DashboardSplashViewModel::class.java) -> {
                dashboardSplashVmProvider.get()
            }
            modelClass.isAssignableFrom(CommonOemSetupViewModel::class.java) -> {
                commonOemSetupVmProvider.get()
            }
            // From here to FitnessCardViewModel the branches serve module screens and the home
            // module-list cards. Each card type has its own provider, so the cards receive
            // separate instances rather than one shared model.
            modelClass.isAssignableFrom(FullscreenModuleViewModel::class.java) -> {
                fullscreenModuleVmProvider.get()
            }
            modelClass.isAssignableFrom(DashboardModuleViewModel::class.java) -> {
                dashboardModuleVmProvider.get()
            }
            modelClass.isAssignableFrom(DashboardTrafficWarningViewModel::class.java) -> {
                dashboardTrafficWarningVmProvider.get()
            }
            modelClass.isAssignableFrom(ModuleSettingsViewModel::class.java) -> {
                moduleSettingsVmProvider.get()
            }
            modelClass.isAssignableFrom(ModuleListViewModel::class.java) -> {
                moduleListVmProvider.get()
            }
            modelClass.isAssignableFrom(ModuleSettingsLauncherViewModel::class.java) -> {
                moduleSettingsLauncherVmProvider.get()
            }
            modelClass.isAssignableFrom(ContactsCardViewModel::class.java) -> {
                contactsCardVmProvider.get()
            }
            // The field is spelled devkitCardVmProvider with a lowercase k, unlike
            // devKitViewModelProvider. Any rename must keep the constructor parameter and this
            // call in step.
            modelClass.isAssignableFrom(DevKitCardViewModel::class.java) -> {
                devkitCardVmProvider.get()
            }
            modelClass.isAssignableFrom(MusicCardViewModel::class.java) -> {
                musicCardVmProvider.get()
            }
            modelClass.isAssignableFrom(FitnessCardViewModel::class.java) -> {
                fitnessCardVmProvider.get()
            }
            // CompassViewModel, from presentation.modules.navigation, is a different class from
            // MapCompassViewModel in coreviewmodels.navigation, which is handled near the end.
            // Each request gets only the provider that belongs to its class.
            modelClass.isAssignableFrom(CompassViewModel::class.java) -> {
                compassViewModelProvider.get()
            }
            modelClass.isAssignableFrom(RideDiagnosticsViewModel::class.java) -> {
                rideDiagnosticsVmProvider.get()
            }
            modelClass.isAssignableFrom(RearLightDetailViewModel::class.java) -> {
                rearLightDetailVmProvider.get()
            }
            // Three battery-related types are served by separate branches. PhoneBatteryViewModel
            // is handled here, HubBatteryViewModel through batteryViewModelProvider, and
            // BikeBatteryViewModel through bikeBatteryViewModelProvider. The name
            // batteryViewModelProvider on its own does not show which battery it belongs to.
            modelClass.isAssignableFrom(PhoneBatteryViewModel::class.java) -> {
                phoneBatteryVmProvider.get()
            }
            modelClass.isAssignableFrom(TurnSignalViewModel::class.java) -> {
                turnSignalVmProvider.get()
            }
            modelClass.isAssignableFrom(AssistanceIndicatorViewModel::class.java) -> {
                assistanceIndicatorVmProvider.get()
            }
            modelClass.isAssignableFrom(CruiseModeViewModel::class.java) -> {
                cruiseModeVmProvider.get()
            }
            modelClass.isAssignableFrom(ContactsWheelViewModel::class.java) -> {
                contactsWheelVmProvider.get()
            }
            modelClass.isAssignableFrom(ContactsViewModel::class.java) -> {
                contactsViewModelProvider.get()
            }
            modelClass.isAssignableFrom(EndRideViewModel::class.java) -> {
                endRideViewModelProvider.get()
            }
            modelClass.isAssignableFrom(SidebarViewModel::class.java) -> {
                sidebarViewModelProvider.get()
            }
            modelClass.isAssignableFrom(UserActivityViewModel::class.java) -> {
                userActivityViewModelProvider.get()
            }
            // HubSelectorViewModel is the first of the coreviewmodels.setupguide types. The rest
            // of that group, the AirHub state screens and HubAuthorizationViewModel, are tested
            // further down. AirHubPermissionNeededViewModel comes last of all, so its place in the
            // list differs from its place in the constructor.
            modelClass.isAssignableFrom(HubSelectorViewModel::class.java) -> {
                hubSelectorViewModelProvider.get()
            }
            modelClass.isAssignableFrom(AirHubSetupViewModel::class.java) -> {
                airHubSetupViewModelProvider.get()
            }
            modelClass.isAssignableFrom(NewConnectionBarViewModel::class.java) -> {
                newConnectionBarVmProvider.get()
            }
            modelClass.isAssignableFrom(HubAuthorizationViewModel::class.java) -> {
                hubAuthorizationViewModelProvider.get()
            }
            // batteryViewModelProvider supplies HubBatteryViewModel, the type imported from
            // bike.cobi.home, and not either of the other battery models.
            modelClass.isAssignableFrom(HubBatteryViewModel::class.java) -> {
                batteryViewModelProvider.get()
            }
            // bikeComponentsViewModelProvider is declared as a Provider of
            // ComponentsSettingViewModel. The field name and the class name differ, so search by
            // the type when tracing where this instance comes from.
            modelClass.isAssignableFrom(ComponentsSettingViewModel::class.java) -> {
                bikeComponentsViewModelProvider.get()
            }
            // Although generalBikeSettingsViewModel has no Provider suffix, it holds a
            // Provider<GeneralBikeSettingsViewModel>. The get() call is needed to obtain the
            // actual ViewModel; returning the field itself would hand a Provider to the caller's
            // cast.
            modelClass.isAssignableFrom(GeneralBikeSettingsViewModel::class.java) -> {
                generalBikeSettingsViewModel.get()
            }
            // hubSettingsViewModel is also a Provider despite its name, and it is handled the same
            // way as the general bike settings branch.
            modelClass.isAssignableFrom(HubSettingsViewModel::class.java) -> {
                hubSettingsViewModel.get()
            }
            // HubFirmwareUpdateViewModel and HubFirmwareUpdateFailureViewModel, both from
            // coreviewmodels.hubupdate, are matched by separate branches. This
            // HubUpdateViewModel-style name is a different type from the one tested first in this
            // when.
            modelClass.isAssignableFrom(HubFirmwareUpdateViewModel::class.java) -> {
                hubFirmwareUpdateViewModelProvider.get()
            }
            modelClass.isAssignableFrom(AirHubLockedViewModel::class.java) -> {
                airHubLockedViewModelProvider.get()
            }
            modelClass.isAssignableFrom(HubStatusViewModel::class.java) -> {
                hubStatusViewModelProvider.get()
            }
            // The AirHub state types from Unknown through NotFound each resolve to their own
            // provider. Asking for one state's class never yields another state's model unless
            // that class is its subtype.
            modelClass.isAssignableFrom(AirHubUnknownViewModel::class.java) -> {
                airHubUnknownViewModelProvider.get()
            }
            modelClass.isAssignableFrom(AirHubNoInternetViewModel::class.java) -> {
                airHubNoInternetViewModelProvider.get()
            }
            modelClass.isAssignableFrom(AirHubConnectedViewModel::class.java) -> {
                airHubConnectedViewModelProvider.get()
            }
            modelClass.isAssignableFrom(AirHubConnectionLostViewModel::class.java) -> {
                airHubConnectionLostViewModelProvider.get()
            }
            modelClass.isAssignableFrom(AirHubBluetoothOffViewModel::class.java) -> {
                airHubBluetoothOffViewModelProvider.get()
            }
            modelClass.isAssignableFrom(AirHubNotFoundViewModel::class.java) -> {
                airHubNotFoundViewModelProvider.get()
            }
            // The standalone music and fitness models are separate classes from MusicCardViewModel
            // and FitnessCardViewModel. The card branches above do not catch these requests,
            // because isAssignableFrom only matches the exact class or its supertypes.
            modelClass.isAssignableFrom(MusicStandaloneViewModel::class.java) -> {
                musicStandaloneViewModelProvider.get()
            }
            modelClass.isAssignableFrom(FitnessStandaloneViewModel::class.java) -> {
                fitnessStandaloneViewModelProvider.get()
            }
            modelClass.isAssignableFrom(HubFirmwareUpdateFailureViewModel::class.java) -> {
                hubFirmwareUpdateFailureViewModelProvider.get()
            }
            modelClass.isAssignableFrom(RangeCalculationSettingViewModel::class.java) -> {
                rangeCalculationSettingViewModelProvider.get()
            }
            modelClass.isAssignableFrom(BikeBatteryViewModel::class.java) -> {
                bikeBatteryViewModelProvider.get()
            }
            modelClass.isAssignableFrom(StatusBarErrorCodeViewModel::class.java) -> {
                statusBarErrorCodeViewModelProvider.get()
            }
            // inspectionSettingsViewModel is another Provider field without the Provider suffix,
            // and like the other settings fields it needs get() to produce the ViewModel.
            modelClass.isAssignableFrom(InspectionSettingsViewModel::class.java) -> {
                inspectionSettingsViewModel.get()
            }
            modelClass.isAssignableFrom(RestartAppViewModel::class.java) -> {
                restartAppViewModelProvider.get()
            }
            // DestinationDetailsViewModel, MapViewModel and MapCompassViewModel are the navigation
            // types. Only the first comes from presentation.modules.navigation; the other two are
            // imported from coreviewmodels.navigation.
            modelClass.isAssignableFrom(DestinationDetailsViewModel::class.java) -> {
                destinationDetailsViewModelProvider.get()
            }
            modelClass.isAssignableFrom(MapViewModel::class.java) -> {
                mapViewModelProvider.get()
            }
            modelClass.isAssignableFrom(MapCompassViewModel::class.java) -> {
                mapCompassViewModelProvider.get()
            }
            modelClass.isAssignableFrom(ContactsExperienceViewModel::class.java) -> {
                contactsExperienceViewModelProvider.get()
            }
            // This is the last recognised type. A request that falls through every branch, such as
            // a ViewModel class with no branch or a subclass of a listed class, reaches the else
            // arm. That arm throws an IllegalStateException naming modelClass.name, so an unlisted
            // class fails at the moment it is requested.
            modelClass.isAssignableFrom(AirHubPermissionNeededViewModel::class.java) -> {
                airHubPermissionNeededViewModelProvider.get()
            }

            else -> throw IllegalStateException("Unknown ViewModel: ${modelClass.name}")
        }

        // Because of generic erasure the cast to T cannot be checked at runtime, so the warning is
        // suppressed. The matching branch guarantees the instance is of type X, and modelClass was
        // found assignable from X, so the instance is an instance of the requested class. For
        // example, a request for HomeViewModel receives the object from homeViewModelProvider,
        // provided no earlier branch matched first.
        @Suppress("UNCHECKED_CAST")
        return retVM as T
    }
}
