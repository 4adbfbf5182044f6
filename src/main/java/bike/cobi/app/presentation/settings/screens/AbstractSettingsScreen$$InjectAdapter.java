/*
 * Supplies Dagger's members injection for AbstractSettingsScreen, filling its five service fields.
 * attach asks the Linker for each service binding by its fully qualified type key and stores the
 * handles. getDependencies reports them, and injectMembers reads an instance from each handle into
 * the screen. attach must run before injectMembers, because until then every handle field is null
 * and reading it would throw.
 */
package bike.cobi.app.presentation.settings.screens;

import bike.cobi.domain.services.analytics.IAnalyticsService;
import bike.cobi.domain.services.mycobi.IMyCobiService;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.user.IUserService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class AbstractSettingsScreen$$InjectAdapter extends Binding<AbstractSettingsScreen> implements MembersInjector<AbstractSettingsScreen> {
  private Binding<PeripheralBookmarkingService> bookmarkingService;

  private Binding<IUserService> userService;

  private Binding<IMyCobiService> myCobiService;

  private Binding<COBIHubSettingsService> hubSettingsService;

  private Binding<IAnalyticsService> analyticsService;

  public AbstractSettingsScreen$$InjectAdapter() {
    // The first argument is null because this adapter only injects fields and provides nothing;
    // the "members/" key names the injection, and NOT_SINGLETON means no instance is cached.
    super(null, "members/bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen", NOT_SINGLETON, AbstractSettingsScreen.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is the service's fully qualified type name, and the class loader of this adapter is
    // used to resolve it; the requesting class is passed so the linker can report which class
    // needed a missing binding.
    bookmarkingService = (Binding<PeripheralBookmarkingService>) linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", AbstractSettingsScreen.class, AbstractSettingsScreen$$InjectAdapter.class.getClassLoader());
    userService = (Binding<IUserService>) linker.requestBinding("bike.cobi.domain.services.user.IUserService", AbstractSettingsScreen.class, AbstractSettingsScreen$$InjectAdapter.class.getClassLoader());
    myCobiService = (Binding<IMyCobiService>) linker.requestBinding("bike.cobi.domain.services.mycobi.IMyCobiService", AbstractSettingsScreen.class, AbstractSettingsScreen$$InjectAdapter.class.getClassLoader());
    hubSettingsService = (Binding<COBIHubSettingsService>) linker.requestBinding("bike.cobi.domain.services.peripherals.COBIHubSettingsService", AbstractSettingsScreen.class, AbstractSettingsScreen$$InjectAdapter.class.getClassLoader());
    analyticsService = (Binding<IAnalyticsService>) linker.requestBinding("bike.cobi.domain.services.analytics.IAnalyticsService", AbstractSettingsScreen.class, AbstractSettingsScreen$$InjectAdapter.class.getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go into the members set and none into the get set, because the screen receives them
    // through fields rather than through a constructor.
    injectMembersBindings.add(bookmarkingService);
    injectMembersBindings.add(userService);
    injectMembersBindings.add(myCobiService);
    injectMembersBindings.add(hubSettingsService);
    injectMembersBindings.add(analyticsService);
  }

  @Override
  public void injectMembers(AbstractSettingsScreen object) {
    // Each get() asks the linked binding for an instance at injection time, so whether two screens
    // share a service depends on how that service is bound.
    object.bookmarkingService = bookmarkingService.get();
    object.userService = userService.get();
    object.myCobiService = myCobiService.get();
    object.hubSettingsService = hubSettingsService.get();
    object.analyticsService = analyticsService.get();
  }
}
