/*
 * Fills the ThemeService field of a ThemedShapedDrawable through Dagger's members-injection
 * binding. attach resolves the ThemeService binding from the linker. getDependencies reports that
 * binding so the graph links it. injectMembers then copies its current value into the drawable's
 * package-visible field. attach must run before injectMembers, because until then the binding
 * field is null.
 */
package bike.cobi.app.presentation.widgets.drawable;

import bike.cobi.domain.services.theming.ThemeService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding} implementation which injects members of a type.
 */
public final class ThemedShapedDrawable$$InjectAdapter extends Binding<ThemedShapedDrawable> implements MembersInjector<ThemedShapedDrawable> {
  private Binding<ThemeService> themeService;

  public ThemedShapedDrawable$$InjectAdapter() {
    // The provide key is null, so this binding can only inject into an existing drawable and never
    // constructs one.
    super(null, "members/bike.cobi.app.presentation.widgets.drawable.ThemedShapedDrawable", false, ThemedShapedDrawable.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    themeService = (Binding<ThemeService>) linker.requestBinding("bike.cobi.domain.services.theming.ThemeService", ThemedShapedDrawable.class, ThemedShapedDrawable$$InjectAdapter.class.getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(themeService);
  }

  @Override
  public void injectMembers(ThemedShapedDrawable object) {
    object.themeService = themeService.get();
  }

}
