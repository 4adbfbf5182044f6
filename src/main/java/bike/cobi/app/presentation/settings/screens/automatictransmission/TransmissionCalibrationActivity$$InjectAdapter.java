/*
 * Dagger 1 binding for TransmissionCalibrationActivity. attach looks up bindings for the three
 * services and for the LoggedInActivity members. get builds the activity with its no-argument
 * constructor, and injectMembers fills the three service fields before handing the same object to
 * the superclass binding. attach has to run before get or injectMembers, because the binding
 * fields are assigned only there.
 */
package bike.cobi.app.presentation.settings.screens.automatictransmission;

import bike.cobi.app.presentation.widgets.activity.LoggedInActivity;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.IAutomaticTransmissionService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Acts as both Provider and MembersInjector, so the activity can either be created here or have
 * its fields injected after something else creates it.
 */
public final class TransmissionCalibrationActivity$$InjectAdapter extends Binding<TransmissionCalibrationActivity> implements Provider<TransmissionCalibrationActivity>, MembersInjector<TransmissionCalibrationActivity> {
  private Binding<COBIHubSettingsService> hubSettingsService;
  private Binding<PeripheralBookmarkingService> bookmarkingService;
  private Binding<IAutomaticTransmissionService> transmissionService;
  private Binding<LoggedInActivity> supertype;

  public TransmissionCalibrationActivity$$InjectAdapter() {
    // The adapter passes both a provide key and a members/ key, so it answers plain type requests
    // as well as members requests. The false marks the binding as not a singleton.
    super("bike.cobi.app.presentation.settings.screens.automatictransmission.TransmissionCalibrationActivity", "members/bike.cobi.app.presentation.settings.screens.automatictransmission.TransmissionCalibrationActivity", false, TransmissionCalibrationActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    hubSettingsService = (Binding<COBIHubSettingsService>) linker.requestBinding("bike.cobi.domain.services.peripherals.COBIHubSettingsService", TransmissionCalibrationActivity.class, TransmissionCalibrationActivity$$InjectAdapter.class.getClassLoader());
    bookmarkingService = (Binding<PeripheralBookmarkingService>) linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", TransmissionCalibrationActivity.class, TransmissionCalibrationActivity$$InjectAdapter.class.getClassLoader());
    transmissionService = (Binding<IAutomaticTransmissionService>) linker.requestBinding("bike.cobi.domain.services.peripherals.IAutomaticTransmissionService", TransmissionCalibrationActivity.class, TransmissionCalibrationActivity$$InjectAdapter.class.getClassLoader());
    // The superclass is requested under its members/ key, so this binding only injects
    // LoggedInActivity's own fields and never provides an instance.
    supertype = (Binding<LoggedInActivity>) linker.requestBinding("members/bike.cobi.app.presentation.widgets.activity.LoggedInActivity", TransmissionCalibrationActivity.class, TransmissionCalibrationActivity$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency is listed as a members-injection dependency and none as a get dependency,
    // because the constructor takes no arguments.
    injectMembersBindings.add(hubSettingsService);
    injectMembersBindings.add(bookmarkingService);
    injectMembersBindings.add(transmissionService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public TransmissionCalibrationActivity get() {
    TransmissionCalibrationActivity result = new TransmissionCalibrationActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TransmissionCalibrationActivity object) {
    object.hubSettingsService = hubSettingsService.get();
    object.bookmarkingService = bookmarkingService.get();
    object.transmissionService = transmissionService.get();
    // The subclass fields are set first, then the superclass binding injects the inherited fields
    // into the same object.
    supertype.injectMembers(object);
  }

}
