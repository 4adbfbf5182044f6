package bike.cobi.domain.utils;

import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.geo.CoordinateBoundary;
import bike.cobi.domain.entities.geo.ILocation;
import bike.cobi.domain.spec.protocol.types.structs.Location;

import java.util.List;

/**
 * Conversions to {@link Coordinate}, address fields, and distances (metres) and bearings (degrees clockwise from
 * north) on a spherical earth.
 */
public final class CoordinateUtil {

    static final double EARTH_RADIUS_METERS = 6371008.8;

    private CoordinateUtil() {
    }

    /**
     * A stored place (favourite or recent destination) with its id, name, address and last use.
     */
    public static Coordinate getCoordinateFromLocation(ILocation location) {
        return new Coordinate.Builder(location.getLatitude(), location.getLongitude())
                .setId(location.getId())
                .setName(location.getName())
                .setStreet(location.getStreet())
                .setHouseNumber(location.getHouseNumber())
                .setPostCode(location.getPostCode())
                .setCity(location.getCity())
                .setState(location.getState())
                .setCountry(location.getCountry())
                .setLastUsed(location.getLastUseDate())
                .build();
    }

    /**
     * A position from the hub protocol, stamped with the given time.
     */
    public static Coordinate getCoordinateFromLocation(Location location, long time) {
        return new Coordinate.Builder(location.coordinate.latitude, location.coordinate.longitude)
                .setAltitude(location.altitude)
                .setBearing(location.bearing)
                .setSpeed(location.speed)
                .setHAccuracy(location.horizontalAccuracy)
                .setVAccuracy(location.verticalAccuracy)
                .setTime(time)
                .build();
    }

    public static boolean hasAddressInfo(Coordinate coordinate) {
        return !isEmpty(coordinate.getStreet()) || !isEmpty(coordinate.getCity());
    }

    /**
     * Copies the address fields (name, street, house number, post code, city, state, country) of a geocoding
     * result onto the coordinate.
     */
    public static void writeAddressToCoordinate(Coordinate coordinate, Coordinate address) {
        coordinate.setName(address.getName());
        coordinate.setStreet(address.getStreet());
        coordinate.setHouseNumber(address.getHouseNumber());
        coordinate.setPostCode(address.getPostCode());
        coordinate.setCity(address.getCity());
        coordinate.setState(address.getState());
        coordinate.setCountry(address.getCountry());
    }

    /**
     * The name when there is one, else street and house number ("Main 5"); empty without either.
     */
    public static String getFirstAddressLine(Coordinate coordinate) {
        if (!isEmpty(coordinate.getName())) {
            return coordinate.getName();
        }
        String street = isEmpty(coordinate.getStreet()) ? "" : coordinate.getStreet();
        String houseNumber = isEmpty(coordinate.getHouseNumber()) ? "" : coordinate.getHouseNumber();
        return (street + " " + houseNumber).trim();
    }

    /**
     * The smallest box holding every coordinate of the list.
     */
    public static CoordinateBoundary calculateBoundaryFromCoordinates(List<Coordinate> coordinates) {
        double north = -Double.MAX_VALUE, east = -Double.MAX_VALUE, south = Double.MAX_VALUE, west = Double.MAX_VALUE;
        for (Coordinate coordinate : coordinates) {
            north = Math.max(north, coordinate.getLat());
            south = Math.min(south, coordinate.getLat());
            east = Math.max(east, coordinate.getLng());
            west = Math.min(west, coordinate.getLng());
        }
        return new CoordinateBoundary(north, east, south, west);
    }

    /**
     * Great-circle distance in metres.
     */
    public static double calculateDistance(Coordinate from, Coordinate to) {
        return distance(from.getLat(), from.getLng(), to.getLat(), to.getLng());
    }

    /**
     * Distance in metres from the point to the line through lineStart and lineEnd, or, unless infiniteLine, to the
     * segment between them. Near points are projected onto a plane around the point.
     */
    public static double calculateDistanceFromLine(Coordinate point, Coordinate lineStart, Coordinate lineEnd, boolean infiniteLine) {
        double metersPerDegree = Math.toRadians(EARTH_RADIUS_METERS);
        double metersPerDegreeLng = metersPerDegree * Math.cos(Math.toRadians(point.getLat()));
        double ax = (lineStart.getLng() - point.getLng()) * metersPerDegreeLng;
        double ay = (lineStart.getLat() - point.getLat()) * metersPerDegree;
        double bx = (lineEnd.getLng() - point.getLng()) * metersPerDegreeLng;
        double by = (lineEnd.getLat() - point.getLat()) * metersPerDegree;
        double dx = bx - ax;
        double dy = by - ay;
        double lengthSquared = dx * dx + dy * dy;
        if (lengthSquared == 0) {
            return Math.hypot(ax, ay);
        }
        // position of the foot of the perpendicular from the point (the origin) along start -> end
        double t = -(ax * dx + ay * dy) / lengthSquared;
        if (!infiniteLine) {
            t = Math.max(0, Math.min(1, t));
        }
        return Math.hypot(ax + t * dx, ay + t * dy);
    }

    /**
     * A copy of the coordinate with the bearing of the way through it: from previous to next, or from/to the
     * coordinate itself where a neighbour is null.
     */
    public static Coordinate calculateBearing(Coordinate coordinate, Coordinate previous, Coordinate next) {
        Coordinate from = previous != null ? previous : coordinate;
        Coordinate to = next != null ? next : coordinate;
        return coordinate.copyWithBearing((float) bearing(from.getLat(), from.getLng(), to.getLat(), to.getLng()));
    }

    /**
     * A copy of the coordinate with the speed (m/s) over the way from previous to next (or from/to the coordinate
     * itself where a neighbour is null), from their times; unchanged when no time passed between them.
     */
    public static Coordinate calculateSpeed(Coordinate coordinate, Coordinate previous, Coordinate next) {
        Coordinate from = previous != null ? previous : coordinate;
        Coordinate to = next != null ? next : coordinate;
        long millis = to.getTime() - from.getTime();
        if (millis <= 0) {
            return coordinate;
        }
        return coordinate.copyWithSpeed((float) (calculateDistance(from, to) * 1000 / millis));
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double sinDPhi = Math.sin((phi2 - phi1) / 2);
        double sinDLambda = Math.sin(Math.toRadians(lng2 - lng1) / 2);
        double a = sinDPhi * sinDPhi + Math.cos(phi1) * Math.cos(phi2) * sinDLambda * sinDLambda;
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /**
     * Initial bearing in degrees, -180 to 180 (0 = north, 90 = east).
     */
    static double bearing(double lat1, double lng1, double lat2, double lng2) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double dLambda = Math.toRadians(lng2 - lng1);
        double y = Math.sin(dLambda) * Math.cos(phi2);
        double x = Math.cos(phi1) * Math.sin(phi2) - Math.sin(phi1) * Math.cos(phi2) * Math.cos(dLambda);
        return Math.toDegrees(Math.atan2(y, x));
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
