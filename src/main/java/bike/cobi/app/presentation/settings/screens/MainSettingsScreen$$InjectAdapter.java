/*
 * Fills an already-built MainSettingsScreen with its dependencies for a Dagger 1 object graph.
 * attach asks the Linker for the six service bindings plus the members binding of
 * AbstractSettingsScreen. getDependencies reports all seven as members-injection dependencies.
 * injectMembers then copies each resolved instance into the screen's package-private fields and
 * hands the same object to the supertype binding. attach must run before injectMembers, because
 * until then every binding field is null.
 */
package bike.cobi.app.presentation.settings.screens;

import bike.cobi.domain.AppState;
import bike.cobi.domain.IReleaseInfoProvider;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.preferences.IPreferencesService;
import bike.cobi.domain.services.track.ITrackService;
import bike.cobi.rxstatestore.IStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class MainSettingsScreen$$InjectAdapter extends Binding<MainSettingsScreen>
        implements MembersInjector<MainSettingsScreen> {
  private Binding<COBIHubSettingsService> hubSettingsService;
  private Binding<PeripheralBookmarkingService> bookmarkingService;
  private Binding<ITrackService> trackService;
  private Binding<IPreferencesService> preferencesService;
  private Binding<IStore<AppState>> appStateStore;
  private Binding<IReleaseInfoProvider> releaseInfoProvider;
  private Binding<AbstractSettingsScreen> supertype;

  public MainSettingsScreen$$InjectAdapter() {
    // A null provide key with a "members/" key means this binding cannot construct a screen. It
    // can only inject into an instance created elsewhere. The false marks it as not a singleton.
    super(null, "members/bike.cobi.app.presentation.settings.screens.MainSettingsScreen", false, bike.cobi.app.presentation.settings.screens.MainSettingsScreen.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    hubSettingsService = (Binding<COBIHubSettingsService>) linker.requestBinding("bike.cobi.domain.services.peripherals.COBIHubSettingsService", bike.cobi.app.presentation.settings.screens.MainSettingsScreen.class, MainSettingsScreen$$InjectAdapter.class.getClassLoader());
    bookmarkingService = (Binding<PeripheralBookmarkingService>) linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", bike.cobi.app.presentation.settings.screens.MainSettingsScreen.class, MainSettingsScreen$$InjectAdapter.class.getClassLoader());
    trackService = (Binding<ITrackService>) linker.requestBinding("bike.cobi.domain.services.track.ITrackService", bike.cobi.app.presentation.settings.screens.MainSettingsScreen.class, MainSettingsScreen$$InjectAdapter.class.getClassLoader());
    preferencesService = (Binding<IPreferencesService>) linker.requestBinding("bike.cobi.domain.services.preferences.IPreferencesService", bike.cobi.app.presentation.settings.screens.MainSettingsScreen.class, MainSettingsScreen$$InjectAdapter.class.getClassLoader());
    // The key must match the generic type string exactly as the providing module registers it, or
    // linking fails for this dependency.
    appStateStore = (Binding<IStore<AppState>>) linker.requestBinding("bike.cobi.rxstatestore.IStore<bike.cobi.domain.AppState>", bike.cobi.app.presentation.settings.screens.MainSettingsScreen.class, MainSettingsScreen$$InjectAdapter.class.getClassLoader());
    releaseInfoProvider = (Binding<IReleaseInfoProvider>) linker.requestBinding("bike.cobi.domain.IReleaseInfoProvider", bike.cobi.app.presentation.settings.screens.MainSettingsScreen.class, MainSettingsScreen$$InjectAdapter.class.getClassLoader());
    // The two extra flags relax linking: mustHaveInjections is false, so AbstractSettingsScreen
    // need not declare injected members itself, and library is true.
    supertype = (Binding<AbstractSettingsScreen>) linker.requestBinding("members/bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen", bike.cobi.app.presentation.settings.screens.MainSettingsScreen.class, MainSettingsScreen$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes to injectMembersBindings and none to getBindings, since this binding
    // never calls a constructor.
    injectMembersBindings.add(hubSettingsService);
    injectMembersBindings.add(bookmarkingService);
    injectMembersBindings.add(trackService);
    injectMembersBindings.add(preferencesService);
    injectMembersBindings.add(appStateStore);
    injectMembersBindings.add(releaseInfoProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(bike.cobi.app.presentation.settings.screens.MainSettingsScreen object) {
    object.hubSettingsService = hubSettingsService.get();
    object.bookmarkingService = bookmarkingService.get();
    object.trackService = trackService.get();
    object.preferencesService = preferencesService.get();
    object.appStateStore = appStateStore.get();
    object.releaseInfoProvider = releaseInfoProvider.get();
    // Subclass fields are set first, then the supertype binding fills the inherited members on the
    // same object.
    supertype.injectMembers(object);
  }
}
