/*
 * Android account authenticator that hands out access tokens for the app's account type. When the
 * system asks for a token, getAuthToken first returns one already cached by AccountManager. If
 * there is none, it tries a synchronous refresh through RefreshTokenManager and stores the result
 * via AccountManagerHelper. Only if both yield nothing does it return the authenticator Intent so
 * the user is asked for credentials. addAccount always answers with that same Intent, marked to
 * add a new account, and confirmCredentials, editProperties and updateCredentials return null.
 */
package bike.cobi.lib.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import bike.cobi.lib.logger.Log;
import bike.cobi.lib.mycobi.MyCobiProvider;
import bike.cobi.lib.oauth.entities.OAuthToken;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountAuthenticator extends AbstractAccountAuthenticator {

    /**
     * getAuthToken accepts only these two token types and answers any other non-null type with an
     * error bundle; getAuthTokenLabel maps them to string resources.
     */
    public static final String AUTHTOKEN_TYPE_FULL_ACCESS = "Full access";
    public static final String AUTHTOKEN_TYPE_READ_ONLY = "Read only";
    public static final String TAG = AccountAuthenticator.class.getSimpleName();
    MyCobiProvider myCobiProvider;
    private Context mContext;
    private AccountManager mAccountManager;
    private AccountManagerHelper accountManagerHelper;
    private RefreshTokenManager refreshTokenManager;

    public AccountAuthenticator(Context context, MyCobiProvider myCobiProvider) {
        super(context);
        mContext = context;
        this.myCobiProvider = myCobiProvider;
        mAccountManager = AccountManager.get(mContext);
        accountManagerHelper = AccountManagerHelper.getInstance(context);
        // AccountManagerHelper is a process-wide singleton, so a token stored through it here also
        // lands in the in-memory cache that other callers of the helper read.
        refreshTokenManager = RefreshTokenManager.getInstance(mContext, myCobiProvider);
    }

    /**
     * Refreshes a token and, if one came back, has AccountManagerHelper persist it for this
     * account and type. Returns the access token string, which is null when no token was obtained
     * and may be null or empty when the refreshed token carries none.
     */
    private String getAndStoreNewAuthToken(Account account, String authTokenType) {
        OAuthToken token = getTokenUsingExistingData(account, authTokenType);

        if (token != null) {
            return accountManagerHelper.getAndStoreAccessToken(account, authTokenType, token);
        }

        return null;
    }
    
    /**
     * Relies only on RefreshTokenManager.refreshAuthTokenSync; account and authTokenType are not
     * consulted. It blocks the caller for as long as that call takes, and null means no new token.
     */
    private OAuthToken getTokenUsingExistingData(Account account, String authTokenType) {
        OAuthToken token;

        token = refreshTokenManager.refreshAuthTokenSync();

        if (token != null) {
            return token;
        }

        Log.w(TAG, "getTokenUsingExistingData > no method received a new token");

        return null;
    }

    private OAuthToken getTokenUsingPassword(final Account account) {
        Log.d(TAG, "getTokenUsingPassword");

        final String password = mAccountManager.getPassword(account);

        if (TextUtils.isEmpty(password)) {
            return null;
        }

        Log.d(TAG, "getTokenUsingPassword > password stored. proceed.");

        final Bundle tokenBundle = new Bundle();

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                myCobiProvider.getOAuthToken(account.name, password, new Callback<OAuthToken>() {

                    @Override
                    public void onFailure(Call<OAuthToken> call, Throwable t) {
                        // ignore
                    }

                    @Override
                    public void onResponse(Call<OAuthToken> call, Response<OAuthToken> response) {
                        if (response.isSuccessful()) {
                            tokenBundle.putSerializable(Config.KEY_TOKEN, response.body());
                        }
                    }
                });
            }
        });

        thread.start();

        try {
            thread.join(Config.ACCOUNT_MANAGER_TIMEOUT);
        } catch (InterruptedException e) {
            Log.w(TAG, "getTokenUsingPassword > did not received token in time using stored password");
            return null;
        }

        final OAuthToken token = (OAuthToken) tokenBundle.getSerializable(Config.KEY_TOKEN);

        if (token != null) {
            return token;
        }

        // reset stored password
        mAccountManager.setPassword(account, "");

        return null;
    }

    /**
     * Does not create the account itself. It returns a KEY_INTENT bundle so AccountManager
     * launches the authenticator Intent, which carries the requested token type, the add-new flag
     * that LoginManager.storeOAuthToken checks, and the response object to report back through.
     */
    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
        final Intent intent = accountManagerHelper.getAuthenticatorIntent();

        intent.putExtra(Config.EXTRA_AUTH_TOKEN_TYPE, authTokenType);
        intent.putExtra(Config.EXTRA_AUTH_ADD_NEW_ACCOUNT, true);

        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);

        final Bundle bundle = new Bundle();

        bundle.putParcelable(AccountManager.KEY_INTENT, intent);

        return bundle;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        // If the caller requested an authToken type we don't support, then
        // return an error
        if (authTokenType != null) {
            // A null authTokenType skips this check and goes unchanged to peekAuthToken and the
            // refresh path.
            if (!(authTokenType.equals(AUTHTOKEN_TYPE_READ_ONLY) || authTokenType.equals(AUTHTOKEN_TYPE_FULL_ACCESS))) {
                final Bundle result = new Bundle();
                result.putString(AccountManager.KEY_ERROR_MESSAGE, "invalid authTokenType");
                return result;
            }
        }

        // peekAuthToken returns only a token already cached by AccountManager, without calling
        // back into this authenticator. A token removed by AccountManagerHelper.invalidateToken
        // reads as empty here and forces a refresh.
        String authToken = mAccountManager.peekAuthToken(account, authTokenType);
        Log.d(TAG, "peekAuthToken returned - " + (TextUtils.isEmpty(authToken) ? "no token" : "a token"));

        // token empty / expired -> refresh it
        if (TextUtils.isEmpty(authToken)) {
            // If the refresh also fails, authToken stays null or empty and the flow falls through
            // to the credential prompt below.
            authToken = getAndStoreNewAuthToken(account, authTokenType);
        }

        // token available -> return it
        if (!TextUtils.isEmpty(authToken)) {
            Log.d(TAG, "return token to caller");
            // Standard success bundle: AccountManager hands KEY_AUTHTOKEN back to whoever called
            // getAuthToken, such as AccountManagerHelper.fetchAccessToken.
            final Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
            return result;
        }

        Log.d(TAG, "no token received - start activity to ask for credentials");
        // If we get here, then we couldn't get a token - so we need to
        // re-prompt the user for their credentials via the authenticator intent.
        final Intent intent = accountManagerHelper.getAuthenticatorIntent();
        // The account name and type identify the existing account for the prompt;
        // EXTRA_AUTH_ADD_NEW_ACCOUNT is not set here, unlike in addAccount.
        intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name);
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        intent.putExtra(Config.EXTRA_AUTH_TOKEN_TYPE, authTokenType);

        final Bundle bundle = new Bundle();

        bundle.putParcelable(AccountManager.KEY_INTENT, intent);

        return bundle;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // Example: "Full access" gives the read/write label, "Read only" gives the read-only
        // label, and an unknown type such as "X" yields "X (Label)".
        switch (authTokenType) {
            case AUTHTOKEN_TYPE_FULL_ACCESS:
                return mContext.getString(R.string.auth_label_readwrite);
            case AUTHTOKEN_TYPE_READ_ONLY:
                return mContext.getString(R.string.auth_label_readonly);
            default:
                return authTokenType + " (Label)";
        }
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        // This call is used to query whether the Authenticator supports
        // specific features. We don't expect to get called, so we always
        // return false (no) for any queries.
        final Bundle result = new Bundle();
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        return null;
    }
}
