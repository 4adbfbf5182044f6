/*
 * Holds the result of one hub health check in public mutable fields that callers fill in directly,
 * with no validation or derived values.
 */
package bike.cobi.domain.hubhealthcheck;

public class HubHealthCheck {
    /**
     * Boxed Booleans here can be null when unset, and toString then prints "null" for them.
     */
    public Boolean bluetoothOk;
    public Boolean recoveryMode;
    public Boolean nrfOk;
    public Boolean mcuOk;
    public BatteryStatus batteryStatus;
    public Boolean rideable;
    public Boolean motorInterfaceReady;
    public Boolean firmwareConsistent;
    public FirmwareCompatibility firmwareCompatibility;
    public String nrfFirmwareVersion;
    public String mcuFirmwareVersion;
    /**
     * This is a primitive, so unlike the Boolean fields it starts as false rather than null.
     */
    public boolean isHubNotFound = false;

    /**
     * Prints the status fields only; both firmware version strings and isHubNotFound are left out
     * of the text.
     */
    @Override
    public String toString() {
        return "HealthCheck | " +
                "bluetoothOk: " + bluetoothOk +
                " recoveryMode " + recoveryMode +
                " nrfOk " + nrfOk +
                " mcuOk " + mcuOk +
                " batteryStatus " + batteryStatus +
                " rideable " + rideable +
                " motorInterfaceReady " + motorInterfaceReady +
                " firmwareConsistent " + firmwareConsistent +
                " firmwareCompatibility " + firmwareCompatibility;
    }
}
