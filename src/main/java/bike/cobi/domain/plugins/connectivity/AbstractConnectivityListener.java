/*
 * Gives every IConnectivityListener callback an empty body, so a subclass overrides only the
 * events it needs and ignores the rest.
 */
package bike.cobi.domain.plugins.connectivity;

import bike.cobi.domain.entities.connectivity.device.IPeripheral;

public abstract class AbstractConnectivityListener implements IConnectivityListener {

	public void onAvailabilityChanged (boolean available) {


	}


	public void onDiscoveryStarted () {


	}

	public void onDiscoveryFailed () {


	}


	public void onDiscoveryFinished () {


	}


	/**
	 * Receives identifiers only; connected peripherals arrive through onPeripheralConnected.
	 */
	public void onDevicesDiscovered (java.util.Collection<PeripheralIdentifier> devices) {


	}


	public void onPeripheralConnected (IPeripheral peripheral) {


	}


	public void onPeripheralDisconnected (IPeripheral peripheral) {


	}

};
