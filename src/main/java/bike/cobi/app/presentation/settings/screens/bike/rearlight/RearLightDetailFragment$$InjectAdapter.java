/*
 * Lets Dagger's linker create and fill in a RearLightDetailFragment. attach must run first: it
 * resolves each field's binding by key and the superclass's members binding, and until then every
 * Binding field is null. getDependencies reports all of them as members-injection dependencies.
 * get and injectMembers then read values out of those bindings into the fragment's fields.
 */
package bike.cobi.app.presentation.settings.screens.bike.rearlight;

import bike.cobi.app.presentation.setupguide.hub.CheckForUpdateFragment;
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory;
import bike.cobi.domain.services.peripherals.COBIHubService;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.peripherals.firmwareupdate.COBIRearLightFirmwareUpdateService;
import bike.cobi.domain.services.preferences.IPreferencesService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RearLightDetailFragment$$InjectAdapter extends Binding<RearLightDetailFragment> implements Provider<RearLightDetailFragment>, MembersInjector<RearLightDetailFragment> {
  private Binding<COBIRearLightFirmwareUpdateService> rearLightFirmwareUpdateService;
  private Binding<PeripheralBookmarkingService> bookmarkingService;
  private Binding<COBIHubSettingsService> hubSettingsService;
  private Binding<COBIHubService> hubService;
  private Binding<IPreferencesService> preferencesService;
  private Binding<ViewModelFactory> viewModelFactory;
  private Binding<CheckForUpdateFragment> supertype;

  public RearLightDetailFragment$$InjectAdapter() {
    // The first key provides whole fragments and the "members/" key only fills fields. The false
    // flag marks the binding as not a singleton, so each get() builds a new fragment.
    super("bike.cobi.app.presentation.settings.screens.bike.rearlight.RearLightDetailFragment", "members/bike.cobi.app.presentation.settings.screens.bike.rearlight.RearLightDetailFragment", false, RearLightDetailFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each lookup names RearLightDetailFragment as the requester and uses this adapter's class
    // loader, so a missing binding is reported against the fragment.
    rearLightFirmwareUpdateService = (Binding<COBIRearLightFirmwareUpdateService>) linker.requestBinding("bike.cobi.domain.services.peripherals.firmwareupdate.COBIRearLightFirmwareUpdateService", RearLightDetailFragment.class, RearLightDetailFragment$$InjectAdapter.class.getClassLoader());
    bookmarkingService = (Binding<PeripheralBookmarkingService>) linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", RearLightDetailFragment.class, RearLightDetailFragment$$InjectAdapter.class.getClassLoader());
    hubSettingsService = (Binding<COBIHubSettingsService>) linker.requestBinding("bike.cobi.domain.services.peripherals.COBIHubSettingsService", RearLightDetailFragment.class, RearLightDetailFragment$$InjectAdapter.class.getClassLoader());
    hubService = (Binding<COBIHubService>) linker.requestBinding("bike.cobi.domain.services.peripherals.COBIHubService", RearLightDetailFragment.class, RearLightDetailFragment$$InjectAdapter.class.getClassLoader());
    preferencesService = (Binding<IPreferencesService>) linker.requestBinding("bike.cobi.domain.services.preferences.IPreferencesService", RearLightDetailFragment.class, RearLightDetailFragment$$InjectAdapter.class.getClassLoader());
    viewModelFactory = (Binding<ViewModelFactory>) linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", RearLightDetailFragment.class, RearLightDetailFragment$$InjectAdapter.class.getClassLoader());
    // A "members/" key asks for CheckForUpdateFragment's field injector rather than a provider of
    // that type. The extra flags let the superclass have no injectable members of its own.
    supertype = (Binding<CheckForUpdateFragment>) linker.requestBinding("members/bike.cobi.app.presentation.setupguide.hub.CheckForUpdateFragment", RearLightDetailFragment.class, RearLightDetailFragment$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into injectMembersBindings and none into getBindings. The fragment is
    // built with its no-argument constructor, so all of its dependencies arrive through fields.
    injectMembersBindings.add(rearLightFirmwareUpdateService);
    injectMembersBindings.add(bookmarkingService);
    injectMembersBindings.add(hubSettingsService);
    injectMembersBindings.add(hubService);
    injectMembersBindings.add(preferencesService);
    injectMembersBindings.add(viewModelFactory);
    injectMembersBindings.add(supertype);
  }

  @Override
  public RearLightDetailFragment get() {
    // The no-argument constructor leaves the injected fields null until injectMembers fills them
    // on the next line.
    RearLightDetailFragment result = new RearLightDetailFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RearLightDetailFragment object) {
    object.rearLightFirmwareUpdateService = rearLightFirmwareUpdateService.get();
    object.bookmarkingService = bookmarkingService.get();
    object.hubSettingsService = hubSettingsService.get();
    object.hubService = hubService.get();
    object.preferencesService = preferencesService.get();
    object.viewModelFactory = viewModelFactory.get();
    // The superclass's fields are filled after this class's six fields, through the binding
    // resolved with the "members/" key.
    supertype.injectMembers(object);
  }

}
