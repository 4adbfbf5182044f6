package bike.cobi.app.infrastructure.utils.geo;

import android.graphics.drawable.Drawable;
import android.location.Location;
import android.support.annotation.Nullable;

import bike.cobi.app.infrastructure.utils.EnumResUtil;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.geo.CoordinateBoundary;

import com.skobbler.ngx.SKBoundingBox;
import com.skobbler.ngx.SKCoordinate;

/**
 * Coordinate helpers that need Android or the map library: distances, map bounding boxes and the
 * icons of place categories.
 */
public class CoordinateUtil {

    private CoordinateUtil() {
        //do not create instance
    }

    /**
     * The distance between the two coordinates along the earth's surface, in whole metres.
     */
    public static int getMetersBetweenCoordinates(Coordinate from, Coordinate to) {
        float[] results = new float[1];
        Location.distanceBetween(from.getLat(), from.getLng(), to.getLat(), to.getLng(), results);
        return (int) results[0];
    }

    /**
     * The boundary as the map library's box, from its north-west to its south-east corner.
     */
    public static SKBoundingBox convertBoundaryToSKBoundingBox(CoordinateBoundary boundary) {
        return new SKBoundingBox(
                new SKCoordinate(boundary.getLat_north(), boundary.getLng_west()),
                new SKCoordinate(boundary.getLat_south(), boundary.getLng_east()));
    }

    /**
     * The icon of the coordinate's place category, or null when it has none.
     */
    @Nullable
    public static Drawable getCategoryIcon(Coordinate coordinate) {
        if (coordinate.getCategory() == null) {
            return null;
        }
        int drawableRes = EnumResUtil.getDrawable(coordinate.getCategory());
        return drawableRes == -1 ? null : ViewUtil.getDrawable(drawableRes);
    }
}
