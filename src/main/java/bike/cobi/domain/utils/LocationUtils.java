package bike.cobi.domain.utils;

public final class LocationUtils {

    private LocationUtils() {
    }

    /**
     * Writes the great-circle distance in metres to results[0] and, when results has room, the initial bearing in
     * degrees (-180 to 180, 0 = north) to results[1].
     */
    public static void distanceBetween(double startLatitude, double startLongitude, double endLatitude, double endLongitude, float[] results) {
        results[0] = (float) CoordinateUtil.distance(startLatitude, startLongitude, endLatitude, endLongitude);
        if (results.length > 1) {
            results[1] = (float) CoordinateUtil.bearing(startLatitude, startLongitude, endLatitude, endLongitude);
        }
    }
}
