/*
 * Two read-only checks on the phone: charging and network availability.
 */
package bike.cobi.domain.plugins.connectivity;

public interface IConnectivityStatus {
	boolean isPhoneCharging();
	boolean isNetworkAvailable();
}
