/*
 * Exposes a tour's speed, distance, duration and dates as boxed, nullable values.
 */
package bike.cobi.domain.entities;

import java.util.Date;

public interface ITour {

    Double getAverageSpeed();

    Double getDistance();

    Double getRidingDuration();

    Date getStartDate();

    Date getEndDate();
}
