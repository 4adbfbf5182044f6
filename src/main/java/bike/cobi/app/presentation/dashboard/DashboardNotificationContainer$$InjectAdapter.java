/*
 * Dagger members-injection binding for DashboardNotificationContainer. The linker first calls
 * attach to look up one binding per injected field. getDependencies then reports those four
 * bindings for the dependency graph. injectMembers finally copies each binding's instance into the
 * matching field of a container. The fields stay null until attach has run, so injectMembers
 * depends on that call order.
 */
package bike.cobi.app.presentation.dashboard;

import bike.cobi.domain.services.peripherals.IAutomaticTransmissionService;
import bike.cobi.domain.services.peripherals.IErrorCodeService;
import bike.cobi.domain.services.peripherals.ThumbController;
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} implementation for {@link bike.cobi.app.presentation.dashboard.DashboardNotificationContainer}.
 * Injects its dependencies and provides itself in method arguments.
 */
@SuppressWarnings("unchecked")
public final class DashboardNotificationContainer$$InjectAdapter extends Binding<DashboardNotificationContainer> implements MembersInjector<DashboardNotificationContainer> {
  private Binding<IErrorCodeService> errorCodeService;
  private Binding<IAutomaticTransmissionService> automaticTransmissionService;
  private Binding<MixedGateway> appGateway;
  private Binding<ThumbController> thumbController;

  public DashboardNotificationContainer$$InjectAdapter() {
    // The null provide key and the "members/" key register the container only for field injection,
    // not as something others can be given, and false marks it as not a singleton.
    super(null, "members/bike.cobi.app.presentation.dashboard.DashboardNotificationContainer", false, DashboardNotificationContainer.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Each key is the fully qualified name of the field's type, and the container class is passed
    // as the requiring class.
    errorCodeService = (Binding<IErrorCodeService>) linker.requestBinding("bike.cobi.domain.services.peripherals.IErrorCodeService", DashboardNotificationContainer.class, DashboardNotificationContainer$$InjectAdapter.class.getClassLoader());
    automaticTransmissionService = (Binding<IAutomaticTransmissionService>) linker.requestBinding("bike.cobi.domain.services.peripherals.IAutomaticTransmissionService", DashboardNotificationContainer.class, DashboardNotificationContainer$$InjectAdapter.class.getClassLoader());
    appGateway = (Binding<MixedGateway>) linker.requestBinding("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", DashboardNotificationContainer.class, DashboardNotificationContainer$$InjectAdapter.class.getClassLoader());
    thumbController = (Binding<ThumbController>) linker.requestBinding("bike.cobi.domain.services.peripherals.ThumbController", DashboardNotificationContainer.class, DashboardNotificationContainer$$InjectAdapter.class.getClassLoader());
  }

  /**
   * Used internally gather the set of dependencies used by this object.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members set and none into the get set, because they are only needed to
    // fill fields, not to construct the object.
    injectMembersBindings.add(errorCodeService);
    injectMembersBindings.add(automaticTransmissionService);
    injectMembersBindings.add(appGateway);
    injectMembersBindings.add(thumbController);
  }

  /**
   * Used internally to inject the dependencies of a member.
   */
  @Override
  public void injectMembers(DashboardNotificationContainer object) {
    // get() is called on every injection, so whether instances are shared depends on the bindings
    // behind these keys.
    object.errorCodeService = errorCodeService.get();
    object.automaticTransmissionService = automaticTransmissionService.get();
    object.appGateway = appGateway.get();
    object.thumbController = thumbController.get();
  }
}
