package bike.cobi.plugin.geocode.photon.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One GeoJSON feature of a Photon answer: a place's point and its address attributes.
 */
public class Feature {

    @SerializedName("geometry")
    @Expose
    public Geometry geometry;
    @SerializedName("properties")
    @Expose
    public Properties properties;
    @SerializedName("type")
    @Expose
    public String type;

    /**
     * @return The geometry
     */
    public Geometry getGeometry() {
        return geometry;
    }

    /**
     * @return The properties
     */
    public Properties getProperties() {
        return properties;
    }
}
