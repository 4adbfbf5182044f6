/*
 * Builds the app's domain services, plugins and map presentation objects for the dependency graph.
 * Some methods construct an implementation from injected collaborators or from the Application the
 * module holds; others take a concrete class from the graph and return it unchanged under its
 * interface type. provideRoutingManager and provideBrokerService read developer preference flags
 * while building, and because both are @Singleton those choices stay fixed for the graph's
 * lifetime. Methods without @Singleton are called again for every request.
 */
package bike.cobi.app.injection.module;

import android.app.Application;

import bike.cobi.app.infrastructure.DriveModeNameResolver;
import bike.cobi.app.presentation.modules.CompositeFragmentCreator;
import bike.cobi.app.presentation.modules.ModuleFragmentCreator;
import bike.cobi.app.presentation.modules.navigation.ConfigureMapSettings;
import bike.cobi.app.presentation.modules.navigation.MapViewHandler;
import bike.cobi.domain.IAppVisibilityService;
import bike.cobi.domain.plugins.IGeocodePlugin;
import bike.cobi.domain.plugins.IMusicPlugin;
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
import bike.cobi.domain.services.devkit.authentication.DoNothingAuthenticator;
import bike.cobi.domain.services.devkit.authentication.IAuthenticator;
import bike.cobi.domain.services.ebike.IDriveModeNameResolver;
import bike.cobi.domain.services.geocode.GeocodeService;
import bike.cobi.domain.services.geocode.IGeocodeService;
import bike.cobi.domain.services.music.IMusicService;
import bike.cobi.domain.services.music.MusicService;
import bike.cobi.domain.services.navigation.INavigationService;
import bike.cobi.domain.services.navigation.MapStylingService;
import bike.cobi.domain.services.navigation.NavigationService;
import bike.cobi.domain.services.pairing.AirDiscoveryService;
import bike.cobi.domain.services.pairing.AirPairingService;
import bike.cobi.domain.services.pairing.HubAuthorizationService;
import bike.cobi.domain.services.pairing.IAirDiscoveryService;
import bike.cobi.domain.services.pairing.IAirPairingService;
import bike.cobi.domain.services.pairing.IHubAuthorizationService;
import bike.cobi.domain.services.peripherals.AutomaticTransmissionService;
import bike.cobi.domain.services.peripherals.COBIErrorCodeService;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.IAutomaticTransmissionService;
import bike.cobi.domain.services.peripherals.IErrorCodeService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.preferences.DevPreferencesService;
import bike.cobi.domain.services.routing.IRoutingService;
import bike.cobi.domain.services.routing.RoutingService;
import bike.cobi.domain.services.theming.ThemeService;
import bike.cobi.domain.services.track.IFitnessStatisticsStore;
import bike.cobi.domain.services.track.ITrackService;
import bike.cobi.domain.services.track.TrackService;
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway;
import bike.cobi.plugin.geocode.android.AndroidGeocodePlugin;
import bike.cobi.plugin.geocode.photon.PhotonGeocodePlugin;
import bike.cobi.plugin.music.MusicPlugin;
import bike.cobi.plugin.mycobi.MyCobiPlugin;
import bike.cobi.plugin.skobbler.geocode.SkobblerGeocodePlugin;
import bike.cobi.rx.SchedulerFactory;
import bike.cobi.rx.SingleThreadSchedulerProvider;

import cobi.bike.plugin.tourrecorder.FitnessStatisticsStore;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

/**
 * includes pulls DataModule and ApplicationModule into any graph built with this module; library =
 * true stops Dagger reporting bindings here that nothing requests.
 */
@dagger.Module(
        includes = {
                DataModule.class,
                ApplicationModule.class
        },
        library = true)
public class BusinessModule {

    // Read only by provideMusicPlugin and provideSecondaryGeocodePlugin; provideMapViewHandler
    // takes a graph-bound Application parameter of the same name instead.
    private final Application application;

    // Nothing here checks the argument, so a null Application would be passed straight to
    // MusicPlugin and AndroidGeocodePlugin.
    public BusinessModule(Application application) {

        this.application = application;
    }

    @Provides @Singleton IMusicService provideMusicService(IMusicPlugin musicPlugin, IAppVisibilityService appVisibilityService, SingleThreadSchedulerProvider schedulerProvider) {

        // invoke() runs once, when the singleton is built, so MusicService keeps that one result
        // for its whole life.
        return new MusicService(musicPlugin, appVisibilityService, schedulerProvider.invoke());
    }

    @Provides @Singleton IMusicPlugin provideMusicPlugin() {

        return new MusicPlugin(application);
    }

    @Provides @Singleton INavigationService provideNavigationManager(INavigationPlugin navigationPlugin, IRoutingPlugin routingPlugin, ITTSPlugin ttsPlugin, IPreferencesPlugin preferencesPlugin, IIntelligencePlugin intelligencePlugin, MixedGateway gateway, TimeService timeService) {

        return new NavigationService(navigationPlugin, routingPlugin, ttsPlugin, preferencesPlugin, intelligencePlugin, gateway, timeService);
    }

    // Returns the concrete service unchanged, so the interface resolves to the instance the
    // DevKitService binding supplied.
    @Provides @Singleton IDevKitService provideDevKitService(DevKitService service) {
        return service;
    }

    @Provides @Singleton IAuthenticator provideDevKitAuthenticator() {
        // No dependencies; one authenticator is built per graph.
        return new DoNothingAuthenticator();
    }

    // Built once per graph, so the Photon choice is read only once and later changes to the
    // developer preference do not affect this RoutingService. The secondary plugin and OkHttp
    // builder are resolved before the call even when they end up unused.
    @Provides @Singleton IRoutingService provideRoutingManager(IRoutingPlugin routingPlugin, MyCobiPlugin userPlugin, DevPreferencesService preferencesService, IGeocodePlugin geocodePlugin, ISecondaryGeocodePlugin secondaryGeocodePlugin, OkHttpClient.Builder okHttpClientBuilder) {

        // The Photon API replaces the secondary geocoder when enabled in the developer preferences.
        IGeocodePlugin fallbackGeocodePlugin = secondaryGeocodePlugin;
        // Example: with the flag true, RoutingService gets a new PhotonGeocodePlugin built from
        // the injected builder; with it false, it gets the ISecondaryGeocodePlugin singleton, an
        // AndroidGeocodePlugin from provideSecondaryGeocodePlugin.
        if(preferencesService.getUsePhotonAPI())
            fallbackGeocodePlugin = new PhotonGeocodePlugin(okHttpClientBuilder);

        // preferencesService and okHttpClientBuilder are used above and not handed on.
        return new RoutingService(routingPlugin, userPlugin, geocodePlugin, fallbackGeocodePlugin);
    }

    @Provides @Singleton IFitnessStatisticsStore provideFitnessStatisticsStore(FitnessStatisticsStore store) {

        return store;
    }

    @Provides @Singleton ITrackService provideTrackManager(TrackService service) {

        return service;
    }

    // Always gets the secondary plugin, never the Photon one, so its fallback can differ from the
    // routing service's when the flag is on.
    @Provides @Singleton IGeocodeService provideGeocodeService(IIntelligencePlugin intelligence,IGeocodePlugin plugin, ISecondaryGeocodePlugin secondary) {

        return new GeocodeService(intelligence, plugin, secondary);
    }

    // Depends only on graph bindings, not on the module's Application field.
    @Provides @Singleton IGeocodePlugin provideGeocodePlugin(IConnectivityStatus connectivityStatus, SchedulerFactory schedulerFactory) {

        return new SkobblerGeocodePlugin(connectivityStatus, schedulerFactory);
    }

    @Provides @Singleton ISecondaryGeocodePlugin provideSecondaryGeocodePlugin() {

        return new AndroidGeocodePlugin(application);
    }

    // The application parameter shadows the field of the same name, so this uses the Application
    // bound in the graph.
    @Provides @Singleton MapViewHandler provideMapViewHandler(Application application, INavigationService navigationService, COBIHubSettingsService hubSettingsService, ThemeService themeService, PeripheralBookmarkingService bookmarkingService, IRoutingService routingService, MapStylingService mapStylingService, ConfigureMapSettings configureMapSettings) {

        return new MapViewHandler(application, navigationService, hubSettingsService, themeService, bookmarkingService, routingService, mapStylingService, configureMapSettings);
    }

    @Provides @Singleton COBIBrokerService provideBrokerService(IConnectivityPlugin connectivityPlugin, DevPreferencesService preferencesService, HubGateWay hubGateWay, WebViewGateway webViewGateway) {

        // Only the flag's value at build time is passed, so later preference changes do not reach
        // this singleton; the constructor also takes the gateways before the flag.
        return new COBIBrokerService(connectivityPlugin, hubGateWay, webViewGateway, preferencesService.getVerifyBusMessages());
    }

    @Provides @Singleton IErrorCodeService provideErrorCodeService(COBIErrorCodeService errorCodeService) {
        return errorCodeService;
    }

    @Provides @Singleton IAutomaticTransmissionService provideAutomaticTransmissionServive(IConnectivityPlugin connectivityPlugin) {
        return new AutomaticTransmissionService(connectivityPlugin);
    }

    @Provides @Singleton MapStylingService provideMapStylingService(INavigationPlugin navigationPlugin, MixedGateway mixedGateway, IPreferencesPlugin preferencesPlugin, NightModeService nightModeService, ThemeService themeService) {
        // The constructor order differs from the parameter order: the gateway moves last and the
        // theme service comes before the night mode service.
        return new MapStylingService(navigationPlugin, preferencesPlugin, themeService, nightModeService, mixedGateway);
    }

    // Expose the interface.
    @Provides IDriveModeNameResolver provideDriveModeNameResolver(DriveModeNameResolver resolver) {

        // Unscoped: each request for the interface calls this method again with whatever the
        // DriveModeNameResolver binding returns.
        return resolver;
    }

    // Unscoped, like the two methods after it.
    @Provides IAirPairingService provideIAirPairingService(AirPairingService service) {
        return service;
    }

    @Provides IAirDiscoveryService provideIAirDiscoveryService(AirDiscoveryService service) {
        return service;
    }

    @Provides IHubAuthorizationService provideIHubAuthorizationService(HubAuthorizationService authorizationService)
    {
        // Returns the concrete authorization service as its interface, looked up afresh on every
        // request.
        return authorizationService;
    }

    @Provides @Singleton ModuleFragmentCreator provideModuleFragmentCreator(CompositeFragmentCreator compositeFragmentCreator)
    {
        // Singleton-scoped, so the interface keeps the first CompositeFragmentCreator obtained.
        return compositeFragmentCreator;
    }
}
