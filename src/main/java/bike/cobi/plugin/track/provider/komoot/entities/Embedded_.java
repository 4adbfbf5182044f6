/*
 * Gson-mapped container for the optional sub-resources embedded in a tour: coordinates, creator,
 * directions, surfaces and way types. Any of them stays null when absent, except that
 * KomootTourConverter always sets coordinates on the tours it builds.
 */
package bike.cobi.plugin.track.provider.komoot.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Embedded_ {

    /**
     * KomootTourConverter appends its recorded points to the item list inside this object.
     */
    @Expose
    @SerializedName("coordinates")
    private Coordinates_ coordinates;
    @Expose
    @SerializedName("creator")
    private Creator_ creator;
    @Expose
    @SerializedName("directions")
    private Directions_ directions;
    @Expose
    @SerializedName("surfaces")
    private Surfaces_ surfaces;
    @Expose
    @SerializedName("way_types")
    private WayTypes_ wayTypes;

    public Coordinates_ getCoordinates() {
        return coordinates;
    }

    public Creator_ getCreator() {
        return creator;
    }

    public Directions_ getDirections() {
        return directions;
    }

    public Surfaces_ getSurfaces() {
        return surfaces;
    }

    public WayTypes_ getWayTypes() {
        return wayTypes;
    }

    public void setCoordinates(Coordinates_ coordinates) {
        this.coordinates = coordinates;
    }

    public void setCreator(Creator_ creator) {
        this.creator = creator;
    }

    public void setDirections(Directions_ directions) {
        this.directions = directions;
    }

    public void setSurfaces(Surfaces_ surfaces) {
        this.surfaces = surfaces;
    }

    public void setWayTypes(WayTypes_ wayTypes) {
        this.wayTypes = wayTypes;
    }


}
