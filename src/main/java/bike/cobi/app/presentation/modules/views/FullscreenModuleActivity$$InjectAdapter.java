/*
 * Dagger binding that builds a FullscreenModuleActivity and fills its injected field. attach must
 * run first so the linker resolves the CompositeFragmentCreator binding and the LoggedInActivity
 * members binding. get then constructs the activity and hands it to injectMembers, which sets
 * moduleWrapper and runs the superclass's member injection.
 */
package bike.cobi.app.presentation.modules.views;

import bike.cobi.app.presentation.modules.CompositeFragmentCreator;
import bike.cobi.app.presentation.widgets.activity.LoggedInActivity;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;
import java.util.Set;
import javax.inject.Provider;

public final class FullscreenModuleActivity$$InjectAdapter extends Binding<FullscreenModuleActivity> implements Provider<FullscreenModuleActivity>, MembersInjector<FullscreenModuleActivity> {
  private Binding<CompositeFragmentCreator> moduleWrapper;
  private Binding<LoggedInActivity> supertype;

  public FullscreenModuleActivity$$InjectAdapter() {
    // The second key has the "members/" prefix used for member injection, and false means the
    // binding is not a singleton.
    super("bike.cobi.app.presentation.modules.views.FullscreenModuleActivity", "members/bike.cobi.app.presentation.modules.views.FullscreenModuleActivity", false, FullscreenModuleActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    moduleWrapper = (Binding<CompositeFragmentCreator>) linker.requestBinding("bike.cobi.app.presentation.modules.CompositeFragmentCreator", FullscreenModuleActivity.class, getClass().getClassLoader());
    // The trailing flags let the superclass binding resolve even when LoggedInActivity has no
    // injectable members of its own.
    supertype = (Binding<LoggedInActivity>) linker.requestBinding("members/bike.cobi.app.presentation.widgets.activity.LoggedInActivity", FullscreenModuleActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // Both bindings go into the member set because the activity is built with its no-arg
    // constructor and receives everything through fields.
    injectMembersBindings.add(moduleWrapper);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FullscreenModuleActivity get() {
    FullscreenModuleActivity result = new FullscreenModuleActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FullscreenModuleActivity object) {
    object.moduleWrapper = moduleWrapper.get();
    supertype.injectMembers(object);
  }
}
