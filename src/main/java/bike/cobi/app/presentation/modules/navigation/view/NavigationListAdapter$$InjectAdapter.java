package bike.cobi.app.presentation.modules.navigation.view;

import bike.cobi.domain.services.user.IUserService;
import bike.cobi.util.UnitConverter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder} that injects the dependencies of {@link NavigationListAdapter NavigationListAdapter}.
 */
public final class NavigationListAdapter$$InjectAdapter extends Binding<NavigationListAdapter> implements Provider<NavigationListAdapter>, MembersInjector<NavigationListAdapter> {
  private Binding<IUserService> userService;
  private Binding<UnitConverter> unitConverter;

  public NavigationListAdapter$$InjectAdapter() {
    // Registers the provide key and the members key under the adapter's class name. false marks
    // the binding as not a singleton, so each get() returns a new adapter.
    super("bike.cobi.app.presentation.modules.navigation.view.NavigationListAdapter", "members/bike.cobi.app.presentation.modules.navigation.view.NavigationListAdapter", false, NavigationListAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The keys are fully qualified type names and must match the bindings provided elsewhere in
    // the graph.
    userService = (Binding<IUserService>)linker.requestBinding("bike.cobi.domain.services.user.IUserService", NavigationListAdapter.class, NavigationListAdapter$$InjectAdapter.class.getClassLoader());
    unitConverter = (Binding<UnitConverter>)linker.requestBinding("bike.cobi.util.UnitConverter", NavigationListAdapter.class, NavigationListAdapter$$InjectAdapter.class.getClassLoader());
  }

  /**
   * Used internally to collect dependencies of bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members bindings are listed, since the constructor takes no arguments.
    injectMembersBindings.add(userService);
    injectMembersBindings.add(unitConverter);
  }

  @Override
  public NavigationListAdapter get() {
    NavigationListAdapter result = new NavigationListAdapter();
    injectMembers(result);
    return result;
  }

  /**
   * Injects members into an existing instance.
   */
  @Override
  public void injectMembers(NavigationListAdapter object) {
    // Writes the package-private fields directly, so this class must stay in the adapter's
    // package.
    object.userService = userService.get();
    object.unitConverter = unitConverter.get();
  }
}
