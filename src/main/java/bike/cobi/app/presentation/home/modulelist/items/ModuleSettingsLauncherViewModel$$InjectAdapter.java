/*
 * Supplies ModuleSettingsLauncherViewModel to the Dagger graph. The class has no constructor
 * dependencies, so attach only resolves the ReactiveViewModel members binding, and getDependencies
 * reports it as the single members dependency. get builds the object with its no-argument
 * constructor, then injectMembers forwards field injection to the superclass binding. attach must
 * run before get or injectMembers, since the supertype field is null until then.
 */
package bike.cobi.app.presentation.home.modulelist.items;

import bike.cobi.app.presentation.ReactiveViewModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ModuleSettingsLauncherViewModel$$InjectAdapter extends Binding<ModuleSettingsLauncherViewModel> implements Provider<ModuleSettingsLauncherViewModel>, MembersInjector<ModuleSettingsLauncherViewModel> {
  private Binding<ReactiveViewModel> supertype;

  public ModuleSettingsLauncherViewModel$$InjectAdapter() {
    super("bike.cobi.app.presentation.home.modulelist.items.ModuleSettingsLauncherViewModel", "members/bike.cobi.app.presentation.home.modulelist.items.ModuleSettingsLauncherViewModel", false, ModuleSettingsLauncherViewModel.class);
  }

  @Override
  public void attach(Linker linker) {
    supertype = (Binding<ReactiveViewModel>) linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", ModuleSettingsLauncherViewModel.class, ModuleSettingsLauncherViewModel$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public ModuleSettingsLauncherViewModel get() {
    ModuleSettingsLauncherViewModel result = new ModuleSettingsLauncherViewModel();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ModuleSettingsLauncherViewModel object) {
    supertype.injectMembers(object);
  }

}
