/*
 * Dagger binding for FullscreenModuleViewModel, which gets its service through its constructor
 * rather than through fields. attach resolves the ModuleService binding and the ReactiveViewModel
 * members binding. get calls the constructor with the resolved ModuleService and then calls
 * injectMembers. That method only runs the superclass's injection, because the class has no
 * injected fields of its own.
 */
package bike.cobi.app.presentation.modules.views;

import bike.cobi.app.presentation.ReactiveViewModel;
import bike.cobi.domain.services.modules.ModuleService;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;
import java.util.Set;
import javax.inject.Provider;

public final class FullscreenModuleViewModel$$InjectAdapter extends Binding<FullscreenModuleViewModel> implements Provider<FullscreenModuleViewModel>, MembersInjector<FullscreenModuleViewModel> {
  private Binding<ModuleService> moduleService;
  private Binding<ReactiveViewModel> supertype;

  public FullscreenModuleViewModel$$InjectAdapter() {
    super("bike.cobi.app.presentation.modules.views.FullscreenModuleViewModel", "members/bike.cobi.app.presentation.modules.views.FullscreenModuleViewModel", false, FullscreenModuleViewModel.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    moduleService = (Binding<ModuleService>) linker.requestBinding("bike.cobi.domain.services.modules.ModuleService", FullscreenModuleViewModel.class, getClass().getClassLoader());
    supertype = (Binding<ReactiveViewModel>) linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", FullscreenModuleViewModel.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // ModuleService is listed as a get dependency because it is needed to construct the instance.
    // The supertype binding is needed only for member injection.
    getBindings.add(moduleService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FullscreenModuleViewModel get() {
    FullscreenModuleViewModel result = new FullscreenModuleViewModel(moduleService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FullscreenModuleViewModel object) {
    supertype.injectMembers(object);
  }
}
