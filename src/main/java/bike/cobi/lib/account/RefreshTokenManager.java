package bike.cobi.lib.account;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.Nullable;

import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.lib.logger.Log;
import bike.cobi.lib.mycobi.MyCobiProvider;
import bike.cobi.lib.oauth.entities.OAuthToken;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import retrofit2.Response;

/**
 * This class is responsible for refreshing the oauth token if it is expired.
 */

public class RefreshTokenManager {

	private static final String TAG = "RefreshTokenManager";

	/**
	 * 60,000 ms, used only for logging. Integer division truncates, so 89,999 ms logs as 1 minute.
	 */
	private static final int MILLIS_IN_MINUTE = 1000 * 60;

	private final AccountManagerHelper accountManagerHelper;

	private static RefreshTokenManager mInstance;
	private final LogoutManager logoutManager;
	/**
	 * A single thread runs authorize tasks, refreshes and timer setup in order.
	 */
	private Executor authorizeExecutor = Executors.newSingleThreadExecutor();
	private final Timer timerTokenExpiration = new Timer();
	private TimerTask taskReplaceToken;
	private final MyCobiProvider myCobiProvider;

	private RefreshTokenManager(Context context, MyCobiProvider myCobiProvider) {
		this.myCobiProvider = myCobiProvider;
		accountManagerHelper = AccountManagerHelper.getInstance(context);
		logoutManager = LogoutManager.getInstance(context, myCobiProvider);
	}

	/**
	 * Only the first call's context and provider are kept.
	 */
	public static RefreshTokenManager getInstance(Context context, MyCobiProvider myCobiProvider) {
		if (mInstance == null) mInstance = new RefreshTokenManager(context, myCobiProvider);
		return mInstance;
	}

	/**
	 * Authorize an executable runnable, when it is finished authorizing
	 */
	public void authorizeRequest(@Nullable Runnable runnableAuthorizedCall, @Nullable WaitForObjectCallback callback) {
		new AuthorizeAsyncTask(runnableAuthorizedCall, callback).executeOnExecutor(authorizeExecutor);
	}

	/**
	 * Cancels the scheduled token refresh, if there is one.
	 */
	public void cancelTokenRefreshTimer() {
		// Locks on the timer. The lock is re-entrant, so calling this inside
		// getNewTokenWhenExpired's block is fine.
		synchronized (timerTokenExpiration) {
			if (taskReplaceToken != null) {
				taskReplaceToken.cancel();
				// Drops cancelled tasks from the timer queue.
				timerTokenExpiration.purge();
			}
		}
	}

	/**
	 * If token is is still valid, a timer will be setup ensure the refresh of the token before it is expired.
	 * If token is expired, a new token will be requested immediately.
	 */
	public void getNewTokenWhenExpired() {

		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				synchronized (timerTokenExpiration) {
					cancelTokenRefreshTimer();
					taskReplaceToken = new TimerTask() {

						@Override
						public void run() {
							// Runs on the timer thread, but only queues work on authorizeExecutor,
							// where the refresh happens.
							authorizeRequest(null, null);
						}
					};
					if (accountManagerHelper.isAccessTokenValid()) {
						long ofMillis = accountManagerHelper.getTokenRemainingValidityTimeMillis();
						Log.v(TAG, "access token expires in " + ofMillis / MILLIS_IN_MINUTE + "minutes");
						timerTokenExpiration.schedule(taskReplaceToken, ofMillis);
					} else {
						// token expired synchronously execute TimerTask to set new Token
						taskReplaceToken.run();
					}
				}
				return null;
			}
		}.executeOnExecutor(authorizeExecutor);
	}

	/**
	 * Needs to be blocking to make sure, refreshToken and fetching new access token is only initiated once.
	 *
	 * @return true when the access token is valid or could be refreshed, false when it is expired or something went wrong.
	 */
	public synchronized boolean refreshTokenIfExpiredSync() {
		// Synchronized, so a second caller waits. It then finds the new access token valid and
		// does not refresh again.
		if (accountManagerHelper.hasAccountAndRefreshToken() && !accountManagerHelper.isAccessTokenValid()) {
			return refreshAuthTokenSync() != null;
		}
		return accountManagerHelper.hasAccountAndRefreshToken() && accountManagerHelper.isAccessTokenValid();
	}


	private class AuthorizeAsyncTask extends AsyncTask<Void, Void, Void> {

		private @Nullable
		Runnable runnableAuthorizedRequest;
		private @Nullable
		WaitForObjectCallback callback;

		AuthorizeAsyncTask(@Nullable Runnable runnableAuthorizedRequest, @Nullable WaitForObjectCallback callback) {
			this.runnableAuthorizedRequest = runnableAuthorizedRequest;
			this.callback = callback;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// On success the runnable runs on the executor thread and the callback is never
			// called.
			boolean authorized = refreshTokenIfExpiredSync();
			if (authorized) {
				if (runnableAuthorizedRequest != null) {
					runnableAuthorizedRequest.run();
				}
			} else {
				Log.e(TAG, "authorization failed. skipping request");
				if (callback != null) {
					callback.failed();
				}
			}
			return null;
		}
	}

	public void refreshAuthTokenAsync() {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				refreshAuthTokenSync();
				return null;
			}
		}.executeOnExecutor(authorizeExecutor);

	}

	public OAuthToken refreshAuthTokenSync() {
		Response<OAuthToken> response = null;

		// Need to first of all invalidate the token, which will ensure that
		// 1) If server returns success, but app has removed token a new one can be stored
		// 2) during the revocation logic, isValid() will return false, so the app will be responsive but block all calls until it is finished.
		accountManagerHelper.setAccessToken("");

		String refreshToken = accountManagerHelper.getRefreshToken();
		// A missing account or refresh token ends in a logout instead of a server call.
		if (!accountManagerHelper.hasAccountAndRefreshToken()) {
			Log.e(TAG, "There is no refresh token or account stored");
			logoutManager.logoutAndCleanup(LogoutManager.LogoutReason.OAUTH_TOKEN_ERROR);
			return null;
		} else {
			response = myCobiProvider.getOAuthToken(refreshToken);
			// No timer is scheduled and the access token stays "", so the next authorize attempt
			// retries.
			if (response == null) return null;

			if (!accountManagerHelper.hasAccountAndRefreshToken()) {
				// Token was removed in the meantime by some other thread, because a logout was initiated, e.g.
				// from catching a 401 token error from the server (which shouldn't actually happen!)
				Log.e(TAG, "getOAuthToken, already logged out until server response");

			} else {
				if (response.isSuccessful()) {
					// Store the new token
					accountManagerHelper.getAndStoreAccessToken(response.body());
				} else if (response.code() == 400) {
					Log.e(TAG, "getOAuthToken, bad request. expired refresh token or invalid parameters, should log out.");
					// Cleared before logging out, so LogoutManager's OAUTH_TOKEN_ERROR check sees
					// an empty refresh token and does not abort.
					accountManagerHelper.setRefreshToken("");
					logoutManager.logoutAndCleanup(LogoutManager.LogoutReason.OAUTH_TOKEN_ERROR);
				} else {
					// Other errors keep the account, and the access token stays "".
					Log.e(TAG, "getOAuthToken, something went wrong");
				}
			}
		}

		// Also reached after a logout during the request. A successful body is then returned but
		// never stored.
		OAuthToken oAuthToken = response.body();
		// Any non-null body schedules the next refresh from the stored token's remaining validity.
		if (oAuthToken != null) getNewTokenWhenExpired();

		return oAuthToken;
	}
}
