/*
 * Dagger binding that creates BarsIndicatorDrawable instances and fills their injected members.
 * attach must run first: it asks the linker for the ThemeService binding and for the members
 * binding of BarsDrawable, and getDependencies reports both as member-injection dependencies. get
 * builds a drawable with the no-argument constructor and then injects it; injectMembers sets
 * themeService before letting the supertype binding inject inherited members.
 */
package bike.cobi.app.presentation.widgets.drawable;

import bike.cobi.domain.services.theming.ThemeService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BarsIndicatorDrawable$$InjectAdapter extends Binding<BarsIndicatorDrawable> implements Provider<BarsIndicatorDrawable>, MembersInjector<BarsIndicatorDrawable> {
  private Binding<ThemeService> themeService;
  private Binding<BarsDrawable> supertype;

  public BarsIndicatorDrawable$$InjectAdapter() {
    // The first key names the provided type, the second its members-injection key; false marks the
    // binding as not a singleton.
    super("bike.cobi.app.presentation.widgets.drawable.BarsIndicatorDrawable", "members/bike.cobi.app.presentation.widgets.drawable.BarsIndicatorDrawable", false, BarsIndicatorDrawable.class);
  }
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    themeService = (Binding<ThemeService>) linker.requestBinding("bike.cobi.domain.services.theming.ThemeService", BarsIndicatorDrawable.class, BarsIndicatorDrawable$$InjectAdapter.class.getClassLoader());
    supertype = (Binding<BarsDrawable>) linker.requestBinding("members/bike.cobi.app.presentation.widgets.drawable.BarsDrawable", BarsIndicatorDrawable.class, BarsIndicatorDrawable$$InjectAdapter.class.getClassLoader(), false, true);
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(themeService);
    injectMembersBindings.add(supertype);
  }
  @Override
  public BarsIndicatorDrawable get() {
    BarsIndicatorDrawable result = new BarsIndicatorDrawable();
    injectMembers(result);
    return result;
  }
  @Override
  public void injectMembers(BarsIndicatorDrawable object) {
    object.themeService = themeService.get();
    supertype.injectMembers(object);
  }
}
