/*
 * Host callbacks: fragments report which tour view shows and request a refresh.
 */
package bike.cobi.app.presentation.home.stats;

public interface TourStatsStateListener {

    void onStateChanged(TourStatsState newState);

    void refreshState();

}
