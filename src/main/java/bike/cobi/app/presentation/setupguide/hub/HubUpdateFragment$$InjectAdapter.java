/*
 * Supplies HubUpdateFragment instances and fills their injected fields from the dependency graph.
 * attach resolves one binding per injected field by key string, plus a members-only binding for
 * AbstractHubTutorialFragment. getDependencies reports those bindings so the graph can check them.
 * injectMembers then reads a value from each binding and assigns it to the fragment's field before
 * the superclass binding injects inherited members. attach must run before get or injectMembers,
 * because every binding field stays null until then.
 */
package bike.cobi.app.presentation.setupguide.hub;

import bike.cobi.app.presentation.hub.HubHealthNavEventBus;
import bike.cobi.domain.plugins.location.ILocationPlugin;
import bike.cobi.domain.services.intelligence.IIntelligenceService;
import bike.cobi.domain.services.mycobi.IMyCobiService;
import bike.cobi.domain.services.peripherals.COBIHubService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateService;
import bike.cobi.util.UnitConverter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that provides and injects {@link HubUpdateFragment}.
 */
public final class HubUpdateFragment$$InjectAdapter extends Binding<HubUpdateFragment> implements Provider<HubUpdateFragment>, MembersInjector<HubUpdateFragment> {
  /**
   * One binding per injected field of HubUpdateFragment; injectMembers reads them in this order.
   */
  private Binding<ICOBIFirmwareUpdateService> firmwareUpdater;

  private Binding<COBIHubService> hubService;

  private Binding<IMyCobiService> cobiService;

  private Binding<ILocationPlugin> locationPlugin;

  private Binding<PeripheralBookmarkingService> bookmarkingService;

  private Binding<IIntelligenceService> intelligenceService;

  private Binding<UnitConverter> unitConverter;

  private Binding<ViewModelFactory> viewModelFactory;

  private Binding<HubHealthNavEventBus> hubHealthNavEventBus;

  /**
   * Members-only binding for the superclass, so inherited injected fields are filled without that
   * class being constructed here.
   */
  private Binding<AbstractHubTutorialFragment> supertype;

  public HubUpdateFragment$$InjectAdapter() {
    // The first key is used to provide the type and the members/ key to inject an existing
    // instance. The false flag keeps no single shared instance, so each get call builds a new
    // fragment.
    super("bike.cobi.app.presentation.setupguide.hub.HubUpdateFragment", "members/bike.cobi.app.presentation.setupguide.hub.HubUpdateFragment", false, HubUpdateFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key string must name the exact binding the graph offers for that type.
    // HubUpdateFragment is passed as the class that requires it.
    firmwareUpdater = (Binding<ICOBIFirmwareUpdateService>) linker.requestBinding("bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateService", HubUpdateFragment.class, HubUpdateFragment$$InjectAdapter.class.getClassLoader());
    hubService = (Binding<COBIHubService>) linker.requestBinding("bike.cobi.domain.services.peripherals.COBIHubService", HubUpdateFragment.class, HubUpdateFragment$$InjectAdapter.class.getClassLoader());
    cobiService = (Binding<IMyCobiService>) linker.requestBinding("bike.cobi.domain.services.mycobi.IMyCobiService", HubUpdateFragment.class, HubUpdateFragment$$InjectAdapter.class.getClassLoader());
    locationPlugin = (Binding<ILocationPlugin>) linker.requestBinding("bike.cobi.domain.plugins.location.ILocationPlugin", HubUpdateFragment.class, HubUpdateFragment$$InjectAdapter.class.getClassLoader());
    bookmarkingService = (Binding<PeripheralBookmarkingService>) linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", HubUpdateFragment.class, HubUpdateFragment$$InjectAdapter.class.getClassLoader());
    intelligenceService = (Binding<IIntelligenceService>) linker.requestBinding("bike.cobi.domain.services.intelligence.IIntelligenceService", HubUpdateFragment.class, HubUpdateFragment$$InjectAdapter.class.getClassLoader());
    unitConverter = (Binding<UnitConverter>) linker.requestBinding("bike.cobi.util.UnitConverter", HubUpdateFragment.class, HubUpdateFragment$$InjectAdapter.class.getClassLoader());
    viewModelFactory = (Binding<ViewModelFactory>) linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", HubUpdateFragment.class, HubUpdateFragment$$InjectAdapter.class.getClassLoader());
    hubHealthNavEventBus = (Binding<HubHealthNavEventBus>) linker.requestBinding("bike.cobi.app.presentation.hub.HubHealthNavEventBus", HubUpdateFragment.class, HubUpdateFragment$$InjectAdapter.class.getClassLoader());
    // The members/ prefix asks only for field injection of the superclass, not for its
    // construction.
    supertype = (Binding<AbstractHubTutorialFragment>) linker.requestBinding("members/bike.cobi.app.presentation.setupguide.hub.AbstractHubTutorialFragment", HubUpdateFragment.class, HubUpdateFragment$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency is reported as a member-injection dependency and getBindings stays empty,
    // because get uses the no-argument constructor and needs nothing to build the object.
    injectMembersBindings.add(firmwareUpdater);
    injectMembersBindings.add(hubService);
    injectMembersBindings.add(cobiService);
    injectMembersBindings.add(locationPlugin);
    injectMembersBindings.add(bookmarkingService);
    injectMembersBindings.add(intelligenceService);
    injectMembersBindings.add(unitConverter);
    injectMembersBindings.add(viewModelFactory);
    injectMembersBindings.add(hubHealthNavEventBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public HubUpdateFragment get() {
    // Construction and injection are separate steps, so a fragment created elsewhere can be filled
    // by calling injectMembers alone.
    HubUpdateFragment result = new HubUpdateFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HubUpdateFragment object) {
    // Fields are assigned directly, so they must not be private in the fragment. The superclass
    // fields are filled last, after this class's own.
    object.firmwareUpdater = firmwareUpdater.get();
    object.hubService = hubService.get();
    object.cobiService = cobiService.get();
    object.locationPlugin = locationPlugin.get();
    object.bookmarkingService = bookmarkingService.get();
    object.intelligenceService = intelligenceService.get();
    object.unitConverter = unitConverter.get();
    object.viewModelFactory = viewModelFactory.get();
    object.hubHealthNavEventBus = hubHealthNavEventBus.get();
    supertype.injectMembers(object);
  }

}
