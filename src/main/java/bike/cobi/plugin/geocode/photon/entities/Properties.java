package bike.cobi.plugin.geocode.photon.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Place attributes of one Photon feature. A key missing from the JSON leaves the field at its
 * default: null for the strings and osmId, an empty list for extent.
 */
public class Properties {

    @SerializedName("osm_type")
    @Expose
    public String osmType;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("osm_key")
    @Expose
    public String osmKey;
    @SerializedName("housenumber")
    @Expose
    public String housenumber;
    @SerializedName("osm_value")
    @Expose
    public String osmValue;
    @SerializedName("postcode")
    @Expose
    public String postcode;
    /**
     * Used by PhotonGeocodePlugin as the street when street is null.
     */
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("state")
    @Expose
    public String state;
    /**
     * Starts as an empty list, so getExtent is not null when the key is missing.
     */
    @SerializedName("extent")
    @Expose
    public List<Double> extent = new ArrayList<>();
    /**
     * Passed to Coordinate.setCountry just as Photon sends it. AndroidGeocodePlugin fills the same
     * setter with a country code, so the form of the value depends on which plugin produced it.
     */
    @SerializedName("country")
    @Expose
    public String country;
    /**
     * Boxed type, so a missing id stays null instead of becoming 0.
     */
    @SerializedName("osm_id")
    @Expose
    public Long osmId;
    /**
     * Null for results that are not on a street. Callers needing a label fall back to name.
     */
    @SerializedName("street")
    @Expose
    public String street;

    /**
     * @return The osmType
     */
    public String getOsmType() {
        return osmType;
    }

    /**
     * @param osmType The osm_type
     */
    public void setOsmType(String osmType) {
        this.osmType = osmType;
    }

    /**
     * @return The city
     */
    public String getCity() {
        return city;
    }

    /**
     * @param city The city
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * @return The osmKey
     */
    public String getOsmKey() {
        return osmKey;
    }

    /**
     * @param osmKey The osm_key
     */
    public void setOsmKey(String osmKey) {
        this.osmKey = osmKey;
    }

    /**
     * @return The housenumber
     */
    public String getHousenumber() {
        return housenumber;
    }

    /**
     * @param housenumber The housenumber
     */
    public void setHousenumber(String housenumber) {
        this.housenumber = housenumber;
    }

    /**
     * @return The osmValue
     */
    public String getOsmValue() {
        return osmValue;
    }

    /**
     * @param osmValue The osm_value
     */
    public void setOsmValue(String osmValue) {
        this.osmValue = osmValue;
    }

    /**
     * @return The postcode
     */
    public String getPostcode() {
        return postcode;
    }

    /**
     * @param postcode The postcode
     */
    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The state
     */
    public String getState() {
        return state;
    }

    /**
     * @param state The state
     */
    public void setState(String state) {
        this.state = state;
    }

    /**
     * @return The extent
     */
    public List<Double> getExtent() {
        return extent;
    }

    /**
     * @param extent The extent
     */
    public void setExtent(List<Double> extent) {
        this.extent = extent;
    }

    /**
     * @return The country
     */
    public String getCountry() {
        return country;
    }

    /**
     * @param country The country
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * @return The osmId
     */
    public Long getOsmId() {
        return osmId;
    }

    /**
     * @param osmId The osm_id
     */
    public void setOsmId(Long osmId) {
        this.osmId = osmId;
    }

    /**
     * @return The street
     */
    public String getStreet() {
        return street;
    }

    /**
     * @param street The street
     */
    public void setStreet(String street) {
        this.street = street;
    }

}
