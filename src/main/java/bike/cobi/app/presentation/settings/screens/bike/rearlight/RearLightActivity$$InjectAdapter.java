/*
 * Supplies RearLightActivity instances to Dagger 1 and fills their injected fields. attach() must
 * run first: it asks the Linker for the bindings of the three services and of LoggedInActivity's
 * members, and the fields stay null until then. getDependencies() reports those bindings to the
 * graph. get() builds a new activity and hands it to injectMembers(), which assigns the three
 * services and then lets the superclass binding inject its own fields.
 */
package bike.cobi.app.presentation.settings.screens.bike.rearlight;

import bike.cobi.app.presentation.widgets.activity.LoggedInActivity;
import bike.cobi.domain.services.analytics.IAnalyticsService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.peripherals.firmwareupdate.COBIRearLightFirmwareUpdateService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RearLightActivity$$InjectAdapter extends Binding<RearLightActivity> implements Provider<RearLightActivity>, MembersInjector<RearLightActivity> {
  private Binding<COBIRearLightFirmwareUpdateService> firmwareUpdater;
  private Binding<PeripheralBookmarkingService> bookmarkingService;
  private Binding<IAnalyticsService> analyticsService;
  private Binding<LoggedInActivity> supertype;

  public RearLightActivity$$InjectAdapter() {
    // The arguments are the provide key, the "members/" key used for field injection, false for
    // not a singleton, and the class the binding is required by.
    super("bike.cobi.app.presentation.settings.screens.bike.rearlight.RearLightActivity", "members/bike.cobi.app.presentation.settings.screens.bike.rearlight.RearLightActivity", false, RearLightActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    firmwareUpdater = (Binding<COBIRearLightFirmwareUpdateService>) linker.requestBinding("bike.cobi.domain.services.peripherals.firmwareupdate.COBIRearLightFirmwareUpdateService", RearLightActivity.class, RearLightActivity$$InjectAdapter.class.getClassLoader());
    bookmarkingService = (Binding<PeripheralBookmarkingService>) linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", RearLightActivity.class, RearLightActivity$$InjectAdapter.class.getClassLoader());
    analyticsService = (Binding<IAnalyticsService>) linker.requestBinding("bike.cobi.domain.services.analytics.IAnalyticsService", RearLightActivity.class, RearLightActivity$$InjectAdapter.class.getClassLoader());
    // The "members/" key asks for LoggedInActivity's members injector rather than a provider. The
    // trailing flags are Dagger 1's mustHaveInjections (false) and library (true).
    supertype = (Binding<LoggedInActivity>) linker.requestBinding("members/bike.cobi.app.presentation.widgets.activity.LoggedInActivity", RearLightActivity.class, RearLightActivity$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members set and none into the get set, because the
    // constructor takes no arguments and all injection is done through fields.
    injectMembersBindings.add(firmwareUpdater);
    injectMembersBindings.add(bookmarkingService);
    injectMembersBindings.add(analyticsService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public RearLightActivity get() {
    RearLightActivity result = new RearLightActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RearLightActivity object) {
    object.firmwareUpdater = firmwareUpdater.get();
    object.bookmarkingService = bookmarkingService.get();
    object.analyticsService = analyticsService.get();
    // The superclass fields are filled after the subclass fields, so at least they are set once
    // injectMembers returns.
    supertype.injectMembers(object);
  }

}
