/*
 * Login screen that checks the typed email and password, puts them on its own intent and hands
 * that intent to the login manager. It also confirms an account when it is opened from a link.
 * Outcomes return through the listener to onLoginFailed, which maps error codes to dialog text, or
 * to onLoggedIn, which sets the result and moves on. The custom-tab service is bound in onResume
 * and unbound in onPause, and the parent's onResume may finish the screen first if an account
 * already exists.
 */
package bike.cobi.app.presentation.prelogin;

import android.accounts.AccountManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import bike.cobi.app.R;
import bike.cobi.app.presentation.utils.CustomTabsUtil;
import bike.cobi.domain.services.preferences.DevPreferencesService;
import bike.cobi.lib.account.Config;
import bike.cobi.lib.account.LoginManager;
import bike.cobi.lib.chromecustomtabs.CustomTabHandler;
import bike.cobi.lib.logger.Log;
import bike.cobi.lib.mycobi.API;
import bike.cobi.lib.mycobi.MyCobiProvider;
import bike.cobi.plugin.connectivity.util.ConnectivityUtil;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;

import com.afollestad.materialdialogs.MaterialDialog;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class LoginActivity extends AbstractAuthActivity {

    public static final String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.email)
    EditText mEmail;
    @BindView(R.id.password)
    EditText mPassword;

    @Inject
    DevPreferencesService devPreferencesService;

    @Inject
    MyCobiProvider myCobiProvider;

    /**
     * Created in onCreate; every click and link handler below depends on it being set.
     */
    private LoginManager loginManager;

    /**
     * Created in onCreate and used by the forgot-password tab as well as the resume and pause
     * bindings.
     */
    private CustomTabHandler customTabHandler;
    /**
     * onError moves to the UI thread before touching dialogs, while onSuccess calls onLoggedIn
     * directly on whatever thread the login manager calls back on.
     */
    private final LoginManager.LoginListener loginListener = new LoginManager.LoginListener() {
        @Override
        public void onError(final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onLoginFailed(message);
                }
            });
        }

        @Override
        public void onSuccess(final Intent intent) {
            Log.i(TAG, "login successful");
            onLoggedIn();
        }
    };

    /**
     * When there is no network it shows a dialog and returns false, and callers then skip the
     * request entirely.
     */
    private boolean checkNetworkAvailability() {
        if (!ConnectivityUtil.isNetworkAvailable(getApplicationContext())) {
            new MaterialDialog.Builder(this)
                    .content(R.string.dialog_msg_not_connected)
                    .positiveText(android.R.string.ok)
                    .show();
            return false;
        }
        return true;
    }

    /**
     * The result, this screen's intent with what the login added (the account, and the
     * authenticator response it arrived with), is set before the next screen is launched. The
     * login time is stored as epoch milliseconds in a decimal string.
     */
    private void onLoggedIn() {
        // The password extra is dropped before this intent becomes the result, so the returned
        // intent does not carry it.
        getIntent().removeExtra(AccountManager.KEY_PASSWORD);
        setResult(RESULT_OK, getIntent());
        launchInitialActivity();

        analyticsService.logEvent("successful_login");
        // set "last_successful_login" manually
        String now = String.valueOf(System.currentTimeMillis());
        analyticsService.setProperty("last_successful_login", now);
    }

    private void onLoginFailed(String e) {
        Log.w(TAG, "onLoginFailed: " + e);

        // The password is cleared before the early return, so it never stays on the intent after a
        // failure.
        getIntent().removeExtra(AccountManager.KEY_PASSWORD);
        hideLoadingDialog();

        // No dialog is shown once the screen is finishing.
        if (isFinishing()) {
            return;
        }

        // The generic message covers null, empty and unknown codes. For example, "invalid_grant"
        // selects the invalid-grant text, while an unlisted code keeps the generic one.
        int dialogMessageResId = R.string.dialog_msg_error;
        if (!TextUtils.isEmpty(e)) {
            switch (e) {
                // This code is treated as a success: onLoggedIn sets OK and launches the next
                // screen, and the return skips the error dialog.
                case "ERROR_ALREADY_LOGGED_IN":
                    Log.d(TAG, "already logged in. setting result to OK and finish.");
                    onLoggedIn();
                    return;
                case "ERROR_TIMEOUT":
                case "ERROR_REGISTER_DEVICE":
                    //registering the device failed or timed out, the backend might be down
                    dialogMessageResId = R.string.dialog_msg_service_unavailable;
                    break;
                case "invalid_client":
                    dialogMessageResId = R.string.dialog_msg_oauth_error_invalid_client;
                    break;
                case "invalid_grant":
                    dialogMessageResId = R.string.dialog_msg_oauth_error_invalid_grant;
                    break;
                case "invalid_request":
                    dialogMessageResId = R.string.dialog_msg_oauth_error_invalid_request;
                    break;
                case "invalid_token":
                    dialogMessageResId = R.string.dialog_msg_oauth_error_invalid_token;
                    break;
                case "server_error":
                    dialogMessageResId = R.string.dialog_msg_oauth_error_server_error;
                    break;
                default:
                    break;
            }
        }
        new MaterialDialog.Builder(this)
                .content(dialogMessageResId)
                .positiveText(android.R.string.ok)
                .show();
    }

    @OnFocusChange(R.id.email)
    void onEmailFocusChange(boolean hasFocus) {
        // The check runs only when focus leaves the field, and Pattern.matches needs the whole
        // text to match the platform email pattern, not just a part of it.
        if (!hasFocus && !Pattern.matches(Patterns.EMAIL_ADDRESS.pattern(), mEmail.getText())) {
            mEmail.setError(getString(R.string.editext_error_invalid_email_address));
        }
    }

    @OnClick(R.id.btn_forgot_password)
    void onForgotPasswordClicked() {
        // The typed email is formatted into the path resource, so the opened page receives the
        // address.
        String forgotPwdUrl = getString(R.string.forgot_password_url, mEmail.getText());

        try {
            // The stored domain value is used as a position in API.values() to pick the host. The
            // four-argument URI constructor quotes any illegal characters in the path.
            URI uri = new URI("https", OnboardingActivity.getHost(API.values()[devPreferencesService.getDomain()]), forgotPwdUrl, null);
            Log.d(TAG, "onForgotPasswordClick > url: " + uri.toURL().toString());
            CustomTabsUtil.showUrlInChromeCustomTabs(this, customTabHandler, uri.toURL().toString(), ContextCompat.getColor(this, R.color.primary));
        } catch (URISyntaxException | MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.login)
    void onLoginClicked() {
        // Store values at the time of the login attempt.
        String email = mEmail.getText().toString();
        String password = mPassword.getText().toString();

        // Both checks run before returning, so both fields can show their errors at once.
        boolean cancel = false;

        // Check email address format
        if (!Pattern.matches(Patterns.EMAIL_ADDRESS.pattern(), email)) {
            mEmail.setError(getString(R.string.editext_error_invalid_email_address));
            cancel = true;
        }

        // Check for a valid password
        if (password.length() < Config.PASSWORD_MINLENGTH) {
            // The minimum length is formatted into the error text.
            mPassword.setError(String.format(getResources().getString(R.string.editext_error_invalid_inputlength), Config.PASSWORD_MINLENGTH));
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt login.
            return;
        }

        if (checkNetworkAvailability()) {
            showLoadingDialog(-1, R.string.dialog_msg_logging_in);

            // The credentials travel on this activity's own intent, which also keeps the extras it
            // was opened with. The password is removed again on either success or failure.
            final Intent intent = getIntent();
            intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, email);
            intent.putExtra(AccountManager.KEY_PASSWORD, password);

            loginManager.login(intent, loginListener);
        }
    }

    @OnEditorAction(R.id.password)
    boolean onPasswordEditorAction(int id) {
        // Done on the keyboard submits as if the button were pressed. Returning true consumes the
        // action, while other actions fall through to default handling.
        if (id == EditorInfo.IME_ACTION_DONE) {
            onLoginClicked();
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        customTabHandler = new CustomTabHandler(getString(R.string.forgot_password_url));

        // This must happen before any click handler or the confirmation branch below uses
        // loginManager.
        loginManager = LoginManager.getInstance(this, myCobiProvider);

        // Confirmation Link handling.
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                // The pattern looks for 64 lowercase hex characters, a slash, then 32 hex
                // characters. Because find() is used, surrounding text is allowed, and the whole
                // link string goes to confirmAccount.
                Pattern pattern = Pattern.compile("[a-f0-9]{64}/[a-f0-9]{32}");
                Matcher matcher = pattern.matcher(data.toString());
                if (matcher.find()) {
                    if (checkNetworkAvailability()) {
                        showLoadingDialog(-1, R.string.dialog_msg_logging_in);
                        loginManager.confirmAccount(data.toString(), loginListener);
                    }
                } else {
                    // A data URI without that pair only shows a toast, and the normal login form
                    // stays open.
                    Toast.makeText(this, "Wrong confirmation link!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected int getToolbarTitleResId() {
        return R.string.title_activity_login;
    }

    @Override
    protected void onPause() {
        // The tab service is unbound before super.onPause, mirroring onResume, which binds it
        // after super.onResume.
        customTabHandler.unbindCustomTabsService(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs after super.onResume, which may already have finished the screen because an
        // account exists.
        customTabHandler.bindCustomTabsService(this);
    }
}
