/*
 * Process-wide singleton that wraps AccountManager for the app's account type and caches the
 * access token, refresh token and expiry time in memory. Reads try the cache first and then fall
 * back to AccountManager. The token comes through a blocking getAuthToken that reaches
 * AccountAuthenticator; the refresh token and expiry come from the account's user data.
 * storeAuthToken writes all three to both places, and removeAccount clears the cache. The current
 * account is always the first account of the type, so each method that uses getCurrentAccount acts
 * on that one.
 */
package bike.cobi.lib.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import bike.cobi.lib.logger.Log;
import bike.cobi.lib.oauth.entities.OAuthToken;

import java.io.IOException;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AccountManagerHelper {

    /**
     * Safety margin taken off the server-given lifetime, so a token counts as expired five minutes
     * before its real end.
     */
    public static final int TOKEN_EXPIRATION_DIFFERENCE_IN_MINUTES = 5;
    public static final String TAG             = AccountManagerHelper.class.getSimpleName();
    /**
     * Created on the first getInstance call with whatever Context that call passes; later calls
     * ignore their argument.
     */
    private static      AccountManagerHelper mInstance;
    private final Context        context;
    private       String         accessToken;
    private       String         refreshToken;
    private       Long           tokenExpirationDateMillis;
    private       AccountManager mAccountManager;

    private AccountManagerHelper(Context context) {
        this.context = context;
        this.mAccountManager = AccountManager.get(context);
    }

    /**
     * Picks the first account of the app's type; with several accounts, the order returned by
     * getAccountsByType decides which one is used.
     */
    private Account getDefaultAccount() throws NoAccountException {
        Account[] accounts = mAccountManager.getAccountsByType(getAccountType());

        if (accounts.length > 0) {
            return accounts[0];
        }

        Log.v(TAG, "getAccount: no account found");
        throw new NoAccountException();
    }

    public static AccountManagerHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AccountManagerHelper(context);
        }

        return mInstance;
    }

    /**
     * Precondition: tokenExpirationDateMillis is non-null, or unboxing throws. The result turns
     * negative once the expiry has passed.
     */
    private long getRemainingMillisTillTokenExpiration() {
        return tokenExpirationDateMillis - Calendar.getInstance().getTimeInMillis();
    }

    @Nullable
    public String fetchAccessToken() {
        if (!hasAccount()) {
            Log.e(TAG, "fetchAccessToken called with no account");
            return null;
        }

        try {
            // Blocks for up to Config.ACCOUNT_MANAGER_TIMEOUT (10 s) while AccountManager calls
            // AccountAuthenticator.getAuthToken. When the authenticator answers with a credentials
            // Intent, the bundle has no KEY_AUTHTOKEN and null is returned.
            final Bundle bundle = getAuthToken().getResult(Config.ACCOUNT_MANAGER_TIMEOUT, TimeUnit.MILLISECONDS);

            return bundle.getString(AccountManager.KEY_AUTHTOKEN);
        } catch (OperationCanceledException | IOException | AuthenticatorException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The token is cached after the first non-null fetch. A null result is not cached, so every
     * call made while no token is available repeats the blocking fetch.
     */
    @Nullable
    public String getAccessToken() {
        if (accessToken == null) {
            accessToken = fetchAccessToken();
        }

        return accessToken;
    }

    /**
     * Matches the name exactly and case-sensitively within the given type; returns null when
     * nothing matches.
     */
    public Account getAccount(String name, String type) {
        Account[] accounts = mAccountManager.getAccountsByType(type);

        for (Account account : accounts) {
            if (account.name.equals(name)) {
                return account;
            }
        }

        Log.d(TAG, "getAccount: no account found");
        return null;
    }

    public String getAccountType() {
        return context.getString(R.string.account_type);
    }

    public String getAndStoreAccessToken(OAuthToken token) {
        return getAndStoreAccessToken(getCurrentAccount(), AccountAuthenticator.AUTHTOKEN_TYPE_FULL_ACCESS, token);
    }

    /**
     * notifyAuthFailure is false and no Activity or callback is given, so when credentials are
     * needed the result bundle carries the authenticator's KEY_INTENT instead of a notification
     * being shown.
     */
    public AccountManagerFuture<Bundle> getAuthToken() {
        return mAccountManager.getAuthToken(getCurrentAccount(), AccountAuthenticator.AUTHTOKEN_TYPE_FULL_ACCESS, null, false, null, null);
    }

    /**
     * NEW_TASK allows starting the Intent from a non-Activity context, and CLEAR_TASK clears that
     * task first; both flags apply to every caller, including addAccount and getAuthToken.
     */
    public Intent getAuthenticatorIntent() {
        return new Intent(context.getString(R.string.action_account_authenticator)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /**
     * Get the default account.
     * <p>
     * The default account is just a rudimentary solution at the moment and it might not current.
     *
     * @return The account or <code>null</code>, if no account is available
     */
    @Nullable
    public Account getCurrentAccount() {
        try {
            return getDefaultAccount();
        } catch (NoAccountException e) {
            // ignore
            return null;
        }
    }

    /**
     * Loaded lazily from account user data; an empty value counts as missing and is read again on
     * each call.
     */
    public String getRefreshToken() {
        if (TextUtils.isEmpty(refreshToken)) {
            refreshToken = getUserData(Config.EXTRA_AUTH_REFRESH_TOKEN);
        }

        return refreshToken;
    }

    /**
     * Checks the in-memory expiry first, then the persisted epoch-millis string, and returns 0
     * when neither exists, which isAccessTokenValid treats as expired. Example: an expiry stored
     * 60000 ms ahead returns 60000 and is cached, so later calls skip AccountManager.
     */
    public long getTokenRemainingValidityTimeMillis() {
        if (tokenExpirationDateMillis != null) {
            return getRemainingMillisTillTokenExpiration();
        }

        final Account currentAccount = getCurrentAccount();

        if (currentAccount != null) {
            String tokenExpirationDateString = mAccountManager.getUserData(currentAccount, Config.EXTRA_AUTH_TOKEN_EXPIRATION_MILLIS);

            if (!TextUtils.isEmpty(tokenExpirationDateString)) {
                tokenExpirationDateMillis = Long.parseLong(tokenExpirationDateString);
                return getRemainingMillisTillTokenExpiration();
            }
        }

        return 0;
    }

    @Nullable
    public String getUserData(String key) {
        final Account currentAccount = getCurrentAccount();

        if (currentAccount == null) {
            return null;
        }

        final String data = mAccountManager.getUserData(currentAccount, key);

        // Empty user data is turned into null, so callers only need to check for null.
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        return data;
    }

    public boolean hasAccount() {
        try {
            return getDefaultAccount() != null;
        } catch (NoAccountException e) {
            return false;
        }
    }

    /**
     * Side effect: if the current account has no refresh token, it is removed and its cached
     * tokens are cleared before false is returned. With no account, only the cached access token
     * is cleared.
     */
    public boolean hasAccountAndRefreshToken() {
        // has account
        final Account currentAccount = getCurrentAccount();

        if (currentAccount != null) {
            if (TextUtils.isEmpty(getRefreshToken())) {
                removeAccount(currentAccount, null);
                return false;
            }

            return true;
        }

        // not logged in
        accessToken = null;
        return false;
    }

    public void invalidateToken(String authToken) {
        Log.d(TAG, "invalidated token");
        // invalidateAuthToken drops the token from AccountManager's cache so the next getAuthToken
        // reaches the authenticator; the accessToken field here is left unchanged.
        mAccountManager.invalidateAuthToken(getAccountType(), authToken);
    }

    public void invalidateTokenAuthorisation(final String authorisation) {
        if (!TextUtils.isEmpty(authorisation)) {
            // Strips the bearer prefix; for example, "Bearer abc123" becomes "abc123".
            invalidateToken(authorisation.replace("Bearer ", ""));
        }
    }

    public void invalidateTokenFromRequest(Map<String, String> headers) {
        if (headers != null) {
            // The header is looked up by the exact key "Authorization"; a null map or a missing or
            // empty header does nothing.
            final String authHeader = headers.get("Authorization");

            if (!TextUtils.isEmpty(authHeader)) {
                invalidateToken(authHeader.replace("Bearer ", ""));
            }
        }
    }

    public boolean isAccessTokenValid() {
        // Both conditions must hold, a positive remaining time and a non-null token;
        // getAccessToken may block while it fetches one.
        return getTokenRemainingValidityTimeMillis() > 0 && getAccessToken() != null;
    }

    public boolean isNewAccountAllowedFromSettings() {
        return !hasAccountAndRefreshToken();
    }

    public void removeAccount(Account account, @Nullable AccountManagerCallback<Boolean> callback) {
        // The caches are cleared even when account is null; the removal itself is asynchronous and
        // reports through callback.
        accessToken = null;
        refreshToken = null;
        tokenExpirationDateMillis = null;

        if (account != null) {
            mAccountManager.removeAccount(account, callback, null);
        }
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        // The in-memory value is always updated, but account user data only when a current account
        // exists.
        setUserData(Config.EXTRA_AUTH_REFRESH_TOKEN, refreshToken);
    }

    public void setUserData(String key, String value) {
        final Account currentAccount = getCurrentAccount();

        if (currentAccount != null) {
            mAccountManager.setUserData(currentAccount, key, value);
        }
    }

    /**
     * Writes to the given account, not the current one, and saves the expiry as a decimal
     * epoch-millis string. Example: expiresIn 3600 seconds gives an expiry 55 minutes from now,
     * while a lifetime of 300 seconds or less gives an expiry already past, so isAccessTokenValid
     * is false at once.
     */
    public void storeAuthToken(final Account account, final String authTokenType, final String accessToken, final String refreshToken, final int expiresIn) {
        // last token we received
        this.refreshToken = refreshToken;
        this.accessToken = accessToken;

        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, expiresIn);
        calendar.add(Calendar.MINUTE, -TOKEN_EXPIRATION_DIFFERENCE_IN_MINUTES);

        // keep the expiration date in memory
        tokenExpirationDateMillis = calendar.getTimeInMillis();

        // store in account manager for future access
        mAccountManager.setAuthToken(account, authTokenType, accessToken);
        mAccountManager.setUserData(account, Config.EXTRA_AUTH_REFRESH_TOKEN, refreshToken);
        mAccountManager.setUserData(account, Config.EXTRA_AUTH_TOKEN_EXPIRATION_MILLIS, String.valueOf(calendar.getTimeInMillis()));
    }

    public String getAndStoreAccessToken(Account account, String authTokenType, OAuthToken token) {
        String accessToken = token.getAccessToken();

        // Nothing is stored when the access token is null or empty, so any earlier stored tokens
        // stay; the token is returned either way.
        if (!TextUtils.isEmpty(accessToken)) {
            Log.d(TAG, "got new token - storing it");

            storeAuthToken(account, authTokenType, accessToken, token.getRefreshToken(), token.getExpiresIn());
        }

        return accessToken;
    }
}
