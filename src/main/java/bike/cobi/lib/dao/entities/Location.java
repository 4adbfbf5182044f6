/*
 * Holds the columns of one location row as plain boxed fields, each read and written through a
 * getter and setter that do no checks or conversions. CoordinateUtil.getCoordinateFromLocation
 * reads the ILocation getters to build a Coordinate with id, name, coordinates, address fields and
 * last-use date; isHome, favorite, favorisationDate, usageCounter and userID are not copied there.
 */
package bike.cobi.lib.dao.entities;

import bike.cobi.domain.entities.geo.ILocation;

import java.util.Date;

/**
 * Entity mapped to table "LOCATION": a saved destination of a user (favorite, home or recently
 * used) or a hub's last known location. A location is recent when it is no favorite and has a
 * last-use date.
 */
public class Location implements ILocation {

    /**
     * Boxed types let every column be null; unboxing a null, as in if (location.isFavorite()),
     * throws NullPointerException.
     */
    private Long id;
    private String name;
    private Double latitude;
    private Double longitude;
    private String street;
    private String houseNumber;
    private String postCode;
    private String city;
    private String state;
    private String country;
    private Boolean isHome;
    private Boolean favorite;
    private Date favorisationDate;
    private Date lastUseDate;
    private Integer usageCounter;
    private Long userID;

    /**
     * Leaves every field null, so a new Location is filled in with setters.
     */
    public Location() {
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    @Override
    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    @Override
    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    @Override
    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    @Override
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Boolean getIsHome() {
        return isHome;
    }

    public void setIsHome(Boolean isHome) {
        this.isHome = isHome;
    }

    @Override
    public Boolean isFavorite() {
        return favorite;
    }

    /**
     * Independent of isHome and favorisationDate: setting favorite alone leaves the other two as
     * they were, so callers must keep them in step.
     */
    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public Date getFavorisationDate() {
        return favorisationDate;
    }

    public void setFavorisationDate(Date favorisationDate) {
        this.favorisationDate = favorisationDate;
    }

    @Override
    public Date getLastUseDate() {
        return lastUseDate;
    }

    /**
     * By the class rule, favorite false with a last-use date makes the location recent; favorite
     * true makes it not recent whatever the date, and a null date never does.
     */
    public void setLastUseDate(Date lastUseDate) {
        this.lastUseDate = lastUseDate;
    }

    @Override
    public Integer getUsageCounter() {
        return usageCounter;
    }

    /**
     * Stored as given; nothing here increments it, so a caller that counts uses reads, adds one
     * and writes back, and must handle a null counter before adding.
     */
    public void setUsageCounter(Integer usageCounter) {
        this.usageCounter = usageCounter;
    }

    public Long getUserID() {
        return userID;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

}
