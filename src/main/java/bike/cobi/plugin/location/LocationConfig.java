package bike.cobi.plugin.location;

class LocationConfig {

    /**
     * Used when requesting location updates via Google api location API.
     */
    /* packet */ static final long LOCATION_UPDATE_INTERVAL = 1000;
    /**
     * Used when requesting location updates via Google api location API.
     */
    /* packet */ static final long LOCATION_UPDATE_FASTEST_INTERVAL = 1000;
}
