/*
 * A Dagger members-injection binding for PerformanceIndicatorView that covers both its own
 * themeService field and the members injected for AbstractIndicatorView. attach requests the
 * ThemeService binding and a members binding for the superclass. Both are reported as injection
 * dependencies. injectMembers sets themeService first, then hands the same object to the
 * superclass binding.
 */
package bike.cobi.app.presentation.widgets.view;

import bike.cobi.domain.services.theming.ThemeService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PerformanceIndicatorView$$InjectAdapter extends Binding<PerformanceIndicatorView> implements MembersInjector<PerformanceIndicatorView> {
  private Binding<ThemeService> themeService;

  private Binding<AbstractIndicatorView> supertype;

  public PerformanceIndicatorView$$InjectAdapter() {
    super(null, "members/bike.cobi.app.presentation.widgets.view.PerformanceIndicatorView", false, PerformanceIndicatorView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    themeService = (Binding<ThemeService>) linker.requestBinding("bike.cobi.domain.services.theming.ThemeService", PerformanceIndicatorView.class, PerformanceIndicatorView$$InjectAdapter.class.getClassLoader());
    // The flags false and true tell the linker not to require injectable members on
    // AbstractIndicatorView and to treat the binding as library-level, so the link still succeeds
    // when the superclass has nothing to inject.
    supertype = (Binding<AbstractIndicatorView>) linker.requestBinding("members/bike.cobi.app.presentation.widgets.view.AbstractIndicatorView", PerformanceIndicatorView.class, PerformanceIndicatorView$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
    injectBindings.add(themeService);
    injectBindings.add(supertype);
  }

  @Override
  public void injectMembers(PerformanceIndicatorView object) {
    object.themeService = themeService.get();
    supertype.injectMembers(object);
  }
}
