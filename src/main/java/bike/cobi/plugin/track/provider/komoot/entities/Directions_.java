package bike.cobi.plugin.track.provider.komoot.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A tour's embedded turn directions; the list stays null when the key is absent.
 */
public class Directions_ {

    @Expose
    @SerializedName("items")
    private List<Item___> items = null;

    public List<Item___> getItems() {
        return items;
    }

    public void setItems(List<Item___> items) {
        this.items = items;
    }

}
