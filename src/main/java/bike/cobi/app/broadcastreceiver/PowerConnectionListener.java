/*
 * Callback that reports charger plug-state changes as one boolean, true while a charger is
 * connected.
 */
package bike.cobi.app.broadcastreceiver;

public interface PowerConnectionListener {

    void onConnectivityChanged(boolean chargerConnected);

}
