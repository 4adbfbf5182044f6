// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): the address of a search result.
package com.skobbler.ngx.search;

/**
 * Zip code and state are never set in this stub, so their getters give null.
 */
public class SKAddress {

    private final String city;
    private final String country;
    private String zipCode;
    private final String houseNumber;
    private String state;
    private final String street;

    public SKAddress(String street, String houseNumber, String city, String country) {
        this.street = street;
        this.houseNumber = houseNumber;
        this.city = city;
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getState() {
        return state;
    }

    public String getStreet() {
        return street;
    }
}
