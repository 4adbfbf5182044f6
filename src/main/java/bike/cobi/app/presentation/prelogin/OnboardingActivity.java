/*
 * First pre-login screen: a pager of intro pages with buttons to log in or to open sign-up in a
 * custom tab. When opened from the system account authenticator, it keeps that response, passes it
 * on to the login screen, and in finish sends back either the stored result bundle or a cancel
 * error. A returning login closes this screen only if an account with a refresh token now exists.
 */
package bike.cobi.app.presentation.prelogin;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import bike.cobi.app.R;
import bike.cobi.app.presentation.utils.CustomTabsUtil;
import bike.cobi.app.presentation.widgets.activity.PreventAudioManagerLeakContextWrapper;
import bike.cobi.lib.account.AccountManagerHelper;
import bike.cobi.lib.account.Config;
import bike.cobi.lib.chromecustomtabs.CustomTabHandler;
import bike.cobi.lib.logger.Log;
import bike.cobi.lib.mycobi.API;

import butterknife.BindView;
import butterknife.OnClick;

import com.rd.PageIndicatorView;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;

public class OnboardingActivity extends AbstractAuthActivity {

    public static final String TAG = OnboardingActivity.class.getSimpleName();

    @BindView(R.id.onboarding_page_indicator)
    PageIndicatorView pageIndicator;
    @BindView(R.id.onboarding_view_pager)
    ViewPager viewPager;

    /**
     * Set in onCreate when the activity is launched by the account manager, and cleared in finish
     * after one reply so the request is answered only once.
     */
    private AccountAuthenticatorResponse mAccountAuthenticatorResponse = null;
    /**
     * Set only through setAccountAuthenticatorResult; while it is null, finish reports a cancel.
     */
    private Bundle mResultBundle = null;

    private CustomTabHandler customTabHandler;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped before the activity attaches to it.
        super.attachBaseContext(PreventAudioManagerLeakContextWrapper.preventLeakOf(newBase));
    }

    private void finishLogin(Intent intent) {
        // OK is set even without an authenticator response; the result bundle and toast apply only
        // to the authenticator flow.
        setResult(RESULT_OK);

        if (null != intent &&
                null != intent.getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE)) {

            Log.d(TAG, "finishLogin > from authenticator");

            // The full extras of the login result become the reply that finish sends.
            setAccountAuthenticatorResult(intent.getExtras());
            Toast.makeText(getBaseContext(), R.string.toast_account_added, Toast.LENGTH_LONG).show();
        }

        finish();
    }

    @Override
    public void finish() {
        // Overriding finish means every way of closing, including a back press and the parent's
        // onResume, answers a waiting authenticator request.
        if (mAccountAuthenticatorResponse != null) {
            // send the result bundle back if set, otherwise send an error.
            if (mResultBundle != null) {
                mAccountAuthenticatorResponse.onResult(mResultBundle);
            } else {
                mAccountAuthenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            mAccountAuthenticatorResponse = null;
        }
        super.finish();
    }

    /**
     * Any constant other than the two listed falls through to the default host.
     */
    public static String getHost(API domain) {
        switch (domain) {
            case TESTING:
                return "test-auth.rideapp.example";
            case DEVELOPMENT:
                return "dev-auth.rideapp.example";
            default:
                return "auth.rideapp.example";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.v(TAG, "onActivityResult - intent: " + intent);

        // This checks account state rather than resultCode, so a login that reports cancel still
        // ends here if an account exists; otherwise the parent handles the result.
        if (AccountManagerHelper.getInstance(getApplicationContext()).hasAccountAndRefreshToken()) {
            finishLogin(intent);
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // present when launched from the account authenticator
        mAccountAuthenticatorResponse = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (mAccountAuthenticatorResponse != null) {
            if (AccountManagerHelper.getInstance(getApplicationContext()).isNewAccountAllowedFromSettings()) {
                // Tells the account manager that the request is still being handled by this
                // screen.
                mAccountAuthenticatorResponse.onRequestContinued();
            } else {
                Log.i(TAG, "onCreate > isNewAccountAllowedFromSettings: false");
                Toast.makeText(getApplicationContext(), R.string.toast_account_no_more_allowed, Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        // This still runs after the finish above, so the layout and pager are set up either way.
        super.onCreate(savedInstanceState);

        viewPager.setAdapter(new OnboardingPagerAdapter(getSupportFragmentManager()));

        // -1 means no message; the extra is then removed so the message shows only once for this
        // intent.
        int logoutMessage = getIntent().getIntExtra("EXTRA_LOGOUT_MESSAGE", -1);
        if (!isFinishing() && logoutMessage != -1) {
            getIntent().removeExtra("EXTRA_LOGOUT_MESSAGE");
            Toast.makeText(getBaseContext(), logoutMessage, Toast.LENGTH_LONG).show();
        }

        // Created here, so the binding in onResume depends on onCreate having completed.
        customTabHandler = new CustomTabHandler(getString(R.string.signUpLink));
    }

    @OnClick(R.id.onboarding_button_login)
    void onLoginClicked() {
        // Passes the authenticator response, which may be null, along with an add-account flag;
        // the reply comes back to onActivityResult under the login request code.
        startActivityForResult(new Intent(getBaseContext(), LoginActivity.class)
                .putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, mAccountAuthenticatorResponse)
                .putExtra("EXTRA_AUTH_ADD_NEW_ACCOUNT", true), Config.REQUEST_CODE_LOGIN);
    }

    @OnClick(R.id.onboarding_button_register)
    void onRegisterClicked() {
        try {
            // The host is chosen by the same domain-to-API position mapping used on the login
            // screen.
            URI uri = new URI("https", getHost(API.values()[devPreferencesService.getDomain()]), getString(R.string.signUpLink), null);
            Log.d(TAG, "onRegisterClicked > url: " + uri.toURL().toString());
            CustomTabsUtil.showUrlInChromeCustomTabs(this, customTabHandler, uri.toURL().toString(), ContextCompat.getColor(this, R.color.primary));
        } catch (URISyntaxException | MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tab service is bound after super.onResume and unbound before super.onPause.
        customTabHandler.bindCustomTabsService(this);
    }

    @Override
    protected void onPause() {
        customTabHandler.unbindCustomTabsService(this);
        super.onPause();
    }

    /**
     * Set the result that is to be sent as the result of the request that caused this
     * Activity to be launched. If result is null or this method is never called then
     * the request will be canceled.
     *
     * @param result this is returned as the result of the AbstractAccountAuthenticator request
     */
    public final void setAccountAuthenticatorResult(Bundle result) {
        mResultBundle = result;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_onboarding;
    }
}
