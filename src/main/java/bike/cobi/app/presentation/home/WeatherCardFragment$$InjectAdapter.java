/*
 * Lets Dagger's object graph build WeatherCardFragment and fill its injected fields. The linker
 * calls attach first, which looks up one binding per field by its fully qualified type name, plus
 * one members binding for BaseFragment. Until attach has run every binding field is null, so get
 * and injectMembers only work after it. get calls the no-argument constructor and hands the new
 * fragment to injectMembers, which copies each binding's value into the field of the same name and
 * then lets the BaseFragment binding inject the inherited fields. getDependencies reports the same
 * thirteen bindings so the graph can be checked for cycles.
 */
package bike.cobi.app.presentation.home;

import bike.cobi.app.presentation.widgets.fragment.BaseFragment;
import bike.cobi.domain.plugins.location.ILocationPlugin;
import bike.cobi.domain.services.geocode.IGeocodeService;
import bike.cobi.domain.services.intelligence.IIntelligenceService;
import bike.cobi.domain.services.navigation.INavigationService;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.preferences.DevPreferencesService;
import bike.cobi.domain.services.user.IUserService;
import bike.cobi.domain.services.weather.IWeatherService;
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway;
import bike.cobi.util.UnitConverter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * {@link Binding} for {@link WeatherCardFragment}.
 */
public final class WeatherCardFragment$$InjectAdapter extends Binding<WeatherCardFragment> implements Provider<WeatherCardFragment>, MembersInjector<WeatherCardFragment> {
  /**
   * Each binding field stays null until attach runs. injectMembers later copies its value into the
   * fragment field of the same name.
   */
  private Binding<ILocationPlugin> locationPlugin;
  private Binding<IWeatherService> weatherService;
  /**
   * This field uses the same key as navigationService below, so both fields resolve to one
   * binding.
   */
  private Binding<INavigationService> navigationManager;
  private Binding<IUserService> userManager;
  private Binding<PeripheralBookmarkingService> bookmarkingService;
  private Binding<COBIHubSettingsService> hubSettingsService;
  private Binding<DevPreferencesService> preferencesService;
  private Binding<IGeocodeService> geocodeService;
  private Binding<IIntelligenceService> intelligenceService;
  private Binding<INavigationService> navigationService;
  private Binding<UnitConverter> unitConverter;
  private Binding<MixedGateway> gateway;
  /**
   * Members-only binding for the superclass, used to inject the fields that BaseFragment declares
   * itself.
   */
  private Binding<BaseFragment> supertype;

  public WeatherCardFragment$$InjectAdapter() {
    // The first key lets the fragment be requested as a type, and the members/ key lets an
    // existing instance be injected. False marks the binding as not a singleton, so each get
    // builds a new fragment.
    super("bike.cobi.app.presentation.home.WeatherCardFragment", "members/bike.cobi.app.presentation.home.WeatherCardFragment", false, WeatherCardFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified name of the field's declared type, looked up with this
    // adapter's class loader.
    locationPlugin = (Binding<ILocationPlugin>) linker.requestBinding("bike.cobi.domain.plugins.location.ILocationPlugin", WeatherCardFragment.class, WeatherCardFragment$$InjectAdapter.class.getClassLoader());
    weatherService = (Binding<IWeatherService>) linker.requestBinding("bike.cobi.domain.services.weather.IWeatherService", WeatherCardFragment.class, WeatherCardFragment$$InjectAdapter.class.getClassLoader());
    navigationManager = (Binding<INavigationService>) linker.requestBinding("bike.cobi.domain.services.navigation.INavigationService", WeatherCardFragment.class, WeatherCardFragment$$InjectAdapter.class.getClassLoader());
    userManager = (Binding<IUserService>) linker.requestBinding("bike.cobi.domain.services.user.IUserService", WeatherCardFragment.class, WeatherCardFragment$$InjectAdapter.class.getClassLoader());
    bookmarkingService = (Binding<PeripheralBookmarkingService>) linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", WeatherCardFragment.class, WeatherCardFragment$$InjectAdapter.class.getClassLoader());
    hubSettingsService = (Binding<COBIHubSettingsService>) linker.requestBinding("bike.cobi.domain.services.peripherals.COBIHubSettingsService", WeatherCardFragment.class, WeatherCardFragment$$InjectAdapter.class.getClassLoader());
    preferencesService = (Binding<DevPreferencesService>) linker.requestBinding("bike.cobi.domain.services.preferences.DevPreferencesService", WeatherCardFragment.class, WeatherCardFragment$$InjectAdapter.class.getClassLoader());
    geocodeService = (Binding<IGeocodeService>) linker.requestBinding("bike.cobi.domain.services.geocode.IGeocodeService", WeatherCardFragment.class, WeatherCardFragment$$InjectAdapter.class.getClassLoader());
    intelligenceService = (Binding<IIntelligenceService>) linker.requestBinding("bike.cobi.domain.services.intelligence.IIntelligenceService", WeatherCardFragment.class, WeatherCardFragment$$InjectAdapter.class.getClassLoader());
    navigationService = (Binding<INavigationService>) linker.requestBinding("bike.cobi.domain.services.navigation.INavigationService", WeatherCardFragment.class, WeatherCardFragment$$InjectAdapter.class.getClassLoader());
    unitConverter = (Binding<UnitConverter>) linker.requestBinding("bike.cobi.util.UnitConverter", WeatherCardFragment.class, WeatherCardFragment$$InjectAdapter.class.getClassLoader());
    gateway = (Binding<MixedGateway>) linker.requestBinding("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", WeatherCardFragment.class, WeatherCardFragment$$InjectAdapter.class.getClassLoader());
    // The members/ prefix asks for the injector of BaseFragment's own fields rather than a
    // provider of BaseFragment instances.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/bike.cobi.app.presentation.widgets.fragment.BaseFragment", WeatherCardFragment.class, WeatherCardFragment$$InjectAdapter.class.getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All thirteen go into the members-injection set and none into getBindings, because the
    // fragment is built with its no-argument constructor and receives everything through fields.
    injectMembersBindings.add(locationPlugin);
    injectMembersBindings.add(weatherService);
    injectMembersBindings.add(navigationManager);
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(bookmarkingService);
    injectMembersBindings.add(hubSettingsService);
    injectMembersBindings.add(preferencesService);
    injectMembersBindings.add(geocodeService);
    injectMembersBindings.add(intelligenceService);
    injectMembersBindings.add(navigationService);
    injectMembersBindings.add(unitConverter);
    injectMembersBindings.add(gateway);
    injectMembersBindings.add(supertype);
  }

  @Override
  public WeatherCardFragment get() {
    // No constructor arguments are passed, so every dependency arrives through injectMembers and
    // the returned fragment is ready only after that call.
    WeatherCardFragment result = new WeatherCardFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WeatherCardFragment object) {
    // The direct assignments need these fields to be visible from this package; the subclass
    // fields are set before the supertype injection.
    object.locationPlugin = locationPlugin.get();
    object.weatherService = weatherService.get();
    object.navigationManager = navigationManager.get();
    object.userManager = userManager.get();
    object.bookmarkingService = bookmarkingService.get();
    object.hubSettingsService = hubSettingsService.get();
    object.preferencesService = preferencesService.get();
    object.geocodeService = geocodeService.get();
    object.intelligenceService = intelligenceService.get();
    object.navigationService = navigationService.get();
    object.unitConverter = unitConverter.get();
    object.gateway = gateway.get();
    // Without this call the fields declared in BaseFragment would stay unset.
    supertype.injectMembers(object);
  }

}
