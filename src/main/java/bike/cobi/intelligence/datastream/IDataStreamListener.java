/*
 * Callbacks a DataStream fires for source availability, value updates, and streaming start and
 * stop.
 */
package bike.cobi.intelligence.datastream;

public interface IDataStreamListener {

    void onDataSourceAvailabilityChanged(DataStream.DataSource updatedSource);

    void onDataSourceUpdated(DataStream.DataSource updatedSource);

    void onStreamingStarted();

    void onStreamingStopped();
}
