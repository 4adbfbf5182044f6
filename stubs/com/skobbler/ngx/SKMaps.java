// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here), a map renderer and navigation engine that is not
// rebuilt: this plain stand-in initialises at once, creating the map resources folder (where the SDK unpacks its
// resources), and reports success to its listener.
package com.skobbler.ngx;

import android.content.Context;

import java.io.File;

public class SKMaps {

    private static final SKMaps INSTANCE = new SKMaps();

    private volatile boolean initialized;
    private SKMapsInitSettings mapInitSettings = new SKMapsInitSettings();

    public static SKMaps getInstance() {
        return INSTANCE;
    }

    public boolean isSKMapsInitialized() {
        return initialized;
    }

    public void initializeSKMaps(Context context, SKMapsInitializationListener listener, SKMapsInitSettings settings) {
        if (initialized) {
            listener.onLibraryAlreadyInitialized();
            return;
        }
        mapInitSettings = settings;
        if (settings.getMapResourcesPath() != null) {
            new File(settings.getMapResourcesPath()).mkdirs();
        }
        initialized = true;
        listener.onLibraryInitialized(true);
    }

    public SKMapsInitSettings getMapInitSettings() {
        return mapInitSettings;
    }

    /** 1 online, 2 offline. */
    public void setConnectivityMode(byte connectivityMode) {
        mapInitSettings.setConnectivityMode(connectivityMode);
    }
}
