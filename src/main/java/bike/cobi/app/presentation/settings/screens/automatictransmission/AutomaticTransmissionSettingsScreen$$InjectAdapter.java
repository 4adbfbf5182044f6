/*
 * Provides members injection for the transmission type screen; it injects fields only and does not
 * construct the screen. attach looks up bindings for the hub service, the hub settings service,
 * the automatic transmission service and the parent screen's members. getDependencies reports all
 * four as members-injection dependencies. injectMembers assigns the three services to the screen's
 * fields and then lets the parent binding inject the inherited fields. attach has to run first,
 * since every binding field is null until it does.
 */
package bike.cobi.app.presentation.settings.screens.automatictransmission;

import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.domain.services.peripherals.COBIHubService;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.IAutomaticTransmissionService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class AutomaticTransmissionSettingsScreen$$InjectAdapter extends Binding<AutomaticTransmissionSettingsScreen> implements MembersInjector<AutomaticTransmissionSettingsScreen> {
  private Binding<COBIHubService> hubService;
  private Binding<COBIHubSettingsService> hubSettingsService;
  private Binding<IAutomaticTransmissionService> automaticTransmissionService;
  private Binding<AbstractSettingsScreen> supertype;

  public AutomaticTransmissionSettingsScreen$$InjectAdapter() {
    // The null provide key and the "members/" key mark this as a field-only binding, and false
    // means it is not a singleton.
    super(null, "members/bike.cobi.app.presentation.settings.screens.automatictransmission.AutomaticTransmissionSettingsScreen", false, AutomaticTransmissionSettingsScreen.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    hubService = (Binding<COBIHubService>) linker.requestBinding("bike.cobi.domain.services.peripherals.COBIHubService", AutomaticTransmissionSettingsScreen.class, AutomaticTransmissionSettingsScreen$$InjectAdapter.class.getClassLoader());
    hubSettingsService = (Binding<COBIHubSettingsService>) linker.requestBinding("bike.cobi.domain.services.peripherals.COBIHubSettingsService", AutomaticTransmissionSettingsScreen.class, AutomaticTransmissionSettingsScreen$$InjectAdapter.class.getClassLoader());
    automaticTransmissionService = (Binding<IAutomaticTransmissionService>) linker.requestBinding("bike.cobi.domain.services.peripherals.IAutomaticTransmissionService", AutomaticTransmissionSettingsScreen.class, AutomaticTransmissionSettingsScreen$$InjectAdapter.class.getClassLoader());
    // The two extra flags relax the parent lookup, so the parent class does not need injectable
    // members of its own.
    supertype = (Binding<AbstractSettingsScreen>) linker.requestBinding("members/bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen", AutomaticTransmissionSettingsScreen.class, AutomaticTransmissionSettingsScreen$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members-injection set, because the screen only needs its fields filled
    // and nothing is provided through getBindings.
    injectMembersBindings.add(hubService);
    injectMembersBindings.add(hubSettingsService);
    injectMembersBindings.add(automaticTransmissionService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(AutomaticTransmissionSettingsScreen object) {
    // The three services are assigned in declaration order. The parent's fields are injected last.
    object.hubService = hubService.get();
    object.hubSettingsService = hubSettingsService.get();
    object.automaticTransmissionService = automaticTransmissionService.get();
    supertype.injectMembers(object);
  }
}
