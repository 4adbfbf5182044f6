/*
 * Gson-mapped data holder for a tour creator: avatar, display name, links object and username,
 * with plain accessors.
 */
package bike.cobi.plugin.track.provider.komoot.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Creator_ {

    @Expose
    @SerializedName("avatar")
    private Avatar avatar;
    @Expose
    @SerializedName("display_name")
    private String displayName;
    /**
     * The JSON key has a leading underscore, "_links", while the Java field does not.
     */
    @Expose
    @SerializedName("_links")
    private Links__ links;
    @Expose
    @SerializedName("username")
    private String username;


    public Avatar getAvatar() {
        return avatar;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Links__ getLinks() {
        return links;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLinks(Links__ links) {
        this.links = links;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
