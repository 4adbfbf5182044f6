/*
 * Fills the injectable fields of an existing LoggedInActivity from a Dagger object graph. The
 * linker first calls attach, which looks up one binding per field by its type-name key, plus the
 * members binding of BaseActivity. getDependencies then reports all of them as member-injection
 * dependencies. injectMembers copies each binding's value into the matching field and then hands
 * the same object to the BaseActivity binding. attach must run before injectMembers, or the
 * binding fields are still null when get() is called on them.
 */
package bike.cobi.app.presentation.widgets.activity;

import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory;
import bike.cobi.domain.services.intelligence.IIntelligenceService;
import bike.cobi.domain.services.navigation.INavigationService;
import bike.cobi.domain.services.peripherals.BLEStackStateService;
import bike.cobi.domain.services.peripherals.COBIHubService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.theming.ThemeService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Implements only MembersInjector and not Provider, because LoggedInActivity is abstract: this
 * adapter can fill an instance created elsewhere but can never construct one.
 */
public final class LoggedInActivity$$InjectAdapter extends Binding<LoggedInActivity> implements MembersInjector<LoggedInActivity> {
  private Binding<IIntelligenceService> intelligenceService;
  private Binding<ThemeService> themeService;
  private Binding<COBIHubService> hubService;
  private Binding<PeripheralBookmarkingService> bookmarkingService;
  private Binding<INavigationService> navigationService;
  private Binding<BLEStackStateService> bleStackStateService;
  private Binding<ViewModelFactory> viewModelFactory;
  private Binding<BaseActivity> supertype;

  public LoggedInActivity$$InjectAdapter() {
    // The null provide key means no binding for obtaining a LoggedInActivity is registered, only
    // the members key, and the false flag marks the binding as not a singleton.
    super(null, "members/bike.cobi.app.presentation.widgets.activity.LoggedInActivity", false, LoggedInActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    intelligenceService = (Binding<IIntelligenceService>) linker.requestBinding("bike.cobi.domain.services.intelligence.IIntelligenceService", LoggedInActivity.class, LoggedInActivity$$InjectAdapter.class.getClassLoader());
    themeService = (Binding<ThemeService>) linker.requestBinding("bike.cobi.domain.services.theming.ThemeService", LoggedInActivity.class, LoggedInActivity$$InjectAdapter.class.getClassLoader());
    hubService = (Binding<COBIHubService>) linker.requestBinding("bike.cobi.domain.services.peripherals.COBIHubService", LoggedInActivity.class, LoggedInActivity$$InjectAdapter.class.getClassLoader());
    bookmarkingService = (Binding<PeripheralBookmarkingService>) linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", LoggedInActivity.class, LoggedInActivity$$InjectAdapter.class.getClassLoader());
    navigationService = (Binding<INavigationService>) linker.requestBinding("bike.cobi.domain.services.navigation.INavigationService", LoggedInActivity.class, LoggedInActivity$$InjectAdapter.class.getClassLoader());
    bleStackStateService = (Binding<BLEStackStateService>) linker.requestBinding("bike.cobi.domain.services.peripherals.BLEStackStateService", LoggedInActivity.class, LoggedInActivity$$InjectAdapter.class.getClassLoader());
    viewModelFactory = (Binding<ViewModelFactory>) linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", LoggedInActivity.class, LoggedInActivity$$InjectAdapter.class.getClassLoader());
    // Unlike the field keys, this key carries the members/ prefix, so it resolves to the injector
    // of BaseActivity's fields rather than to an instance of BaseActivity.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/bike.cobi.app.presentation.widgets.activity.BaseActivity", LoggedInActivity.class, LoggedInActivity$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(intelligenceService);
    injectMembersBindings.add(themeService);
    injectMembersBindings.add(hubService);
    injectMembersBindings.add(bookmarkingService);
    injectMembersBindings.add(navigationService);
    injectMembersBindings.add(bleStackStateService);
    injectMembersBindings.add(viewModelFactory);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(LoggedInActivity object) {
    // Each get() result is assigned directly to a field of the activity, which the adapter can
    // reach only because those fields are protected and the adapter is in the same package.
    object.intelligenceService = intelligenceService.get();
    object.themeService = themeService.get();
    object.hubService = hubService.get();
    object.bookmarkingService = bookmarkingService.get();
    object.navigationService = navigationService.get();
    object.bleStackStateService = bleStackStateService.get();
    object.viewModelFactory = viewModelFactory.get();
    // Superclass injection runs last, after all seven LoggedInActivity fields have been set.
    supertype.injectMembers(object);
  }

}
