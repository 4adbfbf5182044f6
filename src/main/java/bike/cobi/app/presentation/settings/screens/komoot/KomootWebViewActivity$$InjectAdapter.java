package bike.cobi.app.presentation.settings.screens.komoot;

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
public final class KomootWebViewActivity$$InjectAdapter extends Binding<KomootWebViewActivity> implements Provider<KomootWebViewActivity>, MembersInjector<KomootWebViewActivity> {
  private Binding<ITrackService> trackManager;
  private Binding<LoggedInActivity> supertype;

  public KomootWebViewActivity$$InjectAdapter() {
    // Registers under both the provide key and the "members/" key. False marks it as not a
    // singleton.
    super("bike.cobi.app.presentation.settings.screens.komoot.KomootWebViewActivity", "members/bike.cobi.app.presentation.settings.screens.komoot.KomootWebViewActivity", false, KomootWebViewActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    trackManager = (Binding<ITrackService>)linker.requestBinding("bike.cobi.domain.services.track.ITrackService", KomootWebViewActivity.class, KomootWebViewActivity$$InjectAdapter.class.getClassLoader());
    // This asks for the superclass members binding with mustHaveInjections false and library true,
    // so LoggedInActivity need not declare injections of its own.
    supertype = (Binding<LoggedInActivity>)linker.requestBinding("members/bike.cobi.app.presentation.widgets.activity.LoggedInActivity", KomootWebViewActivity.class, KomootWebViewActivity$$InjectAdapter.class.getClassLoader(), false, true);
  }

  /**
   * Used internally retrieve a list of dependencies of the annotation's class.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are members-injection dependencies. Creating an instance needs only the no-arg
    // constructor.
    injectMembersBindings.add(trackManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of this binding's class.
   */
  @Override
  public KomootWebViewActivity get() {
    // The activity is created with its no-arg constructor and then injected.
    KomootWebViewActivity result = new KomootWebViewActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated members.
   */
  @Override
  public void injectMembers(KomootWebViewActivity object) {
    object.trackManager = trackManager.get();
    // This class's field is set before the superclass members are injected.
    supertype.injectMembers(object);
  }

}
