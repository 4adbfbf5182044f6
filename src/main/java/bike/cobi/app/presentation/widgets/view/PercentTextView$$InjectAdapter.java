/*
 * A Dagger members-injection binding for PercentTextView. attach looks up the ThemeService binding
 * through the linker, and getDependencies reports it as an injection dependency. injectMembers
 * assigns the resolved instance to the view's package-visible themeService field. attach must run
 * before injectMembers, which reads that binding.
 */
package bike.cobi.app.presentation.widgets.view;

import bike.cobi.domain.services.theming.ThemeService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PercentTextView$$InjectAdapter extends Binding<PercentTextView> implements MembersInjector<PercentTextView> {
  private Binding<ThemeService> themeService;

  public PercentTextView$$InjectAdapter() {
    super(null, "members/bike.cobi.app.presentation.widgets.view.PercentTextView", false, PercentTextView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    themeService = (Binding<ThemeService>) linker.requestBinding("bike.cobi.domain.services.theming.ThemeService", PercentTextView.class, PercentTextView$$InjectAdapter.class.getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
    injectBindings.add(themeService);
  }

  @Override
  public void injectMembers(PercentTextView object) {
    object.themeService = themeService.get();
  }
}
