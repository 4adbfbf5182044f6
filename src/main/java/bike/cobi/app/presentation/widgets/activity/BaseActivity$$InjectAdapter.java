package bike.cobi.app.presentation.widgets.activity;

import bike.cobi.app.crashlogs.CheckForCrashesIfNeeded;
import bike.cobi.app.presentation.utils.helper.GoogleApiLocationSettingsActivityHelper;
import bike.cobi.domain.AppState;
import bike.cobi.domain.services.analytics.IAnalyticsService;
import bike.cobi.domain.services.mycobi.ApiSyncService;
import bike.cobi.domain.services.peripherals.LocalSettingsSyncService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.preferences.DevPreferencesService;
import bike.cobi.domain.services.preferences.IPreferencesService;
import bike.cobi.domain.services.user.IUserService;
import bike.cobi.lib.logger.ILogger;
import bike.cobi.lib.style.StyleBaseActivity;
import bike.cobi.rx.SchedulerFactory;
import bike.cobi.rxstatestore.IStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<BaseActivity>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields.
 * <li>Delegating injection to the superclass binding.
 * </ul>
 *
 * @generated
 */
public final class BaseActivity$$InjectAdapter extends Binding<BaseActivity>
    implements MembersInjector<BaseActivity> {
  private Binding<IUserService> userService;
  private Binding<LocalSettingsSyncService> settingsSyncService;
  private Binding<ApiSyncService> apiSyncService;
  private Binding<DevPreferencesService> devPreferencesService;
  private Binding<IPreferencesService> preferencesService;
  private Binding<PeripheralBookmarkingService> peripheralBookmarkingService;
  private Binding<IAnalyticsService> analyticsService;
  private Binding<ILogger> logPlugin;
  private Binding<GoogleApiLocationSettingsActivityHelper> googleApiLocationSettingsActivityHelper;
  private Binding<CheckForCrashesIfNeeded> checkForCrashesIfNeeded;
  private Binding<SchedulerFactory> schedulerFactory;
  private Binding<IStore<AppState>> appStateStore;
  private Binding<StyleBaseActivity> supertype;

  public BaseActivity$$InjectAdapter() {
    super(null, "members/bike.cobi.app.presentation.widgets.activity.BaseActivity", false, BaseActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    userService = (Binding<IUserService>)linker.requestBinding("bike.cobi.domain.services.user.IUserService", BaseActivity.class, BaseActivity$$InjectAdapter.class.getClassLoader());
    settingsSyncService = (Binding<LocalSettingsSyncService>)linker.requestBinding("bike.cobi.domain.services.peripherals.LocalSettingsSyncService", BaseActivity.class, BaseActivity$$InjectAdapter.class.getClassLoader());
    apiSyncService = (Binding<ApiSyncService>)linker.requestBinding("bike.cobi.domain.services.mycobi.ApiSyncService", BaseActivity.class, BaseActivity$$InjectAdapter.class.getClassLoader());
    devPreferencesService = (Binding<DevPreferencesService>)linker.requestBinding("bike.cobi.domain.services.preferences.DevPreferencesService", BaseActivity.class, BaseActivity$$InjectAdapter.class.getClassLoader());
    preferencesService = (Binding<IPreferencesService>)linker.requestBinding("bike.cobi.domain.services.preferences.IPreferencesService", BaseActivity.class, BaseActivity$$InjectAdapter.class.getClassLoader());
    peripheralBookmarkingService = (Binding<PeripheralBookmarkingService>)linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", BaseActivity.class, BaseActivity$$InjectAdapter.class.getClassLoader());
    analyticsService = (Binding<IAnalyticsService>)linker.requestBinding("bike.cobi.domain.services.analytics.IAnalyticsService", BaseActivity.class, BaseActivity$$InjectAdapter.class.getClassLoader());
    logPlugin = (Binding<ILogger>)linker.requestBinding("bike.cobi.lib.logger.ILogger", BaseActivity.class, BaseActivity$$InjectAdapter.class.getClassLoader());
    googleApiLocationSettingsActivityHelper = (Binding<GoogleApiLocationSettingsActivityHelper>)linker.requestBinding("bike.cobi.app.presentation.utils.helper.GoogleApiLocationSettingsActivityHelper", BaseActivity.class, BaseActivity$$InjectAdapter.class.getClassLoader());
    checkForCrashesIfNeeded = (Binding<CheckForCrashesIfNeeded>)linker.requestBinding("bike.cobi.app.crashlogs.CheckForCrashesIfNeeded", BaseActivity.class, BaseActivity$$InjectAdapter.class.getClassLoader());
    schedulerFactory = (Binding<SchedulerFactory>)linker.requestBinding("bike.cobi.rx.SchedulerFactory", BaseActivity.class, BaseActivity$$InjectAdapter.class.getClassLoader());
    appStateStore = (Binding<IStore<AppState>>)linker.requestBinding("bike.cobi.rxstatestore.IStore<bike.cobi.domain.AppState>", BaseActivity.class, BaseActivity$$InjectAdapter.class.getClassLoader());
    supertype = (Binding<StyleBaseActivity>)linker.requestBinding("members/bike.cobi.lib.style.StyleBaseActivity", BaseActivity.class, BaseActivity$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userService);
    injectMembersBindings.add(settingsSyncService);
    injectMembersBindings.add(apiSyncService);
    injectMembersBindings.add(devPreferencesService);
    injectMembersBindings.add(preferencesService);
    injectMembersBindings.add(peripheralBookmarkingService);
    injectMembersBindings.add(analyticsService);
    injectMembersBindings.add(logPlugin);
    injectMembersBindings.add(googleApiLocationSettingsActivityHelper);
    injectMembersBindings.add(checkForCrashesIfNeeded);
    injectMembersBindings.add(schedulerFactory);
    injectMembersBindings.add(appStateStore);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(BaseActivity object) {
    object.userService = userService.get();
    object.settingsSyncService = settingsSyncService.get();
    object.apiSyncService = apiSyncService.get();
    object.devPreferencesService = devPreferencesService.get();
    object.preferencesService = preferencesService.get();
    object.peripheralBookmarkingService = peripheralBookmarkingService.get();
    object.analyticsService = analyticsService.get();
    object.logPlugin = logPlugin.get();
    object.googleApiLocationSettingsActivityHelper = googleApiLocationSettingsActivityHelper.get();
    object.checkForCrashesIfNeeded = checkForCrashesIfNeeded.get();
    object.schedulerFactory = schedulerFactory.get();
    object.appStateStore = appStateStore.get();
    supertype.injectMembers(object);
  }

}
