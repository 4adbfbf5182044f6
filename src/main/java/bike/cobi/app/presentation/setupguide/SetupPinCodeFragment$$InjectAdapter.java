/*
 * Dagger binding that builds SetupPinCodeFragment and fills its two injected fields. It then hands
 * the fragment to the AbstractSetupGuideFragment binding so that inherited fields are injected as
 * well. attach must run first: it asks the Linker for the three bindings by their string keys, and
 * get and injectMembers use them without checking for null.
 */
package bike.cobi.app.presentation.setupguide;

import bike.cobi.domain.services.peripherals.ThumbController;
import bike.cobi.domain.services.preferences.DevPreferencesService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing field injection.
 */
public final class SetupPinCodeFragment$$InjectAdapter extends Binding<SetupPinCodeFragment> implements Provider<SetupPinCodeFragment>, MembersInjector<SetupPinCodeFragment> {
  private Binding<ThumbController> thumbController;
  private Binding<DevPreferencesService> devPreferencesService;
  /**
   * Member-injection binding for the parent class, requested under the members/ key, so it injects
   * fields into an existing object rather than creating one.
   */
  private Binding<AbstractSetupGuideFragment> supertype;

  public SetupPinCodeFragment$$InjectAdapter() {
    super("bike.cobi.app.presentation.setupguide.SetupPinCodeFragment", "members/bike.cobi.app.presentation.setupguide.SetupPinCodeFragment", false, SetupPinCodeFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    thumbController = (Binding<ThumbController>) linker.requestBinding("bike.cobi.domain.services.peripherals.ThumbController", SetupPinCodeFragment.class, SetupPinCodeFragment$$InjectAdapter.class.getClassLoader());
    devPreferencesService = (Binding<DevPreferencesService>) linker.requestBinding("bike.cobi.domain.services.preferences.DevPreferencesService", SetupPinCodeFragment.class, SetupPinCodeFragment$$InjectAdapter.class.getClassLoader());
    supertype = (Binding<AbstractSetupGuideFragment>) linker.requestBinding("members/bike.cobi.app.presentation.setupguide.AbstractSetupGuideFragment", SetupPinCodeFragment.class, SetupPinCodeFragment$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are member-injection dependencies; getBindings gets none, since get only uses the
    // no-argument constructor.
    injectMembersBindings.add(thumbController);
    injectMembersBindings.add(devPreferencesService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SetupPinCodeFragment get() {
    SetupPinCodeFragment result = new SetupPinCodeFragment();
    // The new fragment is filled through the same path as an instance created elsewhere and passed
    // to injectMembers.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SetupPinCodeFragment object) {
    object.thumbController = thumbController.get();
    object.devPreferencesService = devPreferencesService.get();
    // Parent-class fields are injected last, through the supertype binding.
    supertype.injectMembers(object);
  }

}
