// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): the settings the SDK is initialised with.
package com.skobbler.ngx;

import com.skobbler.ngx.map.SKMapViewStyle;
import com.skobbler.ngx.navigation.SKAdvisorSettings;

import java.util.ArrayList;
import java.util.List;

public class SKMapsInitSettings {

    private String mapResourcesPath;
    private String mapResourcesZipFileName;
    private SKAdvisorSettings advisorSettings;
    private int connectivityMode;
    private final List<SKMapViewStyle> fastSwitchMapStyles = new ArrayList<>();
    private SKMapViewStyle currentMapViewStyle;

    /** The folder of the map resources (styles, advisor files, map packages), with a trailing separator. */
    public String getMapResourcesPath() {
        return mapResourcesPath;
    }

    public void setMapResourcesPath(String mapResourcesPath) {
        this.mapResourcesPath = mapResourcesPath;
    }

    public void setMapResourcesZipFileName(String mapResourcesZipFileName) {
        this.mapResourcesZipFileName = mapResourcesZipFileName;
        SKMaps.writeBaseStyles(mapResourcesPath);
    }

    /** Null until set. */
    public SKAdvisorSettings getAdvisorSettings() {
        return advisorSettings;
    }

    public void setAdvisorSettings(SKAdvisorSettings advisorSettings) {
        this.advisorSettings = advisorSettings;
    }

    /** 1 online, 2 offline. */
    public void setConnectivityMode(int connectivityMode) {
        this.connectivityMode = connectivityMode;
    }

    public void setFastSwitchMapStyles(List<SKMapViewStyle> mapStyles) {
        fastSwitchMapStyles.clear();
        fastSwitchMapStyles.addAll(mapStyles);
    }

    public SKMapViewStyle getCurrentMapViewStyle() {
        return currentMapViewStyle;
    }

    public void setCurrentMapViewStyle(SKMapViewStyle currentMapViewStyle) {
        this.currentMapViewStyle = currentMapViewStyle;
    }
}
