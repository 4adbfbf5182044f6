/*
 * Contract for an automatic transmission service. It exposes capability and state flags,
 * transmission mode, desired cadence and cadence range settings, a calibration trigger, and
 * listener registration.
 */
package bike.cobi.domain.services.peripherals;

import bike.cobi.domain.entities.profile.CadenceRange;
import bike.cobi.domain.spec.protocol.types.enums.TransmissionMode;

public interface IAutomaticTransmissionService {

    boolean isInitialized();
    boolean isAvailable();
    boolean isCalibrationNeeded();
    boolean isInCalibrationMode();
    boolean isBatteryStateSupported();
    boolean isGearControlSupported();
    boolean isCadenceControlSupported();
    boolean isCalibrationSupported();

    TransmissionMode getTransmissionMode();
    void setTransmissionMode(TransmissionMode transmissionMode);

    int getDesiredCadence();
    void setDesiredCadence(int cadence);

    void setCadenceControlRange(CadenceRange cadenceRange);
    CadenceRange getCadenceRange();

    void startCalibration();

    void addListener(IAutomaticTransmissionListener listener);
    void removeListener(IAutomaticTransmissionListener listener);

    /**
     * Callbacks for the service's lifecycle: initialization completed, availability changes,
     * settings updates, and calibration being needed, started, finished or failed.
     */
    interface IAutomaticTransmissionListener {

        void onInitializationCompleted();
        void onAvailabilityChanged(boolean available);
        void onSettingsUpdated();
        void onCalibrationNeeded();
        void onCalibrationStarted();
        void onCalibrationFinished();
        void onCalibrationFailed();
    }
}
