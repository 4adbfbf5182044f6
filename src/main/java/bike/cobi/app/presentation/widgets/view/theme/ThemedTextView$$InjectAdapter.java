/*
 * Dagger member-injection binding for ThemedTextView. attach looks up the ThemeService and
 * SchedulerFactory bindings, getDependencies reports both to the graph, and injectMembers copies
 * their instances into the view's package-private fields. No supertype binding is linked, so
 * injection stops at these two fields. attach must run before injectMembers.
 */
package bike.cobi.app.presentation.widgets.view.theme;

import bike.cobi.domain.services.theming.ThemeService;
import bike.cobi.rx.SchedulerFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A class definition of ThemedTextView member injection.
 */
public final class ThemedTextView$$InjectAdapter extends Binding<ThemedTextView> implements MembersInjector<ThemedTextView> {
  private Binding<ThemeService> themeService;
  private Binding<SchedulerFactory> schedulerFactory;

  public ThemedTextView$$InjectAdapter() {
    // The null provide key makes this a members-only binding, not a provider, and it is not a
    // singleton.
    super(null, "members/bike.cobi.app.presentation.widgets.view.theme.ThemedTextView", false, ThemedTextView.class);
  }

  @Override
  public void attach(Linker linker) {
    themeService = (Binding<ThemeService>)linker.requestBinding("bike.cobi.domain.services.theming.ThemeService", ThemedTextView.class, getClass().getClassLoader());
    schedulerFactory = (Binding<SchedulerFactory>)linker.requestBinding("bike.cobi.rx.SchedulerFactory", ThemedTextView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(themeService);
    injectMembersBindings.add(schedulerFactory);
  }

  @Override
  public void injectMembers(ThemedTextView object) {
    object.themeService = themeService.get();
    object.schedulerFactory = schedulerFactory.get();
  }

}
