// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): the settings of a map view. The plain map view
// honours its zoom limits; the other settings are kept for whoever reads them.
package com.skobbler.ngx.map;

public class SKMapSettings {

    public enum SKMapDisplayMode {
        MODE_2D,
        MODE_3D
    }

    public enum SKHeadingMode {
        NONE,
        ROUTE
    }

    private SKMapDisplayMode mapDisplayMode = SKMapDisplayMode.MODE_2D;
    private SKHeadingMode headingMode = SKHeadingMode.NONE;
    private SKMapSurfaceView.SKOrientationIndicatorType orientationIndicatorType = SKMapSurfaceView.SKOrientationIndicatorType.NONE;
    private float minZoom = 0f;
    private float maxZoom = 19f;
    private SKMapViewStyle mapStyle;
    private SKMapInternationalizationSettings mapInternationalizationSettings;
    private boolean mapZoomingEnabled = true;
    private boolean zoomWithAnchorEnabled;
    private boolean inertiaZoomingEnabled;
    private boolean inertiaRotatingEnabled;
    private boolean inertiaPanningEnabled;
    private boolean currentPositionShown;
    private boolean compassShown;
    private boolean showBicycleLanes;
    private boolean mapRotationEnabled = true;
    private boolean mapPanningEnabled = true;
    private boolean followPositions;
    private boolean streetNamePopupsShown;

    public SKMapDisplayMode getMapDisplayMode() {
        return mapDisplayMode;
    }

    /**
     * Each setter here only stores its value, and no getter reads back the style, label languages
     * or street name popups; the map view in these stubs draws nothing, so none of these settings
     * changes what is shown, unlike the SDK, whose map applies them when drawing.
     */
    public void setMapDisplayMode(SKMapDisplayMode mapDisplayMode) {
        this.mapDisplayMode = mapDisplayMode;
    }

    public SKHeadingMode getHeadingMode() {
        return headingMode;
    }

    public void setHeadingMode(SKHeadingMode headingMode) {
        this.headingMode = headingMode;
    }

    public SKMapSurfaceView.SKOrientationIndicatorType getOrientationIndicatorType() {
        return orientationIndicatorType;
    }

    public void setOrientationIndicatorType(SKMapSurfaceView.SKOrientationIndicatorType orientationIndicatorType) {
        this.orientationIndicatorType = orientationIndicatorType;
    }

    public void setZoomLimits(float minZoom, float maxZoom) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    float clampZoom(float zoom) {
        return Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    public void setMapStyle(SKMapViewStyle mapStyle) {
        this.mapStyle = mapStyle;
    }

    public void setMapInternationalizationSettings(SKMapInternationalizationSettings mapInternationalizationSettings) {
        this.mapInternationalizationSettings = mapInternationalizationSettings;
    }

    public void setStreetNamePopupsShown(boolean streetNamePopupsShown) {
        this.streetNamePopupsShown = streetNamePopupsShown;
    }

    public boolean isMapZoomingEnabled() {
        return mapZoomingEnabled;
    }

    public void setMapZoomingEnabled(boolean mapZoomingEnabled) {
        this.mapZoomingEnabled = mapZoomingEnabled;
    }

    public boolean isZoomWithAnchorEnabled() {
        return zoomWithAnchorEnabled;
    }

    public void setZoomWithAnchorEnabled(boolean zoomWithAnchorEnabled) {
        this.zoomWithAnchorEnabled = zoomWithAnchorEnabled;
    }

    public boolean isInertiaZoomingEnabled() {
        return inertiaZoomingEnabled;
    }

    public void setInertiaZoomingEnabled(boolean inertiaZoomingEnabled) {
        this.inertiaZoomingEnabled = inertiaZoomingEnabled;
    }

    public boolean isInertiaRotatingEnabled() {
        return inertiaRotatingEnabled;
    }

    public void setInertiaRotatingEnabled(boolean inertiaRotatingEnabled) {
        this.inertiaRotatingEnabled = inertiaRotatingEnabled;
    }

    public boolean isInertiaPanningEnabled() {
        return inertiaPanningEnabled;
    }

    public void setInertiaPanningEnabled(boolean inertiaPanningEnabled) {
        this.inertiaPanningEnabled = inertiaPanningEnabled;
    }

    public boolean isCurrentPositionShown() {
        return currentPositionShown;
    }

    public void setCurrentPositionShown(boolean currentPositionShown) {
        this.currentPositionShown = currentPositionShown;
    }

    public boolean isCompassShown() {
        return compassShown;
    }

    public void setCompassShown(boolean compassShown) {
        this.compassShown = compassShown;
    }

    public boolean isShowBicycleLanes() {
        return showBicycleLanes;
    }

    public void setShowBicycleLanes(boolean showBicycleLanes) {
        this.showBicycleLanes = showBicycleLanes;
    }

    public boolean isMapRotationEnabled() {
        return mapRotationEnabled;
    }

    public void setMapRotationEnabled(boolean mapRotationEnabled) {
        this.mapRotationEnabled = mapRotationEnabled;
    }

    public boolean isMapPanningEnabled() {
        return mapPanningEnabled;
    }

    public void setMapPanningEnabled(boolean mapPanningEnabled) {
        this.mapPanningEnabled = mapPanningEnabled;
    }

    public boolean isFollowPositions() {
        return followPositions;
    }

    public void setFollowPositions(boolean followPositions) {
        this.followPositions = followPositions;
    }
}
