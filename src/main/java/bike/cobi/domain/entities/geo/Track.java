/*
 * Named, optionally described list of Coordinates, compared by name, description and points in
 * order. addCoordinate, equals and hashCode synchronize on the track, but getCoordinateList
 * returns the live list itself.
 */
package bike.cobi.domain.entities.geo;

import bike.cobi.domain.utils.TextUtils;

import java.util.LinkedList;
import java.util.List;

public class Track {
    private static final String DEFAULT_TRACK_NAME = "";
    /**
     * LinkedList keeps insertion order, which equals and hashCode depend on.
     */
    private final List<Coordinate> coordinateList = new LinkedList<>();
    private String name;
    private String description;

    public Track() {
        this(DEFAULT_TRACK_NAME);
    }

    public Track(String name) {
        this.name = name;
    }

    /**
     * Null points are dropped, so this method only ever adds non-null Coordinates.
     */
    public synchronized void addCoordinate(Coordinate point) {
        if (point == null) {//avoid filling the list with null's
            return;
        }
        this.getCoordinateList().add(point);
    }

    @Override
    public synchronized boolean equals(Object o) {
        // Compares with getClass, so a Track and an instance of a subclass are never equal.
        if (o == null||!o.getClass().equals(this.getClass())) return false;
        Track track = (Track)o;
        if (!TextUtils.equals(name, track.name)) {
            return false;
        }
        if (!TextUtils.equals(description, track.description)) {
            return false;
        }
        // Compares element by element in order using Coordinate.equals, which ignores address
        // fields, id, last use and category.
        if (!this.coordinateList.equals(track.coordinateList)){
            return false;
        }
        return true;
    }

    @Override
    public synchronized int hashCode() {
        // A null name or description counts as 0, and the list hash follows the same order that
        // equals compares.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + coordinateList.hashCode();
        return result;
    }

    public List<Coordinate> getCoordinateList() {
        return coordinateList;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Returns null when the name was set to null.
        return this.name;
    }
}
