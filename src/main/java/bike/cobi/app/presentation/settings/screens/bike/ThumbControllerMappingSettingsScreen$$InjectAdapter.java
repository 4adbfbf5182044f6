/*
 * Dagger members injector for ThumbControllerMappingSettingsScreen. attach resolves bindings for
 * IPreferencesService, COBIHubSettingsService, COBIHubService and the AbstractSettingsScreen
 * members binding, and getDependencies lists all four as members-injection dependencies.
 * injectMembers copies one instance from each service binding into the screen's package-private
 * fields, then lets the supertype binding inject inherited members. attach has to complete before
 * injectMembers, because every binding field is null until then.
 */
package bike.cobi.app.presentation.settings.screens.bike;

import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.domain.services.peripherals.COBIHubService;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.preferences.IPreferencesService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} that injects the members of {@link ThumbControllerMappingSettingsScreen}.
 */
public final class ThumbControllerMappingSettingsScreen$$InjectAdapter extends Binding<ThumbControllerMappingSettingsScreen> implements MembersInjector<ThumbControllerMappingSettingsScreen> {
  private Binding<IPreferencesService> preferencesService;
  private Binding<COBIHubSettingsService> hubSettingsService;
  private Binding<COBIHubService> hubService;
  private Binding<AbstractSettingsScreen> supertype;

  public ThumbControllerMappingSettingsScreen$$InjectAdapter() {
    // Only a members key is given and the provide key is null, so this binding is used for members
    // injection of screens that already exist. NOT_SINGLETON keeps no shared instance.
    super(null, "members/bike.cobi.app.presentation.settings.screens.bike.ThumbControllerMappingSettingsScreen", NOT_SINGLETON, ThumbControllerMappingSettingsScreen.class);
  }

  @Override
  public void attach(Linker linker) {
    preferencesService = (Binding<IPreferencesService>) linker.requestBinding("bike.cobi.domain.services.preferences.IPreferencesService", ThumbControllerMappingSettingsScreen.class, getClass().getClassLoader());
    hubSettingsService = (Binding<COBIHubSettingsService>) linker.requestBinding("bike.cobi.domain.services.peripherals.COBIHubSettingsService", ThumbControllerMappingSettingsScreen.class, getClass().getClassLoader());
    hubService = (Binding<COBIHubService>) linker.requestBinding("bike.cobi.domain.services.peripherals.COBIHubService", ThumbControllerMappingSettingsScreen.class, getClass().getClassLoader());
    // false allows the parent class to have no injectable fields, and true marks the request as a
    // library binding.
    supertype = (Binding<AbstractSettingsScreen>) linker.requestBinding("members/bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen", ThumbControllerMappingSettingsScreen.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(preferencesService);
    injectMembersBindings.add(hubSettingsService);
    injectMembersBindings.add(hubService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ThumbControllerMappingSettingsScreen object) {
    object.preferencesService = preferencesService.get();
    object.hubSettingsService = hubSettingsService.get();
    object.hubService = hubService.get();
    // Inherited members are injected after this class's three fields, through the supertype
    // binding obtained in attach.
    supertype.injectMembers(object);
  }

}
