/*
 * Connects the app's navigation layer to the skobbler maps and navigation library: it prepares map
 * resources, starts the library, runs turn-by-turn navigation and turns library callbacks into app
 * listener events. Initialization unpacks resources from a versioned assets zip, initializes the
 * library in the background and then makes sure the map package list is present; a marker file
 * records success. The current route is held in memory and in the user's stored data, and is
 * restored lazily from storage. Navigation state received from the library is cached in one
 * NavigationInfo, duplicates are dropped, and it is replayed to listeners. Start, stop and
 * cache-clearing work that touches the running navigation is queued on one single-thread executor
 * so it runs in submission order.
 */
package bike.cobi.plugin.skobbler.navigation;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Base64;

import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.geo.ILocation;
import bike.cobi.domain.entities.geo.IRoute;
import bike.cobi.domain.entities.geo.Route;
import bike.cobi.domain.entities.geo.RouteMode;
import bike.cobi.domain.entities.geo.Track;
import bike.cobi.domain.entities.profile.IUser;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.entities.theming.ThemeBundle;
import bike.cobi.domain.maps.AlertUsersAboutOfflineMapsIssueIfNeeded;
import bike.cobi.domain.plugins.IFilePlugin;
import bike.cobi.domain.plugins.navigation.IMapDownloadPlugin;
import bike.cobi.domain.plugins.navigation.INavigationPlugin;
import bike.cobi.domain.plugins.navigation.NavigationPluginConfiguration;
import bike.cobi.domain.plugins.navigation.NavigationPluginListener;
import bike.cobi.domain.services.navigation.INavigationService;
import bike.cobi.domain.services.navigation.NavigationInfo;
import bike.cobi.domain.services.navigation.NavigationListener;
import bike.cobi.domain.services.theming.IThemeListener;
import bike.cobi.domain.services.theming.ThemeService;
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway;
import bike.cobi.domain.spec.protocol.NavigationService;
import bike.cobi.domain.spec.protocol.types.enums.MapStyle;
import bike.cobi.domain.utils.CollectionUtil;
import bike.cobi.domain.utils.CoordinateUtil;
import bike.cobi.domain.utils.TextUtils;
import bike.cobi.lib.dao.entities.Location;
import bike.cobi.lib.dao.provider.LocationsProvider;
import bike.cobi.lib.dao.provider.UserProvider;
import bike.cobi.lib.logger.Log;
import bike.cobi.plugin.skobbler.util.TrackConverter;

import com.skobbler.ngx.SKMaps;
import com.skobbler.ngx.SKMapsInitSettings;
import com.skobbler.ngx.SKMapsInitializationListener;
import com.skobbler.ngx.map.SKMapViewStyle;
import com.skobbler.ngx.navigation.SKAdvisorSettings;
import com.skobbler.ngx.navigation.SKNavigationManager;
import com.skobbler.ngx.navigation.SKNavigationSettings;
import com.skobbler.ngx.navigation.SKNavigationState;
import com.skobbler.ngx.navigation.SKVisualAdviceColor;
import com.skobbler.ngx.routing.SKRouteInfo;
import com.skobbler.ngx.routing.SKRouteManager;
import com.skobbler.ngx.util.SKDistanceUnitType;
import com.skobbler.ngx.util.SKLogging;
import com.skobbler.ngx.versioning.SKVersioningManager;

import io.reactivex.Single;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import kotlin.Unit;
import kotlin.io.FilesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the library's navigation listener, initialization listener and route listener, and also
 * as a theme listener, so all of these callbacks share the route, rerouting and state fields
 * below.
 */
public class NavigationPlugin extends BaseSKNavigationListener
        implements INavigationPlugin, SKMapsInitializationListener, IThemeListener {

    private static final boolean SHOW_REAL_GPS_POSITION = false;
    private static final float POSITIONER_VERTICAL_ALIGNMENT = -0.25f;
    private static final int DEFAULT_SKOBBLER_CONNECTIVITY_MODE = 1;
    private static final SKAdvisorSettings.SKAdvisorLanguage DEFAULT_ADVISOR_LANG =
            SKAdvisorSettings.SKAdvisorLanguage.LANGUAGE_EN;
    private static final INavigationService.AdvisorType DEFAULT_ADVISOR_TYPE = INavigationService.AdvisorType.TEXT_TO_SPEECH;
    private static final String TAG = "NavigationPlugin";
    /**
     * Shared by every instance; start, stop and cache-clearing tasks go through this one thread so
     * a stop can never overtake an earlier start.
     */
    private static final Executor NAVIGATION_EXECUTOR = Executors.newSingleThreadExecutor();

    private final Application context;
    private final NavigationPluginConfiguration configuration;
    private final UserProvider userProvider;
    private final LocationsProvider locationsProvider;
    private final IMapDownloadPlugin mapDownloadPlugin;
    private final IFilePlugin filePlugin;
    private final SKNavigationManager navigationManager;
    private final SKRouteManager routeManager;
    private final SKMaps maps;
    private final AlertUsersAboutOfflineMapsIssueIfNeeded alertUsersAboutOfflineMapsIssueIfNeeded;
    private final MixedGateway gateway;
    private final MapStyleManager mapStyleManager;
    /**
     * Target file for the rendered picture of the current advice; getVisualAdviceImage hands this
     * path to consumers.
     */
    private final File skobblerCurrentAdviceImage;
    private final WeakListenerSet<NavigationListener> navigationListeners = new WeakListenerSet<>();
    private final WeakListenerSet<NavigationPluginListener> navigationPluginListeners = new WeakListenerSet<>();

    /**
     * Held weakly, so the caller's callback may already be collected when initialization ends;
     * each use checks get() for null.
     */
    private WeakReference<WaitForObjectCallback<Boolean>> libraryInitializedCallback;
    /**
     * In-memory route; null means it has not been set yet or was cleared, and getCurrentRoute then
     * tries to rebuild it from storage.
     */
    private Route currentNavigationRoute;
    private SKVisualAdviceColor visualAdviceColor;
    /**
     * Last route info reported by route calculation; it is read on the next navigation state
     * update once rerouting has started.
     */
    private SKRouteInfo reroutedRouteInfo;
    /**
     * Set when rerouting starts and reset by the first navigation state update after it, which is
     * when the rerouted route is applied.
     */
    private boolean reroutingStarted = false;
    /**
     * Read each time advisor settings are built, so a change only takes effect at the next
     * initialization or navigation start.
     */
    private INavigationService.AdvisorType mAdvisorType = DEFAULT_ADVISOR_TYPE;
    /**
     * Single mutable snapshot of the latest distance, time and street values; it is overwritten in
     * place and never replaced, so callers of getLastNavigationInfo see later changes too.
     */
    private final NavigationInfo lastNavigationState = new NavigationInfo();

    public NavigationPlugin(Application context,
                            NavigationPluginConfiguration configuration,
                            UserProvider userProvider,
                            LocationsProvider locationsProvider,
                            IMapDownloadPlugin mapDownloadPlugin,
                            IFilePlugin filePlugin,
                            ThemeService themeService,
                            SKNavigationManager navigationManager,
                            SKRouteManager routeManager,
                            SKMaps maps,
                            AlertUsersAboutOfflineMapsIssueIfNeeded alertUsersAboutOfflineMapsIssueIfNeeded,
                            MixedGateway gateway) {

        this.context = context;
        this.configuration = configuration;
        this.userProvider = userProvider;
        this.locationsProvider = locationsProvider;
        this.mapDownloadPlugin = mapDownloadPlugin;
        this.filePlugin = filePlugin;
        this.navigationManager = navigationManager;
        this.routeManager = routeManager;
        this.maps = maps;
        this.alertUsersAboutOfflineMapsIssueIfNeeded = alertUsersAboutOfflineMapsIssueIfNeeded;
        this.gateway = gateway;

        // The plugin registers itself for theme changes so map styles can be rebuilt when the
        // available themes change.
        mapStyleManager = new MapStyleManager(configuration, filePlugin, themeService);
        themeService.addThemeListener(this);

        // Street colours for rendered advice images are fixed here from the configuration and
        // reused for every render.
        visualAdviceColor = new SKVisualAdviceColor();
        visualAdviceColor.setAllowedStreetColor(configuration.getColorAllowedStreet());
        visualAdviceColor.setForbiddenStreetColor(configuration.getColorForbiddenStreet());
        visualAdviceColor.setRouteStreetColor(configuration.getColorRoute());

        skobblerCurrentAdviceImage = new File(configuration.getNavigationFolder(), "current_advice_image.png");
    }

    @Override
    public Single<Unit> whenMapsInitialized() {
        // If the library is already initialized, the Single succeeds at once; otherwise it waits
        // for the next onLibraryInitialized broadcast to plugin listeners. Cancelling removes the
        // temporary listener, which keeps a disposed subscriber from being held in the listener
        // set.
        return Single.create(emitter -> {
            final NavigationPluginListener listener = new NavigationPluginListener() {
                @Override
                public void onReroutingFinished(@NotNull Route route) {

                }

                @Override
                public void onSignalNewAdviceWithInstruction(@NotNull String s) {

                }

                @Override
                public void onLibraryInitialized() {
                    emitter.onSuccess(Unit.INSTANCE);
                }
            };

            // Checks the library's global instance rather than the injected maps object.
            if (SKMaps.getInstance().isSKMapsInitialized()) {
                emitter.onSuccess(Unit.INSTANCE);
            } else {
                addNavigationPluginListener(listener);
            }

            emitter.setCancellable(() -> removeNavigationPluginListener(listener));
        });
    }

    @Override
    public void setCurrentRoute(Route route) {
        // Only the in-memory route is replaced; nothing is persisted here, and old alternatives
        // from the route manager are dropped.
        currentNavigationRoute = route;
        routeManager.clearRouteAlternatives();
    }

    /**
     * This will clear the local and persistent navigation route, but not call {@link #onDestinationReached()}
     */
    @Override
    public void clearCurrentRouteAndMap() {
        Log.d(TAG, "clearCurrentRouteAndMap");

        // Computed before the stored and in-memory routes are cleared below, because after that
        // getCurrentRoute would return null and the skobbler cache would never be cleared.
        // getCurrentRoute may also restore the route from storage while this is evaluated.
        boolean mustClearCache = getCurrentRoute() != null
                || routeManager.getNumberOfCalculatedRoutes() > 0
                || routeManager.getCurrentRouteMode() != null;

        if (!mustClearCache) {
            Log.e(TAG, "cleanSkobblerRouteCache > no route mode in skobbler and no active route in database");
        } else {
            Log.v(TAG, "cleanSkobblerRouteCache > we have route mode in skobbler or in database");
        }

        // clean local and persistent storage
        userProvider.removeNavigationRoute(configuration.getUser());
        currentNavigationRoute  = null;
        // Resetting the cached state stops new listeners from being replayed distances of the
        // finished route.
        lastNavigationState.reset();

        // stop navigation and clean the skobbler cache if needed
        cleanSkobblerRouteAndNavigationCache(mustClearCache);
    }

    private void cleanSkobblerRouteCache(boolean mustClearCache) {
        if (!mustClearCache) {
            return;
        }

        // Clears cached routes first and then the route currently shown; both steps are skipped
        // when there was no route in the app or in the library.
        routeManager.clearAllRoutesFromCache();
        routeManager.clearCurrentRoute();
    }

    private void cleanSkobblerRouteAndNavigationCache(boolean mustClearCache) {
        // While navigation runs, stopping it and clearing the cache are queued on the navigation
        // executor so they run after any pending start; otherwise the cache is cleared at once on
        // the calling thread.
        if (isNavigationRunning()) {
            new AsyncTask<Void, Void, Void>(){
                @Override
                protected Void doInBackground(Void... voids) {
                    stopNavigationIfRunning();
                    cleanSkobblerRouteCache(mustClearCache);
                    return null;
                }
            }.executeOnExecutor(NAVIGATION_EXECUTOR);

        } else {
            cleanSkobblerRouteCache(mustClearCache);
        }
    }

    @Override
    public void clearCache() {
        // Uses the same test as clearCurrentRouteAndMap but leaves the stored route and cached
        // state untouched; only the library's navigation and route cache are affected.
        boolean isNavigating = getCurrentRoute() != null
                    || routeManager.getNumberOfCalculatedRoutes() > 0
                    || routeManager.getCurrentRouteMode() != null;
        cleanSkobblerRouteAndNavigationCache(isNavigating);
    }

    @Override
    public boolean isNavigationRunning() {
        // Any navigation mode other than DISABLED counts as running, including simulated
        // navigation.
        return SKNavigationSettings
                .SKNavigationMode.forInt(navigationManager.getNavigationMode())
                != SKNavigationSettings.SKNavigationMode.DISABLED;
    }

    @Override
    public boolean isInitialized() {
        // True only after the map package list was downloaded once and the marker file was
        // created; a library that is merely initialized does not count.
        return getInitializationFile().exists();
    }

    @Override
    public void addNavigationListener(NavigationListener navigationListener) {
        navigationListeners.add(navigationListener);

        // Replays the cached state at once, so a listener added mid-route gets current values
        // without waiting for the next update.
        notifyNavigationStateListener(navigationListener);
    }

    @Override
    public void addNavigationPluginListener(NavigationPluginListener listener) {
        navigationPluginListeners.add(listener);
    }

    @Override
    public void removeNavigationListener(NavigationListener navigationListener) {
        navigationListeners.remove(navigationListener);
    }

    @Override
    public void removeNavigationPluginListener(NavigationPluginListener plugin) {
        navigationPluginListeners.remove(plugin);
    }

    /**
     * Initialize skobbler library, if not already initialized
     */
    @Override
    public void initializeAsync(WeakReference<WaitForObjectCallback<Boolean>> libraryInitializedCallback) {
        // Stored so onLibraryInitialized, which may arrive later on another thread, can forward
        // success or failure to the same caller.
        this.libraryInitializedCallback = libraryInitializedCallback;
        Log.v(TAG, "initializeAsync > mapResourcesDirPath: " + configuration.getNavigationFolder().getAbsolutePath());

        // Runs on the calling thread before the background task, so stale resources are deleted
        // before the library unpacks the newer zip.
        removeOldResourcesIfNewerResourceFileExists();

        new AsyncTask<Void, Void, Boolean>(){
            @Override
            protected Boolean doInBackground(Void... params) {
                return initializeNavigationLibrary();
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                // Only failure is reported here; on success the callback is completed later by
                // ensureSkobblerMapsXML through onLibraryInitialized, after the map list is ready.
                // The reference is cleared after failure so it is not notified twice.
                if (NavigationPlugin.this.libraryInitializedCallback != null &&
                        NavigationPlugin.this.libraryInitializedCallback.get() != null && !result) {

                    NavigationPlugin.this.libraryInitializedCallback.get().failed();
                    NavigationPlugin.this.libraryInitializedCallback = null;
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public boolean initializeNavigationLibrary() {
        // The advisor file is copied on every call, even when the library is already up, so a
        // changed advisor configuration is picked up.
        loadAdvisorFile();

        if (!isSKLibInitialized()) {
            if (configuration.shouldEnableLogs() && configuration.getLogFilePath() != null && configuration.getLogFolderPath() != null) {
                SKLogging.enableLogs(true);
                try {
                    // A fresh random AES key is made for each initialization and passed
                    // Base64-encoded to the library's file logger.
                    SecretKey sk = KeyGenerator.getInstance("AES").generateKey();
                    SKLogging.initLoggingToFile(configuration.getLogFolderPath(), configuration.getLogFilePath(), Base64.encodeToString(sk.getEncoded(), Base64.DEFAULT));
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }

            SKMapsInitSettings settings = new SKMapsInitSettings();
            // The trailing slash is added because the resources path is handed to the library as a
            // folder prefix.
            settings.setMapResourcesPath(configuration.getNavigationFolder().getAbsolutePath() + "/");
            settings.setMapResourcesZipFileName(getResourceZipFileName());

            // set the initial map styles
            ArrayList<SKMapViewStyle> mapStyles = mapStyleManager.getExistingMapStyles();
            // Preset styles are applied only when some already exist; on a first run with none,
            // the library's own defaults stay in place.
            if (!CollectionUtil.isEmpty(mapStyles)) {
                mapStyleManager.updateInitSettingsForMapStyles(settings, mapStyles);
            }

            SKAdvisorSettings advisorSettings = initSKAdvisorSettings(settings.getAdvisorSettings());
            settings.setAdvisorSettings(advisorSettings);

            // 2 = offline connectivity mode
            if (configuration.useOfflineMapsOnly()) {
                settings.setConnectivityMode(2);
            } else {
                settings.setConnectivityMode(DEFAULT_SKOBBLER_CONNECTIVITY_MODE);
            }
            return initializeNavigationLibrarySync(settings);

        } else {
            // When the library is already initialized, no initialization callback will come from
            // it, so this path triggers the same follow-up work directly: listener broadcast, map
            // list check and version file.
            onLibraryInitialized(true);
            return true;
        }
    }

    /**
     * Synchronized so two concurrent initializations cannot both start the library; the second
     * caller sees it initialized and returns true.
     */
    private synchronized boolean initializeNavigationLibrarySync(SKMapsInitSettings skInitSettings) {
        Log.v(TAG, "initializeNavigationLibrarySync > isSKMapsInitialized: " + isSKLibInitialized());
        if (isSKLibInitialized()) {
            return true;
        }

        // The plugin passes itself as the initialization listener, so onLibraryInitialized or
        // onLibraryAlreadyInitialized runs as a result of this call. The result is read back from
        // the library instead of being assumed.
        maps.initializeSKMaps(context, this, skInitSettings);
        return isSKLibInitialized();
    }

    private boolean isSKLibInitialized() {
        return maps.isSKMapsInitialized();
    }

    private void loadAdvisorFile() {
        File externaldir = new File (Environment.getExternalStorageDirectory()
                + File.separator + "CobiSkobblerAdvisor");

        // Nothing is copied unless the external folder exists and a non-default advisor
        // configuration is selected.
        if(!(externaldir.exists()) ||(configuration.getAdvisorConfig()
                == NavigationPluginConfiguration.NavigationAdvisorConfig.DEFAULT)){
            return;
        }

        Log.d(TAG, externaldir.toString());

        String advisorApp = configuration.getAdvisorConfig().toString();
        // The source name is built from the configuration value, e.g. a value X selects
        // advice_placesX.adv from the external folder; it always lands under the fixed name in the
        // navigation folder.
        File in = new File(externaldir + File.separator + "advice_places" + advisorApp + ".adv");
        Log.d(TAG, in.toString());

        File destination = new File(configuration.getNavigationFolder().getAbsolutePath() + File.separator + "Advisor"
                + File.separator + "advice_places.adv");

        Log.d(TAG, destination.toString());

        // Overwrites any existing destination file and copies with an 8192-byte buffer.
        FilesKt.copyTo(in, destination, true, 8192);
        Log.d(TAG, "Moving file did succeed");
    }

    /**
     * Initialize the advisor settings used in skobbler based on the user language
     */
    private SKAdvisorSettings initSKAdvisorSettings(SKAdvisorSettings advisorSettings) {
        // The library's init settings may not carry advisor settings yet, so a new object is
        // created instead of failing.
        if (advisorSettings == null) {
            advisorSettings = new SKAdvisorSettings();
        }

        String navigationFolder = configuration.getNavigationFolder().getAbsolutePath();
        advisorSettings.setAdvisorConfigPath(navigationFolder + "/Advisor");
        advisorSettings.setResourcePath(navigationFolder + "/Advisor/Languages");

        try {
            // The device locale's language code is mapped to an advisor language; for audio files
            // the language is set, for text-to-speech the voice is set from the same value.
            SKAdvisorSettings.SKAdvisorLanguage language =  SKAdvisorSettings.SKAdvisorLanguage.
                    forString(Locale.getDefault().getLanguage());
            switch (mAdvisorType){
                case AUDIO_FILES:
                    advisorSettings.setAdvisorType(SKAdvisorSettings.SKAdvisorType.AUDIO_FILES);
                    advisorSettings.setLanguage(language);
                    break;
                case TEXT_TO_SPEECH:
                    advisorSettings.setAdvisorType(SKAdvisorSettings.SKAdvisorType.TEXT_TO_SPEECH);
                    advisorSettings.setAdvisorVoice(language.getValue());
                    break;
            }
        } catch (IllegalArgumentException e) {
            advisorSettings.setLanguage(DEFAULT_ADVISOR_LANG);
            advisorSettings.setAdvisorVoice(DEFAULT_ADVISOR_LANG.getValue());
        }

        return advisorSettings;
    }

    private void ensureSkobblerMapsXML(WaitForObjectCallback<Boolean> onLibraryCallback) {
        // run in background thread
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                if (isSKLibInitialized()) {
                    // If the package list was downloaded before, it is only read; otherwise it is
                    // downloaded, the marker file is written and then it is read.
                    if (mapDownloadPlugin.isInitialMapsXmlDownloadComplete()) {
                        mapDownloadPlugin.readMapPackageList(onLibraryCallback);
                    } else {
                        mapDownloadPlugin.downloadMapPackageList(new WaitForObjectCallback<IMapDownloadPlugin>() {
                            @Override
                            public void failed() {
                                Log.w(TAG, "ensureSkobblerMapsXML > download > downloadMapPackageList() failed");

                                if (onLibraryCallback != null) {
                                    onLibraryCallback.failed();
                                }
                            }

                            @Override
                            public void finished(IMapDownloadPlugin obj) {
                                Log.d(TAG, "ensureSkobblerMapsXML > download > downloadMapPackageList > all done");

                                // mark the maps as initialized
                                createMapInitializedFile(onLibraryCallback);

                                // read the maps list
                                mapDownloadPlugin.readMapPackageList(onLibraryCallback);
                            }
                        }, SKVersioningManager.getInstance().getLocalMapVersion() == 0);
                    }
                } else {
                    Log.w(TAG, "ensureSkobblerMapsXML > download > finished > initializeNavigationLibrary() failed");

                    // An uninitialized library cannot list packages, so the caller is told of
                    // failure right away.
                    if (onLibraryCallback != null) {
                        onLibraryCallback.failed();
                    }
                }

                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void createMapInitializedFile(WaitForObjectCallback<Boolean> onLibraryCallback) {
        try {
            // createNewFile leaves an existing marker as it is and still reports success; only an
            // IOException reports failure.
            getInitializationFile().createNewFile();
            if (onLibraryCallback != null) {
                onLibraryCallback.finished(true);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (onLibraryCallback != null) {
                onLibraryCallback.failed();
            }
        }
    }

    private File getInitializationFile() {
        return   new File(configuration.getNavigationFolder(), ".initialized");
    }

    /**
     * @return the name of the resource file from which the skobbler resources will be automatically unzipped in the correct folder
     */
    private String getResourceZipFileName() {
        // The zip name pairs the fixed prefix with the newest version found in assets, e.g.
        // version 7 gives the prefix followed by 7.zip.
        return "COBI_SKMaps_" + getZipResourceFileVersion() + ".zip";
    }

    /**
     * Returns the version written into the navigation folder after the last unpack, or -1 when the
     * file is missing or its trimmed text is not an integer.
     */
    private int getUnzippedMapResourceVersion() {
        File f = new File(configuration.getNavigationFolder(), "COBI_SKMaps_version.txt");
        if (f.exists()) {
            try {
                return Integer.valueOf(filePlugin.readStringFromFile(f).trim());
            } catch (final Exception e) {
                Log.wtf(TAG, "getUnzippedMapResourceVersion > version file in skobbler resources doesn't have a valid version!" + e.getMessage());
            }
        } else {
            Log.v(TAG, "getUnzippedMapResourceVersion > version file doesn't exist");
        }
        return -1;
    }

    private int getZipResourceFileVersion() {
        // -1 stands for no versioned zip found, which removeOldResourcesIfNewerResourceFileExists
        // never treats as newer.
        int newestZipResourceFileVersion = -1;

        // search the assets folder for a file named "COBI_SKMaps_x.zip" where x is the resource version
        String[] assets;
        try {
            assets = context.getAssets().list("");
        } catch (IOException e) {
            Log.wtf(TAG, "getZipResourceFileVersion > couldn't get list of assets! " + e.getMessage());
            return newestZipResourceFileVersion;
        }

        int numberOfAssets = 0;
        for (String versionedFolderName : assets) {
            try {
                if (versionedFolderName.startsWith("COBI_SKMaps_")) {
                    numberOfAssets++;
                    Log.v(TAG, "getZipResourceFileVersion > versionedFolderName: " + versionedFolderName);

                    // Index 12 is the length of the name prefix, so the text between it and .zip
                    // is the version; e.g. a name ending _7.zip yields 7.
                    String versionStr = versionedFolderName.substring(12, versionedFolderName.indexOf(".zip"));
                    int zipFileVersion = Integer.valueOf(versionStr);
                    if (zipFileVersion > newestZipResourceFileVersion) {
                        newestZipResourceFileVersion = zipFileVersion;
                    }
                }
            } catch (NumberFormatException e) {
                Log.wtf(TAG, "getZipResourceFileVersion > resource zip file in assets is not versioned!" + e.getMessage());
            }
        }

        // Every file with the prefix is counted, valid version or not, and the highest version
        // wins.
        if (numberOfAssets > 1) {
            Log.e(TAG, "There are more than 1 maps zip files in assets, remove old ones to avoid using unnecessary space!");
        }

        Log.v(TAG, "getZipResourceFileVersion > newestVersion: " + newestZipResourceFileVersion);

        return newestZipResourceFileVersion;
    }

    @Override
    public void onUpdateNavigationState(SKNavigationState navigationState) {
        Log.v(TAG, "onUpdateNavigationState: " + navigationState);

        // Applies a finished reroute first, so listeners get the rerouting result before the new
        // distances.
        updateRouteFromSkobbler(reroutedRouteInfo);

        // ignore state that we got already emitted
        if (isSameNavigationState(navigationState)) {
            return;
        }

        storeLastNavigationState(navigationState);

        // Values are stored even when invalid, but listeners are only called once the stored
        // snapshot is valid.
        if (lastNavigationState.isValid()) {
            navigationListeners.callAll((navigationListener)->{
                notifyNavigationStateListener(navigationListener);
            });
        }
    }

    @Override
    public void onDestinationReached() {
        Log.v(TAG, "onDestinationReached");

        // Clearing first means listeners see no current route and an empty cached state when they
        // handle the arrival.
        clearCurrentRouteAndMap();

        navigationListeners.callAll((navigationListener)->{
            navigationListener.onDestinationReached();
        });
    }

    /**
     * Marks the start of rerouting; the rerouted route is persisted on the next navigation state update
     */
    @Override
    public void onReRoutingStarted() {
        // Ignored while navigation is off, so rerouting callbacks outside an active run never set
        // the flag.
        if (!isNavigationRunning()) {
            return;
        }

        reroutingStarted = true;
        // remove the old advice
        lastNavigationState.setVisualAdviceDescriptor(null);
        // Registering as route listener is what lets onRouteCalculationCompleted capture the new
        // route info.
        routeManager.setRouteListener(this);

        Log.d(TAG, "onReRoutingStarted");

        navigationListeners.callAll((navigationListener)->{
            navigationListener.onReroutingStarted();
        });
    }

    @Override
    public void onRouteCalculationCompleted(SKRouteInfo routeInfo) {
        Log.d(TAG, "onRouteCalculationCompleted > routeId: " + routeInfo.getRouteID());
        // Only stored here; the route is applied by the next navigation state update through
        // updateRouteFromSkobbler.
        reroutedRouteInfo = routeInfo;
    }

    @Override
    public void onSignalNewAdviceWithInstruction(String instruction) {
        navigationPluginListeners.callAll((listener)->{
            listener.onSignalNewAdviceWithInstruction(instruction);
        });
    }

    @Override
    public void onViaPointReached(int index) {
        super.onViaPointReached(index);
    }

    @Override
    public void onVisualAdviceChanged(boolean firstAdviceSigned, boolean newInstructionImage, SKNavigationState navInfo) {

        Log.v(TAG, "onVisualAdviceChanged");

        // Road name and type go to the gateway on every advice change, before the state is cached.
        gateway.notify(NavigationService.roadName, navInfo.getCurrentAdviceCurrentStreetName());
        gateway.notify(NavigationService.roadType, navInfo.getCurrentAdviceCurrentOsmStreetType().name());

        // Storing the values here makes a following navigation state update with identical values
        // count as a duplicate.
        storeLastNavigationState(navInfo);

        // The image is rendered only for the first advice and only with a valid state; the
        // descriptor text stored afterwards marks which crossing it shows.
        if (firstAdviceSigned && lastNavigationState.isValid()) {
            // render the current advice visual
            navigationManager.renderVisualAdviceImage(navInfo.getFirstCrossingDescriptor(),
                    skobblerCurrentAdviceImage.getAbsolutePath(), visualAdviceColor);

            lastNavigationState.setVisualAdviceDescriptor(navInfo.getFirstCrossingDescriptor().toString());
            navigationListeners.callAll((navigationListener)->{
                navigationListener.onVisualAdviceChanged();
            });
        }
    }

    private void notifyNavigationStateListener(NavigationListener navigationListener) {
        // Nothing is sent while the snapshot is invalid, which covers a new listener added before
        // any valid update.
        if (lastNavigationState.isValid()) {
            navigationListener.onUpdateNavigationState(
                    lastNavigationState.getDistanceToAdvice(),
                    lastNavigationState.getDistanceToDestination(),
                    lastNavigationState.getRemainingTime(),
                    lastNavigationState.getStreetName()
            );
        }
    }

    private void storeLastNavigationState(SKNavigationState navInfo) {
        // The next street name of the current advice, not the current one, is what listeners get
        // as the street name.
        lastNavigationState.setStreetName(navInfo.getCurrentAdviceNextStreetName());
        lastNavigationState.setDistanceToAdvice(navInfo.getCurrentAdviceDistanceToAdvice());
        lastNavigationState.setDistanceToDestination(navInfo.getCurrentAdviceDistanceToDestination());
        lastNavigationState.setRemainingTime(navInfo.getCurrentAdviceTimeToDestination());
    }

    private boolean isSameNavigationState(SKNavigationState state) {
        // Numbers are compared with ==, so any change in time or distance counts as a new state;
        // the street names are compared by content.
        return state.getCurrentAdviceTimeToDestination() == lastNavigationState.getRemainingTime()
                && state.getCurrentAdviceDistanceToAdvice() == lastNavigationState.getDistanceToAdvice()
                && state.getCurrentAdviceDistanceToDestination() == lastNavigationState.getDistanceToDestination()
                && state.getCurrentAdviceNextStreetName().equals(lastNavigationState.getStreetName());
    }

    private void updateRouteFromSkobbler(SKRouteInfo routeInfo) {
        // The flag is reset before any other work, so one rerouting leads to only one route update
        // and one notification.
        if (reroutingStarted) {
            reroutingStarted = false;

            Log.d(TAG, "rerouting finished, updating route...");

            if (currentNavigationRoute != null && routeInfo != null) {
                Log.d(TAG, "route to update found");

                // static routes are not updated on rerouting
                if (currentNavigationRoute.getRouteMode() != RouteMode.STATIC) {
                    // The route's coordinates are fetched by the calculated route ID and converted
                    // into the app's track type; a null track leaves the stored route unchanged.
                    Track track = TrackConverter.fromSKCoordinates(routeManager.getCoordinatesForRouteByUniqueId(routeInfo.getRouteID()));
                    if (track != null) {
                        currentNavigationRoute.setDistance(routeInfo.getDistance());
                        currentNavigationRoute.setTrack(track);

                        // store it to disk
                        persistNavigationRoute(currentNavigationRoute.getStart(),
                                currentNavigationRoute.getDestination(),
                                currentNavigationRoute.getTrack(),
                                currentNavigationRoute.getRouteMode().ordinal(),
                                currentNavigationRoute.getDuration(),
                                currentNavigationRoute.getDistance());

                        Log.d(TAG, "stored updated route, routeID " + routeInfo.getRouteID());
                    } else {
                        Log.d(TAG, "ignoring empty track, routeID " + routeInfo.getRouteID());
                    }
                } else {
                    Log.i(TAG, "current route is static, don't update persistence on rerouting");
                }
            } else {
                Log.d(TAG, "no route set");
            }

            // Listeners are told even when nothing was updated, and may receive a null route.
            navigationPluginListeners.callAll((plugin) -> {
                plugin.onReroutingFinished(currentNavigationRoute);
            });
            navigationListeners.callAll((listener) -> {
                listener.onReroutingFinished(currentNavigationRoute);
            });
        }
    }

    /**
     * Removes the unzipped resources, except the Maps folder, if the assets contain a newer resource zip file
     */
    private void removeOldResourcesIfNewerResourceFileExists() {
        int unzippedMapResourceVersion = getUnzippedMapResourceVersion();
        int zippedResourceFileVersion = getZipResourceFileVersion();

        // A missing version file gives -1, so any zip with version 0 or more triggers cleanup;
        // e.g. unpacked 3 and zip 4 clears the folder, while 4 and 4 keeps it.
        if (zippedResourceFileVersion > unzippedMapResourceVersion) {
            Log.v(TAG, "New resource file detected, removing old resource files! "
                    + "old version: " + unzippedMapResourceVersion
                    + " || new version: " + zippedResourceFileVersion);

            String navigationFolderPath = configuration.getNavigationFolder().getAbsolutePath() + "/";

            String[] fileNames = configuration.getNavigationFolder().list();
            if (fileNames != null) {
                for (String fileName : fileNames) {
                    // keep the Maps folder
                    if (!TextUtils.equals(fileName, "Maps")) {
                        // Everything except the Maps folder is deleted, including the version
                        // file, so writeResourceVersionFile will create it again with the new
                        // version.
                        FilesKt.deleteRecursively(new File(navigationFolderPath + fileName));
                    }
                }
            }
        } else {
            Log.v(TAG, "Resource file is up to date");
        }
    }

    @Override
    public void setAdvicesAndStartNavigation() {
        // Advisor settings are rebuilt from the current advisor type and locale on each start, so
        // setAdvisorType calls made before this are applied.
        SKAdvisorSettings advisorSettings = initSKAdvisorSettings(new SKAdvisorSettings());
        routeManager.setAdvisorSettings(advisorSettings);

        launchNavigationAsync();
    }

    @Override
    public void setAdvisorType(INavigationService.AdvisorType advisorType) {
        // A null type is ignored so the previous or default type stays in force.
        if (advisorType == null){
            return;
        }
        mAdvisorType = advisorType;
    }

    private void launchNavigationAsync() {
        // set the navigation settings
        final SKNavigationSettings navigationSettings = new SKNavigationSettings();
        navigationSettings.setNavigationMode(SKNavigationSettings.SKNavigationMode.BIKE);
        navigationSettings.setPositionerVerticalAlignment(POSITIONER_VERTICAL_ALIGNMENT);
        navigationSettings.setShowRealGPSPositions(SHOW_REAL_GPS_POSITION);
        // Simulation or real GPS is chosen from the configuration at each start.
        navigationSettings.setNavigationType(configuration.useTBTSimulation() ? SKNavigationSettings.SKNavigationType.SIMULATION : SKNavigationSettings.SKNavigationType.REAL);

        // set the navigation listener
        navigationManager.setNavigationListener(this);

        IUser user = configuration.getUser();
        // Without a user or unit, the library's own default distance unit is used.
        if (user != null && user.getDistanceUnit() != null) {
            switch (user.getDistanceUnit()) {
                case METRIC:
                    navigationSettings.setDistanceUnit(SKDistanceUnitType.DISTANCE_UNIT_KILOMETER_METERS);
                    break;
                case IMPERIAL:
                    navigationSettings.setDistanceUnit(SKDistanceUnitType.DISTANCE_UNIT_MILES_FEET);
                    break;
            }
        }

        Log.i(TAG, "launchNavigationAsync > calling startNavigation() on skobbler");

        new AsyncTask<Void, Void, Void>(){
            @Override
            protected Void doInBackground(Void... voids) {
                // Checked on the executor thread, because a queued task may run after navigation
                // has already been started.
                if (!isNavigationRunning()) {
                    navigationManager.startNavigation(navigationSettings);
                } else {
                    Log.w(TAG, "launchNavigationAsync > skobbler navigation is already running!");
                }

                // clear route alternatives
                routeManager.clearRouteAlternatives();

                // Listeners are told navigation started even when it was already running; the
                // route passed may be restored from storage or null.
                navigationListeners.callAll((navigationListener)->{
                    navigationListener.onNavigationStarted(getCurrentRoute());
                });

                return null;
            }
        }.executeOnExecutor(NAVIGATION_EXECUTOR);
    }

    /**
     * Stops the skobbler navigation asynchronously if it is running
     */
    @Override
    public void stopNavigationAsync() {
        // Checked once here to avoid queuing a task, and again inside stopNavigationIfRunning
        // since state may change before the task runs.
        if (isNavigationRunning()) {
            new AsyncTask<Void, Void, Void>(){
                @Override
                protected Void doInBackground(Void... voids) {
                    stopNavigationIfRunning();
                    return null;
                }
            }.executeOnExecutor(NAVIGATION_EXECUTOR);
        }
    }

    private void stopNavigationIfRunning() {
        if (isNavigationRunning()) {
            navigationManager.stopNavigation();
        }
    }

    @Override
    public void abortNavigation() {
        // Uses the same clearing as arrival but sends onDestinationAborted instead of
        // onDestinationReached.
        clearCurrentRouteAndMap();

        navigationListeners.callAll((navigationListener)->{
            navigationListener.onDestinationAborted();
        });
    }

    @Override
    public void persistNavigationRoute(Coordinate start, Coordinate end, Track route, int routeMode, int duration, int distance) {
         userProvider.setNavigationRoute(configuration.getUser(), start, end, route, routeMode, duration, distance);
    }

    @Override
    @Nullable
    public Route getCurrentRoute() {
        // The route is rebuilt from storage only when the in-memory field is empty; any missing
        // part (user, stored route, start, destination or track) returns null without caching
        // anything, so a later call tries again.
        if (currentNavigationRoute == null) {
            IUser user = configuration.getUser();
            if (user == null) {
                return null;
            }

            // restore the route from the database if it is not set
            IRoute currentRouteFromDB = userProvider.getNavigationRoute(user);
            if (currentRouteFromDB == null) {
                return null;
            }

            ILocation start = currentRouteFromDB.getStart();
            if (start == null) {
                return null;
            }

            ILocation destination = currentRouteFromDB.getDestination();
            if (destination == null) {
                return null;
            }

            Track track = userProvider.getNavigationRouteTrack(user);
            if (track == null) {
                return null;
            }

            Log.v(TAG, "getCurrentRoute > currentNavigationRoute not set, use route from DB");
            currentNavigationRoute = new Route(
                    CoordinateUtil.getCoordinateFromLocation(start),
                    CoordinateUtil.getCoordinateFromLocation(destination),
                    track,
                    RouteMode.values()[currentRouteFromDB.getRoutingMode().intValue()],
                    currentRouteFromDB.getEta().intValue(),
                    currentRouteFromDB.getDistance().intValue()
            );
        }

        return currentNavigationRoute;
    }

    @Override
    @NotNull
    public NavigationInfo getLastNavigationInfo() {
        // An invalid snapshot is reset before being returned, so callers never see leftover
        // partial values.
        if (!lastNavigationState.isValid()) {
            lastNavigationState.reset();
        }
        return lastNavigationState;
    }

    @Nullable
    private ILocation getPersistentDestination(Coordinate start) {
        // Locations are looked up by ID when the coordinate has one, and by coordinate otherwise;
        // the result may be null.
        if (start.getId() != null) {
            return locationsProvider.getLocationByID(start.getId());
        } else {
            return locationsProvider.getLocationByCoordinate(start);
        }
    }

    @Override
    public boolean isFavorite(Coordinate start) {
        ILocation startLocation = getPersistentDestination(start);
        // An unknown location counts as not favorite.
        return startLocation != null && startLocation.isFavorite();
    }

    @Override
    public void markDestinationAsFavorite(Coordinate start) {
        locationsProvider.markAsFavorite((Location) getPersistentDestination(start));
    }

    @Override
    public void unmarkDestinationAsFavorite(Coordinate start) {
        locationsProvider.unmarkAsFavorite(getPersistentDestination(start));
    }

    @Override
    public void markDestinationAsHome(Coordinate start) {
        locationsProvider.markAsHome(getPersistentDestination(start));
    }

    @Override
    public void unmarkDestinationAsHome(Coordinate start) {
        locationsProvider.unmarkAsHome(getPersistentDestination(start));
    }

    @Override
    public void setLastUseDate(Coordinate destination, @Nullable Date date) {
        // A null destination is ignored before any lookup happens.
        if (destination == null) {
            return;
        }

        locationsProvider.setLastUseDate(getPersistentDestination(destination), date);
    }

    @Override
    public void setConnectivityMode(boolean internetAvailable) {
        // 1 = online, 2 = offline
        maps.setConnectivityMode(internetAvailable ? (byte) 1 : (byte) 2);
    }

    @Override
    public String getVisualAdviceImage() {
        return skobblerCurrentAdviceImage.getAbsolutePath();
    }

    @Override
    public boolean updateMapStyleForTheme(Theme theme, MapStyle mapStyle, boolean underground) {
        // The requested style is always set on the library's init settings when it is initialized;
        // the return value only tells whether it differs from the previous one.
        SKMapViewStyle mapStyleToUse = mapStyleManager.getMapStyleForTheme(theme, mapStyle, underground);

        boolean mapStyleChanged = false;

        if (isSKLibInitialized()) {
            SKMapViewStyle currentStyle = maps.getMapInitSettings().getCurrentMapViewStyle();

            // set the current map style to the one that the theme requires
            maps.getMapInitSettings().setCurrentMapViewStyle(mapStyleToUse);

            // Styles are compared by file name; a missing current style always counts as a change.
            final boolean isSameStyle = currentStyle != null && mapStyleToUse.getStyleFileName().equals(currentStyle.getStyleFileName());
            if (!isSameStyle) {
                mapStyleChanged = true;

                Log.d(TAG, "map style changed from " + (currentStyle != null ? currentStyle.getStyleFileName() : "null") + " to " + mapStyleToUse.getStyleFileName());
            }
        } else {
            // Before initialization there is no current style to compare, so a change is reported.
            mapStyleChanged = true;
        }

        return mapStyleChanged;
    }

    @Override
    public void onAvailableThemesChanged(List<ThemeBundle> bundles) {
        Log.v(TAG, "onAvailableThemesChanged count: " + bundles.size());
        // New theme bundles lead to new map styles being created for them.
        mapStyleManager.createMapStylesForThemes(bundles);
    }

    @Override
    public void onActiveThemeChanged(Theme theme) {

    }

    @Override
    public void onLibraryInitialized(boolean isSuccessfullyInitialized) {
        Log.i(TAG, "onLibraryInitialized(" + isSuccessfullyInitialized + ")");

        // Everything here runs whatever the success flag says.
        alertUsersAboutOfflineMapsIssueIfNeeded.invoke();

        // This broadcast is what completes pending whenMapsInitialized subscriptions.
        navigationPluginListeners.callAll((listener)->{
            listener.onLibraryInitialized();
        });

        // If the initialize callback was never set or has been collected, null is passed and the
        // map list is still checked without reporting back.
        ensureSkobblerMapsXML(this.libraryInitializedCallback != null ? this.libraryInitializedCallback.get() : null);

        writeResourceVersionFile();
    }

    @Override
    public void onLibraryAlreadyInitialized() {

    }

    private void writeResourceVersionFile() {
        // Write the current version file
        try {
            File f = new File(configuration.getNavigationFolder(), "COBI_SKMaps_version.txt");
            // Writes only when the file did not exist, which after a cleanup or on first run
            // records the version just unpacked; an existing file keeps its value.
            if (f.createNewFile()) {
                // Add version key to File, that indicates all maps files have been updated
                filePlugin.writeStringToStream(
                        new FileOutputStream(f), String.valueOf(getZipResourceFileVersion()), true);
            }
        } catch (final IOException e) {
            Log.wtf(TAG, "writeResourceVersionFile > couldn't write version file! " + e.getMessage());
        }
    }

    @Override
    public void onFreeDriveUpdated(String countryCode, String currentStreetName,
                                   String speedLimitUnit,
                                   SKNavigationState.SKStreetType currentRoadType,
                                   double latitude, double longitude) {
        // In free drive the gateway gets the same road name and type fields as during guided
        // navigation, and listeners only receive the street name.
        gateway.notify(NavigationService.roadName, currentStreetName);
        gateway.notify(NavigationService.roadType, currentRoadType.name());

        navigationListeners.callAll((navigationListener)->{
            navigationListener.onFreeDriveUpdated(currentStreetName);
        });
    }
}
