/*
 * Callback pair for position updates and availability changes, registered through ILocationPlugin.
 */
package bike.cobi.domain.plugins.location;

import bike.cobi.domain.entities.geo.Coordinate;

public interface LocationListener {
    void onLocationUpdated(Coordinate newPos);
    void onLocationAvailabilityChanged(boolean available);
}
