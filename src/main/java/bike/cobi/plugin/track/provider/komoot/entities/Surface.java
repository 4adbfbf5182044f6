package bike.cobi.plugin.track.provider.komoot.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One surface of a tour summary and the share of the tour it covers, from 0 to 1.
 */
public class Surface {

    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("amount")
    private Double amount;

    public String getType() {
        return type;
    }

    public Double getAmount() {
        return amount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

}
