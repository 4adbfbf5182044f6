/*
 * Lets Dagger fill the injected fields of a MapSettingsScreen. The linker first calls attach to
 * look up bindings for the two services and for the BaseMapSettingsScreen members. getDependencies
 * then reports those bindings, and injectMembers copies the service instances into the screen
 * before passing the same object to the base-class binding.
 */
package bike.cobi.app.presentation.settings.screens;

import bike.cobi.domain.services.navigation.INavigationService;
import bike.cobi.domain.services.preferences.IPreferencesService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class MapSettingsScreen$$InjectAdapter extends Binding<MapSettingsScreen> implements MembersInjector<MapSettingsScreen> {
  private Binding<IPreferencesService> preferencesService;
  private Binding<INavigationService> navigationService;
  private Binding<BaseMapSettingsScreen> supertype;

  public MapSettingsScreen$$InjectAdapter() {
    // The provide key is null and the members key is "members/" plus the class name, so this
    // binding can only inject an existing instance and never create one.
    super(null, "members/bike.cobi.app.presentation.settings.screens.MapSettingsScreen", false, MapSettingsScreen.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    preferencesService = (Binding<IPreferencesService>) linker.requestBinding("bike.cobi.domain.services.preferences.IPreferencesService", MapSettingsScreen.class, MapSettingsScreen$$InjectAdapter.class.getClassLoader());
    navigationService = (Binding<INavigationService>) linker.requestBinding("bike.cobi.domain.services.navigation.INavigationService", MapSettingsScreen.class, MapSettingsScreen$$InjectAdapter.class.getClassLoader());
    // The base-class members binding is requested with two extra flags, false and true, which the
    // service requests leave at their defaults.
    supertype = (Binding<BaseMapSettingsScreen>) linker.requestBinding("members/bike.cobi.app.presentation.settings.screens.BaseMapSettingsScreen", MapSettingsScreen.class, MapSettingsScreen$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(preferencesService);
    injectMembersBindings.add(navigationService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(MapSettingsScreen object) {
    object.preferencesService = preferencesService.get();
    object.navigationService = navigationService.get();
    // Base-class members are injected after this class's own fields, using the same object.
    supertype.injectMembers(object);
  }
}
