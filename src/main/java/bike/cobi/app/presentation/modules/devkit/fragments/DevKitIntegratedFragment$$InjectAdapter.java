/*
 * Dagger binding that fills the injected fields of DevKitIntegratedFragment. attach asks the
 * Linker for the ViewModelFactory binding and for the members binding of DevKitBaseFragment.
 * getDependencies reports both bindings as members-injection dependencies. injectMembers sets the
 * factory field and then delegates to the base class binding, so attach must run before any
 * injection.
 */
package bike.cobi.app.presentation.modules.devkit.fragments;

import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class DevKitIntegratedFragment$$InjectAdapter extends Binding<DevKitIntegratedFragment> implements MembersInjector<DevKitIntegratedFragment> {
  private Binding<ViewModelFactory> viewModelFactory;
  private Binding<DevKitBaseFragment> supertype;

  public DevKitIntegratedFragment$$InjectAdapter() {
    // The "members/" key marks a binding that only injects fields into an existing instance; it
    // does not construct one.
    super(null, "members/bike.cobi.app.presentation.modules.devkit.fragments.DevKitIntegratedFragment", false, DevKitIntegratedFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    viewModelFactory = (Binding<ViewModelFactory>) linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", DevKitIntegratedFragment.class, DevKitIntegratedFragment$$InjectAdapter.class.getClassLoader());
    // The supertype is requested by its members key, so the fields declared in DevKitBaseFragment
    // get injected as well.
    supertype = (Binding<DevKitBaseFragment>) linker.requestBinding("members/bike.cobi.app.presentation.modules.devkit.fragments.DevKitBaseFragment", DevKitIntegratedFragment.class, DevKitIntegratedFragment$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(viewModelFactory);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(DevKitIntegratedFragment object) {
    object.viewModelFactory = viewModelFactory.get();
    // Runs after the subclass field is set, so base class fields are filled on the same object.
    supertype.injectMembers(object);
  }

}
