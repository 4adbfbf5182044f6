/*
 * Dagger binding that creates ConnectionBarFragment instances and fills their injected fields. The
 * linker first calls attach, which looks up one binding per dependency by its key string.
 * getDependencies then reports those bindings so the graph can check and link them. get builds a
 * fragment with the no-argument constructor and hands it to injectMembers, which copies a value
 * from each binding into the matching field and then lets the HubListenerFragment binding inject
 * the inherited fields. attach must run before get or injectMembers, since the binding fields stay
 * null until then.
 */
package bike.cobi.app.presentation.home;

import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory;
import bike.cobi.app.presentation.widgets.fragment.HubListenerFragment;
import bike.cobi.domain.AppState;
import bike.cobi.domain.plugins.ITelephonePlugin;
import bike.cobi.domain.services.intelligence.IIntelligenceService;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.HubHealthService;
import bike.cobi.domain.services.peripherals.IErrorCodeService;
import bike.cobi.domain.services.preferences.IPreferencesService;
import bike.cobi.domain.services.tourstats.ITourStatsRecorderService;
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway;
import bike.cobi.rxstatestore.IStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ConnectionBarFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated constructors and fields marked.
 * <li>Calling annotated methods with {@literal @}{@code Inject} annotations.
 * <li>Delegating to the superclass Binding.
 * </ul>
 */
public final class ConnectionBarFragment$$InjectAdapter extends Binding<ConnectionBarFragment> implements Provider<ConnectionBarFragment>, MembersInjector<ConnectionBarFragment> {
  /**
   * Each field holds the binding for one injected field of the fragment. It is resolved in attach
   * and read in injectMembers, and all of them are null before attach has run.
   */
  private Binding<IErrorCodeService> errorCodeService;
  private Binding<ITelephonePlugin> phoneManager;
  private Binding<COBIHubSettingsService> hubSettingsService;
  private Binding<IIntelligenceService> intelligenceService;
  private Binding<IPreferencesService> preferencesService;
  private Binding<ITourStatsRecorderService> tourRecorderService;
  private Binding<HubHealthService> hubHealthService;
  private Binding<IStore<AppState>> appStateStore;
  private Binding<MixedGateway> appGateway;
  private Binding<ViewModelFactory> viewModelFactory;
  /**
   * Binding for the members of HubListenerFragment, used to inject the fields the fragment
   * inherits.
   */
  private Binding<HubListenerFragment> supertype;

  public ConnectionBarFragment$$InjectAdapter() {
    // The first key is the provide key and the second the members-injection key. false marks the
    // binding as not a singleton, so each call to get returns a new fragment.
    super("bike.cobi.app.presentation.home.ConnectionBarFragment", "members/bike.cobi.app.presentation.home.ConnectionBarFragment", false, ConnectionBarFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    errorCodeService = (Binding<IErrorCodeService>)linker.requestBinding("bike.cobi.domain.services.peripherals.IErrorCodeService", ConnectionBarFragment.class, getClass().getClassLoader());
    phoneManager = (Binding<ITelephonePlugin>)linker.requestBinding("bike.cobi.domain.plugins.ITelephonePlugin", ConnectionBarFragment.class, getClass().getClassLoader());
    hubSettingsService = (Binding<COBIHubSettingsService>)linker.requestBinding("bike.cobi.domain.services.peripherals.COBIHubSettingsService", ConnectionBarFragment.class, getClass().getClassLoader());
    intelligenceService = (Binding<IIntelligenceService>)linker.requestBinding("bike.cobi.domain.services.intelligence.IIntelligenceService", ConnectionBarFragment.class, getClass().getClassLoader());
    preferencesService = (Binding<IPreferencesService>)linker.requestBinding("bike.cobi.domain.services.preferences.IPreferencesService", ConnectionBarFragment.class, getClass().getClassLoader());
    tourRecorderService = (Binding<ITourStatsRecorderService>)linker.requestBinding("bike.cobi.domain.services.tourstats.ITourStatsRecorderService", ConnectionBarFragment.class, getClass().getClassLoader());
    hubHealthService = (Binding<HubHealthService>)linker.requestBinding("bike.cobi.domain.services.peripherals.HubHealthService", ConnectionBarFragment.class, getClass().getClassLoader());
    // The key spells out the type argument, so only a binding for IStore of AppState matches, not
    // one for another store type.
    appStateStore = (Binding<IStore<AppState>>)linker.requestBinding("bike.cobi.rxstatestore.IStore<bike.cobi.domain.AppState>", ConnectionBarFragment.class, getClass().getClassLoader());
    appGateway = (Binding<MixedGateway>)linker.requestBinding("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", ConnectionBarFragment.class, getClass().getClassLoader());
    viewModelFactory = (Binding<ViewModelFactory>)linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", ConnectionBarFragment.class, getClass().getClassLoader());
    // The supertype is requested by its members key with two extra flags; it supplies field
    // injection for the parent class rather than a way to construct it.
    supertype = (Binding<HubListenerFragment>)linker.requestBinding("members/bike.cobi.app.presentation.widgets.fragment.HubListenerFragment", ConnectionBarFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get a set of all Dependency Bindings of bindings/providers.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members-injection set and none into the get set, because
    // construction takes no arguments and each value is needed only for field injection.
    injectMembersBindings.add(errorCodeService);
    injectMembersBindings.add(phoneManager);
    injectMembersBindings.add(hubSettingsService);
    injectMembersBindings.add(intelligenceService);
    injectMembersBindings.add(preferencesService);
    injectMembersBindings.add(tourRecorderService);
    injectMembersBindings.add(hubHealthService);
    injectMembersBindings.add(appStateStore);
    injectMembersBindings.add(appGateway);
    injectMembersBindings.add(viewModelFactory);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a {@code ConnectionBarFragment} whose injectable fields, constructor params
   * and optional methods have been passed through Dagger's {@code ObjectGraph#inject(java.lang.Object)}
   * stage.
   */
  @Override
  public ConnectionBarFragment get() {
    // Plain no-argument construction; the instance holds no dependency until injectMembers
    // returns.
    ConnectionBarFragment result = new ConnectionBarFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @}{@code Inject} fields and methods in {@code instance}, dependencies are resolved by Dagger.
   */
  @Override
  public void injectMembers(ConnectionBarFragment object) {
    // Fields are assigned directly, which works because the fragment declares them package-private
    // in this same package. Each get call asks the dependency's binding for its value.
    object.errorCodeService = errorCodeService.get();
    object.phoneManager = phoneManager.get();
    object.hubSettingsService = hubSettingsService.get();
    object.intelligenceService = intelligenceService.get();
    object.preferencesService = preferencesService.get();
    object.tourRecorderService = tourRecorderService.get();
    object.hubHealthService = hubHealthService.get();
    object.appStateStore = appStateStore.get();
    object.appGateway = appGateway.get();
    object.viewModelFactory = viewModelFactory.get();
    // Inherited fields are injected last, after every field of the subclass is set.
    supertype.injectMembers(object);
  }

}
