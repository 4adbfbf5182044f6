/*
 * Gson-mapped data holder for an avatar image object in Komoot JSON: attribution text and URL,
 * client hash, image source, templated flag and type, each with a plain getter and setter.
 */
package bike.cobi.plugin.track.provider.komoot.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Avatar {

    @Expose
    @SerializedName("attribution")
    private String attribution;
    @Expose
    @SerializedName("attribution_url")
    private String attributionUrl;
    @Expose
    @SerializedName("client_hash")
    private String clientHash;
    @Expose
    @SerializedName("src")
    private String src;
    /**
     * Boxed Boolean, so it stays null when the JSON omits the key.
     */
    @Expose
    @SerializedName("templated")
    private Boolean templated;
    @Expose
    @SerializedName("type")
    private String type;


    public String getAttribution() {
        return attribution;
    }

    public String getAttributionUrl() {
        return attributionUrl;
    }

    public String getClientHash() {
        return clientHash;
    }

    public String getSrc() {
        return src;
    }

    public Boolean getTemplated() {
        return templated;
    }

    public String getType() {
        return type;
    }

    public void setAttribution(String attribution) {
        this.attribution = attribution;
    }

    public void setAttributionUrl(String attributionUrl) {
        this.attributionUrl = attributionUrl;
    }

    public void setClientHash(String clientHash) {
        this.clientHash = clientHash;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setTemplated(Boolean templated) {
        this.templated = templated;
    }

    public void setType(String type) {
        this.type = type;
    }

}
