// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): the map. A plain view that draws no map; it keeps
// the camera (centre, zoom, bearing) and the annotations, and converts between coordinates and its pixels with the
// Web Mercator projection (256-dp tiles).
package com.skobbler.ngx.map;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.skobbler.ngx.SKBoundingBox;
import com.skobbler.ngx.SKCoordinate;
import com.skobbler.ngx.positioner.SKPosition;
import com.skobbler.ngx.positioner.SKPositionerManager;

public class SKMapSurfaceView extends View {

    public enum SKOrientationIndicatorType {
        NONE
    }

    private final SKMapSettings mapSettings = new SKMapSettings();
    private final SparseArray<SKAnnotation> annotations = new SparseArray<>();
    private final float tileSize;
    private SKCoordinate center = new SKCoordinate(0, 0);
    private float zoomLevel = 17f;
    private float bearing;

    public SKMapSurfaceView(Context context) {
        super(context);
        tileSize = 256 * context.getResources().getDisplayMetrics().density;
    }

    public SKMapSettings getMapSettings() {
        return mapSettings;
    }

    public float getZoomLevel() {
        return zoomLevel;
    }

    public void setZoom(float zoom) {
        zoomLevel = mapSettings.clampZoom(zoom);
    }

    /** Degrees clockwise from north. */
    public float getMapBearing() {
        return bearing;
    }

    public void animateToBearing(float bearing, boolean animated, int duration) {
        this.bearing = ((bearing % 360) + 360) % 360;
    }

    public void animateToLocation(SKCoordinate location, int duration) {
        center = location;
    }

    /** Centres on the positioner's current position, if it has one. */
    public void centerOnCurrentPosition(float zoom, boolean animated, int duration) {
        SKPosition position = SKPositionerManager.getInstance().getCurrentGPSPosition(true);
        if (position != null) {
            center = position.getCoordinate();
        }
        setZoom(zoom);
    }

    /** Shows the box whole within the view less the paddings (in pixels). */
    public void fitBoundingBox(SKBoundingBox box, int leftPadding, int rightPadding, int bottomPadding, int topPadding) {
        double[] topLeft = worldPixels(box.getTopLeft(), 0);
        double[] bottomRight = worldPixels(box.getBottomRight(), 0);
        double width = Math.max(1, getWidth() - leftPadding - rightPadding);
        double height = Math.max(1, getHeight() - topPadding - bottomPadding);
        double spanX = Math.max(1e-9, Math.abs(bottomRight[0] - topLeft[0]));
        double spanY = Math.max(1e-9, Math.abs(bottomRight[1] - topLeft[1]));
        setZoom((float) (Math.log(Math.min(width / spanX, height / spanY)) / Math.log(2)));
        // the box's centre goes to the centre of the padded area
        double scale = Math.pow(2, zoomLevel);
        double boxCenterX = (topLeft[0] + bottomRight[0]) / 2 * scale;
        double boxCenterY = (topLeft[1] + bottomRight[1]) / 2 * scale;
        center = coordinateAt(boxCenterX - (leftPadding - rightPadding) / 2.0, boxCenterY - (topPadding - bottomPadding) / 2.0, zoomLevel);
    }

    public SKScreenPoint coordinateToPoint(SKCoordinate coordinate) {
        double[] point = worldPixels(coordinate, zoomLevel);
        double[] middle = worldPixels(center, zoomLevel);
        return new SKScreenPoint((float) (point[0] - middle[0] + getWidth() / 2.0), (float) (point[1] - middle[1] + getHeight() / 2.0));
    }

    public SKCoordinate pointToCoordinate(SKScreenPoint point) {
        double[] middle = worldPixels(center, zoomLevel);
        return coordinateAt(middle[0] + point.getX() - getWidth() / 2.0, middle[1] + point.getY() - getHeight() / 2.0, zoomLevel);
    }

    public void addAnnotation(SKAnnotation annotation, int animationSettings) {
        annotations.put(annotation.getUniqueID(), annotation);
    }

    public void updateAnnotation(SKAnnotation annotation) {
        annotations.put(annotation.getUniqueID(), annotation);
    }

    public void deleteAnnotation(int uniqueId) {
        annotations.remove(uniqueId);
    }

    /** The coordinate's position on the whole world map at the zoom level, in pixels from its north-west corner. */
    private double[] worldPixels(SKCoordinate coordinate, float zoom) {
        double size = tileSize * Math.pow(2, zoom);
        double sinLatitude = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(coordinate.getLatitude()))));
        return new double[]{
                (coordinate.getLongitude() + 180) / 360 * size,
                (0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI)) * size
        };
    }

    private SKCoordinate coordinateAt(double x, double y, float zoom) {
        double size = tileSize * Math.pow(2, zoom);
        double longitude = x / size * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        return new SKCoordinate(latitude, longitude);
    }
}
