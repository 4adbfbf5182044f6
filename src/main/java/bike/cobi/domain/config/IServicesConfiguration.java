/*
 * Supplies a String track for mock location and two boolean switches.
 */
package bike.cobi.domain.config;

public interface IServicesConfiguration {

    String getCobiTrackToMockLocation();

    boolean shouldWriteNavigationLibraryLogsToFile();

    boolean shouldStoreFinishedTracks();

}
