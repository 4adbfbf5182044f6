/*
 * Lets the dependency injector fill a WeightPreference. attach resolves one binding for
 * UnitConverter and one for the members of NumberAndUnitPreference. injectMembers then sets the
 * converter field and hands the inherited fields to the supertype binding. attach must run before
 * injectMembers, since both binding fields start null.
 */
package bike.cobi.app.presentation.settings.preferences;

import bike.cobi.util.UnitConverter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class WeightPreference$$InjectAdapter extends Binding<WeightPreference> implements MembersInjector<WeightPreference> {
  private Binding<UnitConverter> unitConverter;
  private Binding<NumberAndUnitPreference> supertype;

  public WeightPreference$$InjectAdapter() {
    // Has no provide key, so it can only inject members; the false flag makes it non-singleton.
    super(null, "members/bike.cobi.app.presentation.settings.preferences.WeightPreference", false, WeightPreference.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    unitConverter = (Binding<UnitConverter>) linker.requestBinding("bike.cobi.util.UnitConverter", WeightPreference.class, WeightPreference$$InjectAdapter.class.getClassLoader());
    // Requested with mustHaveInjections false and library true, so a parent without injectable
    // members does not fail linking.
    supertype = (Binding<NumberAndUnitPreference>) linker.requestBinding("members/bike.cobi.app.presentation.settings.preferences.NumberAndUnitPreference", WeightPreference.class, WeightPreference$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are reported as member-injection dependencies so the linker can check the graph.
    injectMembersBindings.add(unitConverter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(WeightPreference object) {
    object.unitConverter = unitConverter.get();
    supertype.injectMembers(object);
  }
}
