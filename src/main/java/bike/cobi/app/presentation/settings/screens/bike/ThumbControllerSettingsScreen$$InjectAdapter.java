/*
 * Dagger members injector for ThumbControllerSettingsScreen: attach requests the
 * COBIHubSettingsService and COBIHubService bindings plus the AbstractSettingsScreen members
 * binding, and getDependencies reports those three for members injection. injectMembers assigns
 * both services to the screen before the supertype binding injects inherited members. attach must
 * run first, since the binding fields are null until it does.
 */
package bike.cobi.app.presentation.settings.screens.bike;

import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.domain.services.peripherals.COBIHubService;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} that injects the members of {@link ThumbControllerSettingsScreen}.
 */
public final class ThumbControllerSettingsScreen$$InjectAdapter extends Binding<ThumbControllerSettingsScreen> implements MembersInjector<ThumbControllerSettingsScreen> {
  private Binding<COBIHubSettingsService> hubSettingsService;
  private Binding<COBIHubService> hubService;
  private Binding<AbstractSettingsScreen> supertype;

  public ThumbControllerSettingsScreen$$InjectAdapter() {
    // The provide key is null, so this binding serves members injection of screens created
    // elsewhere; NOT_SINGLETON keeps no shared instance.
    super(null, "members/bike.cobi.app.presentation.settings.screens.bike.ThumbControllerSettingsScreen", NOT_SINGLETON, ThumbControllerSettingsScreen.class);
  }

  @Override
  public void attach(Linker linker) {
    hubSettingsService = (Binding<COBIHubSettingsService>) linker.requestBinding("bike.cobi.domain.services.peripherals.COBIHubSettingsService", ThumbControllerSettingsScreen.class, getClass().getClassLoader());
    hubService = (Binding<COBIHubService>) linker.requestBinding("bike.cobi.domain.services.peripherals.COBIHubService", ThumbControllerSettingsScreen.class, getClass().getClassLoader());
    // false allows AbstractSettingsScreen to have no injectable fields, and true marks the request
    // as a library binding.
    supertype = (Binding<AbstractSettingsScreen>) linker.requestBinding("members/bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen", ThumbControllerSettingsScreen.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(hubSettingsService);
    injectMembersBindings.add(hubService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ThumbControllerSettingsScreen object) {
    object.hubSettingsService = hubSettingsService.get();
    object.hubService = hubService.get();
    supertype.injectMembers(object);
  }

}
