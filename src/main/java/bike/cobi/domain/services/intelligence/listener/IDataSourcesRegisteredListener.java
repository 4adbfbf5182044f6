/*
 * Single no-argument callback signalling that data sources were registered.
 */
package bike.cobi.domain.services.intelligence.listener;

public interface IDataSourcesRegisteredListener {
    void onDataSourcesRegistered();
}
