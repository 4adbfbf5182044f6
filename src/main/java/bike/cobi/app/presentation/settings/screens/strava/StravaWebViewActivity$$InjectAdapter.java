package bike.cobi.app.presentation.settings.screens.strava;

import bike.cobi.app.presentation.widgets.activity.LoggedInActivity;
import bike.cobi.domain.services.track.ITrackService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding<T>} implementation which also
 * implements {@code Provider<T>}.
 */
public final class StravaWebViewActivity$$InjectAdapter extends Binding<StravaWebViewActivity> implements Provider<StravaWebViewActivity>, MembersInjector<StravaWebViewActivity> {
  private Binding<ITrackService> trackManager;
  private Binding<LoggedInActivity> supertype;

  public StravaWebViewActivity$$InjectAdapter() {
    // Registers under the provide key and the "members/" key. False means it is not a singleton.
    super("bike.cobi.app.presentation.settings.screens.strava.StravaWebViewActivity", "members/bike.cobi.app.presentation.settings.screens.strava.StravaWebViewActivity", false, StravaWebViewActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    trackManager = (Binding<ITrackService>)linker.requestBinding("bike.cobi.domain.services.track.ITrackService", StravaWebViewActivity.class, StravaWebViewActivity$$InjectAdapter.class.getClassLoader());
    // The superclass members binding is requested with mustHaveInjections false and library true,
    // so LoggedInActivity need not have injections itself.
    supertype = (Binding<LoggedInActivity>)linker.requestBinding("members/bike.cobi.app.presentation.widgets.activity.LoggedInActivity", StravaWebViewActivity.class, StravaWebViewActivity$$InjectAdapter.class.getClassLoader(), false, true);
  }

  /**
   * Used internally retrieve a list of dependencies of the annotation's class.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are needed only for members injection. Instances come from the no-arg constructor.
    injectMembersBindings.add(trackManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of this binding's class.
   */
  @Override
  public StravaWebViewActivity get() {
    // The activity is built with its no-arg constructor and then injected.
    StravaWebViewActivity result = new StravaWebViewActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated members.
   */
  @Override
  public void injectMembers(StravaWebViewActivity object) {
    object.trackManager = trackManager.get();
    // The superclass members are injected after this class's own field.
    supertype.injectMembers(object);
  }

}
