/*
 * Converts whole tracks between the app's Track and the SDK's coordinate lists, polylines and
 * trail positions. Single points go through CoordinateConverter, and only latitude and longitude
 * cross in either direction.
 */
package bike.cobi.plugin.skobbler.util;

import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.geo.Track;

import com.skobbler.ngx.SKCoordinate;
import com.skobbler.ngx.map.SKPolyline;
import com.skobbler.ngx.trail.SKTrailPosition;

import java.util.ArrayList;
import java.util.List;

public class TrackConverter {

    /**
     * A null list gives null; each element, null or not, is converted and added in order, so a
     * null SKCoordinate adds a null point.
     */
    public static Track fromSKCoordinates(List<SKCoordinate> skCoordinateList) {
        if (skCoordinateList == null) {
            return null;
        }

        Track track = new Track();
        for (SKCoordinate skCoordinate : skCoordinateList) {
            track.addCoordinate(CoordinateConverter.fromSKCoordinate(skCoordinate));
        }
        return track;
    }

    /**
     * The polyline's nodes come from toSKCoordinates, so the track must be non-null and point
     * order is kept.
     */
    public static SKPolyline toPolyline(Track track) {
        SKPolyline polyline = new SKPolyline();
        polyline.setNodes(toSKCoordinates(track));
        return polyline;
    }

    /**
     * Unlike fromSKCoordinates there is no null check; the track and its coordinate list must be
     * non-null.
     */
    public static ArrayList<SKCoordinate> toSKCoordinates(Track track) {
        ArrayList<SKCoordinate> skCoordinates = new ArrayList<SKCoordinate>();
        for (Coordinate coordinate : track.getCoordinateList()) {
            skCoordinates.add(CoordinateConverter.toSKCoordinate(coordinate.getLat(), coordinate.getLng()));
        }
        return skCoordinates;
    }

    /**
     * Same walk as toSKCoordinates, but each point becomes an SKTrailPosition built directly from
     * latitude and longitude.
     */
    public static ArrayList<SKTrailPosition> toTrailPositions(Track track) {
        ArrayList<SKTrailPosition> skCoordinates = new ArrayList<SKTrailPosition>();
        for (Coordinate coordinate : track.getCoordinateList()) {
            skCoordinates.add(new SKTrailPosition(coordinate.getLat(), coordinate.getLng()));
        }
        return skCoordinates;
    }

}
