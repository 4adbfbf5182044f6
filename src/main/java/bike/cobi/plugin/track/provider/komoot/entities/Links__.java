/*
 * Gson-mapped wrapper around the single "self" link object.
 */
package bike.cobi.plugin.track.provider.komoot.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Links__ {

    @Expose
    @SerializedName("self")
    private Self__ self;


    public Self__ getSelf() {
        return self;
    }

    public void setSelf(Self__ self) {
        this.self = self;
    }

}
