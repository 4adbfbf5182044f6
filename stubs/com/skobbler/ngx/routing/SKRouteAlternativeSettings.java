// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): an alternative route to calculate beside the main one.
package com.skobbler.ngx.routing;

public class SKRouteAlternativeSettings {

    private final SKRouteSettings.SKRouteMode routeMode;
    private SKRouteSettings.SKRouteRestrictions routeRestrictions;
    private boolean roadSlopesUsed;

    public SKRouteAlternativeSettings(SKRouteSettings.SKRouteMode routeMode) {
        this.routeMode = routeMode;
    }

    public void setRouteRestrictions(SKRouteSettings.SKRouteRestrictions routeRestrictions) {
        this.routeRestrictions = routeRestrictions;
    }

    public void setRoadSlopesUsed(boolean roadSlopesUsed) {
        this.roadSlopesUsed = roadSlopesUsed;
    }
}
