/*
 * Supplies field injection for HeightPreference. attach asks the linker for the UnitConverter
 * binding and for the members binding of NumberAndUnitPreference, and getDependencies reports both
 * so the graph can link them. injectMembers sets the converter field and then hands the same
 * object to the parent's members binding, so inherited fields are filled as well. attach must run
 * before injectMembers, because both binding fields stay null until then.
 */
package bike.cobi.app.presentation.settings.preferences;

import bike.cobi.util.UnitConverter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class HeightPreference$$InjectAdapter extends Binding<HeightPreference> implements MembersInjector<HeightPreference> {
  private Binding<UnitConverter> unitConverter;
  private Binding<NumberAndUnitPreference> supertype;

  public HeightPreference$$InjectAdapter() {
    // The null provide key and the members/ key mean this binding only injects fields into an
    // existing object; false marks it as not a singleton.
    super(null, "members/bike.cobi.app.presentation.settings.preferences.HeightPreference", false, HeightPreference.class);
  }

  @Override
  public void attach(Linker linker) {
    unitConverter = (Binding<UnitConverter>) linker.requestBinding("bike.cobi.util.UnitConverter", HeightPreference.class, HeightPreference$$InjectAdapter.class.getClassLoader());
    supertype = (Binding<NumberAndUnitPreference>) linker.requestBinding("members/bike.cobi.app.presentation.settings.preferences.NumberAndUnitPreference", HeightPreference.class, HeightPreference$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(unitConverter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(HeightPreference object) {
    object.unitConverter = unitConverter.get();
    supertype.injectMembers(object);
  }

}
