/*
 * Dagger binding that builds DashboardSplashViewModel through its constructor. attach resolves
 * ThemeService and SchedulerFactory as constructor dependencies, plus the members injector of
 * ReactiveViewModel. getDependencies lists the first two as get-time bindings and the supertype as
 * a field-injection binding. get builds the object with the resolved values and then lets the
 * supertype inject its fields; injectMembers does only that supertype step.
 */
package bike.cobi.app.presentation.dashboard;

import bike.cobi.app.presentation.ReactiveViewModel;
import bike.cobi.domain.services.theming.ThemeService;
import bike.cobi.rx.SchedulerFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DashboardSplashViewModel$$InjectAdapter extends Binding<DashboardSplashViewModel> implements Provider<DashboardSplashViewModel>, MembersInjector<DashboardSplashViewModel> {
  private Binding<ThemeService> themeService;

  private Binding<SchedulerFactory> schedulers;

  private Binding<ReactiveViewModel> supertype;

  public DashboardSplashViewModel$$InjectAdapter() {
    super("bike.cobi.app.presentation.dashboard.DashboardSplashViewModel", "members/bike.cobi.app.presentation.dashboard.DashboardSplashViewModel", false, DashboardSplashViewModel.class);
  }

  @Override
  public void attach(Linker linker) {
    themeService = (Binding<ThemeService>) linker.requestBinding("bike.cobi.domain.services.theming.ThemeService", DashboardSplashViewModel.class, getClass().getClassLoader());
    schedulers = (Binding<SchedulerFactory>) linker.requestBinding("bike.cobi.rx.SchedulerFactory", DashboardSplashViewModel.class, getClass().getClassLoader());
    // The "members/" prefix requests the supertype's field injector rather than a provider of it.
    supertype = (Binding<ReactiveViewModel>) linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", DashboardSplashViewModel.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(themeService);
    getBindings.add(schedulers);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DashboardSplashViewModel get() {
    // Supertype fields are injected only after the constructor returns, so they are still unset
    // while the view model's init block runs.
    DashboardSplashViewModel result = new DashboardSplashViewModel(themeService.get(), schedulers.get());
    supertype.injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DashboardSplashViewModel object) {
    supertype.injectMembers(object);
  }

}
