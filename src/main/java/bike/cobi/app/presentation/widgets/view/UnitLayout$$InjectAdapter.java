package bike.cobi.app.presentation.widgets.view;

import bike.cobi.domain.services.theming.ThemeService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A manifest of {@code @Inject}-annotated constructors, fields and methods.
 * The type of class described by this binding is an implementation detail
 * and is not exposed.
 */
public final class UnitLayout$$InjectAdapter extends Binding<UnitLayout>
    implements MembersInjector<UnitLayout> {
  private Binding<ThemeService> themeService;

  /**
   * Creates a new binding to the members of a type. If the members can be
   * injected, the binding is ready for use.
   */
  public UnitLayout$$InjectAdapter() {
    // This is a members-only key with no provider key and no singleton, so only field injection is
    // performed and the class is never constructed here.
    super(null, "members/bike.cobi.app.presentation.widgets.view.UnitLayout", false, UnitLayout.class);
  }

  @Override @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The dependency is looked up by its fully qualified type name when the graph is linked.
    themeService = (Binding<ThemeService>) linker.requestBinding("bike.cobi.domain.services.theming.ThemeService", UnitLayout.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(themeService);
  }

  @Override
  public void injectMembers(UnitLayout object) {
    // The field is assigned directly, so UnitLayout.themeService must not be private.
    object.themeService = themeService.get();
  }

}
