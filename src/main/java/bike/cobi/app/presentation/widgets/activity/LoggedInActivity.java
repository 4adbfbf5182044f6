/*
 * Base activity for screens that need a logged-in user. On every resume it sets the intelligence
 * mode chosen by the subclass and checks login; it then either sends the user to the
 * authentication screen or registers itself as theme, profile and logout listener. onPause removes
 * those listeners and normally disables the intelligence service. onCreate initializes the
 * navigation library and, unless a subclass opts out, follows the BLE stack's may-be-corrupted
 * stream to show or hide a reset dialog, which onDestroy tears down. The injected fields must be
 * set before onCreate runs, since onCreate uses them.
 */
package bike.cobi.app.presentation.widgets.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import bike.cobi.app.R;
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory;
import bike.cobi.domain.entities.profile.IUser;
import bike.cobi.domain.plugins.IUserPlugin;
import bike.cobi.domain.services.intelligence.IIntelligenceService;
import bike.cobi.domain.services.intelligence.IntelligenceMode;
import bike.cobi.domain.services.navigation.INavigationService;
import bike.cobi.domain.services.peripherals.BLEStackStateService;
import bike.cobi.domain.services.peripherals.COBIHubService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.theming.ThemeService;
import bike.cobi.domain.services.user.ILogoutListener;
import bike.cobi.domain.services.user.LogoutReason;
import bike.cobi.lib.account.AccountManagerHelper;
import bike.cobi.lib.logger.Log;
import bike.cobi.plugin.androidUtils.utils.PermissionUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * This is an abstract class representing an activity that requires a User to be logged in to be seen.
 * It listens for logouts and starts the authentication activity accordingly.
 *
 */
public abstract class LoggedInActivity extends BaseActivity
        implements ILogoutListener, IUserPlugin.ProfileChangeListener {

    private static final String TAG = "LoggedInActivity";

    /**
     * Stays null when shouldShowBluetoothResetDialog returns false, which is why onDestroy checks
     * it before disposing.
     */
    @Nullable
    private Disposable bleStateSubscription;

    /**
     * Non-null only while a reset dialog exists; the dialog's dismiss listener sets it back to
     * null, so the next corrupted signal builds a fresh dialog.
     */
    MaterialDialog resetBluetoothDialog;

    /**
     * These fields are filled by LoggedInActivity$$InjectAdapter.injectMembers.
     */
    @Inject
    protected IIntelligenceService    intelligenceService;
    @Inject
    protected ThemeService            themeService;
    @Inject
    protected COBIHubService          hubService;
    @Inject
    protected PeripheralBookmarkingService bookmarkingService;
    @Inject
    protected INavigationService      navigationService;
    @Inject
    protected BLEStackStateService    bleStackStateService;
    @Inject
    protected ViewModelFactory viewModelFactory;


    /**
     * Shared by checkForLogin and onLoggedOut, so both redirect to the same authenticator screen.
     */
    private Intent getAuthIntent() {
        return AccountManagerHelper.getInstance(getApplicationContext()).getAuthenticatorIntent();
    }

    /**
     * Dismissing fires the dialog's dismiss listener, which clears resetBluetoothDialog; when no
     * dialog is showing, nothing happens.
     */
    private void hideResetBluetoothDialog() {
        if (resetBluetoothDialog != null) {
            resetBluetoothDialog.dismiss();
        }
    }

    /**
     * Posts the work to the UI thread, where the dialog is built. The null check means repeated
     * true signals never stack a second dialog on the first. Only the positive button resets
     * connectivity; either button, or hideResetBluetoothDialog, ends in dismissal and clears the
     * field.
     */
    private void showResetBluetoothDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (resetBluetoothDialog == null) {
                    resetBluetoothDialog = new MaterialDialog.Builder(LoggedInActivity.this)
                            .content(R.string.bluetooth_reset_request_message)
                            .positiveText(R.string.bluetooth_reset_answer_reset)
                            .negativeText(R.string.bluetooth_reset_answer_wait)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    Log.d(TAG, "trying reset connectivity");
                                    bookmarkingService.resetConnectivity();
                                }
                            })
                            .dismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    resetBluetoothDialog = null;
                                }
                            })
                            .show();
                }
            }
        });
    }

    /**
     * Checks user authentication and starts the authentication activity from
     * any activity linked to {@code LoggedInActivity} if the user is not logged in.
     * <p>This is called on every resume of the activity.</p>
     *
     * @return true if everything is OK, false in case we are redirecting anywhere else from this activity.
     */
    @SuppressWarnings("UnusedReturnValue")
    public boolean checkForLogin() {
        // check if user is logged in
        if (requireLogin() && !userService.isLoggedIn()) {
            // not logged in, start authentication activity
            Log.i(TAG, "checkForLogin > not logged in, starting auth activity");
            // The current activity is not finished here, so it stays on the back stack beneath the
            // authentication screen.
            startActivity(getAuthIntent());
            // A false result makes onResume skip registering the theme, profile and logout
            // listeners.
            return false;
        }

        return true;
    }

    //region Android Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation of any subclass, before the optional BLE subscription.
        navigationService.initializeNavigationLibrary();
        if (shouldShowBluetoothResetDialog()) {
            // Each emission drives the dialog: true shows it (at most once), false dismisses it. A
            // run such as true, true, false therefore opens one dialog and then closes it.
            bleStateSubscription = bleStackStateService.getBleStackMayBeCorrupted()
                                                       .subscribe(mayBeCorrupted -> {
                                                           if (mayBeCorrupted) {
                                                               showResetBluetoothDialog();
                                                           }
                                                           else {
                                                               hideResetBluetoothDialog();
                                                           }
                                                       });
        }

    }

    @Override
    protected void onDestroy() {
        if (bleStateSubscription != null) {
            bleStateSubscription.dispose();
        }
        // Dismisses the dialog before the superclass teardown, so it is not left attached to a
        // destroyed activity.
        hideResetBluetoothDialog();
        super.onDestroy();
    }

    @Override
    public void onPrepareReset() {}

    @Override
    public void onLoggedOut(LogoutReason logoutReason) {
        // Built before the switch so the chosen message extra can be added to it.
        Intent authIntent = getAuthIntent();

        // Only OAUTH_TOKEN_ERROR and GCM_ERROR attach an EXTRA_LOGOUT_MESSAGE string resource id;
        // any other reason starts the same intent with no message. A null reason throws in the
        // switch before any activity is started.
        switch (logoutReason) {
            case OAUTH_TOKEN_ERROR:
                Log.i(TAG, "goToAuthActivityIfNeeded > OAUTH_TOKEN_ERROR > calling auth activity");
                // redirect to auth activity with unauthorized message
                authIntent.putExtra("EXTRA_LOGOUT_MESSAGE", R.string.dialog_msg_unauthorized);
                break;
            case GCM_ERROR:
                Log.i(TAG, "goToAuthActivityIfNeeded > GCM_ERROR > calling auth activity");
                // redirect to auth activity with gcm error message
                authIntent.putExtra("EXTRA_LOGOUT_MESSAGE", R.string.dialog_msg_gcm_error);
                break;
            default:
                break;
        }

        startActivity(authIntent);
    }

    @Override
    public void onUserProfileChanged(IUser user) {
        // unused hook
    }

    @Override
    protected void onPause() {
        super.onPause();
        // By default the mode is kept while a permission request is in progress, since a system
        // permission dialog also pauses the activity.
        if (shouldDisableIntelligenceServiceOnPause()) {
            intelligenceService.setMode(IntelligenceMode.DISABLED);
        }
        // The removals run even when onResume skipped registration because login failed.
        themeService.removeThemeListener(this);
        userService.removeProfileChangeListener(this);
        userService.removeLogoutListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Set before the login check, so the subclass's mode is applied even on a resume that
        // redirects to authentication.
        intelligenceService.setMode(getIntelligenceModeForCurrentActivity());
        // Listeners are registered only when the user is logged in, or when a subclass has turned
        // off requireLogin.
        if (checkForLogin()) {
            themeService.addThemeListener(this);
            userService.addProfileChangeListener(this);
            userService.addLogoutListener(this);
        }
    }
    //endregion

    protected boolean shouldDisableIntelligenceServiceOnPause() {
        // True unless a permission request is ongoing; subclasses may override this to keep the
        // service running while paused.
        return !PermissionUtil.isPermissionRequestOngoing();
    }

    /**
     * Subclasses return false to let checkForLogin always succeed without consulting the user
     * service.
     */
    protected boolean requireLogin() {
        return true;
    }

    /**
     * Subclasses return false to skip the BLE stream subscription, which leaves
     * bleStateSubscription null.
     */
    protected boolean shouldShowBluetoothResetDialog() {
        return true;
    }

    /**
     * This method must return the {@link IntelligenceMode} when this activity is active
     */
    protected abstract IntelligenceMode getIntelligenceModeForCurrentActivity();
}
