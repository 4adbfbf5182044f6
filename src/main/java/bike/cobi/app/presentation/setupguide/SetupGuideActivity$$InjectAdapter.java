/*
 * Dagger binding that creates SetupGuideActivity objects and fills their injected fields. attach
 * resolves each dependency by its key through the Linker and keeps the returned Binding objects in
 * the fields below. getDependencies reports those same bindings so the graph can link and validate
 * them. injectMembers then copies each binding's value into the activity's package-visible fields
 * and hands on to the LoggedInActivity members binding. attach must run before get or
 * injectMembers, because every Binding field stays null until then.
 */
package bike.cobi.app.presentation.setupguide;

import bike.cobi.app.presentation.hub.HubHealthNavEventBus;
import bike.cobi.app.presentation.widgets.activity.LoggedInActivity;
import bike.cobi.domain.plugins.intelligence.IIntelligencePlugin;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.preferences.IPreferencesService;
import bike.cobi.domain.services.theming.OemThemeSetupEventSource;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A per-type factory of members injectors.
 */
public final class SetupGuideActivity$$InjectAdapter extends Binding<SetupGuideActivity>
    implements Provider<SetupGuideActivity>, MembersInjector<SetupGuideActivity> {

  /**
   * Resolved by attach. Its value is read on every injectMembers call.
   */
  private Binding<PeripheralBookmarkingService> bookmarkingService;

  private Binding<COBIHubSettingsService> hubSettingsService;

  private Binding<IPreferencesService> preferencesService;

  private Binding<IIntelligencePlugin> intelligencePlugin;

  private Binding<SetupGuideNavEventBus> setupGuideNavEventBus;

  private Binding<HubHealthNavEventBus> hubHealthNavEventBus;

  private Binding<OemThemeSetupEventSource> setupEventSource;

  private Binding<LoggedInActivity> supertype;

  /**
   * Creates a new binding to {@code
   * bike.cobi.app.presentation.setupguide.SetupGuideActivity}, injecting its members and
   * dependencies.
   */
  public SetupGuideActivity$$InjectAdapter() {
    // The provide key is the plain class name and the members key carries the "members/" prefix.
    // The false flag means no singleton is cached, so each get() builds a new activity.
    super("bike.cobi.app.presentation.setupguide.SetupGuideActivity",
        "members/bike.cobi.app.presentation.setupguide.SetupGuideActivity",
        false, SetupGuideActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bookmarkingService =
        (Binding<PeripheralBookmarkingService>) linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService",
        SetupGuideActivity.class, SetupGuideActivity$$InjectAdapter.class.getClassLoader());
    hubSettingsService =
        (Binding<COBIHubSettingsService>) linker.requestBinding("bike.cobi.domain.services.peripherals.COBIHubSettingsService",
        SetupGuideActivity.class, SetupGuideActivity$$InjectAdapter.class.getClassLoader());
    preferencesService =
        (Binding<IPreferencesService>) linker.requestBinding("bike.cobi.domain.services.preferences.IPreferencesService",
        SetupGuideActivity.class, SetupGuideActivity$$InjectAdapter.class.getClassLoader());
    intelligencePlugin =
        (Binding<IIntelligencePlugin>) linker.requestBinding("bike.cobi.domain.plugins.intelligence.IIntelligencePlugin",
        SetupGuideActivity.class, SetupGuideActivity$$InjectAdapter.class.getClassLoader());
    setupGuideNavEventBus =
        (Binding<SetupGuideNavEventBus>) linker.requestBinding("bike.cobi.app.presentation.setupguide.SetupGuideNavEventBus",
        SetupGuideActivity.class, SetupGuideActivity$$InjectAdapter.class.getClassLoader());
    hubHealthNavEventBus =
        (Binding<HubHealthNavEventBus>) linker.requestBinding("bike.cobi.app.presentation.hub.HubHealthNavEventBus",
        SetupGuideActivity.class, SetupGuideActivity$$InjectAdapter.class.getClassLoader());
    setupEventSource =
        (Binding<OemThemeSetupEventSource>) linker.requestBinding("bike.cobi.domain.services.theming.OemThemeSetupEventSource",
        SetupGuideActivity.class, SetupGuideActivity$$InjectAdapter.class.getClassLoader());
    // The members binding of the superclass is requested with the "members/" key, so
    // LoggedInActivity's own injected fields are filled too. The two extra flags relax the
    // linker's checks for this binding.
    supertype =
        (Binding<LoggedInActivity>) linker.requestBinding("members/bike.cobi.app.presentation.widgets.activity.LoggedInActivity",
        SetupGuideActivity.class, SetupGuideActivity$$InjectAdapter.class.getClassLoader(), false,
        true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members-injection set and none into getBindings, because
    // get() uses the no-argument constructor and only field injection needs them.
    injectMembersBindings.add(bookmarkingService);
    injectMembersBindings.add(hubSettingsService);
    injectMembersBindings.add(preferencesService);
    injectMembersBindings.add(intelligencePlugin);
    injectMembersBindings.add(setupGuideNavEventBus);
    injectMembersBindings.add(hubHealthNavEventBus);
    injectMembersBindings.add(setupEventSource);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SetupGuideActivity get() {
    // The no-argument constructor is used, so every dependency arrives through injectMembers and
    // not through constructor parameters.
    SetupGuideActivity result = new SetupGuideActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SetupGuideActivity object) {
    // Each field is filled from a get() call at injection time. Whether that returns a shared
    // instance depends on how the target binding is scoped.
    object.bookmarkingService = bookmarkingService.get();
    object.hubSettingsService = hubSettingsService.get();
    object.preferencesService = preferencesService.get();
    object.intelligencePlugin = intelligencePlugin.get();
    object.setupGuideNavEventBus = setupGuideNavEventBus.get();
    object.hubHealthNavEventBus = hubHealthNavEventBus.get();
    object.setupEventSource = setupEventSource.get();
    // The superclass injection runs after the subclass's own fields are assigned.
    supertype.injectMembers(object);
  }

}
