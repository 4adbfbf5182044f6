/*
 * Process-wide singleton that logs in or confirms an account against the backend and records the
 * outcome in AccountManager. Both entry points refuse with ERROR_ALREADY_LOGGED_IN when an account
 * with a refresh token exists, and otherwise call MyCobiProvider with an OAuthTokenCallback. The
 * callback gathers either the token fields or an error message in a Bundle. On success it merges
 * them into the Intent, and storeOAuthToken creates or reuses the account, stores the tokens
 * through AccountManagerHelper and reports onSuccess. On failure the listener gets onError.
 */
package bike.cobi.lib.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import bike.cobi.lib.logger.Log;
import bike.cobi.lib.mycobi.CobiApiFactory;
import bike.cobi.lib.mycobi.MyCobiProvider;
import bike.cobi.lib.mycobi.entities.RequestError;
import bike.cobi.lib.oauth.entities.OAuthToken;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginManager extends AbstractSessionManager {

    private static final String TAG = LoginManager.class.getSimpleName();

    /**
     * Built on the first getInstance call; later calls return it and ignore their arguments.
     */
    private static LoginManager mInstance;
    private MyCobiProvider myCobiProvider;

    private LoginManager(Context context, MyCobiProvider myCobiProvider) {
        super(context);
        this.myCobiProvider = myCobiProvider;
    }

    /**
     * Makes no server call; it only forwards the finished Intent to onSuccess.
     */
    private void createDeviceOnServer(Intent intent, final LoginListener listener) {
        if (listener != null) {
            listener.onSuccess(intent);
        }
    }

    public static LoginManager getInstance(Context context, MyCobiProvider myCobiProvider) {
        if (mInstance == null) {
            mInstance = new LoginManager(context, myCobiProvider);
        }

        return mInstance;
    }

    private void getOAuthToken(Intent intent, final LoginListener listener) {
        // check if there is already a logged in user
        if (mAccountManagerHelper.hasAccountAndRefreshToken()) {
            if (listener != null) {
                listener.onError(Config.ERROR_ALREADY_LOGGED_IN);
            }

            return;
        }

        Log.i(TAG, "Logging in...");
        String authAccount = intent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        String authPassword = intent.getStringExtra(AccountManager.KEY_PASSWORD);

        // The callback keeps the Intent so storeOAuthToken can later read the name, type and flags
        // the caller supplied.
        myCobiProvider.getOAuthToken(authAccount, authPassword, new OAuthTokenCallback(intent, listener));
    }

    private void storeOAuthToken(Intent intent, LoginListener listener) {
        Log.v(TAG, "storeOAuthToken");

        // By now the callback has merged the response into intent, so a non-empty email from the
        // server has replaced the account name the caller passed.
        String accountName = intent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);

        // no account received -> set fallback name
        if (TextUtils.isEmpty(accountName)) {
            Log.w(TAG, "Got empty account name, using fallback");
            accountName = mContext.getString(R.string.no_account_mail_fallback);
        }

        String authPassword = intent.getStringExtra(AccountManager.KEY_PASSWORD);
        String accountType;

        if (intent.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE) != null) {
            accountType = intent.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE);
        } else {
            accountType = mAccountManagerHelper.getAccountType();
        }

        Account account = mAccountManagerHelper.getAccount(accountName, accountType);

        // A new account is added, with no password and no user data, when none of that name and
        // type exists or the caller set EXTRA_AUTH_ADD_NEW_ACCOUNT, as
        // AccountAuthenticator.addAccount does.
        if (account == null || intent.getBooleanExtra(Config.EXTRA_AUTH_ADD_NEW_ACCOUNT, false)) {
            Log.v(TAG, "finishLogin > addAccountExplicitly");
            account = new Account(accountName, accountType);
            mAccountManager.addAccountExplicitly(account, null, null);
        }

        String authTokenType = intent.getStringExtra(Config.EXTRA_AUTH_TOKEN_TYPE);

        if (authTokenType == null) {
            authTokenType = AccountAuthenticator.AUTHTOKEN_TYPE_FULL_ACCESS;
        }

        // The expiry extra holds the server's expiresIn, which storeAuthToken uses as seconds. A
        // missing extra gives 0, which marks the token as already expired because of the
        // five-minute margin.
        mAccountManagerHelper.storeAuthToken(account, authTokenType, intent.getStringExtra(AccountManager.KEY_AUTHTOKEN), intent.getStringExtra(Config.EXTRA_AUTH_REFRESH_TOKEN), intent
                .getIntExtra(Config.EXTRA_AUTH_TOKEN_EXPIRATION_MILLIS, 0));

        createDeviceOnServer(intent, listener);
    }

    public void confirmAccount(String confirmKey, final LoginListener listener) {
        // check if there is already a logged in user
        if (mAccountManagerHelper.hasAccountAndRefreshToken()) {
            if (listener != null) {
                listener.onError(Config.ERROR_ALREADY_LOGGED_IN);
            }

            return;
        }

        Log.i(TAG, "Confirming account...");

        // With an empty Intent, the account name can come only from the response email, or else
        // from the fallback, and the type always comes from AccountManagerHelper.
        myCobiProvider.confirmAccount(confirmKey, new OAuthTokenCallback(new Intent(), listener));
    }

    public void login(Intent intent, LoginListener listener) {
        getOAuthToken(intent, listener);
    }

    public interface LoginListener {

        public void onError(String errorMessage);

        public void onSuccess(Intent intent);
    }

    class OAuthTokenCallback implements Callback<OAuthToken> {

        final Intent intent;
        final LoginListener listener;
        /**
         * Collects results from onResponse or onFailure; onPostExecute merges it into intent on
         * success or reads KEY_ERROR_MESSAGE from it on failure.
         */
        final Bundle data       = new Bundle();

        OAuthTokenCallback(Intent intent, LoginListener listener) {
            this.intent = intent;
            this.listener = listener;
        }

        @Override
        public void onFailure(Call<OAuthToken> call, Throwable t) {
            // Only a SocketTimeoutException, itself or as the cause, gets a message. Other failures reach
            // onError with null.
            if (t instanceof SocketTimeoutException || t.getCause() instanceof SocketTimeoutException) {
                data.putString(AccountManager.KEY_ERROR_MESSAGE, Config.ERROR_TIMEOUT);
            }

            onPostExecute(false);
        }

        protected void onPostExecute(boolean success) {
            if (!success) {
                if (listener != null) {
                    // May be null, for example for a failure other than a timeout or an error body
                    // that could not be parsed.
                    final String message = data.getString(AccountManager.KEY_ERROR_MESSAGE);
                    listener.onError(message);
                }
            } else {
                // store token
                intent.putExtras(data);
                storeOAuthToken(intent, listener);
            }
        }

        @Override
        public void onResponse(Call<OAuthToken> call, Response<OAuthToken> response) {
            if (response.isSuccessful()) {
                // the email goes into the account name - overwrite the name if we received an email
                if (!TextUtils.isEmpty(response.body().getEmail())) {
                    data.putString(AccountManager.KEY_ACCOUNT_NAME, response.body().getEmail());
                }

                data.putString(AccountManager.KEY_AUTHTOKEN, response.body().getAccessToken());
                data.putString(Config.EXTRA_AUTH_REFRESH_TOKEN, response.body().getRefreshToken());
                data.putInt(Config.EXTRA_AUTH_TOKEN_EXPIRATION_MILLIS, response.body().getExpiresIn());
            } else {
                final ResponseBody errorBody = response.errorBody();

                if (errorBody != null) {
                    try {
                        // Error bodies are parsed as a JSON RequestError; a malformed body is
                        // logged and leaves no message.
                        RequestError error = CobiApiFactory.Companion.getGson().fromJson(errorBody.string(), RequestError.class);

                        if (error != null) {
                            data.putString(AccountManager.KEY_ERROR_MESSAGE, error.getError());
                        }
                    } catch (JsonSyntaxException | IOException e) {
                        Log.e(TAG, "Error parsing error", e);
                    }
                }
            }

            // Success depends only on the HTTP status, so a 2xx response is stored even if its
            // token fields are empty.
            onPostExecute(response.isSuccessful());
        }
    }
}
