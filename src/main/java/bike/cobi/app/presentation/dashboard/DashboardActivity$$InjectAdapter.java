package bike.cobi.app.presentation.dashboard;

import bike.cobi.app.presentation.widgets.activity.PeripheralActivity;
import bike.cobi.domain.services.ILocaleProvider;
import bike.cobi.domain.services.preferences.DevPreferencesService;
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code dagger.MembersInjector<bike.cobi.app.presentation.dashboard.DashboardActivity>}
 * which injects the requested class's members directly.
 */
public final class DashboardActivity$$InjectAdapter
    extends Binding<DashboardActivity>
    implements Provider<DashboardActivity>, MembersInjector<DashboardActivity> {
  private Binding<DevPreferencesService> devPreferencesService;
  private Binding<MixedGateway> gateway;
  private Binding<ILocaleProvider> localeProvider;
  private Binding<PeripheralActivity> supertype;

  public DashboardActivity$$InjectAdapter() {
    // NOT_SINGLETON means get() builds a new activity on each call. The second key is used for
    // members-only injection.
    super("bike.cobi.app.presentation.dashboard.DashboardActivity", "members/bike.cobi.app.presentation.dashboard.DashboardActivity", NOT_SINGLETON, DashboardActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    devPreferencesService = (Binding<DevPreferencesService>) linker.requestBinding("bike.cobi.domain.services.preferences.DevPreferencesService", DashboardActivity.class, DashboardActivity$$InjectAdapter.class.getClassLoader());
    gateway = (Binding<MixedGateway>) linker.requestBinding("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", DashboardActivity.class, DashboardActivity$$InjectAdapter.class.getClassLoader());
    localeProvider = (Binding<ILocaleProvider>) linker.requestBinding("bike.cobi.domain.services.ILocaleProvider", DashboardActivity.class, DashboardActivity$$InjectAdapter.class.getClassLoader());
    // The supertype binding injects the fields declared by PeripheralActivity.
    supertype = (Binding<PeripheralActivity>) linker.requestBinding("members/bike.cobi.app.presentation.widgets.activity.PeripheralActivity", DashboardActivity.class, DashboardActivity$$InjectAdapter.class.getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything here is a field dependency. The constructor takes no arguments, so nothing is
    // added to getBindings.
    injectMembersBindings.add(devPreferencesService);
    injectMembersBindings.add(gateway);
    injectMembersBindings.add(localeProvider);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<DashboardActivity>}.
   */
  @Override
  public DashboardActivity get() {
    DashboardActivity result = new DashboardActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code Provider<DashboardActivity>}.
   */
  @Override
  public void injectMembers(DashboardActivity object) {
    object.devPreferencesService = devPreferencesService.get();
    object.gateway = gateway.get();
    object.localeProvider = localeProvider.get();
    // Superclass fields are injected after this class's own fields.
    supertype.injectMembers(object);
  }

}
