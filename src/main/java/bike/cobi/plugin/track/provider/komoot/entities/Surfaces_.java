package bike.cobi.plugin.track.provider.komoot.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A tour's embedded surface stretches; the list stays null when the key is absent.
 */
public class Surfaces_ {

    @Expose
    @SerializedName("items")
    private List<Item_> items = null;

    public List<Item_> getItems() {
        return items;
    }

    public void setItems(List<Item_> items) {
        this.items = items;
    }

}
