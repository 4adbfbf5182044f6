/*
 * Dagger members injector for EcoModeSettingsScreen: attach asks the Linker for the
 * IPreferencesService binding and the AbstractSettingsScreen members binding, getDependencies
 * reports both as members-injection dependencies, and injectMembers fills the screen's
 * preferencesService field before the supertype binding injects inherited members. attach must run
 * before injectMembers, since both binding fields are null until then.
 */
package bike.cobi.app.presentation.settings.screens.bike;

import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.domain.services.preferences.IPreferencesService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} that injects the members of {@link EcoModeSettingsScreen}.
 */
public final class EcoModeSettingsScreen$$InjectAdapter extends Binding<EcoModeSettingsScreen> implements MembersInjector<EcoModeSettingsScreen> {
  private Binding<IPreferencesService> preferencesService;
  private Binding<AbstractSettingsScreen> supertype;

  public EcoModeSettingsScreen$$InjectAdapter() {
    super(null, "members/bike.cobi.app.presentation.settings.screens.bike.EcoModeSettingsScreen", NOT_SINGLETON, EcoModeSettingsScreen.class);
  }

  @Override
  public void attach(Linker linker) {
    preferencesService = (Binding<IPreferencesService>) linker.requestBinding("bike.cobi.domain.services.preferences.IPreferencesService", EcoModeSettingsScreen.class, getClass().getClassLoader());
    // The trailing false lets AbstractSettingsScreen have no injectable fields of its own, and
    // true marks this as a library request, so the binding is not reported as unused.
    supertype = (Binding<AbstractSettingsScreen>) linker.requestBinding("members/bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen", EcoModeSettingsScreen.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(preferencesService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(EcoModeSettingsScreen object) {
    object.preferencesService = preferencesService.get();
    supertype.injectMembers(object);
  }

}
