package bike.cobi.plugin.geocode.photon.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * GeoJSON point geometry of a Photon feature. Per GeoJSON, coordinates are ordered [longitude,
 * latitude].
 */
public class Geometry {

    @SerializedName("coordinates")
    @Expose
    public List<Double> coordinates = new ArrayList<>();
    @SerializedName("type")
    @Expose
    public String type;

    /**
     * @return The coordinates
     */
    public List<Double> getCoordinates() {
        return coordinates;
    }

    /**
     * @param coordinates The coordinates
     */
    public void setCoordinates(List<Double> coordinates) {
        this.coordinates = coordinates;
    }

    /**
     * @return The type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the latitude of this geometry entity
     */
    public double getLatitude() {
        // Index 1 is latitude in GeoJSON order. Fewer than two entries throws
        // IndexOutOfBoundsException.
        return coordinates.get(1);
    }

    /**
     * Returns the longitude of this geometry entity
     */
    public double getLongitude() {
        // Index 0 is longitude, not latitude.
        return coordinates.get(0);
    }

}
