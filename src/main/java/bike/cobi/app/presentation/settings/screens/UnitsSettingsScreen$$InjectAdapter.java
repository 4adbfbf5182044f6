/*
 * Field-injects UnitsSettingsScreen. attach resolves the user service and the
 * AbstractSettingsScreen members binding, getDependencies reports both, and injectMembers sets the
 * user service before delegating to the superclass. With a null provide key and no Provider, it
 * only injects screens built elsewhere.
 */
package bike.cobi.app.presentation.settings.screens;

import bike.cobi.domain.services.user.IUserService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@link UnitsSettingsScreen}'s members.
 */
public  final class UnitsSettingsScreen$$InjectAdapter extends Binding<UnitsSettingsScreen> implements MembersInjector<UnitsSettingsScreen> {
  private Binding<IUserService> userManager;
  private Binding<AbstractSettingsScreen> supertype;

  public UnitsSettingsScreen$$InjectAdapter() {
    super(null, "members/bike.cobi.app.presentation.settings.screens.UnitsSettingsScreen", false, UnitsSettingsScreen.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    userManager = (Binding<IUserService>) linker.requestBinding("bike.cobi.domain.services.user.IUserService", UnitsSettingsScreen.class, getClass().getClassLoader());
    // Requested by members key, so only the superclass's injected fields are filled and no new
    // instance is made.
    supertype = (Binding<AbstractSettingsScreen>) linker.requestBinding("members/bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen", UnitsSettingsScreen.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(UnitsSettingsScreen object) {
    // Both bindings must be attached before this runs.
    object.userManager = userManager.get();
    supertype.injectMembers(object);
  }

}
