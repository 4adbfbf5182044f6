// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): the version of the map data. There is no map server,
// so there are no remote versions and a check finds no new one; the local version is 0 until it is updated.
package com.skobbler.ngx.versioning;

import com.skobbler.ngx.SKMaps;
import com.skobbler.ngx.SKMapsInitializationException;
import com.skobbler.ngx.versioning.listeners.SKMapVersioningListener;

import java.util.Collections;
import java.util.List;

public class SKVersioningManager {

    /** A map data version offered by the server. */
    public static class SKVersionInformation {
        private final int versionNumber;

        SKVersionInformation(int versionNumber) {
            this.versionNumber = versionNumber;
        }

        public int getVersionNumber() {
            return versionNumber;
        }
    }

    private static final SKVersioningManager INSTANCE = new SKVersioningManager();

    private volatile int localMapVersion;
    private volatile SKMapVersioningListener mapVersioningListener;

    public static SKVersioningManager getInstance() {
        return INSTANCE;
    }

    public void setMapVersioningListener(SKMapVersioningListener mapVersioningListener) {
        this.mapVersioningListener = mapVersioningListener;
    }

    public int getLocalMapVersion() {
        return localMapVersion;
    }

    public List<SKVersionInformation> getRemoteMapVersionList() {
        return Collections.emptyList();
    }

    public void updateMapsVersion(int newVersion) {
        localMapVersion = newVersion;
        SKMapVersioningListener listener = mapVersioningListener;
        if (listener != null) {
            listener.onMapVersionSet(newVersion);
        }
    }

    /** @throws SKMapsInitializationException before SKMaps is initialised */
    public void checkNewVersion(int timeoutMillis) {
        if (!SKMaps.getInstance().isSKMapsInitialized()) {
            throw new SKMapsInitializationException("SKMaps is not initialised");
        }
        SKMapVersioningListener listener = mapVersioningListener;
        if (listener != null) {
            listener.onNoNewVersionDetected();
        }
    }
}
