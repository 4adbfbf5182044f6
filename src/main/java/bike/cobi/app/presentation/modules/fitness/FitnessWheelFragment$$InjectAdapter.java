/*
 * Dagger binding that creates and field-injects the wheel fitness fragment. attach fetches the
 * preferences service binding and the members binding of FitnessFragment, and getDependencies
 * lists both for members injection. get makes a new instance and runs injectMembers, which sets
 * the preferences field and then lets the FitnessFragment binding inject the inherited fields.
 * attach has to be called first, since the binding fields are null before then.
 */
package bike.cobi.app.presentation.modules.fitness;

import bike.cobi.domain.services.preferences.IPreferencesService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * {@code public class FitnessWheelFragment extends FitnessFragment}
 */
public final class FitnessWheelFragment$$InjectAdapter extends Binding<FitnessWheelFragment> implements Provider<FitnessWheelFragment>, MembersInjector<FitnessWheelFragment> {
  private Binding<IPreferencesService> preferenceService;
  private Binding<FitnessFragment> supertype;

  public FitnessWheelFragment$$InjectAdapter() {
    // The provide key and the members key both name the class; false means not a singleton, so
    // each get returns a fresh fragment.
    super("bike.cobi.app.presentation.modules.fitness.FitnessWheelFragment", "members/bike.cobi.app.presentation.modules.fitness.FitnessWheelFragment", false, FitnessWheelFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    preferenceService = (Binding<IPreferencesService>) linker.requestBinding("bike.cobi.domain.services.preferences.IPreferencesService", FitnessWheelFragment.class, getClass().getClassLoader());
    // Only members injection of the superclass is requested, so this chains inherited field
    // injection.
    supertype = (Binding<FitnessFragment>) linker.requestBinding("members/bike.cobi.app.presentation.modules.fitness.FitnessFragment", FitnessWheelFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(preferenceService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FitnessWheelFragment get() {
    FitnessWheelFragment result = new FitnessWheelFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FitnessWheelFragment object) {
    // The subclass field is filled before the superclass injection, in the same order as the other
    // fragment adapters.
    object.preferenceService = preferenceService.get();
    supertype.injectMembers(object);
  }
}
