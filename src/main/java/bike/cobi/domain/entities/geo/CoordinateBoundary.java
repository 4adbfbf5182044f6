/*
 * Immutable box given by north and south latitudes and east and west longitudes, with value
 * equality over all four edges and a bracketed text form.
 */
package bike.cobi.domain.entities.geo;

public class CoordinateBoundary {
    private final double lat_north;
    private final double lng_east;

    private final double lat_south;
    private final double lng_west;

    /**
     * Arguments go north, east, south, west, and nothing checks that north lies above south.
     */
    public CoordinateBoundary(double lat_north, double lng_east, double lat_south, double lng_west) {
        this.lat_north = lat_north;
        this.lng_east = lng_east;
        this.lat_south = lat_south;
        this.lng_west = lng_west;
    }

    @Override
    public boolean equals(Object o) {
        // Exact class match, so an instance of a subclass never equals a CoordinateBoundary.
        if (o == null||!o.getClass().equals(CoordinateBoundary.class)) return false;
        CoordinateBoundary that = (CoordinateBoundary)o;

        // Double.compare counts NaN as equal to NaN and tells 0.0 from -0.0, which matches the
        // Double hash codes used in hashCode.
        if (Double.compare(lat_north, that.lat_north) != 0) return false;
        if (Double.compare(lng_east, that.lng_east) != 0) return false;
        if (Double.compare(lat_south, that.lat_south) != 0) return false;
        return Double.compare(lng_west, that.lng_west) == 0;
    }

    @Override
    public int hashCode() {
        int result = Double.valueOf(lat_north).hashCode();
        result = 31 * result + Double.valueOf(lng_east).hashCode();
        result = 31 * result + Double.valueOf(lat_south).hashCode();
        result = 31 * result + Double.valueOf(lng_west).hashCode();
        return result;
    }

    public double getLat_north() {
        return lat_north;
    }

    public double getLat_south() {
        return lat_south;
    }

    public double getLng_east() {
        return lng_east;
    }

    public double getLng_west() {
        return lng_west;
    }

    @Override
    public String toString() {
        // Prints the edges in constructor order, e.g. north 52.5, east 13.4, south 52.4, west 13.3
        // gives [52.5;13.4;52.4;13.3].
        return '[' + String.valueOf(lat_north) + ';' + String.valueOf(lng_east) + ';' + String.valueOf(lat_south) + ';' + String.valueOf(lng_west) + ']';
    }
}
