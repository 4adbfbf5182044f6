/*
 * Builds and fills SplashActivity instances for the Dagger object graph. attach resolves one
 * binding per injected field by type name, plus BaseActivity's members binding. getDependencies
 * reports them all as member-injection dependencies. get constructs a new SplashActivity and
 * passes it to injectMembers, which assigns the four fields and then runs the superclass
 * injection. attach must run before get or injectMembers.
 */
package bike.cobi.app.presentation.widgets.activity;

import bike.cobi.domain.services.mycobi.IMyCobiService;
import bike.cobi.domain.services.navigation.INavigationService;
import bike.cobi.domain.services.tourstats.ITourStatsRecorderService;
import bike.cobi.domain.services.track.ITrackService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Unlike the LoggedInActivity adapter, this one also implements Provider, because SplashActivity
 * is concrete and can be constructed here.
 */
public final class SplashActivity$$InjectAdapter extends Binding<SplashActivity> implements Provider<SplashActivity>, MembersInjector<SplashActivity> {
  private Binding<INavigationService> navigationManager;
  private Binding<IMyCobiService> myCobiService;
  private Binding<ITourStatsRecorderService> tourService;
  private Binding<ITrackService> trackService;
  private Binding<BaseActivity> supertype;

  public SplashActivity$$InjectAdapter() {
    // Registers both a provide key, the plain class name, and a members key; the false flag means
    // each get() yields a new instance.
    super("bike.cobi.app.presentation.widgets.activity.SplashActivity", "members/bike.cobi.app.presentation.widgets.activity.SplashActivity", false, SplashActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    navigationManager = (Binding<INavigationService>) linker.requestBinding("bike.cobi.domain.services.navigation.INavigationService", SplashActivity.class, SplashActivity$$InjectAdapter.class.getClassLoader());
    myCobiService = (Binding<IMyCobiService>) linker.requestBinding("bike.cobi.domain.services.mycobi.IMyCobiService", SplashActivity.class, SplashActivity$$InjectAdapter.class.getClassLoader());
    tourService = (Binding<ITourStatsRecorderService>) linker.requestBinding("bike.cobi.domain.services.tourstats.ITourStatsRecorderService", SplashActivity.class, SplashActivity$$InjectAdapter.class.getClassLoader());
    trackService = (Binding<ITrackService>) linker.requestBinding("bike.cobi.domain.services.track.ITrackService", SplashActivity.class, SplashActivity$$InjectAdapter.class.getClassLoader());
    // The members/ prefix resolves to the injector of BaseActivity's fields rather than to a
    // BaseActivity instance.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/bike.cobi.app.presentation.widgets.activity.BaseActivity", SplashActivity.class, SplashActivity$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All bindings are listed as member-injection dependencies; getBindings stays empty because
    // construction needs no arguments.
    injectMembersBindings.add(navigationManager);
    injectMembersBindings.add(myCobiService);
    injectMembersBindings.add(tourService);
    injectMembersBindings.add(trackService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SplashActivity get() {
    // A new instance is created on every call and is injected before it is returned.
    SplashActivity result = new SplashActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SplashActivity object) {
    object.navigationManager = navigationManager.get();
    object.myCobiService = myCobiService.get();
    object.tourService = tourService.get();
    object.trackService = trackService.get();
    // Runs after the four SplashActivity fields are set, so the BaseActivity fields are filled
    // last.
    supertype.injectMembers(object);
  }

}
