/*
 * Combines the speed and cadence sensor contracts and adds registration for listeners of both.
 */
package bike.cobi.domain.entities.connectivity.device.speedcadence;

public interface ISpeedCadenceSensor extends ISpeedSensor, ICadenceSensor
{
    void addSpeedCadenceListener(ISpeedCadenceSensorListener listener);

    void removeSpeedCadenceListener(ISpeedCadenceSensorListener listener);
}
