package bike.cobi.app.presentation.home.firmware;

import bike.cobi.domain.services.peripherals.HubHealthService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateService;
import bike.cobi.domain.services.preferences.IPreferencesService;
import bike.cobi.rx.SchedulerFactory;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding<bike.cobi.app.presentation.home.firmware.FirmwareUpdateNotificationHelper>}
 * implementation which satisfies Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the injectable constructor {@link FirmwareUpdateNotificationHelper#FirmwareUpdateNotificationHelper(
bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateService,
bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateService,
bike.cobi.domain.services.preferences.IPreferencesService,
bike.cobi.domain.services.peripherals.HubHealthService,
bike.cobi.domain.services.peripherals.PeripheralBookmarkingService,
bike.cobi.rx.SchedulerFactory
)}</li>
 * <li>Injecting fields annotated with {@code @javax.inject.Inject}. (There are no such
 * fields.)</li>
 * <li>Injecting methods annotated with {@code @javax.inject.Inject} and no arguments.
 * (There are no such methods.)</li>
 * </ul>
 * @see java.lang.Override
 * @see javax.inject.Scope
 * @see javax.inject.Qualifier
 */
public final class FirmwareUpdateNotificationHelper$$InjectAdapter extends Binding<FirmwareUpdateNotificationHelper> implements Provider<FirmwareUpdateNotificationHelper> {
  private Binding<ICOBIFirmwareUpdateService> cobiFirmwareUpdateService;

  private Binding<ICOBIFirmwareUpdateService> cobiRearLightFirmwareUpdateService;

  private Binding<IPreferencesService> preferencesService;

  private Binding<HubHealthService> hubHealthService;

  private Binding<PeripheralBookmarkingService> peripheralBookmarkingService;

  private Binding<SchedulerFactory> schedulers;

  /**
   * The two key strings are the provide key and the members-injection key. Passing false leaves
   * the binding unscoped here, so each get() builds a new helper.
   */
  public FirmwareUpdateNotificationHelper$$InjectAdapter() {
    super("bike.cobi.app.presentation.home.firmware.FirmwareUpdateNotificationHelper", "members/bike.cobi.app.presentation.home.firmware.FirmwareUpdateNotificationHelper", false, FirmwareUpdateNotificationHelper.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The rear-light argument is requested under the rear-light service's own key, so it is not
    // the hub's update service.
    cobiFirmwareUpdateService = (Binding<ICOBIFirmwareUpdateService>) linker.requestBinding("bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateService", FirmwareUpdateNotificationHelper.class, FirmwareUpdateNotificationHelper$$InjectAdapter.class.getClassLoader());
    cobiRearLightFirmwareUpdateService = (Binding<ICOBIFirmwareUpdateService>) linker.requestBinding("bike.cobi.domain.services.peripherals.firmwareupdate.COBIRearLightFirmwareUpdateService", FirmwareUpdateNotificationHelper.class, FirmwareUpdateNotificationHelper$$InjectAdapter.class.getClassLoader());
    preferencesService = (Binding<IPreferencesService>) linker.requestBinding("bike.cobi.domain.services.preferences.IPreferencesService", FirmwareUpdateNotificationHelper.class, FirmwareUpdateNotificationHelper$$InjectAdapter.class.getClassLoader());
    hubHealthService = (Binding<HubHealthService>) linker.requestBinding("bike.cobi.domain.services.peripherals.HubHealthService", FirmwareUpdateNotificationHelper.class, FirmwareUpdateNotificationHelper$$InjectAdapter.class.getClassLoader());
    peripheralBookmarkingService = (Binding<PeripheralBookmarkingService>) linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", FirmwareUpdateNotificationHelper.class, FirmwareUpdateNotificationHelper$$InjectAdapter.class.getClassLoader());
    schedulers = (Binding<SchedulerFactory>) linker.requestBinding("bike.cobi.rx.SchedulerFactory", FirmwareUpdateNotificationHelper.class, FirmwareUpdateNotificationHelper$$InjectAdapter.class.getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding used by get() must be listed here, so the linker can detect cycles and report
    // missing bindings.
    getBindings.add(cobiFirmwareUpdateService);
    getBindings.add(cobiRearLightFirmwareUpdateService);
    getBindings.add(preferencesService);
    getBindings.add(hubHealthService);
    getBindings.add(peripheralBookmarkingService);
    getBindings.add(schedulers);
  }

  @Override
  public FirmwareUpdateNotificationHelper get() {
    // The argument order must match the constructor. The two update services share a type, so
    // swapping them would still compile.
    return new FirmwareUpdateNotificationHelper(cobiFirmwareUpdateService.get(), cobiRearLightFirmwareUpdateService.get(), preferencesService.get(), hubHealthService.get(), peripheralBookmarkingService.get(), schedulers.get());
  }

}
