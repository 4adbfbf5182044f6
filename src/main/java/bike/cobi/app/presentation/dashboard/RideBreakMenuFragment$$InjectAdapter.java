/*
 * Lets the injection library build a RideBreakMenuFragment and fill its fields. injectMembers sets
 * the bookmarking service and then hands the object to the DashboardStatusFragment members
 * binding. That binding fills the four status services and passes the object on to
 * HubListenerFragment, so one call fills the whole chain.
 */
package bike.cobi.app.presentation.dashboard;

import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<T>} implementation which satisfies JIT injection of constructor parameters (if
 * applicable) and members injection.
 */
public final class RideBreakMenuFragment$$InjectAdapter extends Binding<RideBreakMenuFragment> implements MembersInjector<RideBreakMenuFragment>, Provider<RideBreakMenuFragment> {
  private Binding<PeripheralBookmarkingService> bookmarkingService;
  /**
   * This is the members-only binding of the abstract parent, which has no provide key of its own.
   */
  private Binding<DashboardStatusFragment> supertype;

  public RideBreakMenuFragment$$InjectAdapter() {
    // Both keys are set, so this binding can create new instances as well as inject existing ones.
    super("bike.cobi.app.presentation.dashboard.RideBreakMenuFragment", "members/bike.cobi.app.presentation.dashboard.RideBreakMenuFragment", false, RideBreakMenuFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    bookmarkingService = (Binding<PeripheralBookmarkingService>) linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", RideBreakMenuFragment.class, RideBreakMenuFragment$$InjectAdapter.class.getClassLoader());
    supertype = (Binding<DashboardStatusFragment>) linker.requestBinding("members/bike.cobi.app.presentation.dashboard.DashboardStatusFragment", RideBreakMenuFragment.class, RideBreakMenuFragment$$InjectAdapter.class.getClassLoader(), false, true);
  }

  /**
   * Adds the bindings needed for members injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bookmarkingService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(RideBreakMenuFragment object) {
    object.bookmarkingService = bookmarkingService.get();
    supertype.injectMembers(object);
  }

  @Override
  public RideBreakMenuFragment get() {
    // get returns a new fragment whose fields are already injected, including the parent's.
    RideBreakMenuFragment result = new RideBreakMenuFragment();
    injectMembers(result);
    return result;
  }
}
