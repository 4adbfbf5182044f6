/*
 * Dagger binding that builds and field-injects the dashboard splash activity. attach looks up the
 * ViewModelFactory binding by its key, and getDependencies reports it as a field dependency. get
 * calls the no-argument constructor and then injectMembers, which copies the factory into the
 * activity's field. attach must run before get or injectMembers, because the factory binding stays
 * null until then.
 */
package bike.cobi.app.presentation.dashboard;

import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DashboardSplashActivity$$InjectAdapter extends Binding<DashboardSplashActivity> implements Provider<DashboardSplashActivity>, MembersInjector<DashboardSplashActivity> {
  private Binding<ViewModelFactory> viewModelFactory;

  public DashboardSplashActivity$$InjectAdapter() {
    // The provide key, the members key, a false singleton flag and the class that needs the
    // binding.
    super("bike.cobi.app.presentation.dashboard.DashboardSplashActivity", "members/bike.cobi.app.presentation.dashboard.DashboardSplashActivity", false, DashboardSplashActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    viewModelFactory = (Binding<ViewModelFactory>) linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", DashboardSplashActivity.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(viewModelFactory);
  }

  @Override
  public DashboardSplashActivity get() {
    DashboardSplashActivity result = new DashboardSplashActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DashboardSplashActivity object) {
    object.viewModelFactory = viewModelFactory.get();
  }

}
