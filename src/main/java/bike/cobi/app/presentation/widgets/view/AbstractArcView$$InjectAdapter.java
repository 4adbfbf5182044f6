package bike.cobi.app.presentation.widgets.view;

import bike.cobi.domain.services.theming.ThemeService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<AbstractArcView>} implementation which injects the
 * members of {@code AbstractArcView}.
 */
public final class AbstractArcView$$InjectAdapter extends Binding<AbstractArcView> implements MembersInjector<AbstractArcView> {
  private Binding<ThemeService> themeService;

  public AbstractArcView$$InjectAdapter() {
    // This is a members-only binding. The null provide key means it never creates instances. It is
    // not a singleton.
    super(null, "members/bike.cobi.app.presentation.widgets.view.AbstractArcView", false, AbstractArcView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    themeService = (Binding<ThemeService>) linker.requestBinding("bike.cobi.domain.services.theming.ThemeService", AbstractArcView.class, getClass().getClassLoader());
  }

  /**
   * Used internally to obtain dependencies for staticInjections and
   * injectMembers.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // ThemeService is the only dependency. No supertype binding is requested, so nothing above
    // this class is injected here.
    injectMembersBindings.add(themeService);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying its' dependencies.
   */
  @Override public void injectMembers(AbstractArcView object) {
    // The field is assigned directly, so themeService must remain accessible from this package.
    object.themeService = themeService.get();
  }

}
