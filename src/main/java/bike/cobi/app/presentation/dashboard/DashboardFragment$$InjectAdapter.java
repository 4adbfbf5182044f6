/*
 * Wires a DashboardFragment through Dagger's link and inject steps. The linker first calls attach,
 * which looks up one binding per dependency by its key string, plus a members-only binding for
 * HubListenerFragment. getDependencies then reports all of them so the object graph can be
 * checked. Only after that can get or injectMembers run. get builds the fragment with its
 * no-argument constructor and fills it through injectMembers. injectMembers pulls an instance from
 * each binding into the matching field, then lets the HubListenerFragment binding fill the
 * inherited fields. The binding fields are the state these calls share.
 */
package bike.cobi.app.presentation.dashboard;

import bike.cobi.app.presentation.modules.ModuleFragmentCreator;
import bike.cobi.app.presentation.modules.navigation.MapViewHandler;
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory;
import bike.cobi.app.presentation.widgets.fragment.HubListenerFragment;
import bike.cobi.domain.AppState;
import bike.cobi.domain.plugins.ITTSPlugin;
import bike.cobi.domain.services.intelligence.IIntelligenceService;
import bike.cobi.domain.services.navigation.INavigationService;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.IAutomaticTransmissionService;
import bike.cobi.domain.services.peripherals.IErrorCodeService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.peripherals.ThumbController;
import bike.cobi.domain.services.preferences.DevPreferencesService;
import bike.cobi.domain.services.preferences.IPreferencesService;
import bike.cobi.domain.services.tourstats.ITourStatsRecorderService;
import bike.cobi.domain.services.track.ITrackService;
import bike.cobi.domain.services.user.IUserService;
import bike.cobi.rxstatestore.IStore;
import bike.cobi.util.UnitConverter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Acts as both provider and members injector, so the same object can serve a request for a new
 * fragment and a request to fill one that already exists.
 */
public final class DashboardFragment$$InjectAdapter extends Binding<DashboardFragment> implements Provider<DashboardFragment>, MembersInjector<DashboardFragment> {
  /**
   * Every binding field stays null until attach runs, and injectMembers reads them without checks,
   * so injecting before linking throws a NullPointerException.
   */
  private Binding<MapViewHandler> mapViewHandler;
  private Binding<ModuleFragmentCreator> moduleFragmentCreator;
  private Binding<IIntelligenceService> intelligenceService;
  private Binding<PeripheralBookmarkingService> peripheralBookmarkingService;
  private Binding<COBIHubSettingsService> hubSettingsService;
  private Binding<IUserService> userManager;
  private Binding<ThumbController> thumbController;
  private Binding<ITTSPlugin> ttsPlugin;
  private Binding<ITrackService> trackManager;
  private Binding<INavigationService> navigationService;
  private Binding<IPreferencesService> preferencesService;
  private Binding<DevPreferencesService> debugPreferenceService;
  private Binding<ITourStatsRecorderService> tourRecorderService;
  private Binding<IErrorCodeService> errorCodeService;
  private Binding<IAutomaticTransmissionService> transmissionService;
  private Binding<UnitConverter> unitConverter;
  private Binding<ViewModelFactory> viewModelFactory;
  /**
   * Holds the store typed by AppState; its key below carries that type argument too.
   */
  private Binding<IStore<AppState>> appStateStore;
  /**
   * Members-only binding for the parent class, used solely to fill inherited fields and never to
   * construct anything.
   */
  private Binding<HubListenerFragment> supertype;

  public DashboardFragment$$InjectAdapter() {
    // The first key serves requests for the fragment itself and the "members/" key serves requests
    // to inject an existing instance. false marks the binding as not a singleton, and
    // DashboardFragment.class is recorded as what required it.
    super("bike.cobi.app.presentation.dashboard.DashboardFragment", "members/bike.cobi.app.presentation.dashboard.DashboardFragment", false, DashboardFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // Lookups go by key string, the fully qualified type name, which must match the key under
    // which the dependency is bound, or linking fails for that dependency.
    mapViewHandler = (Binding<MapViewHandler>) linker.requestBinding("bike.cobi.app.presentation.modules.navigation.MapViewHandler", DashboardFragment.class, DashboardFragment$$InjectAdapter.class.getClassLoader());
    moduleFragmentCreator = (Binding<ModuleFragmentCreator>) linker.requestBinding("bike.cobi.app.presentation.modules.ModuleFragmentCreator", DashboardFragment.class, DashboardFragment$$InjectAdapter.class.getClassLoader());
    intelligenceService = (Binding<IIntelligenceService>) linker.requestBinding("bike.cobi.domain.services.intelligence.IIntelligenceService", DashboardFragment.class, DashboardFragment$$InjectAdapter.class.getClassLoader());
    peripheralBookmarkingService = (Binding<PeripheralBookmarkingService>) linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", DashboardFragment.class, DashboardFragment$$InjectAdapter.class.getClassLoader());
    hubSettingsService = (Binding<COBIHubSettingsService>) linker.requestBinding("bike.cobi.domain.services.peripherals.COBIHubSettingsService", DashboardFragment.class, DashboardFragment$$InjectAdapter.class.getClassLoader());
    userManager = (Binding<IUserService>) linker.requestBinding("bike.cobi.domain.services.user.IUserService", DashboardFragment.class, DashboardFragment$$InjectAdapter.class.getClassLoader());
    thumbController = (Binding<ThumbController>) linker.requestBinding("bike.cobi.domain.services.peripherals.ThumbController", DashboardFragment.class, DashboardFragment$$InjectAdapter.class.getClassLoader());
    ttsPlugin = (Binding<ITTSPlugin>) linker.requestBinding("bike.cobi.domain.plugins.ITTSPlugin", DashboardFragment.class, DashboardFragment$$InjectAdapter.class.getClassLoader());
    trackManager = (Binding<ITrackService>) linker.requestBinding("bike.cobi.domain.services.track.ITrackService", DashboardFragment.class, DashboardFragment$$InjectAdapter.class.getClassLoader());
    navigationService = (Binding<INavigationService>) linker.requestBinding("bike.cobi.domain.services.navigation.INavigationService", DashboardFragment.class, DashboardFragment$$InjectAdapter.class.getClassLoader());
    preferencesService = (Binding<IPreferencesService>) linker.requestBinding("bike.cobi.domain.services.preferences.IPreferencesService", DashboardFragment.class, DashboardFragment$$InjectAdapter.class.getClassLoader());
    debugPreferenceService = (Binding<DevPreferencesService>) linker.requestBinding("bike.cobi.domain.services.preferences.DevPreferencesService", DashboardFragment.class, DashboardFragment$$InjectAdapter.class.getClassLoader());
    tourRecorderService = (Binding<ITourStatsRecorderService>) linker.requestBinding("bike.cobi.domain.services.tourstats.ITourStatsRecorderService", DashboardFragment.class, DashboardFragment$$InjectAdapter.class.getClassLoader());
    errorCodeService = (Binding<IErrorCodeService>) linker.requestBinding("bike.cobi.domain.services.peripherals.IErrorCodeService", DashboardFragment.class, DashboardFragment$$InjectAdapter.class.getClassLoader());
    transmissionService = (Binding<IAutomaticTransmissionService>) linker.requestBinding("bike.cobi.domain.services.peripherals.IAutomaticTransmissionService", DashboardFragment.class, DashboardFragment$$InjectAdapter.class.getClassLoader());
    unitConverter = (Binding<UnitConverter>) linker.requestBinding("bike.cobi.util.UnitConverter", DashboardFragment.class, DashboardFragment$$InjectAdapter.class.getClassLoader());
    viewModelFactory = (Binding<ViewModelFactory>) linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", DashboardFragment.class, DashboardFragment$$InjectAdapter.class.getClassLoader());
    // Because the key spells out the type argument, only a binding for IStore of AppState matches,
    // not an IStore with another state type.
    appStateStore = (Binding<IStore<AppState>>) linker.requestBinding("bike.cobi.rxstatestore.IStore<bike.cobi.domain.AppState>", DashboardFragment.class, DashboardFragment$$InjectAdapter.class.getClassLoader());
    // The "members/" prefix asks for the binding that injects HubListenerFragment's fields into an
    // existing object rather than one that builds an instance.
    supertype = (Binding<HubListenerFragment>) linker.requestBinding("members/bike.cobi.app.presentation.widgets.fragment.HubListenerFragment", DashboardFragment.class, DashboardFragment$$InjectAdapter.class.getClassLoader(), false, true);
  }

  /**
   * Every binding goes into injectMembersBindings and none into getBindings, because the fragment
   * is built by its no-argument constructor and all nineteen dependencies, parent members
   * included, arrive through field injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mapViewHandler);
    injectMembersBindings.add(moduleFragmentCreator);
    injectMembersBindings.add(intelligenceService);
    injectMembersBindings.add(peripheralBookmarkingService);
    injectMembersBindings.add(hubSettingsService);
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(thumbController);
    injectMembersBindings.add(ttsPlugin);
    injectMembersBindings.add(trackManager);
    injectMembersBindings.add(navigationService);
    injectMembersBindings.add(preferencesService);
    injectMembersBindings.add(debugPreferenceService);
    injectMembersBindings.add(tourRecorderService);
    injectMembersBindings.add(errorCodeService);
    injectMembersBindings.add(transmissionService);
    injectMembersBindings.add(unitConverter);
    injectMembersBindings.add(viewModelFactory);
    injectMembersBindings.add(appStateStore);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a new fragment on every call since the binding is not a singleton, and fills it before
   * returning, so callers never receive it with unset dependency fields.
   */
  @Override
  public DashboardFragment get() {
    DashboardFragment result = new DashboardFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Assigns the fields directly, so they must not be private in DashboardFragment. Each get()
   * yields whatever the bound type's own binding gives, a shared instance or a fresh one.
   */
  @Override
  public void injectMembers(DashboardFragment object) {
    object.mapViewHandler = mapViewHandler.get();
    object.moduleFragmentCreator = moduleFragmentCreator.get();
    object.intelligenceService = intelligenceService.get();
    object.peripheralBookmarkingService = peripheralBookmarkingService.get();
    object.hubSettingsService = hubSettingsService.get();
    object.userManager = userManager.get();
    object.thumbController = thumbController.get();
    object.ttsPlugin = ttsPlugin.get();
    object.trackManager = trackManager.get();
    object.navigationService = navigationService.get();
    object.preferencesService = preferencesService.get();
    object.debugPreferenceService = debugPreferenceService.get();
    object.tourRecorderService = tourRecorderService.get();
    object.errorCodeService = errorCodeService.get();
    object.transmissionService = transmissionService.get();
    object.unitConverter = unitConverter.get();
    object.viewModelFactory = viewModelFactory.get();
    object.appStateStore = appStateStore.get();
    // Runs after the fragment's own fields, so the inherited HubListenerFragment fields are filled
    // last; leaving this call out would leave them unset.
    supertype.injectMembers(object);
  }
}
