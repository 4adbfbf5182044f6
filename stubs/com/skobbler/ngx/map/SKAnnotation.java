// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): a marker on the map at a coordinate.
package com.skobbler.ngx.map;

import com.skobbler.ngx.SKCoordinate;

public class SKAnnotation {

    private final int uniqueId;
    private SKAnnotationView annotationView;
    private SKScreenPoint offset;
    private SKCoordinate location;

    public SKAnnotation(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getUniqueID() {
        return uniqueId;
    }

    public SKAnnotationView getAnnotationView() {
        return annotationView;
    }

    public void setAnnotationView(SKAnnotationView annotationView) {
        this.annotationView = annotationView;
    }

    /** The shift of the view from the coordinate, in pixels. */
    public void setOffset(SKScreenPoint offset) {
        this.offset = offset;
    }

    public void setLocation(SKCoordinate location) {
        this.location = location;
    }
}
