/*
 * Builds SidebarViewModel instances for Dagger 1's linker-based object graph. attach must run
 * first: it resolves one binding per constructor argument plus the members binding of
 * ReactiveViewModel. getDependencies reports those same bindings so the graph can check them. get
 * then pulls each constructor dependency, constructs the view model and passes it to
 * injectMembers, which hands all field injection to the ReactiveViewModel binding.
 */
package bike.cobi.app.presentation.dashboard.sidebar;

/**
 * Dagger binding that creates and injects {@link SidebarViewModel}.
 */
public final class SidebarViewModel$$InjectAdapter extends dagger.internal.Binding<bike.cobi.app.presentation.dashboard.sidebar.SidebarViewModel> implements javax.inject.Provider<bike.cobi.app.presentation.dashboard.sidebar.SidebarViewModel>, dagger.MembersInjector<bike.cobi.app.presentation.dashboard.sidebar.SidebarViewModel> {
  /**
   * Bindings for the six constructor arguments stay null until attach assigns them, so calling get
   * before linking throws a NullPointerException.
   */
  private dagger.internal.Binding<bike.cobi.domain.spec.dataplatform.definitions.MixedGateway> appGateway;
  private dagger.internal.Binding<bike.cobi.rx.SchedulerFactory> schedulerFactory;
  private dagger.internal.Binding<bike.cobi.util.UnitConverter> unitConverter;
  private dagger.internal.Binding<bike.cobi.domain.services.user.IUserService> userService;
  private dagger.internal.Binding<bike.cobi.app.presentation.utils.helper.TimeFormatProvider> timeFormatProvider;
  private dagger.internal.Binding<android.content.res.Resources> resources;
  /**
   * Members-injection binding for the superclass; the adapter performs no field injection beyond
   * what this binding does.
   */
  private dagger.internal.Binding<bike.cobi.app.presentation.ReactiveViewModel> supertype;

  public SidebarViewModel$$InjectAdapter() {
    // The two strings are the provide key and the members key for the type; false marks the
    // binding as not singleton, so every get call builds a new view model.
    super("bike.cobi.app.presentation.dashboard.sidebar.SidebarViewModel", "members/bike.cobi.app.presentation.dashboard.sidebar.SidebarViewModel", false, bike.cobi.app.presentation.dashboard.sidebar.SidebarViewModel.class);
  }

  @Override
  public void attach(dagger.internal.Linker linker) {
    // Each lookup names SidebarViewModel as the requesting class, so the linker can report which
    // type needed a binding it could not find.
    appGateway = (dagger.internal.Binding<bike.cobi.domain.spec.dataplatform.definitions.MixedGateway>) linker.requestBinding("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", bike.cobi.app.presentation.dashboard.sidebar.SidebarViewModel.class, getClass().getClassLoader());
    schedulerFactory = (dagger.internal.Binding<bike.cobi.rx.SchedulerFactory>) linker.requestBinding("bike.cobi.rx.SchedulerFactory", bike.cobi.app.presentation.dashboard.sidebar.SidebarViewModel.class, getClass().getClassLoader());
    unitConverter = (dagger.internal.Binding<bike.cobi.util.UnitConverter>) linker.requestBinding("bike.cobi.util.UnitConverter", bike.cobi.app.presentation.dashboard.sidebar.SidebarViewModel.class, getClass().getClassLoader());
    userService = (dagger.internal.Binding<bike.cobi.domain.services.user.IUserService>) linker.requestBinding("bike.cobi.domain.services.user.IUserService", bike.cobi.app.presentation.dashboard.sidebar.SidebarViewModel.class, getClass().getClassLoader());
    timeFormatProvider = (dagger.internal.Binding<bike.cobi.app.presentation.utils.helper.TimeFormatProvider>) linker.requestBinding("bike.cobi.app.presentation.utils.helper.TimeFormatProvider", bike.cobi.app.presentation.dashboard.sidebar.SidebarViewModel.class, getClass().getClassLoader());
    resources = (dagger.internal.Binding<android.content.res.Resources>) linker.requestBinding("android.content.res.Resources", bike.cobi.app.presentation.dashboard.sidebar.SidebarViewModel.class, getClass().getClassLoader());
    // Requests a members key rather than a provide key, because the superclass is only
    // field-injected here and never constructed on its own.
    supertype = (dagger.internal.Binding<bike.cobi.app.presentation.ReactiveViewModel>) linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", bike.cobi.app.presentation.dashboard.sidebar.SidebarViewModel.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(java.util.Set<dagger.internal.Binding<?>> getBindings, java.util.Set<dagger.internal.Binding<?>> injectMembersBindings) {
    // Constructor dependencies go into getBindings and the superclass binding into
    // injectMembersBindings, matching how get and injectMembers use them.
    getBindings.add(appGateway);
    getBindings.add(schedulerFactory);
    getBindings.add(unitConverter);
    getBindings.add(userService);
    getBindings.add(timeFormatProvider);
    getBindings.add(resources);
    injectMembersBindings.add(supertype);
  }

  @Override
  public bike.cobi.app.presentation.dashboard.sidebar.SidebarViewModel get() {
    // Construction happens before member injection, so superclass fields are still unset while the
    // constructor and its init block run.
    bike.cobi.app.presentation.dashboard.sidebar.SidebarViewModel result = new bike.cobi.app.presentation.dashboard.sidebar.SidebarViewModel(appGateway.get(), schedulerFactory.get(), unitConverter.get(), userService.get(), timeFormatProvider.get(), resources.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(bike.cobi.app.presentation.dashboard.sidebar.SidebarViewModel object) {
    supertype.injectMembers(object);
  }

}
