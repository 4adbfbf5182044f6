/*
 * Registers one binding for each @Provides method of BusinessModule with the object graph, keyed
 * by the fully qualified name of the type that method returns. getBindings gives the graph one
 * provides adapter per key. During linking, the Linker calls each adapter's attach, which looks up
 * the bindings for the provider method's parameters by their own string keys, and getDependencies
 * reports those same bindings for the graph's checks. get() only works after attach has run: it
 * resolves every dependency and passes them, in parameter order, to the matching BusinessModule
 * method. Several adapters consume keys that other adapters here supply, so linking one can pull
 * in others.
 */
package bike.cobi.app.injection.module;

import android.app.Application;

import bike.cobi.app.presentation.modules.CompositeFragmentCreator;
import bike.cobi.app.presentation.modules.ModuleFragmentCreator;
import bike.cobi.app.presentation.modules.navigation.ConfigureMapSettings;
import bike.cobi.app.presentation.modules.navigation.MapViewHandler;
import bike.cobi.domain.IAppVisibilityService;
import bike.cobi.domain.plugins.IGeocodePlugin;
import bike.cobi.domain.plugins.IPreferencesPlugin;
import bike.cobi.domain.plugins.IRoutingPlugin;
import bike.cobi.domain.plugins.ISecondaryGeocodePlugin;
import bike.cobi.domain.plugins.ITTSPlugin;
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin;
import bike.cobi.domain.plugins.connectivity.IConnectivityStatus;
import bike.cobi.domain.plugins.intelligence.IIntelligencePlugin;
import bike.cobi.domain.plugins.navigation.INavigationPlugin;
import bike.cobi.domain.services.NightModeService;
import bike.cobi.domain.services.TimeService;
import bike.cobi.domain.services.broker.COBIBrokerService;
import bike.cobi.domain.services.broker.HubGateWay;
import bike.cobi.domain.services.devkit.DevKitService;
import bike.cobi.domain.services.devkit.IDevKitService;
import bike.cobi.domain.services.devkit.WebViewGateway;
import bike.cobi.domain.services.devkit.authentication.IAuthenticator;
import bike.cobi.domain.services.ebike.IDriveModeNameResolver;
import bike.cobi.domain.services.geocode.IGeocodeService;
import bike.cobi.domain.services.music.IMusicService;
import bike.cobi.domain.services.navigation.INavigationService;
import bike.cobi.domain.services.navigation.MapStylingService;
import bike.cobi.domain.services.pairing.AirDiscoveryService;
import bike.cobi.domain.services.pairing.AirPairingService;
import bike.cobi.domain.services.pairing.HubAuthorizationService;
import bike.cobi.domain.services.pairing.IAirDiscoveryService;
import bike.cobi.domain.services.pairing.IAirPairingService;
import bike.cobi.domain.services.pairing.IHubAuthorizationService;
import bike.cobi.domain.services.peripherals.COBIErrorCodeService;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.IAutomaticTransmissionService;
import bike.cobi.domain.services.peripherals.IErrorCodeService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.preferences.DevPreferencesService;
import bike.cobi.domain.services.routing.IRoutingService;
import bike.cobi.domain.services.theming.ThemeService;
import bike.cobi.domain.services.track.IFitnessStatisticsStore;
import bike.cobi.domain.services.track.ITrackService;
import bike.cobi.domain.services.track.TrackService;
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway;
import bike.cobi.rx.SchedulerFactory;
import bike.cobi.rx.SingleThreadSchedulerProvider;

import cobi.bike.plugin.tourrecorder.FitnessStatisticsStore;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BusinessModule$$ModuleAdapter extends ModuleAdapter<BusinessModule> {
  /**
   * Empty, so the module names no entry-point classes of its own. Its bindings are used only when
   * some other binding or entry point requests their keys.
   */
  private static final java.lang.String[] INJECTS = { };
  /**
   * Empty, so no static fields are injected when a graph is built with this module.
   */
  private static final java.lang.Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Adapters for these included modules are loaded along with this one. Keys requested in the
   * attach methods below but not contributed in getBindings, such as TimeService or MixedGateway,
   * must be resolvable elsewhere in the graph.
   */
  private static final java.lang.Class<?>[] INCLUDES = { DataModule.class, ApplicationModule.class };

  public BusinessModule$$ModuleAdapter()
  {
    // Arguments in order: the module class, the entry points, the static injections, overrides set
    // to false so these bindings do not replace others, the includes, complete set to true, and
    // library set to true to match library = true on BusinessModule's annotation.
    super(BusinessModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public void getBindings(BindingsGroup map, BusinessModule module)
  {
    // Registration order does not matter even though IMusicService depends on the IMusicPlugin key
    // registered next, because dependencies are looked up by key only later, when attach runs.
    map.contributeProvidesBinding("bike.cobi.domain.services.music.IMusicService", new ProvideMusicServiceProvidesAdapter(module));
    map.contributeProvidesBinding("bike.cobi.domain.plugins.IMusicPlugin", new ProvideMusicPluginProvidesAdapter(module));
    map.contributeProvidesBinding("bike.cobi.domain.services.navigation.INavigationService", new ProvideNavigationManagerProvidesAdapter(module));
    map.contributeProvidesBinding("bike.cobi.domain.services.devkit.authentication.IAuthenticator", new ProvideDevKitAuthenticatorProvidesAdapter(module));
    map.contributeProvidesBinding("bike.cobi.domain.services.devkit.IDevKitService", new ProvideDevKitServiceProvidesAdapter(module));
    map.contributeProvidesBinding("bike.cobi.domain.services.routing.IRoutingService", new ProvideRoutingManagerProvidesAdapter(module));
    map.contributeProvidesBinding("bike.cobi.domain.services.track.IFitnessStatisticsStore", new ProvideFitnessStatisticsStoreProvidesAdapter(module));
    map.contributeProvidesBinding("bike.cobi.domain.services.track.ITrackService", new ProvideTrackManagerProvidesAdapter(module));
    map.contributeProvidesBinding("bike.cobi.domain.services.geocode.IGeocodeService", new ProvideGeocodeServiceProvidesAdapter(module));
    map.contributeProvidesBinding("bike.cobi.domain.plugins.IGeocodePlugin", new ProvideGeocodePluginProvidesAdapter(module));
    map.contributeProvidesBinding("bike.cobi.domain.plugins.ISecondaryGeocodePlugin", new ProvideSecondaryGeocodePluginProvidesAdapter(module));
    // MapViewHandler depends on three keys contributed in this same method: INavigationService,
    // IRoutingService and MapStylingService.
    map.contributeProvidesBinding("bike.cobi.app.presentation.modules.navigation.MapViewHandler", new ProvideMapViewHandlerProvidesAdapter(module));
    map.contributeProvidesBinding("bike.cobi.domain.services.broker.COBIBrokerService", new ProvideBrokerServiceProvidesAdapter(module));
    map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.IErrorCodeService", new ProvideErrorCodeServiceProvidesAdapter(module));
    map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.IAutomaticTransmissionService", new ProvideAutomaticTransmissionServiveProvidesAdapter(module));
    map.contributeProvidesBinding("bike.cobi.domain.services.navigation.MapStylingService", new ProvideMapStylingServiceProvidesAdapter(module));
    // This and the next three registrations are the unscoped ones; their adapters pass false as
    // the singleton flag.
    map.contributeProvidesBinding("bike.cobi.domain.services.ebike.IDriveModeNameResolver", new ProvideDriveModeNameResolverProvidesAdapter(module));
    map.contributeProvidesBinding("bike.cobi.domain.services.pairing.IAirPairingService", new ProvideIAirPairingServiceProvidesAdapter(module));
    map.contributeProvidesBinding("bike.cobi.domain.services.pairing.IAirDiscoveryService", new ProvideIAirDiscoveryServiceProvidesAdapter(module));
    map.contributeProvidesBinding("bike.cobi.domain.services.pairing.IHubAuthorizationService", new ProvideIHubAuthorizationServiceProvidesAdapter(module));
    map.contributeProvidesBinding("bike.cobi.app.presentation.modules.ModuleFragmentCreator", new ProvideModuleFragmentCreatorProvidesAdapter(module));
  }

  /**
   * A {@code Binding<IMusicService>} implementation which obtains
   * instances of type {@code IMusicService} by delegating to the
   * appropriate {@code @Provides}-annotated method on {@code
   * BusinessModule }.
   */
  public static final class ProvideMusicServiceProvidesAdapter extends ProvidesBinding<IMusicService> implements Provider<IMusicService> {
    /**
     * The module instance from getBindings. get() calls provideMusicService on it, so the adapters
     * share state only through this object.
     */
    private final BusinessModule module;
    /**
     * Dependency bindings stay null until attach runs, so calling get() before linking would fail
     * on these fields.
     */
    private Binding<bike.cobi.domain.plugins.IMusicPlugin> musicPlugin;
    private Binding<IAppVisibilityService> visibilityService;
    private Binding<SingleThreadSchedulerProvider> schedulerProvider;

    public ProvideMusicServiceProvidesAdapter(BusinessModule module)
    {
      // Arguments: the key this binding answers, true to mark it singleton-scoped to match
      // @Singleton on provideMusicService, and the declaring module's class name and method name,
      // which describe the binding.
      super("bike.cobi.domain.services.music.IMusicService", true, "bike.cobi.app.injection.module.BusinessModule", "provideMusicService");
      this.module = module;
      // Marks the binding as library, as the module is, so Dagger's unused-binding check does not
      // report it when nothing requests this key.
      setLibrary(true);
    }

    /**
     * Runs during linking, before any get(). Each requestBinding call looks up a key by the exact
     * string a binding was registered under, names BusinessModule as the requester, and passes
     * this class's loader for any class loading the Linker needs to resolve the key.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
      // IMusicPlugin is one of this module's own keys, contributed by
      // ProvideMusicPluginProvidesAdapter.
      musicPlugin = (Binding<bike.cobi.domain.plugins.IMusicPlugin>)linker.requestBinding("bike.cobi.domain.plugins.IMusicPlugin", BusinessModule.class, getClass().getClassLoader());
      visibilityService = (Binding<IAppVisibilityService>)linker.requestBinding("bike.cobi.domain.IAppVisibilityService", BusinessModule.class, getClass().getClassLoader());
      schedulerProvider = (Binding<SingleThreadSchedulerProvider>)linker.requestBinding("bike.cobi.rx.SingleThreadSchedulerProvider", BusinessModule.class, getClass().getClassLoader());
    }

    /**
     * Reports every binding requested in attach so the graph can check and link them; leaving one
     * out would hide that dependency from those checks. Nothing is added to injectMembersBindings
     * because these adapters inject no fields.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      getBindings.add(musicPlugin);
      getBindings.add(visibilityService);
      getBindings.add(schedulerProvider);
    }

    /**
     * Resolves each dependency and then builds through provideMusicService. Because the binding is
     * singleton-scoped, Dagger caches the first result, so provideMusicService runs once per
     * graph.
     */
    @Override
    public IMusicService get()
    {
      // Argument order must follow provideMusicService's parameter list: plugin, visibility
      // service, scheduler provider. Since the types differ, a mismatch would fail to compile
      // rather than pass wrong values.
      return module.provideMusicService(musicPlugin.get(), visibilityService.get(), schedulerProvider.get());
    }
  }

  /**
   * A {@code Binding<IMusicPlugin>} implementation which obtains
   * instances of type {@code IMusicPlugin} by delegating to the
   * appropriate {@code @Provides}-annotated method on {@code
   * BusinessModule }.
   */
  public static final class ProvideMusicPluginProvidesAdapter extends ProvidesBinding<bike.cobi.domain.plugins.IMusicPlugin> implements Provider<bike.cobi.domain.plugins.IMusicPlugin> {
    /**
     * provideMusicPlugin has no parameters, so this adapter needs no attach or getDependencies:
     * there are no dependency bindings to look up or report.
     */
    private final BusinessModule module;

    public ProvideMusicPluginProvidesAdapter(BusinessModule module)
    {
      super("bike.cobi.domain.plugins.IMusicPlugin", true, "bike.cobi.app.injection.module.BusinessModule", "provideMusicPlugin");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public bike.cobi.domain.plugins.IMusicPlugin get()
    {
      // provideMusicPlugin builds a MusicPlugin from the module's stored Application, not from a
      // graph binding.
      return module.provideMusicPlugin();
    }
  }

  /**
   * A {@code Binding<INavigationService>} implementation which obtains
   * instances of type {@code INavigationService} by delegating to the
   * appropriate {@code @Provides}-annotated method on {@code
   * BusinessModule }.
   */
  public static final class ProvideNavigationManagerProvidesAdapter extends ProvidesBinding<INavigationService> implements Provider<INavigationService> {
    private final BusinessModule module;
    /**
     * Seven dependencies, matching provideNavigationManager's seven parameters in the same order.
     */
    private Binding<INavigationPlugin> navigationPlugin;
    private Binding<IRoutingPlugin> routingPlugin;
    /**
     * The field name differs from the method's ttsPlugin parameter; only the key and the position
     * in the call matter.
     */
    private Binding<ITTSPlugin> ittsPlugin;
    private Binding<IPreferencesPlugin> preferencesPlugin;
    private Binding<IIntelligencePlugin> intelligencePlugin;
    private Binding<MixedGateway> gateway;
    private Binding<TimeService> timeService;

    public ProvideNavigationManagerProvidesAdapter(BusinessModule module)
    {
      // Singleton flag true, matching @Singleton on provideNavigationManager. MapViewHandler's
      // adapter requests this same key and so receives the cached instance.
      super("bike.cobi.domain.services.navigation.INavigationService", true, "bike.cobi.app.injection.module.BusinessModule", "provideNavigationManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
      navigationPlugin = (Binding<INavigationPlugin>)linker.requestBinding("bike.cobi.domain.plugins.navigation.INavigationPlugin", BusinessModule.class, getClass().getClassLoader());
      routingPlugin = (Binding<IRoutingPlugin>)linker.requestBinding("bike.cobi.domain.plugins.IRoutingPlugin", BusinessModule.class, getClass().getClassLoader());
      ittsPlugin = (Binding<ITTSPlugin>)linker.requestBinding("bike.cobi.domain.plugins.ITTSPlugin", BusinessModule.class, getClass().getClassLoader());
      preferencesPlugin = (Binding<IPreferencesPlugin>)linker.requestBinding("bike.cobi.domain.plugins.IPreferencesPlugin", BusinessModule.class, getClass().getClassLoader());
      intelligencePlugin = (Binding<IIntelligencePlugin>)linker.requestBinding("bike.cobi.domain.plugins.intelligence.IIntelligencePlugin", BusinessModule.class, getClass().getClassLoader());
      gateway = (Binding<MixedGateway>)linker.requestBinding("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", BusinessModule.class, getClass().getClassLoader());
      timeService = (Binding<TimeService>)linker.requestBinding("bike.cobi.domain.services.TimeService", BusinessModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      getBindings.add(navigationPlugin);
      getBindings.add(routingPlugin);
      getBindings.add(ittsPlugin);
      getBindings.add(preferencesPlugin);
      getBindings.add(intelligencePlugin);
      getBindings.add(gateway);
      getBindings.add(timeService);
    }

    @Override
    public INavigationService get()
    {
      // Each get() on a dependency may build that dependency on first use, so the first call here
      // can construct everything navigation depends on.
      return module.provideNavigationManager(navigationPlugin.get(), routingPlugin.get(), ittsPlugin.get(), preferencesPlugin.get(), intelligencePlugin.get(), gateway.get(), timeService.get());
    }
  }

  /**
   * A {@code Binding<IAuthenticator>} implementation which obtains
   * instances of type {@code IAuthenticator} by delegating to the
   * appropriate {@code @Provides}-annotated method on {@code
   * BusinessModule }.
   */
  public static final class ProvideDevKitAuthenticatorProvidesAdapter extends ProvidesBinding<IAuthenticator> implements Provider<IAuthenticator> {
    /**
     * Like the music plugin adapter, this has no dependencies, so nothing is attached or reported.
     */
    private final BusinessModule module;

    public ProvideDevKitAuthenticatorProvidesAdapter(BusinessModule module)
    {
      super("bike.cobi.domain.services.devkit.authentication.IAuthenticator", true, "bike.cobi.app.injection.module.BusinessModule", "provideDevKitAuthenticator");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public IAuthenticator get()
    {
      // provideDevKitAuthenticator takes no parameters and always returns a
      // DoNothingAuthenticator.
      return module.provideDevKitAuthenticator();
    }
  }

  /**
   * A {@code Binding<IDevKitService>} implementation which obtains
   * instances of type {@code IDevKitService} by delegating to the
   * appropriate {@code @Provides}-annotated method on {@code
   * BusinessModule }.
   */
  public static final class ProvideDevKitServiceProvidesAdapter extends ProvidesBinding<IDevKitService> implements Provider<IDevKitService> {
    private final BusinessModule module;
    /**
     * Binding for the concrete DevKitService class. Its key is the class name, so the interface
     * key only re-exposes whatever that binding supplies.
     */
    private Binding<DevKitService> service;

    public ProvideDevKitServiceProvidesAdapter(BusinessModule module)
    {
      super("bike.cobi.domain.services.devkit.IDevKitService", true, "bike.cobi.app.injection.module.BusinessModule", "provideDevKitService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
      service = (Binding<DevKitService>)linker.requestBinding("bike.cobi.domain.services.devkit.DevKitService", BusinessModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      getBindings.add(service);
    }

    @Override
    public IDevKitService get()
    {
      // provideDevKitService returns its argument unchanged. Whether later direct DevKitService
      // lookups return the same object depends on that class's own binding.
      return module.provideDevKitService(service.get());
    }
  }

  /**
   * A {@code Binding<IRoutingService>} implementation which obtains
   * instances of type {@code IRoutingService} by delegating to the
   * appropriate {@code @Provides}-annotated method on {@code
   * BusinessModule }.
   */
  public static final class ProvideRoutingManagerProvidesAdapter extends ProvidesBinding<IRoutingService> implements Provider<IRoutingService> {
    private final BusinessModule module;
    private Binding<IRoutingPlugin> routingPlugin;
    /**
     * Written with the full type name because MyCobiPlugin is not imported here; the key string is
     * that same name.
     */
    private Binding<bike.cobi.plugin.mycobi.MyCobiPlugin> userPlugin;
    private Binding<DevPreferencesService> devPreferencesService;
    private Binding<IGeocodePlugin> geocodePlugin;
    private Binding<ISecondaryGeocodePlugin> secondaryGeocodePlugin;
    /**
     * The key uses $ for the nested Builder class, which is the binary name of a nested type;
     * writing OkHttpClient.Builder in the key would not match.
     */
    private Binding<OkHttpClient.Builder> okHttpClientBuilder;

    public ProvideRoutingManagerProvidesAdapter(BusinessModule module)
    {
      // Singleton, so the developer preference read inside provideRoutingManager is evaluated only
      // once per graph.
      super("bike.cobi.domain.services.routing.IRoutingService", true, "bike.cobi.app.injection.module.BusinessModule", "provideRoutingManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
      routingPlugin = (Binding<IRoutingPlugin>)linker.requestBinding("bike.cobi.domain.plugins.IRoutingPlugin", BusinessModule.class, getClass().getClassLoader());
      userPlugin = (Binding<bike.cobi.plugin.mycobi.MyCobiPlugin>)linker.requestBinding("bike.cobi.plugin.mycobi.MyCobiPlugin", BusinessModule.class, getClass().getClassLoader());
      devPreferencesService = (Binding<DevPreferencesService>)linker.requestBinding("bike.cobi.domain.services.preferences.DevPreferencesService", BusinessModule.class, getClass().getClassLoader());
      geocodePlugin = (Binding<IGeocodePlugin>)linker.requestBinding("bike.cobi.domain.plugins.IGeocodePlugin", BusinessModule.class, getClass().getClassLoader());
      secondaryGeocodePlugin = (Binding<ISecondaryGeocodePlugin>)linker.requestBinding("bike.cobi.domain.plugins.ISecondaryGeocodePlugin", BusinessModule.class, getClass().getClassLoader());
      okHttpClientBuilder = (Binding<OkHttpClient.Builder>)linker.requestBinding("okhttp3.OkHttpClient$Builder", BusinessModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      getBindings.add(routingPlugin);
      getBindings.add(userPlugin);
      getBindings.add(devPreferencesService);
      getBindings.add(geocodePlugin);
      getBindings.add(secondaryGeocodePlugin);
      getBindings.add(okHttpClientBuilder);
    }

    @Override
    public IRoutingService get()
    {
      // devPreferencesService goes third, matching the preferencesService parameter.
      // provideRoutingManager reads a flag from it, may use the OkHttp builder, and builds
      // RoutingService from only four of these six values.
      return module.provideRoutingManager(routingPlugin.get(), userPlugin.get(), devPreferencesService.get(), geocodePlugin.get(), secondaryGeocodePlugin.get(), okHttpClientBuilder.get());
    }
  }

  /**
   * A {@code Binding<IFitnessStatisticsStore>} implementation which obtains
   * instances of type {@code IFitnessStatisticsStore} by delegating to the
   * appropriate {@code @Provides}-annotated method on {@code
   * BusinessModule }.
   */
  public static final class ProvideFitnessStatisticsStoreProvidesAdapter extends ProvidesBinding<IFitnessStatisticsStore> implements Provider<IFitnessStatisticsStore> {
    private final BusinessModule module;
    /**
     * The key string must match this class's package exactly, cobi.bike.plugin.tourrecorder, which
     * differs from the bike.cobi prefix of the other keys.
     */
    private Binding<FitnessStatisticsStore> impl;

    public ProvideFitnessStatisticsStoreProvidesAdapter(BusinessModule module)
    {
      // Singleton-scoped; because the method returns its argument, the interface key keeps the
      // first store obtained from the concrete binding.
      super("bike.cobi.domain.services.track.IFitnessStatisticsStore", true, "bike.cobi.app.injection.module.BusinessModule", "provideFitnessStatisticsStore");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
      impl = (Binding<FitnessStatisticsStore>)linker.requestBinding("cobi.bike.plugin.tourrecorder.FitnessStatisticsStore", BusinessModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      getBindings.add(impl);
    }

    @Override
    public IFitnessStatisticsStore get()
    {
      // Returns the concrete store under the interface key; provideFitnessStatisticsStore does no
      // wrapping.
      return module.provideFitnessStatisticsStore(impl.get());
    }
  }

  /**
   * A {@code Binding<ITrackService>} implementation which obtains
   * instances of type {@code ITrackService} by delegating to the
   * appropriate {@code @Provides}-annotated method on {@code
   * BusinessModule }.
   */
  public static final class ProvideTrackManagerProvidesAdapter extends ProvidesBinding<ITrackService> implements Provider<ITrackService> {
    private final BusinessModule module;
    /**
     * Same interface-to-concrete pattern as the fitness store: the dependency is the TrackService
     * class itself.
     */
    private Binding<TrackService> impl;

    public ProvideTrackManagerProvidesAdapter(BusinessModule module)
    {
      super("bike.cobi.domain.services.track.ITrackService", true, "bike.cobi.app.injection.module.BusinessModule", "provideTrackManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
      impl = (Binding<TrackService>)linker.requestBinding("bike.cobi.domain.services.track.TrackService", BusinessModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      getBindings.add(impl);
    }

    @Override
    public ITrackService get()
    {
      // The returned ITrackService is the TrackService instance resolved just above, cached under
      // the interface key because of the singleton flag.
      return module.provideTrackManager(impl.get());
    }
  }

  /**
   * A {@code Binding<IGeocodeService>} implementation which obtains
   * instances of type {@code IGeocodeService} by delegating to the
   * appropriate {@code @Provides}-annotated method on {@code
   * BusinessModule }.
   */
  public static final class ProvideGeocodeServiceProvidesAdapter extends ProvidesBinding<IGeocodeService> implements Provider<IGeocodeService> {
    private final BusinessModule module;
    /**
     * Both plugin keys are contributed by this module, so GeocodeService and RoutingService share
     * the same IGeocodePlugin singleton, and also the same secondary plugin unless the Photon flag
     * is on.
     */
    private Binding<IIntelligencePlugin> intelligencePlugin;
    private Binding<IGeocodePlugin> geocodePlugin;
    private Binding<ISecondaryGeocodePlugin> secondaryGeocodePlugin;

    public ProvideGeocodeServiceProvidesAdapter(BusinessModule module)
    {
      super("bike.cobi.domain.services.geocode.IGeocodeService", true, "bike.cobi.app.injection.module.BusinessModule", "provideGeocodeService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
      intelligencePlugin = (Binding<IIntelligencePlugin>)linker.requestBinding("bike.cobi.domain.plugins.intelligence.IIntelligencePlugin", BusinessModule.class, getClass().getClassLoader());
      geocodePlugin = (Binding<IGeocodePlugin>)linker.requestBinding("bike.cobi.domain.plugins.IGeocodePlugin", BusinessModule.class, getClass().getClassLoader());
      secondaryGeocodePlugin = (Binding<ISecondaryGeocodePlugin>)linker.requestBinding("bike.cobi.domain.plugins.ISecondaryGeocodePlugin", BusinessModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      getBindings.add(intelligencePlugin);
      getBindings.add(geocodePlugin);
      getBindings.add(secondaryGeocodePlugin);
    }

    @Override
    public IGeocodeService get()
    {
      // Passes intelligence, primary and secondary plugin in that order; provideGeocodeService
      // hands them to GeocodeService unchanged.
      return module.provideGeocodeService(intelligencePlugin.get(), geocodePlugin.get(), secondaryGeocodePlugin.get());
    }
  }

  /**
   * A {@code Binding<IGeocodePlugin>} implementation which obtains
   * instances of type {@code IGeocodePlugin} by delegating to the
   * appropriate {@code @Provides}-annotated method on {@code
   * BusinessModule }.
   */
  public static final class ProvideGeocodePluginProvidesAdapter extends ProvidesBinding<IGeocodePlugin> implements Provider<IGeocodePlugin> {
    private final BusinessModule module;
    /**
     * Both dependencies of SkobblerGeocodePlugin, connectivity status and a scheduler factory,
     * come from outside this module.
     */
    private Binding<IConnectivityStatus> connectivityStatus;
    private Binding<SchedulerFactory> schedulerFactory;

    public ProvideGeocodePluginProvidesAdapter(BusinessModule module)
    {
      super("bike.cobi.domain.plugins.IGeocodePlugin", true, "bike.cobi.app.injection.module.BusinessModule", "provideGeocodePlugin");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
      connectivityStatus = (Binding<IConnectivityStatus>)linker.requestBinding("bike.cobi.domain.plugins.connectivity.IConnectivityStatus", BusinessModule.class, getClass().getClassLoader());
      schedulerFactory = (Binding<SchedulerFactory>)linker.requestBinding("bike.cobi.rx.SchedulerFactory", BusinessModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      getBindings.add(connectivityStatus);
      getBindings.add(schedulerFactory);
    }

    @Override
    public IGeocodePlugin get()
    {
      // Built once per graph; the same instance is then handed to both the geocode service and the
      // routing service adapters.
      return module.provideGeocodePlugin(connectivityStatus.get(), schedulerFactory.get());
    }
  }

  /**
   * A {@code Binding<ISecondaryGeocodePlugin>} implementation which obtains
   * instances of type {@code ISecondaryGeocodePlugin} by delegating to the
   * appropriate {@code @Provides}-annotated method on {@code
   * BusinessModule }.
   */
  public static final class ProvideSecondaryGeocodePluginProvidesAdapter extends ProvidesBinding<ISecondaryGeocodePlugin> implements Provider<ISecondaryGeocodePlugin> {
    /**
     * No dependencies; the module's Application field is all that provideSecondaryGeocodePlugin
     * uses.
     */
    private final BusinessModule module;

    public ProvideSecondaryGeocodePluginProvidesAdapter(BusinessModule module)
    {
      super("bike.cobi.domain.plugins.ISecondaryGeocodePlugin", true, "bike.cobi.app.injection.module.BusinessModule", "provideSecondaryGeocodePlugin");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ISecondaryGeocodePlugin get()
    {
      // provideSecondaryGeocodePlugin builds an AndroidGeocodePlugin from the module's Application
      // field.
      return module.provideSecondaryGeocodePlugin();
    }
  }

  /**
   * A {@code Binding<MapViewHandler>} implementation which obtains
   * instances of type {@code MapViewHandler} by delegating to the
   * appropriate {@code @Provides}-annotated method on {@code
   * BusinessModule }.
   */
  public static final class ProvideMapViewHandlerProvidesAdapter extends ProvidesBinding<MapViewHandler> implements Provider<MapViewHandler> {
    private final BusinessModule module;
    /**
     * Named context but keyed android.app.Application. provideMapViewHandler receives this
     * graph-bound Application as a parameter that shadows the module's own field.
     */
    private Binding<Application> context;
    /**
     * INavigationService, IRoutingService and MapStylingService are keys from this module, so
     * linking this adapter also links those three adapters and their dependencies.
     */
    private Binding<INavigationService> navigationService;
    private Binding<COBIHubSettingsService> hubSettingsService;
    private Binding<ThemeService> themeService;
    private Binding<PeripheralBookmarkingService> peripheralBookmarkingService;
    private Binding<IRoutingService> routingService;
    private Binding<MapStylingService> mapStylingService;
    private Binding<ConfigureMapSettings> configureMapSettings;

    public ProvideMapViewHandlerProvidesAdapter(BusinessModule module)
    {
      // Singleton flag true, so one MapViewHandler is built per graph.
      super("bike.cobi.app.presentation.modules.navigation.MapViewHandler", true, "bike.cobi.app.injection.module.BusinessModule", "provideMapViewHandler");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
      context = (Binding<Application>)linker.requestBinding("android.app.Application", BusinessModule.class, getClass().getClassLoader());
      navigationService = (Binding<INavigationService>)linker.requestBinding("bike.cobi.domain.services.navigation.INavigationService", BusinessModule.class, getClass().getClassLoader());
      hubSettingsService = (Binding<COBIHubSettingsService>)linker.requestBinding("bike.cobi.domain.services.peripherals.COBIHubSettingsService", BusinessModule.class, getClass().getClassLoader());
      themeService = (Binding<ThemeService>)linker.requestBinding("bike.cobi.domain.services.theming.ThemeService", BusinessModule.class, getClass().getClassLoader());
      peripheralBookmarkingService = (Binding<PeripheralBookmarkingService>)linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", BusinessModule.class, getClass().getClassLoader());
      routingService = (Binding<IRoutingService>)linker.requestBinding("bike.cobi.domain.services.routing.IRoutingService", BusinessModule.class, getClass().getClassLoader());
      mapStylingService = (Binding<MapStylingService>)linker.requestBinding("bike.cobi.domain.services.navigation.MapStylingService", BusinessModule.class, getClass().getClassLoader());
      configureMapSettings = (Binding<ConfigureMapSettings>)linker.requestBinding("bike.cobi.app.presentation.modules.navigation.ConfigureMapSettings", BusinessModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      getBindings.add(context);
      getBindings.add(navigationService);
      getBindings.add(hubSettingsService);
      getBindings.add(themeService);
      getBindings.add(peripheralBookmarkingService);
      getBindings.add(routingService);
      getBindings.add(mapStylingService);
      getBindings.add(configureMapSettings);
    }

    @Override
    public MapViewHandler get()
    {
      // Eight arguments in provideMapViewHandler's order, which that method passes on unchanged to
      // the MapViewHandler constructor.
      return module.provideMapViewHandler(context.get(), navigationService.get(), hubSettingsService.get(), themeService.get(), peripheralBookmarkingService.get(), routingService.get(), mapStylingService.get(), configureMapSettings.get());
    }
  }

  /**
   * A {@code Binding<COBIBrokerService>} implementation which obtains
   * instances of type {@code COBIBrokerService} by delegating to the
   * appropriate {@code @Provides}-annotated method on {@code
   * BusinessModule }.
   */
  public static final class ProvideBrokerServiceProvidesAdapter extends ProvidesBinding<COBIBrokerService> implements Provider<COBIBrokerService> {
    private final BusinessModule module;
    private Binding<IConnectivityPlugin> connectivityPlugin;
    /**
     * Used only to read a flag during construction; the broker receives the flag's value, not this
     * object.
     */
    private Binding<DevPreferencesService> devPreferencesService;
    private Binding<HubGateWay> hubGateWay;
    private Binding<WebViewGateway> webviewGateway;

    public ProvideBrokerServiceProvidesAdapter(BusinessModule module)
    {
      // Singleton, so the verify flag read inside provideBrokerService is fixed when the broker is
      // first built.
      super("bike.cobi.domain.services.broker.COBIBrokerService", true, "bike.cobi.app.injection.module.BusinessModule", "provideBrokerService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
      connectivityPlugin = (Binding<IConnectivityPlugin>)linker.requestBinding("bike.cobi.domain.plugins.connectivity.IConnectivityPlugin", BusinessModule.class, getClass().getClassLoader());
      devPreferencesService = (Binding<DevPreferencesService>)linker.requestBinding("bike.cobi.domain.services.preferences.DevPreferencesService", BusinessModule.class, getClass().getClassLoader());
      hubGateWay = (Binding<HubGateWay>)linker.requestBinding("bike.cobi.domain.services.broker.HubGateWay", BusinessModule.class, getClass().getClassLoader());
      webviewGateway = (Binding<WebViewGateway>)linker.requestBinding("bike.cobi.domain.services.devkit.WebViewGateway", BusinessModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      getBindings.add(connectivityPlugin);
      getBindings.add(devPreferencesService);
      getBindings.add(hubGateWay);
      getBindings.add(webviewGateway);
    }

    @Override
    public COBIBrokerService get()
    {
      // Argument order follows provideBrokerService's parameters; that method moves the gateways
      // ahead and passes the preference flag last.
      return module.provideBrokerService(connectivityPlugin.get(), devPreferencesService.get(), hubGateWay.get(), webviewGateway.get());
    }
  }

  /**
   * A {@code Binding<IErrorCodeService>} implementation which obtains
   * instances of type {@code IErrorCodeService} by delegating to the
   * appropriate {@code @Provides}-annotated method on {@code
   * BusinessModule }.
   */
  public static final class ProvideErrorCodeServiceProvidesAdapter extends ProvidesBinding<IErrorCodeService> implements Provider<IErrorCodeService> {
    private final BusinessModule module;
    /**
     * The concrete COBIErrorCodeService, re-exposed unchanged under the interface key.
     */
    private Binding<COBIErrorCodeService> impl;

    public ProvideErrorCodeServiceProvidesAdapter(BusinessModule module)
    {
      super("bike.cobi.domain.services.peripherals.IErrorCodeService", true, "bike.cobi.app.injection.module.BusinessModule", "provideErrorCodeService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
      impl = (Binding<COBIErrorCodeService>)linker.requestBinding("bike.cobi.domain.services.peripherals.COBIErrorCodeService", BusinessModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      getBindings.add(impl);
    }

    @Override
    public IErrorCodeService get()
    {
      return module.provideErrorCodeService(impl.get());
    }
  }

  /**
   * A {@code Binding<IAutomaticTransmissionService>} implementation which obtains
   * instances of type {@code IAutomaticTransmissionService} by delegating to the
   * appropriate {@code @Provides}-annotated method on {@code
   * BusinessModule }.
   */
  public static final class ProvideAutomaticTransmissionServiveProvidesAdapter extends ProvidesBinding<IAutomaticTransmissionService> implements Provider<IAutomaticTransmissionService> {
    private final BusinessModule module;
    /**
     * The only dependency. The broker adapter requests the same IConnectivityPlugin key, so both
     * get whatever that binding supplies.
     */
    private Binding<IConnectivityPlugin> connectivityPlugin;

    public ProvideAutomaticTransmissionServiveProvidesAdapter(BusinessModule module)
    {
      super("bike.cobi.domain.services.peripherals.IAutomaticTransmissionService", true, "bike.cobi.app.injection.module.BusinessModule", "provideAutomaticTransmissionServive");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
      connectivityPlugin = (Binding<IConnectivityPlugin>)linker.requestBinding("bike.cobi.domain.plugins.connectivity.IConnectivityPlugin", BusinessModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      getBindings.add(connectivityPlugin);
    }

    @Override
    public IAutomaticTransmissionService get()
    {
      // provideAutomaticTransmissionServive wraps the connectivity plugin in a new
      // AutomaticTransmissionService, built once per graph.
      return module.provideAutomaticTransmissionServive(connectivityPlugin.get());
    }
  }

  /**
   * A {@code Binding<MapStylingService>} implementation which obtains
   * instances of type {@code MapStylingService} by delegating to the
   * appropriate {@code @Provides}-annotated method on {@code
   * BusinessModule }.
   */
  public static final class ProvideMapStylingServiceProvidesAdapter extends ProvidesBinding<MapStylingService> implements Provider<MapStylingService> {
    private final BusinessModule module;
    /**
     * Five dependencies. The navigation adapter also requests INavigationPlugin, MixedGateway and
     * IPreferencesPlugin, and ThemeService is shared with the MapViewHandler adapter.
     */
    private Binding<INavigationPlugin> navigationPlugin;
    private Binding<MixedGateway> gateway;
    private Binding<IPreferencesPlugin> preferencesPlugin;
    private Binding<NightModeService> nightModeService;
    private Binding<ThemeService> themeService;

    public ProvideMapStylingServiceProvidesAdapter(BusinessModule module)
    {
      super("bike.cobi.domain.services.navigation.MapStylingService", true, "bike.cobi.app.injection.module.BusinessModule", "provideMapStylingService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
      navigationPlugin = (Binding<INavigationPlugin>)linker.requestBinding("bike.cobi.domain.plugins.navigation.INavigationPlugin", BusinessModule.class, getClass().getClassLoader());
      gateway = (Binding<MixedGateway>)linker.requestBinding("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", BusinessModule.class, getClass().getClassLoader());
      preferencesPlugin = (Binding<IPreferencesPlugin>)linker.requestBinding("bike.cobi.domain.plugins.IPreferencesPlugin", BusinessModule.class, getClass().getClassLoader());
      nightModeService = (Binding<NightModeService>)linker.requestBinding("bike.cobi.domain.services.NightModeService", BusinessModule.class, getClass().getClassLoader());
      themeService = (Binding<ThemeService>)linker.requestBinding("bike.cobi.domain.services.theming.ThemeService", BusinessModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      getBindings.add(navigationPlugin);
      getBindings.add(gateway);
      getBindings.add(preferencesPlugin);
      getBindings.add(nightModeService);
      getBindings.add(themeService);
    }

    @Override
    public MapStylingService get()
    {
      // Passed in parameter order. provideMapStylingService then reorders the values for the
      // MapStylingService constructor, so the constructor order is matched in that method, not
      // here.
      return module.provideMapStylingService(navigationPlugin.get(), gateway.get(), preferencesPlugin.get(), nightModeService.get(), themeService.get());
    }
  }

  /**
   * A {@code Binding<IDriveModeNameResolver>} implementation which obtains
   * instances of type {@code IDriveModeNameResolver} by delegating to the
   * appropriate {@code @Provides}-annotated method on {@code
   * BusinessModule }.
   */
  public static final class ProvideDriveModeNameResolverProvidesAdapter extends ProvidesBinding<IDriveModeNameResolver> implements Provider<IDriveModeNameResolver> {
    private final BusinessModule module;
    /**
     * Written with the full type name because the concrete resolver class is not imported here.
     */
    private Binding<bike.cobi.app.infrastructure.DriveModeNameResolver> impl;

    public ProvideDriveModeNameResolverProvidesAdapter(BusinessModule module)
    {
      // false because provideDriveModeNameResolver has no @Singleton, so the graph calls get() on
      // every request instead of reusing one result. Whether the object is new each time depends
      // on the concrete resolver's own binding.
      super("bike.cobi.domain.services.ebike.IDriveModeNameResolver", false, "bike.cobi.app.injection.module.BusinessModule", "provideDriveModeNameResolver");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
      impl = (Binding<bike.cobi.app.infrastructure.DriveModeNameResolver>)linker.requestBinding("bike.cobi.app.infrastructure.DriveModeNameResolver", BusinessModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      getBindings.add(impl);
    }

    @Override
    public IDriveModeNameResolver get()
    {
      // Returns whatever the concrete resolver binding produced, typed as the interface.
      return module.provideDriveModeNameResolver(impl.get());
    }
  }

  /**
   * A {@code Binding<IAirPairingService>} implementation which obtains
   * instances of type {@code IAirPairingService} by delegating to the
   * appropriate {@code @Provides}-annotated method on {@code
   * BusinessModule }.
   */
  public static final class ProvideIAirPairingServiceProvidesAdapter extends ProvidesBinding<IAirPairingService> implements Provider<IAirPairingService> {
    private final BusinessModule module;
    private Binding<AirPairingService> impl;

    public ProvideIAirPairingServiceProvidesAdapter(BusinessModule module)
    {
      // Unscoped like the resolver, because provideIAirPairingService has no @Singleton.
      super("bike.cobi.domain.services.pairing.IAirPairingService", false, "bike.cobi.app.injection.module.BusinessModule", "provideIAirPairingService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
      impl = (Binding<AirPairingService>)linker.requestBinding("bike.cobi.domain.services.pairing.AirPairingService", BusinessModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      getBindings.add(impl);
    }

    @Override
    public IAirPairingService get()
    {
      // Each request re-runs this lookup, so callers see whatever the AirPairingService binding
      // returns at that moment.
      return module.provideIAirPairingService(impl.get());
    }
  }

  /**
   * A {@code Binding<IAirDiscoveryService>} implementation which obtains
   * instances of type {@code IAirDiscoveryService} by delegating to the
   * appropriate {@code @Provides}-annotated method on {@code
   * BusinessModule }.
   */
  public static final class ProvideIAirDiscoveryServiceProvidesAdapter extends ProvidesBinding<IAirDiscoveryService> implements Provider<IAirDiscoveryService> {
    private final BusinessModule module;
    private Binding<AirDiscoveryService> impl;

    public ProvideIAirDiscoveryServiceProvidesAdapter(BusinessModule module)
    {
      // Also unscoped, matching provideIAirDiscoveryService without @Singleton.
      super("bike.cobi.domain.services.pairing.IAirDiscoveryService", false, "bike.cobi.app.injection.module.BusinessModule", "provideIAirDiscoveryService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
      impl = (Binding<AirDiscoveryService>)linker.requestBinding("bike.cobi.domain.services.pairing.AirDiscoveryService", BusinessModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      getBindings.add(impl);
    }

    @Override
    public IAirDiscoveryService get()
    {
      return module.provideIAirDiscoveryService(impl.get());
    }
  }

  /**
   * A {@code Binding<IHubAuthorizationService>} implementation which obtains
   * instances of type {@code IHubAuthorizationService} by delegating to the
   * appropriate {@code @Provides}-annotated method on {@code
   * BusinessModule }.
   */
  public static final class ProvideIHubAuthorizationServiceProvidesAdapter extends ProvidesBinding<IHubAuthorizationService> implements Provider<IHubAuthorizationService> {
    private final BusinessModule module;
    private Binding<HubAuthorizationService> impl;

    public ProvideIHubAuthorizationServiceProvidesAdapter(BusinessModule module)
    {
      // Also unscoped, matching provideIHubAuthorizationService without @Singleton.
      super("bike.cobi.domain.services.pairing.IHubAuthorizationService", false, "bike.cobi.app.injection.module.BusinessModule", "provideIHubAuthorizationService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
      impl = (Binding<HubAuthorizationService>)linker.requestBinding("bike.cobi.domain.services.pairing.HubAuthorizationService", BusinessModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      getBindings.add(impl);
    }

    @Override
    public IHubAuthorizationService get()
    {
      return module.provideIHubAuthorizationService(impl.get());
    }
  }

  /**
   * A {@code Binding<ModuleFragmentCreator>} implementation which obtains
   * instances of type {@code ModuleFragmentCreator} by delegating to the
   * appropriate {@code @Provides}-annotated method on {@code
   * BusinessModule }.
   */
  public static final class ProvideModuleFragmentCreatorProvidesAdapter extends ProvidesBinding<ModuleFragmentCreator> implements Provider<ModuleFragmentCreator> {
    private final BusinessModule module;
    /**
     * Binding for the concrete CompositeFragmentCreator, exposed under the ModuleFragmentCreator
     * interface key.
     */
    private Binding<CompositeFragmentCreator> compositeImpl;

    public ProvideModuleFragmentCreatorProvidesAdapter(BusinessModule module)
    {
      // true again: unlike the four adapters before it, this one is singleton-scoped.
      super("bike.cobi.app.presentation.modules.ModuleFragmentCreator", true, "bike.cobi.app.injection.module.BusinessModule", "provideModuleFragmentCreator");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
      compositeImpl = (Binding<CompositeFragmentCreator>)linker.requestBinding("bike.cobi.app.presentation.modules.CompositeFragmentCreator", BusinessModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
      getBindings.add(compositeImpl);
    }

    @Override
    public ModuleFragmentCreator get()
    {
      // provideModuleFragmentCreator returns the composite creator unchanged, so the interface key
      // keeps the first instance obtained.
      return module.provideModuleFragmentCreator(compositeImpl.get());
    }
  }
}
