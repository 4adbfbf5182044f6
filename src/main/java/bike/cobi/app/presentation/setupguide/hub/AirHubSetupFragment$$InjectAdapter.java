/*
 * Dagger binding that creates AirHubSetupFragment and fills its injected viewModelFactory field.
 * The linker calls attach first, which resolves the factory binding; get and injectMembers read
 * that binding, so they only work after attach. getDependencies reports the factory as a members
 * dependency and nothing as a constructor dependency, because the fragment is built with its
 * no-argument constructor.
 */
package bike.cobi.app.presentation.setupguide.hub;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AirHubSetupFragment$$InjectAdapter extends Binding<AirHubSetupFragment> implements Provider<AirHubSetupFragment>, MembersInjector<AirHubSetupFragment> {
  private Binding<ViewModelFactory> viewModelFactory;

  public AirHubSetupFragment$$InjectAdapter() {
    // The two keys are the provision key and the "members/" key; false means each get call returns
    // a new instance.
    super("bike.cobi.app.presentation.setupguide.hub.AirHubSetupFragment", "members/bike.cobi.app.presentation.setupguide.hub.AirHubSetupFragment", false, AirHubSetupFragment.class);
  }

  /*
   * Used to link dependencies of {@link AirHubSetupFragment}
   * annotated with <code>&#064;{@link javax.inject.Inject Inject}</code>.
   */
  @Override
  public void attach(Linker linker) {
    // The request is keyed by the factory's fully qualified name; the fragment class is passed as
    // the requester.
    viewModelFactory = (Binding<ViewModelFactory>)linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", AirHubSetupFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(viewModelFactory);
  }

  @Override
  public AirHubSetupFragment get() {
    AirHubSetupFragment result = new AirHubSetupFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AirHubSetupFragment object) {
    // Assigns straight to the field, so the fragment's viewModelFactory must be visible to this
    // class, not private.
    object.viewModelFactory = viewModelFactory.get();
  }

}
