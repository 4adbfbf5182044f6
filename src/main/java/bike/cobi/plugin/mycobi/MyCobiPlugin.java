/*
 * Bridges the app's domain plugin interfaces to the MyCobi backend, the local user database and
 * the Android account store. Most network methods wrap their request in a Runnable that goes
 * through the refresh token manager's authorizeRequest, together with a NetworkCallback that
 * reports authorization failures. Inside, a Retrofit callback turns server entities into domain
 * entities through Converter and maps non-2xx status codes to ErrorResponse values. The
 * Single-returning methods wrap either a callback-based sibling or a provider Single. The four hub
 * methods emit every outcome, failures included, through onSuccess. Shared mutable state is the
 * cached current user, two listener sets and the set of diagnostics paths being uploaded.
 */
package bike.cobi.plugin.mycobi;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.support.annotation.NonNull;

import bike.cobi.domain.APIHubIdentifier;
import bike.cobi.domain.entities.ErrorResponse;
import bike.cobi.domain.entities.Units;
import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.callbacks.NetworkCallback;
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.hub.AuthenticationError;
import bike.cobi.domain.entities.hub.AvailableFirmware;
import bike.cobi.domain.entities.hub.HubActivationResponse;
import bike.cobi.domain.entities.hub.HubNotDeactivatable;
import bike.cobi.domain.entities.hub.HubReleaseError;
import bike.cobi.domain.entities.hub.HubReleaseResponse;
import bike.cobi.domain.entities.hub.NetworkError;
import bike.cobi.domain.entities.hub.Success;
import bike.cobi.domain.entities.hub.UpdateCheckError;
import bike.cobi.domain.entities.hub.UpdateCheckResponse;
import bike.cobi.domain.entities.hub.UpdateCheckSuccess;
import bike.cobi.domain.entities.hub.UpdateDownloadNetworkError;
import bike.cobi.domain.entities.hub.UpdateDownloadResponse;
import bike.cobi.domain.entities.hub.UpdateDownloadServerError;
import bike.cobi.domain.entities.hub.UpdateDownloadSuccessful;
import bike.cobi.domain.entities.hub.UpdateUnavailable;
import bike.cobi.domain.entities.profile.Account;
import bike.cobi.domain.entities.profile.CadenceRange;
import bike.cobi.domain.entities.profile.Gender;
import bike.cobi.domain.entities.profile.IUser;
import bike.cobi.domain.entities.theming.OemProfile;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.entities.theming.ThemeBundle;
import bike.cobi.domain.plugins.IMyCobiPlugin;
import bike.cobi.domain.plugins.IUserPlugin;
import bike.cobi.domain.plugins.IWeatherPlugin;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.services.preferences.DevPreferencesService;
import bike.cobi.domain.services.user.ILoginListener;
import bike.cobi.domain.services.user.ILogoutListener;
import bike.cobi.domain.services.user.IsDeveloperService;
import bike.cobi.domain.services.user.LogoutReason;
import bike.cobi.domain.services.weather.entities.Forecast;
import bike.cobi.domain.utils.CollectionUtil;
import bike.cobi.domain.utils.TextUtils;
import bike.cobi.lib.account.AccountManagerHelper;
import bike.cobi.lib.account.LoginManager;
import bike.cobi.lib.account.LogoutManager;
import bike.cobi.lib.account.RefreshTokenManager;
import bike.cobi.lib.dao.entities.User;
import bike.cobi.lib.dao.provider.UserProvider;
import bike.cobi.lib.logger.Log;
import bike.cobi.lib.mycobi.MyCobiProvider;
import bike.cobi.lib.mycobi.entities.DiagnosticsUploadResult;
import bike.cobi.lib.mycobi.entities.hub.ActivatedHub;
import bike.cobi.lib.mycobi.entities.hub.ActivationResponse;
import bike.cobi.lib.mycobi.entities.weather.Location;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.reactivex.Single;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCobiPlugin implements IMyCobiPlugin, IWeatherPlugin, IUserPlugin, LogoutManager.LogoutListener {

    private static final String TAG = MyCobiPlugin.class.getSimpleName();

    /**
     * Profile values for a default user, used by getDefaultUser when no stored profile exists;
     * they are written into a new database row or a temporary User.
     */
    private static final String DEFAULT_NAME = "";
    private static final Gender DEFAULT_GENDER = Gender.MALE;
    /**
     * Lower and upper cadence bound, stored as shorts because that is what the CadenceRange
     * constructor takes.
     */
    private static final CadenceRange DEFAULT_CADENCE_RANGE = new CadenceRange((short) 65, (short) 95);
    private static final int DEFAULT_AGE = 30;
    private static final int DEFAULT_WEIGHT_KG = 75;
    private static final int DEFAULT_HEIGHT_CM = 180;
    private static final int DEFAULT_MAX_HEARTRATE_BPM = 187;
    private static final int DEFAULT_RESTING_HEARTRATE_BPM = 63;

    private final Context context;
    private final UserProvider userProvider;
    /**
     * Reads and writes per-account key/value data, including the stored id under KEY_MY_USER_ID
     * that getUser depends on; set only in the constructor.
     */
    private AccountManagerHelper accountManagerHelper;
    private final LoginManager loginManager;
    private final IsDeveloperService isDeveloperService;
    private final RefreshTokenManager refreshTokenManager;
    private final DevPreferencesService preferencesPlugin;
    private final LogoutManager logoutManager;
    private final MyCobiProvider myCobiProvider;
    /**
     * Current user, cached by getUser after a database lookup and replaced by every updateUser
     * call.
     */
    private IUser user;
    /**
     * Notified through callAll from updateUser; addProfileChangeListener also pushes the current
     * user to a new listener right away.
     */
    private final WeakListenerSet<ProfileChangeListener> profileListeners = new WeakListenerSet<>();
    /**
     * Receives logout events forwarded by onLoggedOut from the logout manager.
     */
    private final WeakListenerSet<ILogoutListener> logoutListeners = new WeakListenerSet<>();
    /**
     * AsyncTask.SERIAL_EXECUTOR runs one task at a time in submission order, so two firmware
     * downloads queue rather than run side by side.
     */
    private Executor firmwareCheckExecutor = AsyncTask.SERIAL_EXECUTOR;
    /**
     * Paths of diagnostics files whose upload is in flight; uploadDiagnosticsFile drops a request
     * whose path is already here.
     */
    private Set<String> uploadingFileNames = new HashSet<>();

    public MyCobiPlugin(
            @NonNull final Context context,
            @NonNull final UserProvider userProvider,
            @NonNull final IsDeveloperService isDeveloperService,
            @NonNull final DevPreferencesService preferencesPlugin,
            @NonNull final MyCobiProvider myCobiProvider
    ) {
        this.context = context;
        this.userProvider = userProvider;
        this.myCobiProvider = myCobiProvider;
        this.isDeveloperService = isDeveloperService;

        // The account, login, token and logout helpers are shared instances obtained through
        // getInstance rather than built per plugin.
        accountManagerHelper = AccountManagerHelper.getInstance(context);
        loginManager = LoginManager.getInstance(context, myCobiProvider);
        refreshTokenManager = RefreshTokenManager.getInstance(context, myCobiProvider);
        this.preferencesPlugin = preferencesPlugin;
        logoutManager = LogoutManager.getInstance(context, myCobiProvider);
        // Registering here is what makes onLoggedOut run, and that method is the only path by
        // which logout events reach logoutListeners.
        logoutManager.addLogoutListener(this);
    }

    /**
     * Returns the cached user, else looks up the id stored under KEY_MY_USER_ID, else falls back
     * to a default user; the result is never null.
     */
    @NonNull
    @Override
    public IUser getUser() {
        if (user != null) return user;

        // The id is kept as a decimal string in account data, so "42" becomes
        // userProvider.getUser(42L); a stored value that is not a valid long makes Long.parseLong
        // throw NumberFormatException.
        String myUserId = getUserData("KEY_MY_USER_ID");
        Log.v(TAG, "getMyUser > myUserId: " + myUserId);

        if (!TextUtils.isEmpty(myUserId)) {
            user = userProvider.getUser(Long.parseLong(myUserId));

            // An id is stored but no row matches it; with an account present, getDefaultUser makes
            // a new row and overwrites KEY_MY_USER_ID with its id.
            if (user == null) {
                user = getDefaultUser();
            }

            return user;
        } else {
            // This result is not cached, but when an account exists getDefaultUser has stored the
            // new id, so the next call takes the lookup path above.
            return getDefaultUser();
        }
    }

    /**
     * Fetches the server account inside an authorized request; success hands the converted Account
     * to the callback, a non-2xx status goes through Converter.convertErrorResponse, and a
     * transport failure becomes NETWORK_ERROR.
     */
    @Override
    public void getAccount(@NonNull final NetworkCallback<Account> callback) {

        runAuthorizeAsyncTask(new Runnable() {
            @Override
            public void run() {
                myCobiProvider.getAccount(new AuthorizedCallback<bike.cobi.lib.mycobi.entities.auth.Account>() {

                    @Override
                    public void onResponse(@NotNull Call<bike.cobi.lib.mycobi.entities.auth.Account> call, @NotNull Response<bike.cobi.lib.mycobi.entities.auth.Account> response) {
                        // The superclass call starts an async token refresh on a 401; leaving it
                        // out would stop this request from ever renewing an expired token.
                        super.onResponse(call, response);

                        if (callback != null) {
                            if (response.isSuccessful()) {
                                callback.finished(Converter.convertAccount(response.body()));
                            } else {
                                callback.onErrorResponse(Converter.convertErrorResponse(response.code()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<bike.cobi.lib.mycobi.entities.auth.Account> call, @NotNull Throwable t) {
                        if (callback != null) {
                            callback.onErrorResponse(ErrorResponse.NETWORK_ERROR);
                        }
                    }
                });
            }
        }, callback);
    }

    /**
     * Builds a list of identifiers for the hubs the server lists as activated for this account.
     */
    @Override
    public void getActivatedHubs(@NonNull final NetworkCallback<List<PeripheralIdentifier>> callback) {
        runAuthorizeAsyncTask(new Runnable() {
            @Override
            public void run() {
                myCobiProvider.getActivatedHub(new AuthorizedCallback<List<ActivatedHub>>() {

                    @Override
                    public void onResponse(@NotNull Call<List<ActivatedHub>> call, @NotNull Response<List<ActivatedHub>> response) {
                        super.onResponse(call, response);

                        if (callback != null) {
                            if (response.isSuccessful()) {
                                List<PeripheralIdentifier> peripheralIdentifiers = new ArrayList<PeripheralIdentifier>();

                                // Entries without a MAC are skipped, so the list can be shorter
                                // than the server's or empty.
                                for(ActivatedHub hub : response.body()) {
                                    if(hub.mac != null) {
                                        // The server uses dashes and the identifiers use colons,
                                        // so "AA-BB-CC-DD-EE-FF" becomes "AA:BB:CC:DD:EE:FF".
                                        String mac = hub.mac.replace("-", ":");
                                        // Only the MAC comes from the server; name is empty, type
                                        // and protocol are fixed, and the numeric field and extra
                                        // map take constant values.
                                        peripheralIdentifiers.add(new PeripheralIdentifier("", mac, PeripheralType.COBI_PRO, PeripheralProtocol.BLE, 0, MapsKt.emptyMap()));
                                    }
                                }

                                callback.finished(peripheralIdentifiers);
                            } else {
                                callback.onErrorResponse(Converter.convertErrorResponse(response.code()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<List<ActivatedHub>> call, @NotNull Throwable t) {
                        if (callback != null) {
                            callback.onErrorResponse(ErrorResponse.NETWORK_ERROR);
                        }
                    }
                });
            }
        }, callback);
    }

    /**
     * Same authorized request and result mapping as getAccount, with the body converted through
     * Converter.convertFireBaseConfig.
     */
    @Override
    public void getFireBaseConfig(@NonNull final NetworkCallback<bike.cobi.domain.entities.profile.FireBaseConfig> callback) {
        runAuthorizeAsyncTask(new Runnable() {
            @Override
            public void run() {
                myCobiProvider.getFireBaseConfig(new AuthorizedCallback<bike.cobi.lib.mycobi.entities.auth.FireBaseConfig>() {
                    @Override
                    public void onResponse(@NotNull Call<bike.cobi.lib.mycobi.entities.auth.FireBaseConfig> call, @NotNull Response<bike.cobi.lib.mycobi.entities.auth.FireBaseConfig> response) {
                        super.onResponse(call, response);

                        if (callback != null) {
                            if (response.isSuccessful()) {
                                callback.finished(Converter.convertFireBaseConfig(response.body()));
                            } else {
                                callback.onErrorResponse(Converter.convertErrorResponse(response.code()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<bike.cobi.lib.mycobi.entities.auth.FireBaseConfig> call, @NotNull Throwable t) {
                        if (callback != null) {
                            callback.onErrorResponse(ErrorResponse.NETWORK_ERROR);
                        }
                    }
                });
            }
        }, callback);
    }

    /**
     * Downloads a firmware image in two hops: the authorized Runnable only hands the blocking
     * provider call to the serial executor, so the callback fires on that executor's thread.
     */
    @Override
    public void getFirmwareUpdate(@NonNull final AvailableFirmware firmware, @NonNull final NetworkCallback<byte[]> callback) {
        runAuthorizeAsyncTask(new Runnable() {
            @Override
            public void run() {
                firmwareCheckExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        byte[] firmwareUpdateData = myCobiProvider.getFirmwareUpdate(firmware.getUri());
                        // A null array from the provider is the only failure signal here, and it
                        // is reported as GENERAL_ERROR, never NETWORK_ERROR.
                        if (firmwareUpdateData != null) {
                            callback.finished(firmwareUpdateData);
                        } else {
                            callback.onErrorResponse(ErrorResponse.GENERAL_ERROR);
                        }
                    }
                });
            }
        }, callback);
    }

    /**
     * Reactive form of the callback download; it never signals onError, only one of three response
     * values.
     */
    @Override
    public Single<UpdateDownloadResponse> getFirmwareUpdate(@NonNull final AvailableFirmware firmware) {
        return Single.create(emitter -> getFirmwareUpdate(firmware, new NetworkCallback<byte[]>() {
            @Override
            public void failed() {
                emitter.onSuccess(UpdateDownloadNetworkError.INSTANCE);
            }

            @Override
            public void onErrorResponse(@NotNull ErrorResponse errorResponse) {
                // Any ErrorResponse lands here, so a null download (GENERAL_ERROR from the method
                // above) surfaces as UpdateDownloadServerError.
                emitter.onSuccess(UpdateDownloadServerError.INSTANCE);
            }

            @Override
            public void finished(byte[] firmwareData) {
                emitter.onSuccess(new UpdateDownloadSuccessful(firmwareData));
            }
        }));
    }

    /**
     * Plain pass-through to the provider, with no authorize step, unlike most network methods
     * here.
     */
    @Override
    public Single<Theme> getLogoForTheme(@NotNull Theme theme) {
        return myCobiProvider.getLogoForTheme(theme);
    }

    @Override
    public Single<ThemeBundle> getLogoForThemeBundle(@NotNull ThemeBundle themeBundle) {
        return myCobiProvider.getLogoForThemeBundle(themeBundle);
    }

    /**
     * The provider Single is subscribed inside the authorized Runnable and its result or error is
     * copied to the outer emitter; the NetworkCallback only reports the authorization step.
     */
    @Override
    public Single<OemProfile> getOemProfile(final String oemHandle) {
        return Single.create(emitter -> runAuthorizeAsyncTask(() ->
                myCobiProvider.getOemProfile(oemHandle)
                        .subscribe(emitter::onSuccess, emitter::onError), new NetworkCallback() {
            @Override
            public void failed() {
                emitter.onError(new Throwable("fetching oem profile failed because of a local error"));
            }

            @Override
            public void onErrorResponse(ErrorResponse errorResponse) {
                // The ErrorResponse is turned into a generic Throwable carrying only its toString
                // text.
                emitter.onError(new Throwable(errorResponse.toString()));
            }

            @Override
            public void finished(Object resp) {
            }
        }));
    }

    /**
     * Same authorized wrapping as getOemProfile, forwarding the provider's list of theme bundles
     * or its error.
     */
    @Override
    public Single<List<ThemeBundle>> getThemeBundles(@NonNull Set<String> themes) {
        return Single.create(emitter -> runAuthorizeAsyncTask(() ->
                myCobiProvider.getThemeBundles(themes)
                        .subscribe(emitter::onSuccess, emitter::onError), new NetworkCallback() {
            @Override
            public void failed() {
                emitter.onError(new Throwable("fetching themes failed because of a local error"));
            }

            @Override
            public void onErrorResponse(ErrorResponse errorResponse) {
                emitter.onError(new Throwable(errorResponse.toString()));
            }

            @Override
            public void finished(Object resp) {
            }
        }));
    }

    /**
     * Same authorized wrapping, forwarding the provider's consent update result or error.
     */
    @Override
    public Single<Unit> changeUserConsent(final String key, final Boolean granted) {
        return Single.create(emitter -> runAuthorizeAsyncTask(() -> myCobiProvider.markUserConsent(key, granted).subscribe(emitter::onSuccess, emitter::onError), new NetworkCallback() {
            @Override
            public void failed() {
                emitter.onError(new Throwable("changing consent failed because of a local error"));
            }

            @Override
            public void onErrorResponse(ErrorResponse errorResponse) {
                // Unlike the theme and OEM methods, an error response here is raised as an
                // IOException, so subscribers filtering on that type see it.
                emitter.onError(new IOException(errorResponse.toString()));
            }

            @Override
            public void finished(Object resp) {
            }
        }));
    }

    /**
     * Local-only write to the user database; nothing is sent to the server.
     */
    @Override
    public void setUnitPreferences(@NonNull IUser user, @NonNull Units.Distance distance, @NonNull Units.Temperature temperature, @NonNull Units.Weight weight) {
        userProvider.setUnitPreferences(user, distance, temperature, weight);
    }

    private static String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int labelRes = applicationInfo.labelRes;
        // A labelRes of 0 means the manifest gives no string resource for the label, so the
        // literal nonLocalizedLabel is used instead.
        return labelRes == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(labelRes);
    }

    /**
     * Builds a default profile; with an account it is saved and linked to the account, without one
     * a temporary unsaved User is returned.
     */
    @NonNull
    private IUser getDefaultUser() {
        IUser defaultUser;

        if (accountManagerHelper.hasAccount()) {
            defaultUser = userProvider.createUser(DEFAULT_NAME, getDefaultBirthDate(), DEFAULT_HEIGHT_CM, DEFAULT_WEIGHT_KG, DEFAULT_MAX_HEARTRATE_BPM, DEFAULT_RESTING_HEARTRATE_BPM, DEFAULT_GENDER, DEFAULT_CADENCE_RANGE);
            // store the new default user's id and fill in the name from the account
            setUserData("KEY_MY_USER_ID", String.valueOf(defaultUser.getId()));
            // Asynchronous: the returned user still has an empty name; when the account arrives,
            // updateUser replaces the cached user and notifies profile listeners.
            updateUserFromApi(defaultUser);
        } else {
            // not stored in the database, only returned to keep the result non-null
            // A new temporary user with a null id is built on each call, so two calls never return
            // the same object.
            defaultUser = new User(null, DEFAULT_NAME, getDefaultBirthDate(), DEFAULT_HEIGHT_CM, DEFAULT_WEIGHT_KG, DEFAULT_GENDER.ordinal(), DEFAULT_CADENCE_RANGE.getMin(), DEFAULT_CADENCE_RANGE.getMax());

            // Log.wtf marks this branch as a state that should not occur.
            Log.wtf(TAG, "getDefaultUser > no account in account manager! not inserting user to database but returning a default user to keep it non-null");
        }

        return defaultUser;
    }

    /**
     * Today minus DEFAULT_AGE years with the time of day kept; Calendar.add clamps a 29 February
     * to 28 February when the target year has no leap day.
     */
    private Date getDefaultBirthDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -DEFAULT_AGE);

        return calendar.getTime();
    }

    @Override
    public boolean hasUserData() {
        // True when the local database holds at least one user of any id, not only the one under
        // KEY_MY_USER_ID.
        return !CollectionUtil.isEmpty(userProvider.getAllUsers());
    }

    @Nullable
    @Override
    public String getUserData(@NonNull String key) {
        return accountManagerHelper.getUserData(key);
    }

    @Override
    public void setUserData(@NonNull String key, @NonNull String value) {
        accountManagerHelper.setUserData(key, value);
    }

    @Override
    public boolean isLoggedIn() {
        // Needs both an account and a stored refresh token; an account without a token counts as
        // logged out.
        boolean loggedIn = accountManagerHelper.hasAccountAndRefreshToken();

        if (loggedIn) {
            // Side effect of a query: when logged in, the token manager is asked to renew an
            // expired token, so calling this may start token work.
            refreshTokenManager.getNewTokenWhenExpired();
        }

        return loggedIn;
    }

    @Override
    public void login(@NonNull String email, @NonNull String password, @NonNull final ILoginListener callback) {
        // Credentials travel to the login manager as Intent extras under AccountManager's standard
        // name and password keys.
        Intent intent = new Intent();
        intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, email);
        intent.putExtra(AccountManager.KEY_PASSWORD, password);

        loginManager.login(intent, new LoginManager.LoginListener() {
            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }

            @Override
            public void onSuccess(Intent resp) {
                // The result Intent is dropped; callers only learn that login succeeded.
                callback.onSuccess();
            }
        });
    }

    @Override
    public void logout(@NonNull LogoutReason reason) {
        // Only a non-manual logout with the developer preference crash on logout turned on takes
        // the throwing branch.
        boolean crash = reason != LogoutReason.MANUAL && preferencesPlugin.getCrashOnLogout();

        if (crash) {
            Log.toast(TAG, "please report this crash, but don't file a bug. the dev team already knows about it :)");
            // Thrown before any cleanup, so in this case the refresh timer keeps running and the
            // account is not logged out.
            throw new RuntimeException("unintentionally logged out. this must be reported");
        }

        // Stops scheduled token refreshes before the logout manager cleans up the account.
        refreshTokenManager.cancelTokenRefreshTimer();
        logoutManager.logoutAndCleanup(Converter.convertLogoutReason(reason));
    }

    /**
     * Asks the server whether a hub may be activated and folds every outcome into a
     * HubActivationResponse delivered through onSuccess.
     */
    @Override
    public Single<HubActivationResponse> checkHubAvailability(@NotNull final APIHubIdentifier apiHubIdentifier) {
        return Single.create(emitter ->
                runAuthorizeAsyncTask(() -> myCobiProvider.getHubActivationVerifier(apiHubIdentifier)
                        .subscribe(response -> {
                            // Success needs a 2xx status, a body and an allowed flag; a 200 reply
                            // whose flag is false has a null errorBody in Retrofit and therefore
                            // ends as GENERAL_ERROR.
                            if(response.isSuccessful() && response.body() != null && response.body().isActivationAllowed()) {
                                emitter.onSuccess(Success.INSTANCE);
                            } else {
                                if(response.errorBody() == null){
                                    emitter.onSuccess(new bike.cobi.domain.entities.hub.Error(Collections.singletonList(new NetworkError(ErrorResponse.GENERAL_ERROR))));
                                    return;
                                }

                                // string() consumes the response body, so it can be read only
                                // once.
                                String errorJson = response.errorBody().string();

                                ActivationResponse errorResponse = null;
                                try {
                                    // Gson returns null for an empty string, and
                                    // JsonSyntaxException is a JsonParseException, so both an
                                    // empty body and malformed JSON fall through to GENERAL_ERROR.
                                    errorResponse = errorJson != null ? new Gson().fromJson(errorJson, ActivationResponse.class) : null;
                                } catch (JsonParseException e) {
                                    Log.w(TAG, "checkHubAvailability > could not parse error body");
                                }

                                if(errorResponse != null) {
                                    // A parsed error body keeps the server's own list of
                                    // activation errors rather than a generic one.
                                    emitter.onSuccess(new bike.cobi.domain.entities.hub.Error(errorResponse.getActivationErrors()));
                                } else {
                                    emitter.onSuccess(new bike.cobi.domain.entities.hub.Error(Collections.singletonList(new NetworkError(ErrorResponse.GENERAL_ERROR))));
                                }
                            }
                        }, error -> {
                            // Any error from the provider Single, such as a transport failure, is
                            // reported as NETWORK_ERROR.
                            emitter.onSuccess(new bike.cobi.domain.entities.hub.Error(Collections.singletonList(new NetworkError(ErrorResponse.NETWORK_ERROR))));
                        }), new NetworkCallback() {
                    @Override
                    public void failed() {
                        // failed from the authorize step is reported as an authentication problem,
                        // not a network one.
                        emitter.onSuccess(new bike.cobi.domain.entities.hub.Error(Collections.singletonList(AuthenticationError.INSTANCE)));
                    }

                    @Override
                    public void onErrorResponse(@NonNull ErrorResponse errorResponse) {
                        emitter.onSuccess(new bike.cobi.domain.entities.hub.Error(Collections.singletonList(new NetworkError(errorResponse))));
                    }

                    @Override
                    public void finished(@Nullable Object o) { }
                })
        );
    }

    /**
     * Activates the hub; the provider's parsed reply decides between Success and an Error carrying
     * its activation errors.
     */
    @Override
    public Single<HubActivationResponse> activateHub(@NotNull final APIHubIdentifier apiHubIdentifier) {
        return Single.create(emitter -> runAuthorizeAsyncTask(() -> myCobiProvider.activateHub(apiHubIdentifier)
                .subscribe(response -> {
                    emitter.onSuccess(response.isActivationAllowed() ? Success.INSTANCE : new bike.cobi.domain.entities.hub.Error(response.getActivationErrors()));
                }, error -> {
                    emitter.onSuccess(new bike.cobi.domain.entities.hub.Error(Collections.singletonList(new NetworkError(ErrorResponse.NETWORK_ERROR))));
                }), new NetworkCallback() {
            @Override
            public void failed() {
                emitter.onSuccess(new bike.cobi.domain.entities.hub.Error(Collections.singletonList(AuthenticationError.INSTANCE)));
            }

            @Override
            public void onErrorResponse(@NonNull ErrorResponse errorResponse) {
                emitter.onSuccess(new bike.cobi.domain.entities.hub.Error(Collections.singletonList(new NetworkError(errorResponse))));
            }

            @Override
            public void finished(@Nullable Object o) { }
        }));
    }

    /**
     * Counts as success only when a deactivation result exists and says the user configuration was
     * removed; any other reply becomes HubNotDeactivatable.
     */
    @Override
    public Single<HubActivationResponse> deactivateHub(@NotNull final APIHubIdentifier apiHubIdentifier) {
        return Single.create(emitter -> runAuthorizeAsyncTask(() -> myCobiProvider.deactivateHub(apiHubIdentifier)
                .subscribe(result -> {
                    emitter.onSuccess(result.getDeactivationResult() != null && result.getDeactivationResult().getRemovedUserConfig() ? Success.INSTANCE : new bike.cobi.domain.entities.hub.Error(Collections.singletonList(HubNotDeactivatable.INSTANCE)));
                }, error -> {
                    emitter.onSuccess(new bike.cobi.domain.entities.hub.Error(Collections.singletonList(new NetworkError(ErrorResponse.NETWORK_ERROR))));
                }), new NetworkCallback() {
            @Override
            public void failed() {
                emitter.onSuccess(new bike.cobi.domain.entities.hub.Error(Collections.singletonList(AuthenticationError.INSTANCE)));
            }

            @Override
            public void onErrorResponse(@NonNull ErrorResponse errorResponse) {
                emitter.onSuccess(new bike.cobi.domain.entities.hub.Error(Collections.singletonList(new NetworkError(errorResponse))));
            }

            @Override
            public void finished(@Nullable Object o) { }
        }));
    }

    @Override
    public Single<HubReleaseResponse> releaseHub(@NotNull final APIHubIdentifier apiHubIdentifier) {
        return Single.create(emitter -> runAuthorizeAsyncTask(() -> myCobiProvider.releaseHub(apiHubIdentifier)
                .subscribe(response -> {
                    emitter.onSuccess(response.toDomain());
                }, error -> {
                    emitter.onSuccess(new HubReleaseResponse.Error(Collections.singletonList(HubReleaseError.NetworkError.INSTANCE)));
                }), new NetworkCallback() {
            @Override
            public void failed() {
                emitter.onSuccess(new HubReleaseResponse.Error(Collections.singletonList(HubReleaseError.NetworkError.INSTANCE)));
            }

            @Override
            public void onErrorResponse(@NonNull ErrorResponse errorResponse) {
                emitter.onSuccess(new HubReleaseResponse.Error(Collections.singletonList(HubReleaseError.NetworkError.INSTANCE)));
            }

            @Override
            public void finished(@Nullable Object o) { }
        }));
    }

    @Override
    public void deleteUser(@NonNull IUser user) {
        // Deletes from the local database only; the cached user and the stored KEY_MY_USER_ID are
        // left as they are.
        userProvider.deleteUser(user);
    }

    /**
     * Update the users profile.
     *
     * @param user             The user object that gets updated
     * @param name             The users first name.
     * @param birthDate        The users birthday.
     * @param bodyHeight       Body height in cm.
     * @param bodyWeight       Body weight in kg.
     * @param maximumHeartRate User maximum HR in bpm.
     * @param restingHeartRate User resting HR in bpm.
     * @param gender           The users gender.
     * @param cadenceRange     The users cadence range.
     * @return The updated user, which also becomes the current user.
     */
    @Override
    public IUser updateUser(IUser user, String name, Date birthDate, double bodyHeight, double bodyWeight, int maximumHeartRate, int restingHeartRate, Gender gender, CadenceRange cadenceRange) {
        // The instance returned by the provider becomes the cached current user, even when the
        // passed user was a different one.
        this.user = userProvider.updateUser(user, name, birthDate, bodyHeight, bodyWeight, maximumHeartRate, restingHeartRate, gender, cadenceRange);
        profileListeners.callAll(new WeakListenerSet.ListenerCaller<ProfileChangeListener>() {
            @Override
            public void call(ProfileChangeListener listener) {
                // Listeners read the cached field, so each receives the same updated instance that
                // this method returns.
                listener.onUserProfileChanged(MyCobiPlugin.this.user);
            }
        });
        return this.user;
    }

    /**
     * Uploads a diagnostics archive and reports the server's resource string; it uses a plain
     * Retrofit Callback, so a 401 here starts no token refresh.
     */
    @Override
    public void uploadDiagnosticsFile(@NonNull final File diagnosticsZipFile, @NonNull final NetworkCallback<String> callback) {
        runAuthorizeAsyncTask(new Runnable() {
            @Override
            public void run() {

                // A second request for the same path returns without calling its callback at all,
                // so that caller hears nothing until it retries after the first upload ends.
                if (isUploadingFile(diagnosticsZipFile)) {
                    Log.w(TAG, "uploadDiagnosticsFile > ignoring upload request as file is already uploading. file path: " + diagnosticsZipFile.getPath());
                    return;
                } else {
                    Log.v(TAG, "uploadDiagnosticsFile > uploading file: " + diagnosticsZipFile.getPath());
                    addFileToUploadingList(diagnosticsZipFile);
                }

                myCobiProvider.uploadDiagnosticsFile(new Callback<DiagnosticsUploadResult>() {
                    @Override
                    public void onResponse(@NonNull Call<DiagnosticsUploadResult> call, @NonNull Response<DiagnosticsUploadResult> response) {
                        if (callback != null) {
                            // Success also needs a body with data and a non-null resource; a 2xx
                            // reply lacking them is still mapped through
                            // Converter.convertErrorResponse with its 2xx code.
                            if (response.isSuccessful() && response.body() != null && response.body().data != null && response.body().data.getResource() != null) {
                                callback.finished(response.body().data.getResource());
                            } else {
                                callback.onErrorResponse(Converter.convertErrorResponse(response.code()));
                            }
                        }

                        // Removing the path on both response and failure lets a later upload of
                        // the same file go ahead.
                        removeFileFromUploadingList(diagnosticsZipFile);
                    }

                    @Override
                    public void onFailure(Call<DiagnosticsUploadResult> call, Throwable t) {
                        if (callback != null) {
                            callback.onErrorResponse(ErrorResponse.NETWORK_ERROR);
                        }

                        removeFileFromUploadingList(diagnosticsZipFile);
                    }
                }, diagnosticsZipFile);

            }
        }, callback);
    }

    /**
     * Asks the server for firmware newer than the installed version on a branch; the branch is
     * sent as its enum constant name in lower case.
     */
    @Override
    public void checkForFirmwareUpdate(
            @NotNull final APIHubIdentifier apiHubIdentifier,
            @NotNull final String installedFirmwareVersion,
            @NotNull final String requiredFirmwareVersion,
            @NotNull final FirmwareBranch branch,
            @NonNull final NetworkCallback<AvailableFirmware> callback
    ) {
        runAuthorizeAsyncTask(new Runnable() {
            @Override
            public void run() {
                myCobiProvider.checkForFirmwareUpdate(apiHubIdentifier, installedFirmwareVersion, requiredFirmwareVersion, branch.name().toLowerCase(), new AuthorizedCallback<bike.cobi.lib.mycobi.entities.hub.AvailableFirmware>() {
                    @Override
                    public void onResponse(@NotNull Call<bike.cobi.lib.mycobi.entities.hub.AvailableFirmware> call, @NotNull Response<bike.cobi.lib.mycobi.entities.hub.AvailableFirmware> response) {
                        super.onResponse(call, response);

                        if (callback != null) {
                            if (response.isSuccessful()) {
                                callback.finished(Converter.convertAvailableFirmware(response.body()));
                            } else {
                                callback.onErrorResponse(Converter.convertErrorResponse(response.code()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<bike.cobi.lib.mycobi.entities.hub.AvailableFirmware> call, Throwable t) {
                        if (callback != null) {
                            callback.onErrorResponse(ErrorResponse.NETWORK_ERROR);
                        }
                    }
                });
            }
        }, callback);
    }

    /**
     * Reactive form of the firmware check that never signals onError.
     */
    @Override
    public Single<UpdateCheckResponse> checkForFirmwareUpdate(
            @NotNull final APIHubIdentifier apiHubIdentifier,
            @NotNull final String installedFirmwareVersion,
            @NotNull final String requiredFirmwareVersion,
            @NotNull final FirmwareBranch branch
    ) {
        return Single.create(emitter -> checkForFirmwareUpdate(apiHubIdentifier, installedFirmwareVersion, requiredFirmwareVersion, branch, new NetworkCallback<AvailableFirmware>() {
            @Override
            public void failed() {
                emitter.onSuccess(UpdateCheckError.INSTANCE);
            }

            @Override
            public void onErrorResponse(@NotNull ErrorResponse errorResponse) {
                // Every error response, whatever its status, is reported as UpdateUnavailable, so
                // a server failure reads the same as having no update.
                emitter.onSuccess(UpdateUnavailable.INSTANCE);
            }

            @Override
            public void finished(AvailableFirmware firmware) {
                emitter.onSuccess(new UpdateCheckSuccess(firmware));
            }
        }));
    }

    @Override
    public void requestWeatherForecast(@NonNull final Coordinate where, @NonNull final NetworkCallback<Forecast> callback) {
        // A null coordinate fails at once through failed, on the calling thread, with no request
        // sent.
        if (where == null) {

            if (callback != null) {
                callback.failed();
            }

            return;
        }

        runAuthorizeAsyncTask(new Runnable() {
            @Override
            public void run() {
                // Only latitude and longitude from the coordinate go into the request Location.
                myCobiProvider.requestWeatherForecast(new Location(where.getLat(), where.getLng()), new AuthorizedCallback<bike.cobi.lib.mycobi.entities.weather.Forecast>() {

                    @Override
                    public void onResponse(Call<bike.cobi.lib.mycobi.entities.weather.Forecast> call, Response<bike.cobi.lib.mycobi.entities.weather.Forecast> response) {
                        super.onResponse(call, response);

                        if (callback != null) {
                            if (response.isSuccessful()) {
                                // success
                                callback.finished(Converter.convertForecast(response.body()));
                            } else {
                                callback.onErrorResponse(Converter.convertErrorResponse(response.code()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<bike.cobi.lib.mycobi.entities.weather.Forecast> call, Throwable t) {
                        // failure
                        if (callback != null) {
                            callback.onErrorResponse(ErrorResponse.NETWORK_ERROR);
                        }
                    }

                });
            }
        }, callback);
    }

    @Override
    public void addLogoutListener(@NonNull ILogoutListener logoutListener) {
        logoutListeners.add(logoutListener);
    }

    @Override
    public void removeLogoutListener(@NonNull ILogoutListener logoutListener) {
        logoutListeners.remove(logoutListener);
    }

    @Override
    public void addProfileChangeListener(@NonNull ProfileChangeListener listener) {
        profileListeners.add(listener);
        // With no stored user the listener is registered but receives nothing until the next
        // updateUser.
        if (CollectionUtil.isEmpty(userProvider.getAllUsers())) {
            return;
        }

        if (hasUserData()) {
            // Pushes the current user right away so a new listener does not wait for the next
            // change.
            listener.onUserProfileChanged(getUser());
        }
    }

    @Override
    public void removeProfileChangeListener(ProfileChangeListener listener) {
        profileListeners.remove(listener);
    }

    // forwards the logout manager's event to the domain logout listeners
    @Override
    public void onLoggedOut(@NonNull final LogoutManager.LogoutReason logoutReason) {
        // Each logout listener gets the lib logout reason converted to the domain LogoutReason.
        logoutListeners.callAll(new WeakListenerSet.ListenerCaller<ILogoutListener>() {
            @Override
            public void call(ILogoutListener listener) {
                listener.onLoggedOut(Converter.convertLogoutReason(logoutReason));
            }
        });
    }

    /**
     * Runs the passed in Runnable as an authorized request through the refresh token manager.
     *
     * @param callback {@link NetworkCallback}
     */
    private void runAuthorizeAsyncTask(@NonNull final Runnable callable, @NonNull final NetworkCallback callback) {
        // Callers pass the callback that receives authorization failures; the Single-based callers
        // leave finished empty because their result comes from the Runnable.
        refreshTokenManager.authorizeRequest(callable, callback);
    }

    private boolean isUploadingFile(File file) {
        // Files are matched by getPath, so two File objects naming one file through different path
        // strings count as separate uploads.
        return uploadingFileNames.contains(file.getPath());
    }

    private boolean addFileToUploadingList(File file) {
        return uploadingFileNames.add(file.getPath());
    }

    private boolean removeFileFromUploadingList(File file) {
        return uploadingFileNames.remove(file.getPath());
    }

    /**
     * Callback for api calls that refreshes the auth token when a request returns 401.
     *
     * @param <T>
     */
    abstract class AuthorizedCallback<T> implements Callback<T> {

        /**
         * Subclasses must call super.onResponse first; a 401 starts an async token refresh, but
         * the current request is not retried and still reports its error.
         */
        @Override
        public void onResponse(Call<T> call, Response<T> response) {

            if (!response.isSuccessful()) {

                if (response.code() == 401) {
                    refreshTokenManager.refreshAuthTokenAsync();
                }
            }
        }

        /**
         * Empty so subclasses need not call it; a transport failure never starts a token refresh.
         */
        @Override
        public void onFailure(Call<T> call, Throwable t) {
        }
    }

    /**
     * Pulls the server account to fill in a locally created default user's first name and to
     * refresh the developer flag.
     */
    private void updateUserFromApi(final IUser user) {
        getAccount(new NetworkCallback<Account>() {

            @Override
            public void failed() {
                Log.w(TAG, "getMyUser with callback > request failure");
            }

            @Override
            public void onErrorResponse(@NonNull ErrorResponse errorResponse) {
                Log.w(TAG, "getMyUser with callback > request failure: " + errorResponse.name());
            }

            @Override
            public void finished(@Nullable Account account) {

                // A null account or an empty local database reuses failed, which only logs, so
                // nothing is updated.
                if (account == null || !hasUserData()) {
                    failed();
                    return;
                }

                // Fire-and-forget: the developer status update is subscribed without keeping the
                // subscription or handling its result.
                isDeveloperService.updateDeveloperStatus(account.isDeveloper()).subscribe();

                // Only the first name comes from the server; every other field is copied from the
                // passed user, and updateUser also notifies profile listeners.
                updateUser(user, account.getFirstName(), user.getBirthDate(), user.getBodyHeight(), user.getBodyWeight(), user.getMaximumHeartRate(), user.getRestingHeartRate(), user.getGender(), user.getCadenceRange());
            }
        });
    }

}
