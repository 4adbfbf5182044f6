/*
 * Injects BaseFragment's three service fields through Dagger's members-injection binding. attach
 * asks the linker, by fully qualified type name, for the ThemeService, IAnalyticsService and
 * SchedulerFactory bindings. getDependencies reports all three as members-injection dependencies
 * so the graph links them. injectMembers reads each binding's current value into the fragment's
 * protected fields. Because injectMembers dereferences the fields that attach fills, attach must
 * have run first.
 */
package bike.cobi.app.presentation.widgets.fragment;

import bike.cobi.domain.services.analytics.IAnalyticsService;
import bike.cobi.domain.services.theming.ThemeService;
import bike.cobi.rx.SchedulerFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding} implementation which injects members of a type.
 */
public final class BaseFragment$$InjectAdapter extends Binding<BaseFragment> implements MembersInjector<BaseFragment> {
  private Binding<ThemeService> themeService;
  private Binding<IAnalyticsService> analyticsService;
  private Binding<SchedulerFactory> schedulerFactory;

  /**
   * Creates a new binding to inject the members of instances of {@code BaseFragment}.
   */
  public BaseFragment$$InjectAdapter() {
    // The provide key is null and the singleton flag is false: the binding only injects into
    // fragments that already exist.
    super(null, "members/bike.cobi.app.presentation.widgets.fragment.BaseFragment", false, BaseFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request names BaseFragment as the requiring class and loads the key type with this
    // adapter's class loader.
    themeService = (Binding<ThemeService>) linker.requestBinding("bike.cobi.domain.services.theming.ThemeService", BaseFragment.class, BaseFragment$$InjectAdapter.class.getClassLoader());
    analyticsService = (Binding<IAnalyticsService>) linker.requestBinding("bike.cobi.domain.services.analytics.IAnalyticsService", BaseFragment.class, BaseFragment$$InjectAdapter.class.getClassLoader());
    schedulerFactory = (Binding<SchedulerFactory>) linker.requestBinding("bike.cobi.rx.SchedulerFactory", BaseFragment.class, BaseFragment$$InjectAdapter.class.getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members-injection set; nothing is added to the get set, since this
    // binding provides no instance.
    injectMembersBindings.add(themeService);
    injectMembersBindings.add(analyticsService);
    injectMembersBindings.add(schedulerFactory);
  }

  @Override
  public void injectMembers(BaseFragment object) {
    // Each get() yields the value the bound provider supplies at injection time.
    object.themeService = themeService.get();
    object.analyticsService = analyticsService.get();
    object.schedulerFactory = schedulerFactory.get();
  }

}
