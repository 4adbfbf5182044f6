package bike.cobi.domain.services.track.util;

import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.geo.Track;
import bike.cobi.domain.utils.CoordinateUtil;
import bike.cobi.lib.logger.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Helper class for track related methods.
 */
public class TrackUtil {

    private static final String TAG = "TrackUtil";

    /**
     * Parse an encoded polyline into the provided track.
     *
     * @param track  The track, the method should add the new coordinates to.
     * @param encode The encoded polyliner given as a {@link String}
     */
    public synchronized static void addEncodedPolyline(Track track, String encode) {
        int index = 0;
        int len = encode.length();
        int lat = 0;
        int lng = 0;

        List<Coordinate> polyline = track.getCoordinateList();

        while (index < len) {
            int b;
            int shift = 0;
            int result = 0;
            do {
                // Each character minus 63 is a 6-bit chunk. The low 5 bits are data, least
                // significant first, and 0x20 marks that another chunk follows. A string ending
                // mid-value throws StringIndexOutOfBoundsException.
                b = encode.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // The low bit carries the sign: result 1 decodes to -1, 2 to 1, and 3 to -2.
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += dlat;

            shift = 0;
            result = 0;
            do {
                b = encode.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dlng;

            // Values are degrees times 100000, so 3850000 gives 38.5. The division is done in
            // float.
            Coordinate.Builder builder = new Coordinate.Builder(lat / 100000F, lng / 100000F);
            polyline.add(builder.build());
        }
    }

    /**
     * This method uses the coordinate list in the track to calculate the bearing and set the
     * respective value for each coordinate
     *
     * @param track the track of which the bearing should be calculated.
     */
    public synchronized static void calculateBearing(Track track) {
        // With fewer than two points there is no neighbour to work from, so the list is left
        // unchanged.
        int size = track.getCoordinateList().size();
        if (size < 2)
            return;

        List<Coordinate> coordinates = track.getCoordinateList();
        Coordinate lastCoordinate = coordinates.get(0);

        // The first point has only a next neighbour and the last point only a previous one. Every
        // result replaces its element in place.
        coordinates.set(0, CoordinateUtil.calculateBearing(lastCoordinate, null, coordinates.get(1)));

        for (int i = 1; i < size - 1; i++) {
            Coordinate currentCoordinate = coordinates.get(i);


            // coordinates.get(i - 1) returns the element already replaced in the previous step,
            // not the original.
            coordinates.set(i, CoordinateUtil.calculateBearing(currentCoordinate, coordinates.get(i - 1), coordinates.get(i + 1)));
        }
        coordinates.set(size - 1, CoordinateUtil.calculateBearing(coordinates.get(size - 1), coordinates.get(size - 2), null));
    }

    /**
     * This method uses the coordinate list in the track to calculate the speed and set the
     * respective value for each coordinate
     *
     * @param track the track of which the speed should be calculated.
     */
    public synchronized static void calculateSpeed(Track track) {
        int size = track.getCoordinateList().size();
        if (size < 2)
            return;

        List<Coordinate> coordinates = track.getCoordinateList();
        Coordinate lastCoordinate = coordinates.get(0);

        // This follows the same neighbour pattern as calculateBearing. The previous neighbour is
        // again the already-replaced element.
        coordinates.set(0, CoordinateUtil.calculateSpeed(lastCoordinate, null, coordinates.get(1)));

        for (int i = 1; i < size - 1; i++) {
            Coordinate currentCoordinate = coordinates.get(i);

            coordinates.set(i, CoordinateUtil.calculateSpeed(currentCoordinate, coordinates.get(i - 1), coordinates.get(i + 1)));
        }
        coordinates.set(size - 1, CoordinateUtil.calculateSpeed(coordinates.get(size - 1), coordinates.get(size - 2), null));
    }

    /**
     * This method uses the coordinate list in the track to calculate the times and set the
     * respective value for each coordinate
     *
     * @param track        the track of which the speed should be calculated.
     * @param startTime    timestamp of the first coordinate
     * @param averageSpeed average speed for the track
     */
    public synchronized static void calculateTimes(Track track, long startTime, float averageSpeed) {
        int size = track.getCoordinateList().size();
        // An empty list is left as is, and a single point only gets startTime.
        if (size == 0)
            return;

        List<Coordinate> coordinates = track.getCoordinateList();
        Coordinate firstCoordinate = coordinates.get(0);
        firstCoordinate = firstCoordinate.copyWithTime(startTime);
        coordinates.set(0, firstCoordinate);
        float timeMillis = 0;
        for (int i = 1; i < size; i++) {
            Coordinate last = coordinates.get(i - 1);
            Coordinate current = coordinates.get(i);
            /*
            Calculate the time to get to the waypoint by distance between last waypoint and current
            waypoint and the average speed
             */
            timeMillis += CoordinateUtil.calculateDistance(last, current) * 1000 / averageSpeed;

            // set the time to start time + calculated time to waypoint
            current = current.copyWithTime((long)(startTime + timeMillis));
            coordinates.set(i, current);
        }
    }

    /**
     * This converts coordinates from decimal degrees to semicircles.
     *
     * @param degrees decimal degrees value
     * @return the calculated converted integer semicircles
     */
    public static int convertDegreeToSemicircle(double degrees) {
        // 2^31 semicircles span 180 degrees, so 90 gives 1073741824. The cast truncates toward
        // zero and saturates, so 180.0 yields Integer.MAX_VALUE instead of wrapping.
        return (int) (degrees * (Math.pow(2.0, 31.0) / 180.0));
    }

    /**
     * This converts coordinates from semicircles to decimal degrees.
     *
     * @param semiCircles semicircle value
     * @return the calculated converted decimal degrees
     */
    public static double convertSemicircleToDegree(int semiCircles) {
        // This is the inverse scale. Integer.MIN_VALUE gives exactly -180.0.
        return semiCircles * (180.0 / Math.pow(2.0, 31.0));
    }

    /**
     * Returns a new Track object parsed from a gpx formatted string.
     */
    public static Track fromGpxString(String gpxString) {
        Track track = new Track();
        try {
            // getBytes uses the platform default charset, while the parser decodes by the XML
            // declaration or UTF-8. Non-ASCII names come through intact only where the two agree.
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(gpxString.getBytes());
            // readGpx returns null on parse failure, which replaces the empty Track created above.
            track = GPXConverter.readGpx(byteArrayInputStream);
            byteArrayInputStream.close();
        } catch (IOException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return track;
    }

    /**
     * Returns a String formatted in gpx from a Track object.
     */
    public static String toGpxString(Track track) {
        String gpxString = "";
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // writeGpx only logs its own errors, so on failure this returns whatever bytes were
            // written, possibly an empty string.
            GPXConverter.writeGpx(byteArrayOutputStream, track);
            byteArrayOutputStream.close();
            gpxString = byteArrayOutputStream.toString();
        } catch (IOException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return gpxString;
    }
}
