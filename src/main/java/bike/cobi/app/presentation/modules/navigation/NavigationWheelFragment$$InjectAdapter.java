package bike.cobi.app.presentation.modules.navigation;

import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This code is generated using Dagger's code generator.
 */
public final class NavigationWheelFragment$$InjectAdapter extends Binding<NavigationWheelFragment> implements Provider<NavigationWheelFragment>, MembersInjector<NavigationWheelFragment> {
  /**
   * Bindings resolved in attach(). Both must be linked before get() or injectMembers() runs.
   */
  private Binding<ViewModelFactory> viewModelFactory;
  private Binding<NavigationFragment> supertype;

  public NavigationWheelFragment$$InjectAdapter() {
    // Provide key, members key, not a singleton. Because it has a provide key, the fragment can be
    // created through get() as well as member-injected.
    super("bike.cobi.app.presentation.modules.navigation.NavigationWheelFragment", "members/bike.cobi.app.presentation.modules.navigation.NavigationWheelFragment", false, NavigationWheelFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    viewModelFactory = (Binding<ViewModelFactory>) linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", NavigationWheelFragment.class, getClass().getClassLoader());
    // Members-only binding for NavigationFragment, so the superclass's @Inject fields are filled
    // too.
    supertype = (Binding<NavigationFragment>) linker.requestBinding("members/bike.cobi.app.presentation.modules.navigation.NavigationFragment", NavigationWheelFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for bindings/providers that doesn't have members
   * according to their dependency graph.
   *
   * @param getBindings      Set of dependencies injected in the constructor
   * @param injectMembersBindings Set of dependencies injected into members fields
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(viewModelFactory);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects a new instance of the class this Binding is for.
   * @return An instance of NavigationWheelFragment
   */
  @Override
  public NavigationWheelFragment get() {
    NavigationWheelFragment result = new NavigationWheelFragment();
    // Built with the no-arg constructor, then all injected fields are filled before the instance
    // is returned.
    injectMembers(result);
    return result;
  }

  /**
   * Injects a instance of the class this Binding is for.
   * @param object An instance of the class this Binding is for
   */
  @Override
  public void injectMembers(NavigationWheelFragment object) {
    object.viewModelFactory = viewModelFactory.get();
    // Fills this class's field first, then the superclass's fields.
    supertype.injectMembers(object);
  }
}
