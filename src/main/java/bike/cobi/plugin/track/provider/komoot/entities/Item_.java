/*
 * Gson-mapped data holder for a range entry with an element string and from and to integers.
 */
package bike.cobi.plugin.track.provider.komoot.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item_ {

    @Expose
    @SerializedName("element")
    private String element;
    /**
     * Boxed Integers, so a missing key leaves null; unboxing them without a check throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("from")
    private Integer from;
    @Expose
    @SerializedName("to")
    private Integer to;


    public String getElement() {
        return element;
    }

    public Integer getFrom() {
        return from;
    }

    public Integer getTo() {
        return to;
    }

    public void setElement(String element) {
        this.element = element;
    }

    public void setFrom(Integer from) {
        this.from = from;
    }

    public void setTo(Integer to) {
        this.to = to;
    }

}
