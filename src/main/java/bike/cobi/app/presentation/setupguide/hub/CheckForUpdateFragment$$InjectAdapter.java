/*
 * Dagger binding that creates CheckForUpdateFragment and fills its injected fields. The linker
 * first calls attach to look up bindings for the firmware update service, the hub health service,
 * the gateway and the HubListenerFragment members. getDependencies then reports all four so they
 * are linked before use. get builds the fragment with its no-argument constructor and hands it to
 * injectMembers, which sets this class's fields and then lets the supertype binding fill the
 * inherited ones.
 */
package bike.cobi.app.presentation.setupguide.hub;

import bike.cobi.app.presentation.widgets.fragment.HubListenerFragment;
import bike.cobi.domain.services.peripherals.HubHealthService;
import bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateService;
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger Adapter for {@link CheckForUpdateFragment}
 */
public final class CheckForUpdateFragment$$InjectAdapter extends Binding<CheckForUpdateFragment> implements Provider<CheckForUpdateFragment>, MembersInjector<CheckForUpdateFragment> {
  private Binding<ICOBIFirmwareUpdateService> firmwareUpdater;
  private Binding<HubHealthService> healthService;
  private Binding<MixedGateway> gateway;
  /**
   * Keyed with the "members/" prefix, so this binding only injects HubListenerFragment's fields
   * into an existing object and never constructs one.
   */
  private Binding<HubListenerFragment> supertype;

  public CheckForUpdateFragment$$InjectAdapter() {
    // Passes the provide key, the members-only key, false so that the binding is not a singleton
    // and each get() returns a new fragment, and the class that requires it.
    super("bike.cobi.app.presentation.setupguide.hub.CheckForUpdateFragment", "members/bike.cobi.app.presentation.setupguide.hub.CheckForUpdateFragment", false, CheckForUpdateFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    firmwareUpdater = (Binding<ICOBIFirmwareUpdateService>) linker.requestBinding("bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateService", CheckForUpdateFragment.class, CheckForUpdateFragment$$InjectAdapter.class.getClassLoader());
    healthService = (Binding<HubHealthService>) linker.requestBinding("bike.cobi.domain.services.peripherals.HubHealthService", CheckForUpdateFragment.class, CheckForUpdateFragment$$InjectAdapter.class.getClassLoader());
    gateway = (Binding<MixedGateway>) linker.requestBinding("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", CheckForUpdateFragment.class, CheckForUpdateFragment$$InjectAdapter.class.getClassLoader());
    supertype = (Binding<HubListenerFragment>) linker.requestBinding("members/bike.cobi.app.presentation.widgets.fragment.HubListenerFragment", CheckForUpdateFragment.class, CheckForUpdateFragment$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into injectMembersBindings, because the fragment needs nothing through its
    // constructor; getBindings is left empty.
    injectMembersBindings.add(firmwareUpdater);
    injectMembersBindings.add(healthService);
    injectMembersBindings.add(gateway);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CheckForUpdateFragment get() {
    CheckForUpdateFragment result = new CheckForUpdateFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CheckForUpdateFragment object) {
    // The bindings must already be attached here, or these fields are still null.
    object.firmwareUpdater = firmwareUpdater.get();
    object.healthService = healthService.get();
    object.gateway = gateway.get();
    // This class's fields are set first, and the inherited fields after them.
    supertype.injectMembers(object);
  }

}
