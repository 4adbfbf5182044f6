package bike.cobi.app.presentation.modules.navigation.view;

import bike.cobi.domain.services.navigation.INavigationService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * This code is generated using Dagger's code generator.
 */
public final class DestinationFavoriteButton$$InjectAdapter extends Binding<DestinationFavoriteButton> implements MembersInjector<DestinationFavoriteButton> {
  /**
   * Resolved in attach(). Must be linked before injectMembers().
   */
  private Binding<INavigationService> navigationService;

  public DestinationFavoriteButton$$InjectAdapter() {
    // No provide key, so this binding only fills fields and cannot construct the button. The
    // constructor itself calls injection.
    super(null, "members/bike.cobi.app.presentation.modules.navigation.view.DestinationFavoriteButton", false, DestinationFavoriteButton.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    navigationService = (Binding<INavigationService>) linker.requestBinding("bike.cobi.domain.services.navigation.INavigationService", DestinationFavoriteButton.class, getClass().getClassLoader());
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
    injectMembersBindings.add(navigationService);
  }

  /**
   * Injects a instance of the class this Binding is for.
   * @param object An instance of the class this Binding is for
   */
  @Override
  public void injectMembers(DestinationFavoriteButton object) {
    // The only injected field. Anything that used it before this ran would see null.
    object.navigationService = navigationService.get();
  }
}
