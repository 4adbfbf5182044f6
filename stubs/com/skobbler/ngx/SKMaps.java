// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here), a map renderer and navigation engine that is not
// rebuilt: this plain stand-in initialises at once, creating the map resources folder with the resources the SDK
// unpacks there, its base map styles (daystyle, nightstyle and outdoorstyle, each a plain JSON file in a folder of its
// name; written as soon as the settings name the folder and the resources bundle, which the app reads before it
// initialises), and reports success to its listener.
package com.skobbler.ngx;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
        if (!writeBaseStyles(settings.getMapResourcesPath())) {
            listener.onLibraryInitialized(false);
            return;
        }
        initialized = true;
        listener.onLibraryInitialized(true);
    }

    /** Unpacks the base map styles into the resources folder (none given: nothing), keeping those already there. */
    static boolean writeBaseStyles(String resourcesPath) {
        if (resourcesPath == null) {
            return true;
        }
        for (String style : new String[]{"daystyle", "nightstyle", "outdoorstyle"}) {
            File file = new File(resourcesPath, style + "/" + style + ".json");
            file.getParentFile().mkdirs();
            try {
                if (!file.exists()) {
                    Files.write(file.toPath(), ("{\"name\": \"" + style + "\", \"routeColor\": \"00C8E6FF\"}\n")
                            .getBytes(StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }

    public SKMapsInitSettings getMapInitSettings() {
        return mapInitSettings;
    }

    /** 1 online, 2 offline. */
    public void setConnectivityMode(byte connectivityMode) {
        mapInitSettings.setConnectivityMode(connectivityMode);
    }
}
