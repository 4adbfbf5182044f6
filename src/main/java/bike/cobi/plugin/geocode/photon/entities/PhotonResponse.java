package bike.cobi.plugin.geocode.photon.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A Photon answer, a GeoJSON FeatureCollection. Without a "features" key the list stays empty.
 */
public class PhotonResponse {

    @SerializedName("features")
    @Expose
    public List<Feature> features = new ArrayList<>();
    @SerializedName("type")
    @Expose
    public String type;

    /**
     * @return The features
     */
    public List<Feature> getFeatures() {
        return features;
    }
}
