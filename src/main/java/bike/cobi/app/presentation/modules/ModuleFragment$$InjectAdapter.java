/*
 * Fills a ModuleFragment's module service, thumb controller and scheduler fields from Dagger
 * bindings. attach must run first to resolve those three bindings and the BaseFragment members
 * binding by key. getDependencies then reports them to the linker, and injectMembers sets this
 * class's fields before handing the same object to the BaseFragment injector.
 */
package bike.cobi.app.presentation.modules;

import bike.cobi.app.presentation.widgets.fragment.BaseFragment;
import bike.cobi.domain.services.modules.ModuleService;
import bike.cobi.domain.services.peripherals.ThumbController;
import bike.cobi.rx.SchedulerFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding from the members of an object to the object itself. Injecting members directly is
 * necessary when Dagger does not control the instantiation of the target type. For example,
 * activities instances are constructed by the OS and only their members are injected by Dagger.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModuleFragment$$InjectAdapter extends Binding<ModuleFragment>
    implements MembersInjector<ModuleFragment> {
  private Binding<ModuleService> moduleService;

  private Binding<ThumbController> externalInterface;

  private Binding<SchedulerFactory> schedulers;

  private Binding<BaseFragment> supertype;

  public ModuleFragment$$InjectAdapter() {
    // The null provide key and the members/ key make this a members-only binding, and false makes
    // it a non-singleton.
    super(null, "members/bike.cobi.app.presentation.modules.ModuleFragment", false, ModuleFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    moduleService = (Binding<ModuleService>) linker.requestBinding("bike.cobi.domain.services.modules.ModuleService", ModuleFragment.class, ModuleFragment$$InjectAdapter.class.getClassLoader());
    // The field is named externalInterface, but it is resolved by the ThumbController key.
    externalInterface = (Binding<ThumbController>) linker.requestBinding("bike.cobi.domain.services.peripherals.ThumbController", ModuleFragment.class, ModuleFragment$$InjectAdapter.class.getClassLoader());
    schedulers = (Binding<SchedulerFactory>) linker.requestBinding("bike.cobi.rx.SchedulerFactory", ModuleFragment.class, ModuleFragment$$InjectAdapter.class.getClassLoader());
    // Requests BaseFragment's members key so that its own injected fields are filled as well; the
    // flags false and true relax the checks for that supertype.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/bike.cobi.app.presentation.widgets.fragment.BaseFragment", ModuleFragment.class, ModuleFragment$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members-injection set and none into the get set, because this binding
    // only injects an instance that already exists.
    injectMembersBindings.add(moduleService);
    injectMembersBindings.add(externalInterface);
    injectMembersBindings.add(schedulers);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ModuleFragment object) {
    // Each get() needs attach to have run; before that the binding fields are null and this call
    // throws.
    object.moduleService = moduleService.get();
    object.externalInterface = externalInterface.get();
    object.schedulers = schedulers.get();
    // The supertype is injected last, after this class's three fields.
    supertype.injectMembers(object);
  }
}
