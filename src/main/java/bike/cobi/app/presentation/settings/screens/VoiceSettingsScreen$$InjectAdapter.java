/*
 * Dagger member-injection binding for VoiceSettingsScreen. attach() looks up the
 * IPreferencesService binding and the members-only binding of AbstractSettingsScreen.
 * getDependencies() reports both as member-injection dependencies. injectMembers() fills the
 * preferencesService field and then delegates the superclass fields.
 */
package bike.cobi.app.presentation.settings.screens;

import bike.cobi.domain.services.preferences.IPreferencesService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class VoiceSettingsScreen$$InjectAdapter extends Binding<VoiceSettingsScreen> implements MembersInjector<VoiceSettingsScreen> {
  private Binding<IPreferencesService> preferencesService;
  private Binding<AbstractSettingsScreen> supertype;

  public VoiceSettingsScreen$$InjectAdapter() {
    super(null, "members/bike.cobi.app.presentation.settings.screens.VoiceSettingsScreen", false, VoiceSettingsScreen.class);
  }

  @Override
  public void attach(Linker linker) {
    preferencesService = (Binding<IPreferencesService>) linker.requestBinding("bike.cobi.domain.services.preferences.IPreferencesService", VoiceSettingsScreen.class, getClass().getClassLoader());
    supertype = (Binding<AbstractSettingsScreen>) linker.requestBinding("members/bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen", VoiceSettingsScreen.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(preferencesService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(VoiceSettingsScreen object) {
    object.preferencesService = preferencesService.get();
    // The subclass field is filled first, then the AbstractSettingsScreen fields through the
    // supertype binding, so one call injects the whole screen.
    supertype.injectMembers(object);
  }
}
