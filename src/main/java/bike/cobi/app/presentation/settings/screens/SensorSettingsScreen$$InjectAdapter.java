/*
 * Performs field injection for SensorSettingsScreen. attach resolves one binding per injected
 * field plus the superclass's members binding, getDependencies reports them, and injectMembers
 * copies the resolved instances into a screen. The provide key passed to the constructor is null
 * and no Provider is implemented, so this binding can only fill a screen built elsewhere, never
 * build one.
 */
package bike.cobi.app.presentation.settings.screens;

import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.peripherals.SensorService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@link SensorSettingsScreen}'s members.
 */
public  final class SensorSettingsScreen$$InjectAdapter extends Binding<SensorSettingsScreen> implements MembersInjector<SensorSettingsScreen> {
  private Binding<PeripheralBookmarkingService> bookmarkingService;
  private Binding<SensorService> sensorService;
  private Binding<AbstractSettingsScreen> supertype;

  public SensorSettingsScreen$$InjectAdapter() {
    super(null, "members/bike.cobi.app.presentation.settings.screens.SensorSettingsScreen", false, SensorSettingsScreen.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bookmarkingService = (Binding<PeripheralBookmarkingService>) linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", SensorSettingsScreen.class, getClass().getClassLoader());
    sensorService = (Binding<SensorService>) linker.requestBinding("bike.cobi.domain.services.peripherals.SensorService", SensorSettingsScreen.class, getClass().getClassLoader());
    // Requested by its members key so that AbstractSettingsScreen's own injected fields are filled
    // in as part of this type's injection.
    supertype = (Binding<AbstractSettingsScreen>) linker.requestBinding("members/bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen", SensorSettingsScreen.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bookmarkingService);
    injectMembersBindings.add(sensorService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(SensorSettingsScreen object) {
    // Requires attach to have run first; the subclass fields are set before the supertype's.
    object.bookmarkingService = bookmarkingService.get();
    object.sensorService = sensorService.get();
    supertype.injectMembers(object);
  }

}
