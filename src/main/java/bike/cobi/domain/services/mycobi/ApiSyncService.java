/*
 * Building the service starts a one-time sync on the IO scheduler. It first checks for local user
 * data; if present, it fetches the account and applies the developer flag and first name locally.
 * Independently, whether or not a user exists, if a hub is bookmarked it fetches the activated
 * hubs from the API and logs the user out when none of them is bookmarked locally. Failures and
 * error responses are only logged, leaving the retry to the next startup.
 */
package bike.cobi.domain.services.mycobi;

import bike.cobi.domain.entities.ErrorResponse;
import bike.cobi.domain.entities.callbacks.NetworkCallback;
import bike.cobi.domain.entities.profile.Account;
import bike.cobi.domain.entities.profile.IUser;
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin;
import bike.cobi.domain.plugins.IMyCobiPlugin;
import bike.cobi.domain.plugins.IPeripheralBookmarkingPlugin;
import bike.cobi.domain.plugins.IUserPlugin;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.services.user.IsDeveloperService;
import bike.cobi.domain.services.user.LogoutReason;
import bike.cobi.lib.logger.Log;
import bike.cobi.rx.SchedulerFactory;

import io.reactivex.Single;

import java.util.List;

/**
 * This service fetches data from the API on start up and applies it to the local state.
 */
public class ApiSyncService {

    /**
     * Package-private, as are several fields below, so code in the same package can read them.
     */
    static final String TAG = "ApiSyncService";
    private final IMyCobiPlugin api;
    final IUserPlugin userPlugin;
    private final ICOBIHubSettingsPlugin hubSettingsPlugin;
    final IPeripheralBookmarkingPlugin peripheralStoragePlugin;
    final IsDeveloperService isDeveloperService;

    /**
     * Sync starts inside the constructor, so creating the service immediately issues the requests;
     * the fields are assigned first because the callbacks read them.
     */
    public ApiSyncService(
            IMyCobiPlugin myCobiPlugin,
            IUserPlugin userPlugin,
            ICOBIHubSettingsPlugin hubSettingsPlugin,
            IPeripheralBookmarkingPlugin peripheralStoragePlugin,
            SchedulerFactory schedulerFactory,
            IsDeveloperService isDeveloperService)
    {
        this.api = myCobiPlugin;
        this.userPlugin = userPlugin;
        this.hubSettingsPlugin = hubSettingsPlugin;
        this.peripheralStoragePlugin = peripheralStoragePlugin;
        this.isDeveloperService = isDeveloperService;

        // start syncing
        doStartUpSync(schedulerFactory);
    }

    /**
     * hasUserData runs on the IO scheduler; no error consumer is passed to subscribe, so an
     * exception from it goes to RxJava's global error handler.
     */
    private void doStartUpSync(SchedulerFactory schedulerFactory) {
        Single.fromCallable(userPlugin::hasUserData)
                .subscribeOn(schedulerFactory.getIo())
                .subscribe(hasUser -> {
                    if (hasUser) {
                        // fetch the account and apply it to the local state
                        api.getAccount(new NetworkCallback<Account>() {
                            @Override
                            public void failed() {
                                Log.w(TAG, "failed to fetch account. retrying on next startup.");
                            }

                            @Override
                            public void onErrorResponse(ErrorResponse errorResponse) {
                                // Error responses share the failure path, so both outcomes just
                                // log and wait for the next startup.
                                failed(); // treat as failure
                            }

                            @Override
                            public void finished(Account account) {
                                Log.v(TAG, "fetched account, applying locally.");

                                // update local developer status
                                isDeveloperService.updateDeveloperStatus(account.isDeveloper()).subscribe();

                                // Checked again because the response arrives after the first
                                // check, and the local user data may be gone by then.
                                if (userPlugin.hasUserData()) {
                                    // only the first name is taken from the API, everything else stays local
                                    IUser user = userPlugin.getUser();
                                    // The existing user and all of its stored values are passed
                                    // back unchanged, except the first name, which comes from the
                                    // account.
                                    userPlugin.updateUser(
                                            user,
                                            account.getFirstName(),
                                            user.getBirthDate(),
                                            user.getBodyHeight(),
                                            user.getBodyWeight(),
                                            user.getMaximumHeartRate(),
                                            user.getRestingHeartRate(),
                                            user.getGender(),
                                            user.getCadenceRange());
                                }
                            }
                        });
                    }

                    // log out if the bookmarked hub is not registered at the API anymore
                    if (getBookmarkedHub() != null) {
                        // This runs whether or not a user exists; getBookmarkedHub is evaluated
                        // again here only to log its identifier.
                        Log.v(TAG, "checking if hub " + getBookmarkedHub().getIdentifier() + " is still registered at API");
                        api.getActivatedHubs(new NetworkCallback<List<PeripheralIdentifier>>() {
                            @Override
                            public void failed() {
                                Log.v(TAG, "fetching activated hubs failed. retrying on next startup.");
                            }

                            @Override
                            public void onErrorResponse(ErrorResponse errorResponse) {
                                failed(); // treat as failure
                            }

                            @Override
                            public void finished(List<PeripheralIdentifier> activatedHubs) {
                                // A null list causes nothing, in particular no logout.
                                if (activatedHubs != null) {
                                    // Null entries are skipped, and the first bookmarked
                                    // identifier ends the check; for a list of A, null, B with B
                                    // bookmarked, the loop returns at B.
                                    for (PeripheralIdentifier identifier : activatedHubs) {
                                        Log.v(TAG, "activated hub online: " + (identifier != null ? identifier.getIdentifier() : "null"));
                                        if (identifier != null && peripheralStoragePlugin.isBookmarked(identifier)) {
                                            Log.d(TAG, "found local hub in the activated hubs, all good.");
                                            return; // our locally activated hub was found in the list of activated hubs from the API -> all good
                                        }
                                    }

                                    // Reached only when no listed hub is bookmarked; for an empty
                                    // API list and one local bookmark, the loop runs zero times,
                                    // the size is 1, and the user is logged out. If the bookmarks
                                    // were cleared while the request ran, no logout happens.
                                    if (peripheralStoragePlugin.getBookmarkedCOBIHubs().size() > 0) {
                                        // stored id not in list -> inconsistent state -> log out
                                        Log.w(TAG, "locally activated hub not in list from API. invalid state. logging out.");
                                        userPlugin.logout(LogoutReason.INTERNAL_ERROR);
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Returns the first element in the collection's iteration order, or null when there are no
     * bookmarked hubs.
     */
    private PeripheralIdentifier getBookmarkedHub() {
        // the first bookmarked hub, if any
        for (PeripheralIdentifier hub : peripheralStoragePlugin.getBookmarkedCOBIHubs()) {
            return hub;
        }

        return null;
    }
}
