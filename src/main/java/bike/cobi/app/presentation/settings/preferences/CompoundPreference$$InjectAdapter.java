/*
 * Dagger binding that fills a CompoundPreference's injected ThemeService field and then the
 * members that CobiPreference declares. attach resolves both bindings by key from the linker.
 * getDependencies reports them as members-injection dependencies. injectMembers assigns the
 * service first, then hands the object to the superclass binding.
 */
package bike.cobi.app.presentation.settings.preferences;

import bike.cobi.domain.services.theming.ThemeService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class CompoundPreference$$InjectAdapter extends Binding<CompoundPreference> implements MembersInjector<CompoundPreference> {
  private Binding<ThemeService> themeService;
  private Binding<CobiPreference> supertype;

  public CompoundPreference$$InjectAdapter() {
    // Has no provider key, because it only injects members into instances created elsewhere.
    super(null, "members/bike.cobi.app.presentation.settings.preferences.CompoundPreference", false, CompoundPreference.class);
  }

  @Override
  public void attach(Linker linker) {
    themeService = (Binding<ThemeService>)linker.requestBinding("bike.cobi.domain.services.theming.ThemeService", CompoundPreference.class, CompoundPreference$$InjectAdapter.class.getClassLoader());
    // Requests the superclass's members binding, so that any fields CobiPreference declares are
    // injected as well.
    supertype = (Binding<CobiPreference>)linker.requestBinding("members/bike.cobi.app.presentation.settings.preferences.CobiPreference", CompoundPreference.class, CompoundPreference$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(themeService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(CompoundPreference object) {
    object.themeService = themeService.get();
    supertype.injectMembers(object);
  }

}
