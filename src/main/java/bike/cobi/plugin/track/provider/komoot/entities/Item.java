package bike.cobi.plugin.track.provider.komoot.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One coordinate of a tour: degrees, altitude in meters (null when unknown) and t, the
 * milliseconds since the tour's first coordinate.
 */
public class Item {

    @Expose
    @SerializedName("lat")
    private Double lat;
    @Expose
    @SerializedName("lng")
    private Double lng;
    @Expose
    @SerializedName("alt")
    private Double alt;
    @Expose
    @SerializedName("t")
    private Integer t;

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public Double getAlt() {
        return alt;
    }

    public Integer getT() {
        return t;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setAlt(Double alt) {
        this.alt = alt;
    }

    public void setT(Integer t) {
        this.t = t;
    }

}
