// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): the address of a search result.
package com.skobbler.ngx.search;

public class SKAddress {

    private String city;
    private String country;
    private String zipCode;
    private String houseNumber;
    private String state;
    private String street;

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
