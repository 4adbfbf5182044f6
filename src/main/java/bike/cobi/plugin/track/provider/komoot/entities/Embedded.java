package bike.cobi.plugin.track.provider.komoot.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The resources embedded in a page of tours; the list stays null when the key is absent.
 */
public class Embedded {

    @Expose
    @SerializedName("tours")
    private List<Tour> tours = null;

    public List<Tour> getTours() {
        return tours;
    }

    public void setTours(List<Tour> tours) {
        this.tours = tours;
    }

}
