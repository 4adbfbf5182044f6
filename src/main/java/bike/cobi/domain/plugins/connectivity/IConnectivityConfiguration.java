/*
 * Read-only settings handed to a connectivity plugin through setConfiguration: one int domain
 * value, a firmware location, and boolean switches whose getters name update requirements, setup
 * steps, and mock or simulated data sources.
 */
package bike.cobi.domain.plugins.connectivity;

import bike.cobi.domain.entities.connectivity.update.FirmwareUpdatePackage;

public interface IConnectivityConfiguration {

	int getDomain();

	boolean getRequireFirmwareUpdate();


	boolean getRequireAppUpdate();


	boolean getFastSetupGuide();


	boolean getDontSkipRearLightDiscovery();

	boolean getBypassRequirements();

	boolean getUseMockApi();

	boolean getUseMockSpeedCadence();

	boolean getUseSpeedSimulation();

	boolean getUseMockHeartRate();

	boolean getUseSimulatorHub();

	boolean getUseMockFirmwareUpdate();

	FirmwareUpdatePackage.FirmwareLocation getFirmwareLocation();

}
