/*
 * A members-injection binding for TransmissionControlLayout. attach asks the linker for the
 * bindings of the two interface types. getDependencies reports those bindings as members-injection
 * dependencies. injectMembers copies one instance from each into the layout's fields. attach must
 * run before injectMembers, because until then both binding fields are null.
 */
package bike.cobi.app.presentation.widgets.view;

import bike.cobi.domain.plugins.ITelephonePlugin;
import bike.cobi.domain.services.peripherals.IAutomaticTransmissionService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@link TransmissionControlLayout}'s members.
 *
 * This class acts as an {@link MembersInjector}; it injects
 * {@link TransmissionControlLayout#transmissionService} and {@link
 * TransmissionControlLayout#phonePlugin}.
 */
public final class TransmissionControlLayout$$InjectAdapter extends Binding<TransmissionControlLayout> implements MembersInjector<TransmissionControlLayout> {
  private Binding<IAutomaticTransmissionService> transmissionService;
  private Binding<ITelephonePlugin> phonePlugin;

  public TransmissionControlLayout$$InjectAdapter() {
    // A null provide key means this binding cannot build a layout; it only fills the fields of an
    // existing instance. The members key names the class, and the false flag marks it as not a
    // singleton.
    super(null, "members/bike.cobi.app.presentation.widgets.view.TransmissionControlLayout", false, bike.cobi.app.presentation.widgets.view.TransmissionControlLayout.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Bindings are looked up by the interface's fully qualified name. The class loader of this
    // binding is passed for that lookup.
    transmissionService = (Binding<IAutomaticTransmissionService>) linker.requestBinding("bike.cobi.domain.services.peripherals.IAutomaticTransmissionService", bike.cobi.app.presentation.widgets.view.TransmissionControlLayout.class, bike.cobi.app.presentation.widgets.view.TransmissionControlLayout$$InjectAdapter.class.getClassLoader());
    phonePlugin = (Binding<ITelephonePlugin>) linker.requestBinding("bike.cobi.domain.plugins.ITelephonePlugin", bike.cobi.app.presentation.widgets.view.TransmissionControlLayout.class, bike.cobi.app.presentation.widgets.view.TransmissionControlLayout$$InjectAdapter.class.getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(transmissionService);
    injectMembersBindings.add(phonePlugin);
  }

  @Override
  public void injectMembers(TransmissionControlLayout object) {
    // get is called on every injection. Whether the same instance comes back depends on the
    // requested binding.
    object.transmissionService = transmissionService.get();
    object.phonePlugin = phonePlugin.get();
  }

}
