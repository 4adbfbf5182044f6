/*
 * Supplies member injection for SvgAnnotation. The attach method looks up the ThemeService binding
 * through the linker, and getDependencies reports it as a member dependency. The injectMembers
 * method then writes the resolved instance into the themeService field. attach must run before
 * injectMembers, since the binding field is null until then.
 */
package bike.cobi.app.presentation.modules.navigation.view;

import bike.cobi.domain.services.theming.ThemeService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SvgAnnotation$$InjectAdapter extends Binding<SvgAnnotation> implements MembersInjector<SvgAnnotation> {
  private Binding<ThemeService> themeService;

  public SvgAnnotation$$InjectAdapter() {
    super(null, "members/bike.cobi.app.presentation.modules.navigation.view.SvgAnnotation", false, SvgAnnotation.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    themeService = (Binding<ThemeService>) linker.requestBinding("bike.cobi.domain.services.theming.ThemeService", SvgAnnotation.class, SvgAnnotation$$InjectAdapter.class.getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(themeService);
  }

  @Override
  public void injectMembers(SvgAnnotation object) {
    object.themeService = themeService.get();
  }

}
