/*
 * Mutable route from a start Coordinate to a destination Coordinate, with the Track between them,
 * a RouteMode, and integer duration and distance. Every field except id can be changed after
 * construction, and type is not a constructor argument.
 */
package bike.cobi.domain.entities.geo;

public class Route {
    private Coordinate start;
    private Coordinate destination;
    private Track track;
    private RouteMode routeMode;
    private int duration;
    private int distance;
    /**
     * Starts as PLANNED; neither constructor sets it, so only setType changes it.
     */
    private RouteType type = RouteType.PLANNED;
    /**
     * Marks a route without an assigned id.
     */
    public static final int INVALID_ID = -1;
    private final int id;

    /**
     * Delegates with INVALID_ID, so getId returns -1 for routes built this way.
     */
    public Route(Coordinate start, Coordinate destination, Track track, RouteMode routeMode, int duration, int distance) {
        this(INVALID_ID, start, destination, track, routeMode, duration, distance);
    }
    public Coordinate getDestination() {
        return destination;
    }
    public int getDistance() {
        return distance;
    }
    public int getDuration() {
        return duration;
    }
    public int getId() {
        return id;
    }
    public RouteMode getRouteMode() {
        return routeMode;
    }
    public Coordinate getStart() {
        return start;
    }
    public Track getTrack() {
        return track;
    }
    public RouteType getType() {
        return type;
    }
    public void setDestination(Coordinate destination) {
        this.destination = destination;
    }
    public void setDistance(int distance) {
        this.distance = distance;
    }
    public void setDuration(int duration) {
        this.duration = duration;
    }
    public void setRouteMode(RouteMode routeMode) {
        this.routeMode = routeMode;
    }
    public void setStart(Coordinate start) {
        this.start = start;
    }
    public void setTrack(Track track) {
        this.track = track;
    }

    public void setType(RouteType type) {
        this.type = type;
    }

    /**
     * Stores each argument as given with no null checks; type keeps its PLANNED default.
     */
    public Route(int id, Coordinate start, Coordinate destination, Track track, RouteMode routeMode, int duration, int distance) {
        this.id = id;
        this.start = start;
        this.destination = destination;
        this.track = track;
        this.routeMode = routeMode;
        this.duration = duration;
        this.distance = distance;
    }

    /**
     * Tells whether a route was planned or recorded; read and written through getType and setType.
     */
    public enum RouteType {
        PLANNED,
        RECORDED
    }
}
