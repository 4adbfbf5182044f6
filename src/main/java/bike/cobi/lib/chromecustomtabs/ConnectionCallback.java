/*
 * Notification hooks fired when the Custom Tabs service connects or disconnects.
 */
package bike.cobi.lib.chromecustomtabs;

public interface ConnectionCallback {

    void onCustomTabsConnected();
    void onCustomTabsDisconnected();

}
