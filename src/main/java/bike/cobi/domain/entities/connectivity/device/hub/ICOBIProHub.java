/*
 * Extends the hub contract with access to its BLE connection and a setter for the application
 * mode, and makes the hub Serializable.
 */
package bike.cobi.domain.entities.connectivity.device.hub;

import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnection;
import bike.cobi.domain.spec.protocol.types.enums.ApplicationMode;

import java.io.Serializable;

public interface ICOBIProHub extends ICOBIHub, Serializable
{
	IBLEPeripheralConnection getConnection();

	void setApplicationMode(ApplicationMode applicationMode);
}
