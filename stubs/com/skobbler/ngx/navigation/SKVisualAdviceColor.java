// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): the colours of an advice image (RGBA, 0..1).
package com.skobbler.ngx.navigation;

public class SKVisualAdviceColor {

    private float[] allowedStreetColor;
    private float[] forbiddenStreetColor;
    private float[] routeStreetColor;

    public void setAllowedStreetColor(float[] allowedStreetColor) {
        this.allowedStreetColor = allowedStreetColor;
    }

    public void setForbiddenStreetColor(float[] forbiddenStreetColor) {
        this.forbiddenStreetColor = forbiddenStreetColor;
    }

    float[] getRouteStreetColor() {
        return routeStreetColor;
    }

    public void setRouteStreetColor(float[] routeStreetColor) {
        this.routeStreetColor = routeStreetColor;
    }
}
