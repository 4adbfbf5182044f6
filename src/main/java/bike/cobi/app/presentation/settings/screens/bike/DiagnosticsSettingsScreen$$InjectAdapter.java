/*
 * Dagger 1 members injector for DiagnosticsSettingsScreen. attach resolves bindings for the error
 * code service, the bookmarking service, the connectivity plugin, the hub settings service and the
 * AbstractSettingsScreen members. injectMembers then copies their values into an existing screen
 * object. It never creates a screen, so the object must come from elsewhere, and attach must
 * already have been called.
 */
package bike.cobi.app.presentation.settings.screens.bike;

import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.IErrorCodeService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Implements only MembersInjector, not Provider. The screen's shown constructor takes a
 * SettingsActivity, so instances are built elsewhere and only have their fields injected here.
 */
public final class DiagnosticsSettingsScreen$$InjectAdapter extends Binding<DiagnosticsSettingsScreen> implements MembersInjector<DiagnosticsSettingsScreen> {
  private Binding<IErrorCodeService> errorCodeService;
  private Binding<PeripheralBookmarkingService> bookmarkingService;
  private Binding<IConnectivityPlugin> connectivityPlugin;
  private Binding<COBIHubSettingsService> hubSettingsService;
  private Binding<AbstractSettingsScreen> supertype;

  public DiagnosticsSettingsScreen$$InjectAdapter() {
    // A null provide key means this binding answers only the members/ key, never a plain type
    // request.
    super(null, "members/bike.cobi.app.presentation.settings.screens.bike.DiagnosticsSettingsScreen", false, DiagnosticsSettingsScreen.class);
  }

  @Override
  public void attach(Linker linker) {
    errorCodeService = (Binding<IErrorCodeService>) linker.requestBinding("bike.cobi.domain.services.peripherals.IErrorCodeService", DiagnosticsSettingsScreen.class, DiagnosticsSettingsScreen$$InjectAdapter.class.getClassLoader());
    bookmarkingService = (Binding<PeripheralBookmarkingService>) linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", DiagnosticsSettingsScreen.class, DiagnosticsSettingsScreen$$InjectAdapter.class.getClassLoader());
    connectivityPlugin = (Binding<IConnectivityPlugin>) linker.requestBinding("bike.cobi.domain.plugins.connectivity.IConnectivityPlugin", DiagnosticsSettingsScreen.class, DiagnosticsSettingsScreen$$InjectAdapter.class.getClassLoader());
    hubSettingsService = (Binding<COBIHubSettingsService>) linker.requestBinding("bike.cobi.domain.services.peripherals.COBIHubSettingsService", DiagnosticsSettingsScreen.class, DiagnosticsSettingsScreen$$InjectAdapter.class.getClassLoader());
    // Members binding for the superclass, used to inject AbstractSettingsScreen's own fields after
    // these four.
    supertype = (Binding<AbstractSettingsScreen>) linker.requestBinding("members/bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen", DiagnosticsSettingsScreen.class, DiagnosticsSettingsScreen$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five are members-injection dependencies; nothing goes into getBindings because this
    // binding never constructs an object.
    injectMembersBindings.add(errorCodeService);
    injectMembersBindings.add(bookmarkingService);
    injectMembersBindings.add(connectivityPlugin);
    injectMembersBindings.add(hubSettingsService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(DiagnosticsSettingsScreen object) {
    object.errorCodeService = errorCodeService.get();
    object.bookmarkingService = bookmarkingService.get();
    object.connectivityPlugin = connectivityPlugin.get();
    object.hubSettingsService = hubSettingsService.get();
    // Superclass injection runs last, on the same object.
    supertype.injectMembers(object);
  }

}
