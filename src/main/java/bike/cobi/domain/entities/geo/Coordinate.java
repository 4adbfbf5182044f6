package bike.cobi.domain.entities.geo;

import android.support.annotation.Nullable;

import bike.cobi.domain.spec.protocol.types.enums.PlacemarkCategory;
import bike.cobi.domain.utils.TextUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Encapsulates a location together with optional measurement values
 * (altitude, speed, bearing, accuracies) and optional address details.
 */
public class Coordinate implements IPoint, Serializable {
    private final double lat;
    private final double lng;
    private final double altitude;
    private final double hAccuracy;
    private final double vAccuracy;
    private final double speed;
    private final double bearing;
    private final String provider;
    /**
     * Each has* flag records whether the matching value was supplied. An unset value still reads
     * 0.0, so check the flag before trusting the number.
     */
    private boolean hasAltitude;
    private boolean hasSpeed;
    private boolean hasBearing;
    private boolean hasHAccuracy;
    private boolean hasVAccuracy;
    /**
     * This is not final because setTime changes it in place. A Builder that never calls setTime
     * yields 0, and toString treats only -1 as absent.
     */
    private long time;

    //Address values
    private String name;
    private String street;
    private String houseNumber;
    private String postCode;
    private String city;
    private String state;
    private String country;

    private Date lastUsed;
    private PlacemarkCategory category;
    @Nullable
    private Long id;

    /**
     * Returns a Builder object pre-filled with this Coordinate's attributes.
     * Only the optional values that are set on this Coordinate are copied
     * as set values.
     * @return a Builder object set with this Coordinate's attributes.
     */
    private Builder getBuilder()
    {
        // References are passed through unchanged, so the copy shares the same lastUsed Date
        // instance as this one.
        Builder builder = new Builder(lat, lng)
                .setTime(time)
                .setProvider(provider)
                .setId(id)

                .setName(name)
                .setStreet(street)
                .setHouseNumber(houseNumber)
                .setPostCode(postCode)
                .setCity(city)
                .setState(state)
                .setCountry(country)

                .setLastUsed(lastUsed)
                .setCategory(category);

        // Optional values go through their setters only when present. Calling them always would
        // mark an unset 0.0 as a real measurement in the copy.
        if (hasAltitude()) builder.setAltitude(altitude);
        if (hasSpeed()) builder.setSpeed(speed);
        if (hasBearing()) builder.setBearing(bearing);

        if (hasHAccuracy()) builder.setHAccuracy(hAccuracy);
        if (hasVAccuracy()) builder.setVAccuracy(vAccuracy);
        return builder;
    }

    /**
     * Returns a copy with a modified altitude where all other attributes
     * remain the same.
     * @param altitude the new altitude
     * @param vAccuracy the new vertical accuracy
     * @return a copy with a modified altitude and vertical accuracy where all other attributes
     *          remain the same
     */
    public Coordinate copyWithAltitude(double altitude, double vAccuracy)
    {
        // Both hasAltitude and hasVAccuracy end up true on the copy, even if they were false here.
        return getBuilder().setAltitude(altitude).setVAccuracy(vAccuracy).build();
    }

    /**
     * Returns a copy with a modified bearing where all other attributes
     * remain the same.
     * @param bearing the new bearing
     * @return a copy with a modified bearing where all other attributes
     *          remain the same
     */
    public Coordinate copyWithBearing(float bearing)
    {
        // The float is widened to double, and hasBearing becomes true on the copy.
        return getBuilder().setBearing(bearing).build();
    }

    /**
     * Returns a copy with a modified speed where all other attributes
     * remain the same.
     * @param speed the new speed
     * @return a copy with a modified speed where all other attributes
     *          remain the same
     */
    public Coordinate copyWithSpeed(float speed)
    {
        return getBuilder().setSpeed(speed).build();
    }

    /**
     * Returns a copy with a modified time where all other attributes
     * remain the same.
     * @param time the new timestamp
     * @return a copy with a modified time where all other attributes
     *          remain the same
     */
    public Coordinate copyWithTime(long time)
    {
        // Unlike setTime, this leaves the current instance untouched.
        return getBuilder().setTime(time).build();
    }

    @Override
    public boolean equals(Object o) {
        // The class must match exactly, so a subclass instance never equals a Coordinate. Name,
        // address, lastUsed, category and id are not compared. Two placemarks with different ids
        // at the same point and time are therefore equal.
        if (o == null||!o.getClass().equals(Coordinate.class)) return false;

        Coordinate that = (Coordinate)o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which == does
        // not.
        if (Double.compare(lng, that.lng) != 0) return false;
        if (Double.compare(lat, that.lat) != 0) return false;
        if (Double.compare(altitude, that.altitude) != 0) return false;
        if (Double.compare(hAccuracy, that.hAccuracy) != 0) return false;
        if (Double.compare(vAccuracy, that.vAccuracy) != 0) return false;
        if (Double.compare(speed, that.speed) != 0) return false;
        if (Double.compare(bearing, that.bearing) != 0) return false;
        if (time != that.time) return false;
        if (!TextUtils.equals(provider, that.provider)) return false;
        // The flags need their own check because an unset value and a value set to 0.0 both hold
        // 0.0.
        if (hasAltitude() != that.hasAltitude()) return false;
        if (hasSpeed() != that.hasSpeed()) return false;
        if (hasBearing() != that.hasBearing()) return false;
        if (hasHAccuracy() != that.hasHAccuracy()) return false;
        return hasVAccuracy() == that.hasVAccuracy();
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals. Double.hashCode, like Double.compare, tells -0.0 from 0.0
        // and counts NaN as one value.
        int result = Double.valueOf(lat).hashCode();
        result = 31 * result + Double.valueOf(lng).hashCode();
        result = 31 * result + Double.valueOf(altitude).hashCode();
        result = 31 * result + Double.valueOf(hAccuracy).hashCode();
        result = 31 * result + Double.valueOf(vAccuracy).hashCode();
        result = 31 * result + Double.valueOf(speed).hashCode();
        result = 31 * result + Double.valueOf(bearing).hashCode();
        result = 31 * result + (int) (time ^ (time >>> 32));
        result = 31 * result + (provider != null ? provider.hashCode() : 0);
        result = 31 * result + (hasAltitude() ? 1 : 0);
        result = 31 * result + (hasSpeed() ? 1 : 0);
        result = 31 * result + (hasBearing() ? 1 : 0);
        result = 31 * result + (hasHAccuracy() ? 1 : 0);
        result = 31 * result + (hasVAccuracy() ? 1 : 0);
        return result;
    }

    public double getAltitude() {
        return altitude;
    }

    public double getBearing() {
        return bearing;
    }

    public PlacemarkCategory getCategory()
    {
        return category;
    }

    public String getCity()
    {
        return city;
    }

    public String getCountry()
    {
        return country;
    }

    public double getHAccuracy() {
        return hAccuracy;
    }

    public String getHouseNumber()
    {
        return houseNumber;
    }

    /**
     * @return this point's ID - NULL if undefined or not applicable.
     */
    @Nullable
    public Long getId() {
        return id;
    }

    public Date getLastUseDate()
    {
        return lastUsed;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * @return a descriptive title of this location
     */
    public String getName()
    {
        return name;
    }

    public String getPostCode()
    {
        return postCode;
    }

    public String getProvider() {
        return provider;
    }

    public double getSpeed() {
        return speed;
    }

    public String getState()
    {
        return state;
    }

    public String getStreet()
    {
        return street;
    }

    /**
     * @return the timestamp of this location
     */
    public long getTime() {
        return time;
    }

    public double getVAccuracy() {
        return vAccuracy;
    }

    /**
     * X maps to latitude and Y to longitude, not the usual x = longitude order.
     */
    @Override
    public double getX() {
        return getLat();
    }

    @Override
    public double getY() {
        return getLng();
    }

    public boolean hasAltitude() {
        return hasAltitude;
    }

    public boolean hasBearing() {
        return hasBearing;
    }

    public boolean hasHAccuracy() {
        return hasHAccuracy;
    }

    public boolean hasSpeed() {
        return hasSpeed;
    }

    public boolean hasVAccuracy() {
        return hasVAccuracy;
    }

    /**
     * The address, category, lastUsed and id setters change this instance, but these fields take
     * no part in equals.
     */
    public void setCategory(PlacemarkCategory category)
    {
        this.category = category;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    public void setHouseNumber(String houseNumber)
    {
        this.houseNumber = houseNumber;
    }

    public void setId(@Nullable Long id) {
        this.id = id;
    }

    public void setLastUsedDate(Date lastUsed)
    {
        this.lastUsed = lastUsed;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPostCode(String postCode)
    {
        this.postCode = postCode;
    }

    public void setState(String state)
    {
        this.state = state;
    }

    public void setStreet(String street)
    {
        this.street = street;
    }

    /**
     * This mutates the instance, and time does take part in equals.
     */
    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // LinkedHashMap keeps insertion order. For example, lat 52.5, lng 13.4, time 1000 and
        // provider "gps" print as {lat=52.5, lng=13.4, time=1000, provider=gps}.
        Map<String, String> attributeMap = new LinkedHashMap<>();
        attributeMap.put("lat", String.valueOf(lat));
        attributeMap.put("lng", String.valueOf(lng));

        // -1 is the only time value treated as absent. A time of 0 is still printed.
        if (time != -1) {
            attributeMap.put("time", String.valueOf(time));
        }

        if (hasAltitude()) {
            attributeMap.put("alt", String.valueOf(altitude));
        }
        if (hasSpeed()) {
            attributeMap.put("speed", String.valueOf(speed));
        }
        if (hasBearing()) {
            attributeMap.put("bearing", String.valueOf(bearing));
        }
        if (hasHAccuracy()) {
            attributeMap.put("hAcc", String.valueOf(hAccuracy));
        }
        if (hasVAccuracy()) {
            attributeMap.put("vAcc", String.valueOf(vAccuracy));
        }

        if (provider != null) {
            attributeMap.put("provider", String.valueOf(provider));
        }

        return attributeMap.toString();
    }

    /**
     * A coordinate that should contain all parameters
     * @param lat Latitude
     * @param lng Longitude
     * @param altitude Altitude
     * @param hAccuracy The horizontal accuracy
     * @param vAccuracy The vertical accuracy
     * @param speed Speed
     * @param bearing Bearing
     * @param provider The provider of this location
     * @param hasAltitude Whether a valid altitude was set
     * @param hasSpeed Whether a valid speed was set
     * @param hasBearing Whether a valid bearing was set
     * @param hasHAccuracy Whether a valid hAccuracy was set
     * @param hasVAccuracy Whether a valid vAccuracy was set
     * @param time the timestamp of this location
     * @param name a descriptive title of this location
     */
    private Coordinate(double lat, double lng, double altitude, double hAccuracy, double vAccuracy, double speed, double bearing, String provider, boolean hasAltitude, boolean hasSpeed, boolean hasBearing, boolean hasHAccuracy, boolean hasVAccuracy, long time, String name, String street, String houseNumber, String postCode, String city, String state, String country, Date lastUsed, PlacemarkCategory category, Long id) {
        // This constructor is reached only through Builder.build, which supplies every argument in
        // this exact order.
        this.lat = lat;
        this.lng = lng;
        this.altitude = altitude;
        this.hAccuracy = hAccuracy;
        this.vAccuracy = vAccuracy;
        this.speed = speed;
        this.bearing = bearing;
        this.provider = provider;
        this.hasAltitude = hasAltitude;
        this.hasSpeed = hasSpeed;
        this.hasBearing = hasBearing;
        this.hasHAccuracy = hasHAccuracy;
        this.hasVAccuracy = hasVAccuracy;
        this.time = time;

        //Address details
        this.name = name;
        this.street = street;
        this.houseNumber = houseNumber;
        this.postCode = postCode;
        this.city = city;
        this.state = state;
        this.country = country;

        this.lastUsed = lastUsed;
        this.category = category;
        this.id = id;
    }

    /**
     * Only lat and lng are required, and they are fixed at construction. Unset doubles stay 0.0
     * with their flag false, time stays 0 and references stay null. build can be called
     * repeatedly, and each call creates a new Coordinate from the current state.
     */
    public static class Builder {
        private final double lat;
        private final double lng;
        private double altitude;
        private double hAccuracy;
        private double vAccuracy;
        private double speed;
        private double bearing;
        private String provider;
        private boolean hasAltitude;
        private boolean hasSpeed;
        private boolean hasBearing;
        private boolean hasHAccuracy;
        private boolean hasVAccuracy;
        private long time;

        //Address values
        private String name;
        private String street;
        private String houseNumber;
        private String postCode;
        private String city;
        private String state;
        private String country;

        private Date lastUsed;
        private PlacemarkCategory category;
        @Nullable
        private Long id;

        public Builder(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public Coordinate build()
        {
            // The argument order must match the private constructor exactly. Swapping two doubles
            // or two booleans here still compiles.
            return new Coordinate(lat, lng, altitude, hAccuracy, vAccuracy, speed, bearing, provider, hasAltitude, hasSpeed, hasBearing, hasHAccuracy, hasVAccuracy, time, name, street, houseNumber, postCode, city, state, country, lastUsed, category, id);
        }

        /**
         * Setting a measured value also raises its flag. No Builder method lowers a flag again.
         */
        public Builder setAltitude(double altitude)
        {
            this.altitude = altitude;
            this.hasAltitude = true;
            return this;
        }

        public Builder setBearing(double bearing)
        {
            this.bearing = bearing;
            this.hasBearing = true;
            return this;
        }

        public Builder setCategory(PlacemarkCategory category)
        {
            this.category = category;
            return this;
        }

        public Builder setCity(String city)
        {
            this.city = city;
            return this;
        }

        public Builder setCountry(String country)
        {
            this.country = country;
            return this;
        }

        public Builder setHAccuracy(double hAccuracy)
        {
            this.hAccuracy = hAccuracy;
            this.hasHAccuracy = true;
            return this;
        }

        public Builder setHouseNumber(String houseNumber)
        {
            this.houseNumber = houseNumber;
            return this;
        }

        /**
         * A null id is allowed, and getId then returns null.
         */
        public Builder setId(Long id)
        {
            this.id = id;
            return this;
        }

        public Builder setLastUsed(Date lastUsed)
        {
            this.lastUsed = lastUsed;
            return this;
        }

        public Builder setName(String name)
        {
            this.name = name;
            return this;
        }

        public Builder setPostCode(String postCode)
        {
            this.postCode = postCode;
            return this;
        }

        public Builder setProvider(String provider)
        {
            this.provider = provider;
            return this;
        }

        public Builder setSpeed(double speed)
        {
            this.speed = speed;
            this.hasSpeed = true;
            return this;
        }

        public Builder setState(String state)
        {
            this.state = state;
            return this;
        }

        public Builder setStreet(String street)
        {
            this.street = street;
            return this;
        }

        public Builder setTime(long time)
        {
            this.time = time;
            return this;
        }

        public Builder setVAccuracy(double vAccuracy)
        {
            this.vAccuracy = vAccuracy;
            this.hasVAccuracy = true;
            return this;
        }
    }
}
