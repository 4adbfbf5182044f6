package bike.cobi.domain.entities.geo;

/**
 * Coordinate implements this with X as latitude and Y as longitude.
 */
public interface IPoint {

    /**
     * Returns the locations X coordinate.
     */
    double getX();

    /**
     * Returns the locations Y coordinate.
     */
    double getY();

}
