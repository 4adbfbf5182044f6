/*
 * Merges the speed and cadence listener callbacks into one type and adds nothing.
 */
package bike.cobi.domain.entities.connectivity.device.speedcadence;

public interface ISpeedCadenceSensorListener extends ISpeedSensorListener, ICadenceSensorListener
{

}
