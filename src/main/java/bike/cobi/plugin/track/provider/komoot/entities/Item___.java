/*
 * Gson-mapped data holder for one direction entry: a cardinal direction, way change and complexity
 * flags, distance, index, last-similar index, roundabout, street name, type and way type. The
 * nested enum converts compass strings to constants and back.
 */
package bike.cobi.plugin.track.provider.komoot.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class Item___ {

    @Expose
    @SerializedName("cardinal_direction")
    private CardinalDirection cardinalDirection;
    @Expose
    @SerializedName("change_way")
    private Boolean changeWay;
    @Expose
    @SerializedName("complex")
    private Boolean complex;
    /**
     * The number fields are boxed Integers, so an absent key leaves null. Reading one into an int
     * without a null check throws NullPointerException.
     */
    @Expose
    @SerializedName("distance")
    private Integer distance;
    @Expose
    @SerializedName("index")
    private Integer index;
    @Expose
    @SerializedName("last_similar")
    private Integer lastSimilar;
    /**
     * Roundabout is mapped through Gson like the other fields and stays null when the JSON has no
     * roundabout key.
     */
    @Expose
    @SerializedName("roundabout")
    private Roundabout roundabout;
    @Expose
    @SerializedName("street_name")
    private String streetName;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("way_type")
    private String wayType;


    public CardinalDirection getCardinalDirection() {
        return cardinalDirection;
    }

    public Boolean getChangeWay() {
        return changeWay;
    }

    public Boolean getComplex() {
        return complex;
    }

    public Integer getDistance() {
        return distance;
    }

    public Integer getIndex() {
        return index;
    }

    public Integer getLastSimilar() {
        return lastSimilar;
    }

    public Roundabout getRoundabout() {
        return roundabout;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getType() {
        return type;
    }

    public String getWayType() {
        return wayType;
    }

    public void setCardinalDirection(CardinalDirection cardinalDirection) {
        this.cardinalDirection = cardinalDirection;
    }

    public void setChangeWay(Boolean changeWay) {
        this.changeWay = changeWay;
    }

    public void setComplex(Boolean complex) {
        this.complex = complex;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setLastSimilar(Integer lastSimilar) {
        this.lastSimilar = lastSimilar;
    }

    public void setRoundabout(Roundabout roundabout) {
        this.roundabout = roundabout;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWayType(String wayType) {
        this.wayType = wayType;
    }


    /**
     * The eight compass points, each with a wire value equal to its name.
     */
    public enum CardinalDirection {

        @SerializedName("N") N("N"), @SerializedName("NE") NE("NE"), @SerializedName("E") E("E"), @SerializedName("SE") SE("SE"), @SerializedName("S") S("S"), @SerializedName("SW") SW("SW"), @SerializedName("W") W("W"), @SerializedName("NW") NW("NW");
        private final String value;
        /**
         * Filled in the static block after all constants are created; it backs fromValue.
         */
        private final static Map<String, CardinalDirection> CONSTANTS = new HashMap<>();

        static
        {
            for (CardinalDirection c : values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        private CardinalDirection(String value) {
            this.value = value;
        }

        /**
         * Returns the constant for an exact, case-sensitive match: "NE" gives NE, while "ne" or
         * null throws IllegalArgumentException.
         */
        public static CardinalDirection fromValue(String value) {
            CardinalDirection constant = CONSTANTS.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }

        }

        /**
         * Returns the wire value, which for these constants matches the enum name.
         */
        @Override
        public String toString() {
            return this.value;
        }

        public String value() {
            return this.value;
        }

    }
}
