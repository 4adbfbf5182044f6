/*
 * Dagger binding that creates and field-injects the standalone fitness fragment. attach asks the
 * linker for the view model factory binding and for the members binding of ModuleFragment, and
 * getDependencies reports both as members-injection dependencies. get builds a new fragment and
 * passes it to injectMembers, which sets the subclass field and then hands the object to the
 * superclass binding. attach must run before get or injectMembers, because both binding fields
 * stay null until it does.
 */
package bike.cobi.app.presentation.modules.fitness;

import bike.cobi.app.presentation.modules.ModuleFragment;
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * {@code public class FitnessStandaloneFragment extends ModuleFragment<FitnessModule>}
 */
public final class FitnessStandaloneFragment$$InjectAdapter extends Binding<FitnessStandaloneFragment> implements Provider<FitnessStandaloneFragment>, MembersInjector<FitnessStandaloneFragment> {
  private Binding<ViewModelFactory> viewModelFactory;
  private Binding<ModuleFragment> supertype;

  public FitnessStandaloneFragment$$InjectAdapter() {
    // The first key provides instances and the second injects members; false marks the binding as
    // not a singleton, so each get builds a new fragment.
    super("bike.cobi.app.presentation.modules.fitness.FitnessStandaloneFragment", "members/bike.cobi.app.presentation.modules.fitness.FitnessStandaloneFragment", false, FitnessStandaloneFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    viewModelFactory = (Binding<ViewModelFactory>) linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", FitnessStandaloneFragment.class, getClass().getClassLoader());
    // A members-only key is requested for the superclass, so only its field injection is chained
    // in, not a way to construct it.
    supertype = (Binding<ModuleFragment>) linker.requestBinding("members/bike.cobi.app.presentation.modules.ModuleFragment", FitnessStandaloneFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(viewModelFactory);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FitnessStandaloneFragment get() {
    FitnessStandaloneFragment result = new FitnessStandaloneFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FitnessStandaloneFragment object) {
    // The factory is set before superclass injection runs, so both levels of the fragment are
    // filled by the time get returns.
    object.viewModelFactory = viewModelFactory.get();
    supertype.injectMembers(object);
  }
}
