/*
 * Manages offline map packages. It reads the package catalogue from a local maps.xml, downloading
 * that file first when needed or after a version check, and keeps a code-to-package map.
 * download() queues a package code and starts a single worker thread, which takes codes from a
 * blocking queue one at a time. downloadNow() fetches the map, texture and name-browser files into
 * a downloads folder, installs them through SKPackageManager, uninstalls installed child packages
 * and then notifies progress listeners. Cancellation sets cancelPackage, which the running file
 * downloads poll. Shared state is guarded by the plugin's monitor, and SKPackageManager calls are
 * wrapped in that manager's instance lock.
 */
package bike.cobi.plugin.skobbler.mapdownload;

import android.os.AsyncTask;

import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.callbacks.ProgressCallback;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.plugins.navigation.IMapDownloadPlugin;
import bike.cobi.domain.plugins.navigation.MapDownloadPackage;
import bike.cobi.domain.utils.CollectionUtil;
import bike.cobi.domain.utils.TextUtils;
import bike.cobi.lib.logger.Log;
import bike.cobi.plugin.skobbler.util.DownloadUtil;

import com.skobbler.ngx.SKMapsInitializationException;
import com.skobbler.ngx.packages.SKPackage;
import com.skobbler.ngx.packages.SKPackageManager;
import com.skobbler.ngx.packages.SKPackageURLInfo;
import com.skobbler.ngx.versioning.SKVersioningManager;
import com.skobbler.ngx.versioning.listeners.SKMapVersioningListener;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class MapDownloadPlugin implements IMapDownloadPlugin {
    public static final String TAG = "MapDownloadPlugin";
    private static final String SKOBBLER_MAPS_XML_FILENAME = "maps.xml";
    private static final int TIMEOUT_MILLIS = 10_000;
    /**
     * 50 MiB that must stay free after a download; hasEnoughDiskSpaceFor adds it to twice the
     * package size.
     */
    private static final long REQUIRED_FREE_SPACE_AFTER_DOWNLOAD = 50 * 1024 * 1024;
    /**
     * Sent to progress listeners in place of a real value, as a signal to refresh; the actual
     * percentage comes from getStateOfPackage.
     */
    private static final float TRIGGER_UI_UPDATES = 999.0f;
    private static final String TYPE_REGION = "region";

    private final MapDownloadPluginConfiguration configuration;

    /**
     * Codes that were queued and not canceled or deleted since; getStateOfPackage reports -2 for a
     * code found here that is neither installed, queued nor downloading.
     */
    private HashSet<String> triedToDownload = new HashSet<>();
    /**
     * FIFO of package codes waiting for the worker thread; download() uses contains() on it to
     * skip codes already queued.
     */
    private final BlockingQueue<String> downloadQueue = new LinkedBlockingQueue<>();
    private Thread thread;

    /**
     * Maps package code to package; built by readMapPackageList and null until the catalogue is
     * read, or when it parsed to no packages.
     */
    private Map<String, MapDownloadPackage> packageMap;
    /**
     * Leaf packages reached by descending from the roots through zero-size groups, sorted by name.
     */
    private ArrayList<MapDownloadPackage> flatPackages = new ArrayList<>();
    /**
     * Last installed list from SKPackageManager; null until updateInstalledPackages first runs,
     * and getStateOfPackage iterates it.
     */
    private SKPackage[] installed;

    /**
     * Code the worker thread is downloading, or null when idle; read from other threads by
     * getDownloadingPackages and getStateOfPackage.
     */
    private volatile String currentPackage;
    /**
     * Last code passed to cancel(); downloadNow resets it at the start of each package and
     * downloadFile polls it.
     */
    private String cancelPackage;
    /**
     * Fraction from 0 to 1 of the current package; each downloadFile call advances it by that
     * file's share.
     */
    private float currentProgress;

    private WeakListenerSet<ProgressCallback<String>> progressListeners = new WeakListenerSet<>();

    private boolean isMapXmlDownloadInProgress;
    private ArrayList<MapDownloadPackage> installedPackages = new ArrayList<>();

    public MapDownloadPlugin(MapDownloadPluginConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Cancels queued or running downloads of the package's direct children before the parent is
     * queued.
     */
    private void cancelChildPackages(MapDownloadPackage mdp) {
        for (String child : mdp.getChildrenCodes()) {
            cancelIfExists(child);
        }
    }

    /**
     * Cancels only when the code is queued or running, so cancelPackage is not overwritten for a
     * code that isn't downloading.
     */
    private void cancelIfExists(String childPackage) {
        if (downloadQueue.contains(childPackage) || TextUtils.equals(currentPackage, childPackage)) {
            Log.v(TAG, "Canceling download of package " + childPackage);
            cancel(childPackage);
        }
    }

    /**
     * Runs after every package, whether it was installed, failed or canceled, so leftover part
     * files never carry over to the next package.
     */
    private void clearDownloadFolder() {
        for (File file : getDownloadDir().listFiles()) {
            try {
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Depth-first walk: a package of size 0 is treated as a group and expanded, any other is
     * added. For example, a size-0 country with two sized regions adds the two regions, not the
     * country.
     */
    private void createFlatPackages(ArrayList<MapDownloadPackage> target, String parentCode) {
        for (MapDownloadPackage pack : getPackagesByParentCode(parentCode)) {
            if (pack.getSize() == 0) {
                createFlatPackages(target, pack.getCode());
            } else {
                target.add(pack);
            }
        }
    }

    /**
     * Called after a parent is installed; stops each direct child's download and uninstalls
     * children that are in installedPackages. Grandchildren are not visited.
     */
    private void deleteChildPackages(MapDownloadPackage mdp) {
        for (String child : mdp.getChildrenCodes()) {
            cancelIfExists(child);
            if (installedPackages.contains(getPackage(child))) {
                Log.v(TAG, "Deleting installed package " + child + " as parent package is installed.");
                synchronized (this) {
                    triedToDownload.remove(child);
                    synchronized (SKPackageManager.getInstance()) {
                        SKPackageManager.getInstance().deleteOfflinePackage(child);
                    }
                }
            }
        }
    }

    /**
     * Downloads one file to downloads/<code><suffix> and moves currentProgress forward by
     * progressValue. Returns false at once if the package is canceled; otherwise it returns
     * DownloadUtil's result, with the cancel check passed in as the abort test. Example: start
     * 0.01, share 0.93, file at 50% gives 0.01 + 0.5 × 0.93 = 0.475.
     */
    private boolean downloadFile(String currentPackage, String filenameUrl, String targetFilename, float progressValue) throws MalformedURLException {
        if (isPackageCanceled(currentPackage)) return false;
        float startValue = this.currentProgress;
        File outputFile = new File(getDownloadDir(), currentPackage + targetFilename);
        Log.v(TAG, "Downloading file: " + filenameUrl + " to " + outputFile);
        this.progressListeners.callAll(c -> c.progressUpdated(TRIGGER_UI_UPDATES));
        boolean result = DownloadUtil.download(new URL(filenameUrl), outputFile, new ProgressCallback<Object>() {
            @Override
            public void progressUpdated(float progress) {
                // DownloadUtil reports the file's percentage (0 to 100); currentProgress is a
                // fraction of the whole package.
                currentProgress = startValue + progress / 100f * progressValue;
                progressListeners.callAll(c -> c.progressUpdated(TRIGGER_UI_UPDATES));
            }

            @Override
            public void failed() {

            }

            @Override
            public void finished(Object result) {

            }
        }, () -> isPackageCanceled(currentPackage));
        // Snaps to the file's full share even if it stopped early, so the next file starts from
        // its expected offset.
        this.currentProgress = startValue + progressValue;
        return result;
    }

    /**
     * Fetches maps.xml for SKPackageManager's current map version on a pool thread; on success it
     * re-reads the catalogue and then calls callback.finished, on any failure callback.failed. A
     * call made while a fetch is in progress returns without ever calling its callback.
     */
    private synchronized void downloadMapsXmlForCurrentVersion(WaitForObjectCallback<IMapDownloadPlugin> callback) {
        // don't start multiple downloads
        if (isMapXmlDownloadInProgress) {
            return;
        }

        isMapXmlDownloadInProgress = true;

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    File file = getLocalMapXMLFile();
                    URL url;
                    synchronized (SKPackageManager.getInstance()) {
                        url = new URL(SKPackageManager.getInstance().getMapsXMLPathForCurrentVersion());
                    }
                    DownloadUtil.download(url, file, new ProgressCallback<Object>() {
                            @Override
                            public void progressUpdated(float progress) {

                            }

                            @Override
                            public void failed() {
                                if (callback != null) {
                                    callback.failed();
                                }
                            }

                            @Override
                            public void finished(Object file) {
                                readMapPackageList();
                                if (callback != null) {
                                    callback.finished(MapDownloadPlugin.this);
                                }
                            }
                    }, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.failed();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                isMapXmlDownloadInProgress = false;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Runs on the worker thread. File shares are .skm 0.93 without textures, or .skm 0.89 plus
     * .txg 0.04, then .ngi 0.05 and .ngi.dat 0.01; from the 0.01 start both paths reach exactly
     * 1.0.
     */
    private void downloadNow(String currentPackage) throws MalformedURLException {
        Log.v(TAG, "Starting download of " + currentPackage + ".");
        this.currentPackage = currentPackage;
        currentProgress = 0.01f;
        // Clears a cancel left from an earlier package so it can't stop this one.
        this.cancelPackage = null;

        MapDownloadPackage pack = getPackage(currentPackage);
        SKPackageURLInfo urlInfo;
        synchronized (SKPackageManager.getInstance()) {
            urlInfo = SKPackageManager.getInstance().getURLInfoForPackageWithCode(pack.getCode(), null, false);
        }

        float fileProgressValue = 0.f;
        boolean withTextures = !TextUtils.isEmpty(urlInfo.getTexturesURL());
        if (!withTextures)
            fileProgressValue = .93f;
        else
            fileProgressValue = .89f;

        boolean continueDownload = downloadFile(currentPackage, urlInfo.getMapURL(), ".skm", fileProgressValue);
        if (continueDownload && withTextures) {
            continueDownload = downloadFile(currentPackage, urlInfo.getTexturesURL(), ".txg", .04f);
        }

        if (continueDownload) {
            // Name-browser URLs come from replacing the first ".zip" in the given URL; their
            // results are ignored, so only the map and texture files and the cancel flag decide
            // whether the package is installed.
            downloadFile(currentPackage, urlInfo.getNameBrowserFilesURL().replaceFirst("\\.zip", ".ngi"), ".ngi", .05f);
            downloadFile(currentPackage, urlInfo.getNameBrowserFilesURL().replaceFirst("\\.zip", ".ngi.dat"), ".ngi.dat", .01f);

            // Re-checked because cancel() may have been called while the name-browser files were
            // downloading.
            if (!currentPackage.equals(cancelPackage)) {
                synchronized (this) {
                    int result;
                    synchronized (SKPackageManager.getInstance()) {
                        result = SKPackageManager.getInstance().addOfflinePackage(getDownloadDir().getAbsolutePath(), currentPackage);
                        Log.v(TAG, "Installed package " + currentPackage + " with result: " + result);
                    }
                }

                if (!CollectionUtil.isEmpty(pack.getChildrenCodes())) {
                    Log.v(TAG, "Installed package has child packages, removing any installed child package...");
                    deleteChildPackages(pack);
                }

                updateInstalledPackages();
            }
        } else {
            Log.w(TAG, "Download of " + currentPackage + " has failed!");
        }

        // Cleared before the state check so getStateOfPackage reports installed or failed rather
        // than live progress.
        this.currentPackage = null;
        updateInstalledPackages();
        // Installed means finished; otherwise failed unless this package was canceled, which is
        // only logged.
        if (getStateOfPackage(currentPackage) == 100) {
            progressListeners.callAll(c -> c.finished(currentPackage));
        } else if (!currentPackage.equals(cancelPackage)) {
            progressListeners.callAll(c -> c.failed());
        } else {
            Log.w(TAG, "Download of " + currentPackage + " is canceled.");
        }
        clearDownloadFolder();
    }

    /**
     * Worker loop that never exits: a package that throws is reported as failed and the loop goes
     * on, and an interrupt is only logged.
     */
    private void downloadThread() {
        while(true){
            try {
                String packageCode = downloadQueue.take();
                try {
                    downloadNow(packageCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    progressListeners.callAll(c -> c.failed());
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private File getDownloadDir() {
        File dir = new File(configuration.getNavigationFolder(), "downloads");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private File getLocalMapXMLFile() {
        return new File(configuration.getNavigationFolder(), SKOBBLER_MAPS_XML_FILENAME);
    }

    private boolean isPackageCanceled(String packageCode) {
        return packageCode.equals(cancelPackage);
    }

    /**
     * Synchronized so concurrent download() calls create only one worker thread.
     */
    private synchronized void startThread() {
        if (thread == null) {
            thread = new Thread() {
                @Override
                public void run() {
                    downloadThread();
                }
            };
            thread.start();
        }
    }

    /**
     * Rebuilds installedPackages in place by mapping each installed SKPackage name to its
     * catalogue entry; names missing from the catalogue are logged and skipped.
     */
    private synchronized void updateInstalledPackages() {
        synchronized (SKPackageManager.getInstance()) {
            installed = SKPackageManager.getInstance().getInstalledPackages();
        }

        installedPackages.clear();
        for (SKPackage skPackage : installed) {
            MapDownloadPackage mapPackage = getPackage(skPackage.getName());
            if (mapPackage != null) {
                installedPackages.add(mapPackage);
            } else {
                Log.e(TAG, "updateInstalledPackages > package doesn't exist in maps.xml > name: " + skPackage.getName() + ", version: " + skPackage.getVersion());
            }
        }
    }

    @Override
    public void addProgressCallback(ProgressCallback<String> callback) {
        progressListeners.add(callback);
    }

    /**
     * Removes the code from the queue and marks it canceled; a running download notices through
     * isPackageCanceled. Only one code is remembered, so canceling another replaces it.
     */
    @Override
    public void cancel(String packageCode) {
        synchronized (this) {
            triedToDownload.remove(packageCode);
            downloadQueue.remove(packageCode);
            this.cancelPackage = packageCode;
        }
    }

    /**
     * Uninstalls and refreshes the installed list, then reports finished(code) so listeners
     * refresh that package.
     */
    @Override
    public synchronized void delete(String code) {
        triedToDownload.remove(code);
        synchronized (SKPackageManager.getInstance()) {
            SKPackageManager.getInstance().deleteOfflinePackage(code);
        }
        updateInstalledPackages();
        progressListeners.callAll(c -> c.finished(code));
    }

    /**
     * Skips only codes already queued; the package being downloaded is no longer in the queue, so
     * it can be queued again. getPackage(code) must find the code, because cancelChildPackages
     * reads its children.
     */
    @Override
    public synchronized void download(String code) {
        if (downloadQueue.contains(code)) {
            // Already queued
            return;
        }
        cancelChildPackages(getPackage(code));
        Log.v(TAG, "Queued download of " + code + ".");
        downloadQueue.add(code);
        triedToDownload.add(code);
        startThread();
    }

    /**
     * This method will also update map xml if there is new information
     */
    @Override
    public void downloadMapPackageList(WaitForObjectCallback<IMapDownloadPlugin> callback, boolean downloadLatestVersion) {
        // With downloadLatestVersion, asks SKVersioningManager for a newer map version with a 10 s
        // timeout. The listener then switches version and fetches maps.xml, reuses the local file
        // when there is no new version, or fails on timeout, and unregisters itself after each
        // outcome.
        try {
            if (downloadLatestVersion) {
                SKVersioningManager skVersioningManager = SKVersioningManager.getInstance();
                skVersioningManager.setMapVersioningListener(new SKMapVersioningListener() {
                    @Override
                    public void onMapVersionSet(int versionId) {
                        Log.i(TAG, "map version set to " + versionId);
                        skVersioningManager.setMapVersioningListener(null);
                    }

                    @Override
                    public void onNewVersionDetected(int newVersionId) {
                        Log.i(TAG, "new map version " + newVersionId + " detected");
                        // The version is switched first so getMapsXMLPathForCurrentVersion points
                        // at the new version's catalogue.
                        skVersioningManager.updateMapsVersion(newVersionId);
                        downloadMapsXmlForCurrentVersion(callback);
                        skVersioningManager.setMapVersioningListener(null);
                    }

                    @Override
                    public void onNoNewVersionDetected() {
                        Log.i(TAG, "no new map version detected");

                        // Use the local map package list; download it if it can't be read.
                        readMapPackageList(new WaitForObjectCallback<Boolean>() {
                            @Override
                            public void failed() {
                                downloadMapsXmlForCurrentVersion(callback);
                            }

                            @Override
                            public void finished(Boolean result) {
                                if (result) {
                                    // Only in case we can read the local maps file
                                    if (callback != null) {
                                        callback.finished(MapDownloadPlugin.this);
                                    }
                                } else {
                                    failed();
                                }
                            }
                        });

                        skVersioningManager.setMapVersioningListener(null);
                    }

                    @Override
                    public void onVersionFileDownloadTimeout() {
                        Log.w(TAG, "onVersionFileDownloadTimeout");
                        if (callback != null) {
                            callback.failed();
                        }
                        skVersioningManager.setMapVersioningListener(null);

                    }
                });

                skVersioningManager.checkNewVersion(TIMEOUT_MILLIS);
            } else {
                downloadMapsXmlForCurrentVersion(callback);
            }
        } catch (SKMapsInitializationException e) {
            Log.wtf(TAG, "downloadMapPackageList > " + e);
            if (callback != null) {
                callback.failed();
            }
        }
    }

    @Override
    public ArrayList<MapDownloadPackage> getDownloadingPackages() {
        synchronized (this) {
            ArrayList<MapDownloadPackage> packages = new ArrayList<>();
            if (!TextUtils.isEmpty(currentPackage) && !isPackageCanceled(currentPackage)) {
                packages.add(getPackage(currentPackage));
            }
            for (String curPack : downloadQueue) {
                packages.add(getPackage(curPack));
            }
            return packages;
        }
    }

    @Override
    public ArrayList<MapDownloadPackage> getInstalledPackages() {
        // Returns the live list, which updateInstalledPackages clears and refills.
        return installedPackages;
    }

    @Override
    public MapDownloadPackage getPackage(String packageCode) {
        if (packageMap == null) {
            if (readMapPackageList()) {
                return packageMap.get(packageCode);
            } else {
                return null;
            }
        } else {
            return packageMap.get(packageCode);
        }
    }

    @Override
    public List<MapDownloadPackage> getPackagesByParentCode(String parentCode) {
        List<MapDownloadPackage> result = new ArrayList<>();
        boolean traverse = "*".equals(parentCode);
        if (packageMap != null) {
            if (traverse) {
                List<MapDownloadPackage> roots = getPackagesByParentCode(null);
                List<String> rootCodes = new ArrayList<>();

                for(MapDownloadPackage pack : roots) {
                    rootCodes.add(pack.getCode());
                }

                for (MapDownloadPackage pack : packageMap.values()) {
                    if (rootCodes.contains(pack.getParentCode())) {
                        result.add(pack);
                    }
                }
            } else {
                for (MapDownloadPackage pack : packageMap.values()) {
                    if (Objects.equals(parentCode, pack.getParentCode())) {
                        result.add(pack);
                    }
                }
            }
        }
        Collections.sort(result);
        return result;
    }

    @Override
    public int getStateOfPackage(String packageCode) {
        synchronized (this) {
            for (SKPackage pack : installed) {
                if (packageCode.equals(pack.getName())) {
                    return 100;
                }
            }
            if (downloadQueue.contains(packageCode)) {
                return 0;
            } else if (packageCode.equals(currentPackage) && !isPackageCanceled(packageCode)) {
                return Math.round(currentProgress * 100);
            }
            if (triedToDownload.contains(packageCode)) {
                // Download failed
                return -2;
            }
            return -1;
        }
    }

    /**
     * Check if enough free space on disk.
     * @param pack Package to check disk space for.
     * @return true in case there is enough disk space
     */
    @Override
    public boolean hasEnoughDiskSpaceFor(MapDownloadPackage pack) {
        // Free bytes must exceed twice the package size plus 50 MiB; a size of 100,000,000 needs
        // more than 252,428,800 free.
        return getDownloadDir().getFreeSpace() > (pack.getSize() * 2 + REQUIRED_FREE_SPACE_AFTER_DOWNLOAD);
    }

    @Override
    public boolean isInitialMapsXmlDownloadComplete() {
        // Checks only that the file exists, not that it parses.
        return getLocalMapXMLFile().exists();
    }

    @Override
    public void readMapPackageList(final WaitForObjectCallback<Boolean> callback) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                return readMapPackageList();
            }

            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);
                if (callback != null) {
                    if (!success) {
                        callback.failed();
                    } else {
                        callback.finished(success);
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void removeProgressCallback(ProgressCallback<String> callback) {
        progressListeners.remove(callback);
    }

    /**
     * Tries to initialize the map package list.
     * @return true if it is initialized false if not.
     */
    private synchronized boolean readMapPackageList() {
        File localMapXMLFile = getLocalMapXMLFile();
        if (localMapXMLFile.exists()) {
            MapDataParser mapDataParser = new MapDataParser(localMapXMLFile);
            mapDataParser.parse();
            Map<String, MapDownloadPackage> tempPackageMap = mapDataParser.getPackageMap();

            // Records which package holds each key, so a later replacement can remove the earlier
            // package's code from packageMap. Example: key K from A, then B of type region, keeps
            // A; if B is any other type, B replaces A.
            Map<String, MapDownloadPackage> packagePerKey = new HashMap<>();
            packageMap = new HashMap<>();
            for (MapDownloadPackage pack : tempPackageMap.values()) {
                if (packagePerKey.containsKey(pack.getKey())) {
                    // A package with the same key was already added.
                    MapDownloadPackage existing = packagePerKey.get(pack.getKey());
                    if (TYPE_REGION.equals(pack.getType())) {
                        // A region duplicate is dropped and the existing package is kept.
                        Log.w(TAG, "dismissed duplicate of map package " + existing.getName() + "-" + existing.getType() + " duplicate: " + pack.getName() + "-" + pack.getType());
                        continue;
                    } else {
                        // Otherwise the new package replaces the existing one.
                        packageMap.remove(existing.getCode());
                        packagePerKey.remove(existing.getKey());
                        Log.w(TAG, "found duplicate map package: " + existing.getName() + "-" + existing.getType() + "-" + existing.getParentCode()
                                                                            + " replaced by " + pack.getName() + "-" + pack.getType() + "-" + pack.getParentCode());
                    }
                }
                packagePerKey.put(pack.getKey(), pack);
                packageMap.put(pack.getCode(), pack);
            }
            // Left null when nothing was parsed, so getPackage tries to read the file again later.
            if (packageMap.size() == 0) {
                packageMap = null;
                return false;
            }
            flatPackages.clear();
            createFlatPackages(flatPackages, null);
            Collections.sort(flatPackages, (a, b) -> a.getName().compareTo(b.getName()));
            // Runs after packageMap is built, since it maps installed names through getPackage.
            updateInstalledPackages();
            return true;
        }
        Log.w(TAG, "localMapXMLFile not found. couldn't initialize map list.");
        return false;
    }
}
