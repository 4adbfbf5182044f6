/*
 * Lets the injection library fill the injected fields of DashboardStatusFragment and then hand the
 * same object to its parent's members binding. attach looks up one binding per field, plus the
 * parent's binding, through the Linker. getDependencies reports those bindings, and injectMembers
 * reads a value from each. attach must run before injectMembers, because the binding fields stay
 * null until it does.
 */
package bike.cobi.app.presentation.dashboard;

import bike.cobi.app.presentation.widgets.fragment.HubListenerFragment;
import bike.cobi.domain.services.intelligence.IIntelligenceService;
import bike.cobi.domain.services.peripherals.activehubsettings.ActiveHubSettingsService;
import bike.cobi.domain.services.preferences.IPreferencesService;
import bike.cobi.domain.services.user.IUserService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for members of {@link bike.cobi.app.presentation.dashboard.DashboardStatusFragment DashboardStatusFragment}.
 */
public final class DashboardStatusFragment$$InjectAdapter extends Binding<DashboardStatusFragment> implements MembersInjector<DashboardStatusFragment> {
  /**
   * Each field holds the binding for one injected service. It stays null until attach runs, and
   * injectMembers copies its value into the fragment field of the same name.
   */
  private Binding<IPreferencesService> preferencesService;
  private Binding<IIntelligenceService> intelligenceService;
  private Binding<IUserService> userService;
  private Binding<ActiveHubSettingsService> activeHubSettingsService;
  private Binding<HubListenerFragment> supertype;

  public DashboardStatusFragment$$InjectAdapter() {
    // The provide key is null, so this binding can inject members but can never create an
    // instance; DashboardStatusFragment is abstract. The false flag marks it as not a singleton.
    super(null, "members/bike.cobi.app.presentation.dashboard.DashboardStatusFragment", false, DashboardStatusFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Every lookup passes the fragment class as the requester and this class's loader, so the
    // linker can report which class needed a missing binding.
    preferencesService = (Binding<IPreferencesService>) linker.requestBinding("bike.cobi.domain.services.preferences.IPreferencesService", DashboardStatusFragment.class, DashboardStatusFragment$$InjectAdapter.class.getClassLoader());
    intelligenceService = (Binding<IIntelligenceService>) linker.requestBinding("bike.cobi.domain.services.intelligence.IIntelligenceService", DashboardStatusFragment.class, DashboardStatusFragment$$InjectAdapter.class.getClassLoader());
    userService = (Binding<IUserService>) linker.requestBinding("bike.cobi.domain.services.user.IUserService", DashboardStatusFragment.class, DashboardStatusFragment$$InjectAdapter.class.getClassLoader());
    activeHubSettingsService = (Binding<ActiveHubSettingsService>) linker.requestBinding("bike.cobi.domain.services.peripherals.activehubsettings.ActiveHubSettingsService", DashboardStatusFragment.class, DashboardStatusFragment$$InjectAdapter.class.getClassLoader());
    // The parent is looked up by its members key, so HubListenerFragment's own injected fields are
    // filled by its own binding and not by this one.
    supertype = (Binding<HubListenerFragment>) linker.requestBinding("members/bike.cobi.app.presentation.widgets.fragment.HubListenerFragment", DashboardStatusFragment.class, DashboardStatusFragment$$InjectAdapter.class.getClassLoader(), false, true);
  }

  /**
   * Adds the bindings needed for members injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members-injection dependencies are reported; the getBindings set is left alone because
    // this binding builds nothing.
    injectMembersBindings.add(preferencesService);
    injectMembersBindings.add(intelligenceService);
    injectMembersBindings.add(userService);
    injectMembersBindings.add(activeHubSettingsService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(DashboardStatusFragment object) {
    // The subclass fields are set first, and the parent's members binding then fills the inherited
    // fields.
    object.preferencesService = preferencesService.get();
    object.intelligenceService = intelligenceService.get();
    object.userService = userService.get();
    object.activeHubSettingsService = activeHubSettingsService.get();
    supertype.injectMembers(object);
  }
}
