package bike.cobi.lib.account;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.lib.logger.Log;
import bike.cobi.lib.mycobi.MyCobiProvider;
import bike.cobi.lib.mycobi.entities.auth.LogoutResponse;
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class is used to logout the user and cleanup any of his internal data.
 * Whenever the logout is finished, registered {@link LogoutManager.LogoutListener} will be notified.
 * Note that the final callback will run on some arbitrary thread!
 */
public class LogoutManager extends AbstractSessionManager {
	private static final String TAG = "LogoutManager";

	private static LogoutManager mInstance;

	private final WeakListenerSet<LogoutListener> logoutListeners = new WeakListenerSet<>();
	private MyCobiProvider myCobiProvider;

	private LogoutManager(Context context, MyCobiProvider myCobiProvider) {
		super(context);
		this.myCobiProvider = myCobiProvider;
	}

	/**
	 * Only the first call creates the instance, so later context and provider arguments are
	 * ignored.
	 */
	public static LogoutManager getInstance(Context context, MyCobiProvider myCobiProvider) {
		if (mInstance == null) {
			mInstance = new LogoutManager(context, myCobiProvider);
		}
		return mInstance;
	}

	public enum LogoutReason {
		// Explicit user interaction
		MANUAL,

		// Refresh token was invalid
		OAUTH_TOKEN_ERROR,

		// GCM token could not be retrieved
		GCM_ERROR,

		// An internal error occurred
		INTERNAL_ERROR
	}

	/**
	 * Used to notify a class, that the logout has been finished
	 */
	public interface LogoutListener {

		/**
		 * Called as soon as logout is finished
		 *
		 * @param reason {@link LogoutReason}
		 */
		void onLoggedOut(LogoutReason reason);
	}

	/**
	 * @return the stored refresh token
	 */
	private String getRefreshToken() {
		return AccountManagerHelper.getInstance(mContext).getRefreshToken();
	}

	// Main logout code. Can either block or run asynchronously
	private void logoutAndCleanupAsync(final LogoutReason reason) {
		// With no account or refresh token there is nothing to revoke, so listeners hear the
		// reason straight away.
		if (!mAccountManagerHelper.hasAccountAndRefreshToken()) {
			notifyListeners(reason);
		} else {
			switch (reason) {
				// In case of these errors, we really want to delete the account.
				case MANUAL:
				case GCM_ERROR:
				case INTERNAL_ERROR:
					Log.d(TAG, "logoutAndCleanup > calling revokeTokenAndCleanUserData()");
					revokeTokenAndCleanUserData(reason);
					break;
				case OAUTH_TOKEN_ERROR:
					// In this case the app might try to refresh the refresh token.
					// As refreshing the token uses this logout-code,
					// we could end up in some kind of an logout-loop in the case, when both token were expired.
					// Therefore, we check if the refresh token set to see if it currently being refreshed.
					// If it's "" at this point, we really do a logout now (and assume the refresh could not be completed yet)
					// See RefreshTokenManager.refreshAuthTokenSync()
					if (TextUtils.isEmpty(getRefreshToken())) {
						Log.d(TAG, "logoutAndCleanup > OAUTH_TOKEN_ERROR > refreshToken not stored - start logout");
						// No token is revoked on the server here; only the local account is
						// removed.
						onCleanupFinished(reason);
					} else {
						// Refresh token not yet expired, so we can stop the logout now and proceed
						Log.d(TAG, "logoutAndCleanup > OAUTH_TOKEN_ERROR > refreshToken stored - abort logout");
					}
					break;
				// None of the four current reasons reaches this branch.
				default:
					Log.w(TAG, "logoutAndCleanup > unhandled logout reason. - just calling cleanUserData()");
					onCleanupFinished(reason);
					break;
			}
		}
	}

	private void notifyListeners(final LogoutReason reason) {
		logoutListeners.callAll(new WeakListenerSet.ListenerCaller<LogoutListener>() {
			@Override
			public void call(LogoutListener listener) {
				listener.onLoggedOut(reason);
			}
		});
	}

	private void onCleanupFinished(final LogoutReason reason) {
		// When the account is already gone, listeners are told without a removal call. Otherwise
		// the notice waits for the removal callback.
		if (!this.mAccountManagerHelper.hasAccountAndRefreshToken()) {
			notifyListeners(reason);
		} else {
			Log.i(TAG, "onCleanupFinished");
			mAccountManagerHelper.removeAccount(mAccountManagerHelper.getCurrentAccount(), new AccountManagerCallback<Boolean>() {
				@Override
				public void run(AccountManagerFuture<Boolean> future) {
					// Listeners are notified whatever the removal result was.
					notifyListeners(reason);
				}
			});
		}
	}

	private void revokeTokenAndCleanUserData(final LogoutReason reason) {
		// If the account or refresh token vanished since the caller's check, nothing is done and
		// no listener is notified.
		if (mAccountManagerHelper.hasAccountAndRefreshToken()) {
			// Read before the call so the callback invalidates the token current when logout
			// began.
			final String token = mAccountManagerHelper.getAccessToken();
			myCobiProvider.logout(getRefreshToken(), new Callback<LogoutResponse>() {
				@Override
				public void onFailure(Call<LogoutResponse> call, Throwable t) {
					// Could not connect - just log out
					Log.w(TAG, "revokeTokenAndCleanUserData > failure > error: " + t.getMessage());
					// A network failure still removes the local account.
					onDone();
				}

				@Override
				public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
					// An unsuccessful HTTP reply skips invalidation but still removes the account.
					if (response.isSuccessful()) {
						if (response.body() != null) {
							Log.d(TAG, "revokeTokenAndCleanUserData > success > notification: " + response.body().getNotification());
						}
						mAccountManagerHelper.invalidateToken(token);
					}
					// Do after invalidating the token, as cleanup will reset the token
					onDone();
				}

				private void onDone() {
					onCleanupFinished(reason);
				}
			});
		}
	}

	/**
	 * @param listener to be notified when logout is finished
	 */
	public void addLogoutListener(LogoutListener listener) {
		logoutListeners.add(listener);
	}

	/**
	 * Logs out of the cloud-account and removes the stored account from the phone
	 *
	 * @param reason to report
	 */
	public void logoutAndCleanup(final LogoutReason reason) {
		Log.d(TAG, "logoutAndCleanup > reason: " + reason);
		// On the UI thread, work goes to the single-thread executor so logouts run one after
		// another. Elsewhere it runs on the caller's thread.
		if (UiThreadUtil.isThisUIThread()) {
			new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					logoutAndCleanupAsync(reason);
					return null;
				}
			}.executeOnExecutor(executorLogout);
		} else {
			logoutAndCleanupAsync(reason);
		}


	}

	/**
	 * @param listener to be removed from listening on a logout
	 */
	public void removeLogoutListener(LogoutListener listener) {
		logoutListeners.remove(listener);
	}

	private final Executor executorLogout = Executors.newSingleThreadExecutor();
}
