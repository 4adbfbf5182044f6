/*
 * Read-only view of a route between two ILocation ends, with boxed distance, ETA and routing mode.
 */
package bike.cobi.domain.entities.geo;

import java.util.Date;

public interface IRoute {
    Date getCreationDate();

    ILocation getDestination();

    Integer getDistance();

    Integer getEta();

    Integer getRoutingMode();

    ILocation getStart();
}
