/*
 * Base activity for the app's screens. On creation it injects its annotated service fields through
 * InjectionManager, binds views with ButterKnife, checks Play Services, and then sets up key
 * handling and a container for view subscriptions. The lifecycle overrides work in pairs: onResume
 * registers the activity as permission requester and with the location settings helper, onPause
 * clears both, and onDestroy disposes the subscriptions. launchInitialActivity sends the user to
 * sign-in, home, the setup guide or the hub guide, depending on login state, the active hub,
 * stored setup flags and enabled experimental features. Subclasses opt out of checks by overriding
 * the three boolean hooks.
 */
package bike.cobi.app.presentation.widgets.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;

import bike.cobi.app.KeyHandler;
import bike.cobi.app.crashlogs.CheckForCrashesIfNeeded;
import bike.cobi.app.infrastructure.utils.PlayServicesUtil;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.home.HomeActivity;
import bike.cobi.app.presentation.setupguide.SetupGuideActivity;
import bike.cobi.app.presentation.setupguide.SetupGuideSteps;
import bike.cobi.app.presentation.setupguide.hub.HubGuideActivity;
import bike.cobi.app.presentation.utils.helper.GoogleApiLocationSettingsActivityHelper;
import bike.cobi.domain.AppState;
import bike.cobi.domain.ExperimentalFeature;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.entities.theming.ThemeBundle;
import bike.cobi.domain.services.analytics.IAnalyticsService;
import bike.cobi.domain.services.mycobi.ApiSyncService;
import bike.cobi.domain.services.peripherals.LocalSettingsSyncService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.preferences.DevPreferencesService;
import bike.cobi.domain.services.preferences.IPreferencesService;
import bike.cobi.domain.services.theming.IThemeListener;
import bike.cobi.domain.services.user.IUserService;
import bike.cobi.lib.account.AccountManagerHelper;
import bike.cobi.lib.logger.ILogger;
import bike.cobi.lib.logger.Log;
import bike.cobi.lib.style.StyleBaseActivity;
import bike.cobi.plugin.androidUtils.utils.PermissionUtil;
import bike.cobi.rx.SchedulerFactory;
import bike.cobi.rxstatestore.IStore;

import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

public abstract class BaseActivity extends StyleBaseActivity implements IThemeListener {

    // -------------------------------------------------------------------------
    // inject services
    // -------------------------------------------------------------------------

    @Inject
    protected LocalSettingsSyncService settingsSyncService;
    @Inject
    protected ApiSyncService apiSyncService;
    @Inject
    protected IPreferencesService preferencesService;
    @Inject
    protected IUserService userService;
    @Inject
    protected PeripheralBookmarkingService peripheralBookmarkingService;
    @Inject
    protected IAnalyticsService analyticsService;
    @Inject
    protected ILogger logPlugin;
    @Inject
    protected GoogleApiLocationSettingsActivityHelper googleApiLocationSettingsActivityHelper;
    @Inject
    protected DevPreferencesService devPreferencesService;
    @Inject
    protected SchedulerFactory schedulerFactory;
    @Inject
    IStore<AppState> appStateStore;

    @Inject
    CheckForCrashesIfNeeded checkForCrashesIfNeeded;
    protected CompositeDisposable viewSubscriptions;
    private KeyHandler keyHandler;


    /**
     * Used as the tag for the lifecycle logs. It uses the runtime class, so each subclass logs
     * under its own simple name.
     */
    protected String getClassTag() {
        return getClass().getSimpleName();
    }

    public void launchInitialActivity() {
        // These flags start a new task and clear the existing one, so the launched screen replaces
        // the whole back stack.
        launchInitialActivity(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    // -------------------------------------------------------------------------
    // Activity Methods
    // -------------------------------------------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded here unfiltered, so the helper also receives request codes
        // that belong to other requests.
        googleApiLocationSettingsActivityHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection and view binding come after the superclass setup, so bound views must already
        // be present in the window at this point.
        super.onCreate(savedInstanceState);

        // Inject the annotated fields
        InjectionManager.injectModules(this);

        ButterKnife.bind(this);

        // If Play Services are unavailable, onCreate returns early and leaves keyHandler and
        // viewSubscriptions null. Later lifecycle methods therefore null-check both fields.
        if (!disablePlayServicesCheck()) {
            if (!PlayServicesUtil.checkPlayServices(this))
                return;
        }

        keyHandler = new KeyHandler(this);

        // Any earlier container is disposed before it is replaced, so no earlier subscription
        // outlives the swap.
        if (viewSubscriptions != null)
            viewSubscriptions.dispose();
        viewSubscriptions = new CompositeDisposable();
    }

    @Override
    protected void onDestroy() {
        Log.v(getClassTag(), "onDestroy");
        super.onDestroy();
        if (viewSubscriptions != null) {
            viewSubscriptions.dispose();
        }
    }

    /**
     * Target Behavior:
     * Key Handling for the Device's Keys
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The key handler is only notified and its result is ignored. The default key handling
        // always runs and decides the return value.
        if (keyHandler != null)
            keyHandler.onKeyDown(keyCode, event);

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        Log.v(getClassTag(), "onPause");
        super.onPause();
        // These steps undo what onResume set up: the Play Services error dialog, the permission
        // requester and the location helper registration.
        PlayServicesUtil.dismissErrorDialogIfShown();
        PermissionUtil.setPermissionRequester(null);
        googleApiLocationSettingsActivityHelper.unregisterActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to PermissionUtil, which dispatches them using the requester set
        // in onResume.
        PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        Log.v(getClassTag(), "onResume");
        super.onResume();
        if (!disablePlayServicesCheck()) {
            PlayServicesUtil.checkPlayServices(this);
        }
        // The crash check runs on every resume unless a subclass returns false from
        // isCheckingCrashes.
        if (isCheckingCrashes())
            checkForCrashesIfNeeded.invoke(this);

        if (isHandlingPermissionRequests())
            PermissionUtil.setPermissionRequester(this);

        // Paired with unregisterActivity in onPause, so the helper only holds an activity while it
        // is in the foreground.
        googleApiLocationSettingsActivityHelper.registerActivity(this);
    }

    protected void launchInitialActivity(int flags) {

        // A user who is not logged in gets the account manager's authenticator intent with the
        // same flags. The setup and hub routing only happens after login.
        if (!userService.isLoggedIn()) {
            Intent launchIntent = AccountManagerHelper.getInstance(getApplicationContext()).getAuthenticatorIntent();
            startActivity(launchIntent.setFlags(flags));
        } else {
            onLoggedIn(flags);
        }
    }

    private void onLoggedIn(int flags) {
        // Home requires an active hub plus either a completed setup guide, or the fast-setup dev
        // option together with a completed hub step. For example, with a hub present, the guide
        // not completed, fast setup on and the hub step completed, the user goes home. With fast
        // setup off, the same state falls through to the bike intro branch below.
        if (peripheralBookmarkingService.getActiveCOBIHub() != null
            && (preferencesService.getBooleanPreference("KEY_SETUP_GUIDE_COMPLETED", false)
            || (devPreferencesService.getFastSetupGuide() && preferencesService.getBooleanPreference("KEY_SETUP_GUIDE_HUB_COMPLETED", false)))) {
            startActivity(HomeActivity.newIntent(this).setFlags(flags));
        } else if (preferencesService.getBooleanPreference("KEY_SETUP_GUIDE_HUB_COMPLETED", false) && (peripheralBookmarkingService.getActiveCOBIHub() != null)) {
            // A completed hub step with an active hub reopens the setup guide at its bike intro with
            // the hub identifier. getActiveCOBIHub is called again and must still return non-null.
            startActivity(SetupGuideActivity.newIntent(this, true, SetupGuideSteps.SCREEN_BIKE_INTRO, peripheralBookmarkingService.getActiveCOBIHub().getIdentifier(), false).setFlags(flags));
        } else {
            // With no usable hub state, the AIR_HUB_GUIDE experimental feature picks the hub
            // guide. Otherwise the setup guide opens at its introduction with no identifier.
            if (appStateStore.getState().getEnabledExperimentalFeatures().contains(ExperimentalFeature.AIR_HUB_GUIDE)) {
                // hub guide
                final Intent intent = new Intent(this, HubGuideActivity.class);
                intent.setFlags(flags);
                startActivity(intent);
            } else {
                startActivity(SetupGuideActivity.newIntent(this, true, SetupGuideSteps.SCREEN_INTRODUCTION, null, false).setFlags(flags));
            }
        }

    }

    /**
     * Hook for subclasses. Returning true skips the Play Services check in both onCreate and
     * onResume.
     */
    protected boolean disablePlayServicesCheck() {
        return false;
    }

    protected boolean isCheckingCrashes() {
        return true;
    }

    /**
     * Hook for subclasses. Returning false stops onResume from registering this activity with
     * PermissionUtil.
     */
    public boolean isHandlingPermissionRequests() {
        return true;
    }

    /**
     * Theme listener callbacks do nothing here. Subclasses override them to react to theme
     * changes.
     */
    @Override
    public void onActiveThemeChanged(Theme theme) {

    }

    @Override
    public void onAvailableThemesChanged(List<ThemeBundle> themes) {

    }
}
