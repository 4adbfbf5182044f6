/*
 * Dagger binding that builds and fills a LoginActivity. attach asks the linker for the two
 * injected services and for the parent class's member injector. getDependencies reports all three
 * as members-only dependencies. injectMembers sets the two fields and then delegates to the
 * parent's injector.
 */
package bike.cobi.app.presentation.prelogin;

import bike.cobi.domain.services.preferences.DevPreferencesService;
import bike.cobi.lib.mycobi.MyCobiProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoginActivity$$InjectAdapter extends Binding<LoginActivity> implements Provider<LoginActivity>, MembersInjector<LoginActivity> {
  private Binding<DevPreferencesService> devPreferencesService;
  private Binding<MyCobiProvider> myCobiProvider;
  private Binding<AbstractAuthActivity> supertype;

  public LoginActivity$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get call constructs a new
    // activity.
    super("bike.cobi.app.presentation.prelogin.LoginActivity", "members/bike.cobi.app.presentation.prelogin.LoginActivity", false, LoginActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    devPreferencesService = (Binding<DevPreferencesService>) linker.requestBinding("bike.cobi.domain.services.preferences.DevPreferencesService", LoginActivity.class, getClass().getClassLoader());
    myCobiProvider = (Binding<MyCobiProvider>) linker.requestBinding("bike.cobi.lib.mycobi.MyCobiProvider", LoginActivity.class, getClass().getClassLoader());
    // The parent is looked up by its members key only, since it is injected into and never
    // constructed through this binding.
    supertype = (Binding<AbstractAuthActivity>) linker.requestBinding("members/bike.cobi.app.presentation.prelogin.AbstractAuthActivity", LoginActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go to the members set and none to the get set, because LoginActivity is built with
    // its no-argument constructor.
    injectMembersBindings.add(devPreferencesService);
    injectMembersBindings.add(myCobiProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LoginActivity get() {
    LoginActivity result = new LoginActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoginActivity object) {
    object.devPreferencesService = devPreferencesService.get();
    object.myCobiProvider = myCobiProvider.get();
    // The parent's fields are filled after this class's own. attach must have run first, or these
    // bindings are still null.
    supertype.injectMembers(object);
  }

}
