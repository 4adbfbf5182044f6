/*
 * Provides members injection for the transmission configure screen; it injects fields only and
 * does not construct the screen. attach asks the linker for the transmission service binding and
 * for the parent screen's members binding. getDependencies reports both as members-injection
 * dependencies. injectMembers then fills the screen's field and hands the object on to the parent
 * binding. attach must run before injectMembers, because both binding fields stay null until then.
 */
package bike.cobi.app.presentation.settings.screens.automatictransmission;

import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.domain.services.peripherals.IAutomaticTransmissionService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class AutomaticTransmissionConfigureSettingsScreen$$InjectAdapter extends Binding<AutomaticTransmissionConfigureSettingsScreen> implements MembersInjector<AutomaticTransmissionConfigureSettingsScreen> {
  private Binding<IAutomaticTransmissionService> transmissionService;
  private Binding<AbstractSettingsScreen> supertype;

  public AutomaticTransmissionConfigureSettingsScreen$$InjectAdapter() {
    // The null provide key and the "members/" key mark this binding as field injection only, and
    // false means it is not a singleton.
    super(null, "members/bike.cobi.app.presentation.settings.screens.automatictransmission.AutomaticTransmissionConfigureSettingsScreen", false, AutomaticTransmissionConfigureSettingsScreen.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    transmissionService = (Binding<IAutomaticTransmissionService>) linker.requestBinding("bike.cobi.domain.services.peripherals.IAutomaticTransmissionService", AutomaticTransmissionConfigureSettingsScreen.class, AutomaticTransmissionConfigureSettingsScreen$$InjectAdapter.class.getClassLoader());
    // The two extra flags relax the parent lookup, so the parent class does not need injectable
    // members of its own.
    supertype = (Binding<AbstractSettingsScreen>) linker.requestBinding("members/bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen", AutomaticTransmissionConfigureSettingsScreen.class, AutomaticTransmissionConfigureSettingsScreen$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(transmissionService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(AutomaticTransmissionConfigureSettingsScreen object) {
    // The screen's own field is set before the parent's fields.
    object.transmissionService = transmissionService.get();
    supertype.injectMembers(object);
  }
}
