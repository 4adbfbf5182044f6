/*
 * Single callback carrying the new availability state of a data source.
 */
package bike.cobi.domain.services.intelligence.listener;

public interface DataSourceListener {
    void onAvailabilityChange(boolean isAvailable);
}
