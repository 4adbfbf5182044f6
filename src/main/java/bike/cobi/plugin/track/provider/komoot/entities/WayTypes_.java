package bike.cobi.plugin.track.provider.komoot.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A tour's embedded way-type stretches; the list stays null when the key is absent.
 */
public class WayTypes_ {

    @Expose
    @SerializedName("items")
    private List<Item__> items = null;

    public List<Item__> getItems() {
        return items;
    }

    public void setItems(List<Item__> items) {
        this.items = items;
    }

}
