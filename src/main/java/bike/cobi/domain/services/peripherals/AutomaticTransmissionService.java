/*
 * Tracks the automatic transmission behind a connected COBI_PRO hub, caching five transmission
 * properties and turning their notifications into listener events. When such a hub connects, the
 * service resets its cache, registers property observers and reads the interface-ready flag. Once
 * that flag reports true, the state moves to INITIALIZING and every tracked property is read; the
 * state becomes OPERATIONAL when all five have answered. Entering calibration mode moves the state
 * to CALIBRATING, and leaving it moves to WAIT_CONFIRM, where a condition read decides whether
 * calibration succeeded. The setters only write through AppGateway; the cache changes when the
 * matching observer is notified.
 */
package bike.cobi.domain.services.peripherals;

import android.support.annotation.Nullable;

import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIHub;
import bike.cobi.domain.entities.profile.CadenceRange;
import bike.cobi.domain.plugins.connectivity.AbstractConnectivityListener;
import bike.cobi.domain.plugins.connectivity.IConnectivityListener;
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin;
import bike.cobi.domain.spec.dataplatform.AppGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.Hub;
import bike.cobi.domain.spec.protocol.Transmission;
import bike.cobi.domain.spec.protocol.definitions.Action;
import bike.cobi.domain.spec.protocol.definitions.Message;
import bike.cobi.domain.spec.protocol.definitions.Property;
import bike.cobi.domain.spec.protocol.types.bitfields.TransmissionFeatures;
import bike.cobi.domain.spec.protocol.types.bitfields.TransmissionFlags;
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState;
import bike.cobi.domain.spec.protocol.types.enums.TransmissionMode;
import bike.cobi.domain.spec.protocol.types.structs.Uint8Range;
import bike.cobi.lib.logger.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AutomaticTransmissionService implements IAutomaticTransmissionService {
    private static final String TAG = AutomaticTransmissionService.class.getSimpleName();

    // ordinal order matters: availability, initialization and calibration checks compare ordinals
    private enum State {
        /**
         * The state when no hub is connected or the interface reports that it is not ready;
         * resetState also always ends here.
         */
        UNAVAILABLE,
        /**
         * The interface is ready and the properties are being read, but not all have arrived;
         * isAvailable already returns true here.
         */
        INITIALIZING,
        OPERATIONAL,
        CALIBRATING,
        /**
         * Calibration mode has ended and the service is waiting for the condition read to report
         * success or failure; this state counts as both calibrating and initialized.
         */
        WAIT_CONFIRM
    }

    private WeakListenerSet<IAutomaticTransmissionListener> listeners = new WeakListenerSet<>();

    private IConnectivityPlugin connectivityPlugin;
    /**
     * Holds the last notified Message per tracked property. resetState keeps the five keys present
     * with null values, so null means "not received yet" and the key set doubles as the list of
     * properties to read.
     */
    private Map<Property, Message> transmissionState = new HashMap<>();
    private State state = State.UNAVAILABLE;

    /**
     * Field initializers, including connectivityListener and the observers declared further down,
     * run before this body, so they are non-null here. If a hub is already connected, the connect
     * handler is replayed for it so the observers are registered just as for a later connection.
     */
    public AutomaticTransmissionService(IConnectivityPlugin connectivityPlugin) {
        this.connectivityPlugin = connectivityPlugin;
        this.connectivityPlugin.addConnectivityListener(connectivityListener);

        resetState();

        ICOBIHub connectedHub = connectivityPlugin.getConnectedCobiHub();
        if (connectedHub != null) {
            connectivityListener.onPeripheralConnected(connectedHub);
        }
    }

    /**
     * Called after each property notification while still uninitialized. Example: with four values
     * stored and cadenceControl still null, it does nothing; the cadenceControl notification then
     * makes all five non-null, sets OPERATIONAL and fires onInitializationCompleted.
     */
    private void checkInitialization() {
        synchronized (this) {
            // In OPERATIONAL, CALIBRATING or WAIT_CONFIRM this is a no-op, so
            // onInitializationCompleted fires at most once until the state drops below
            // OPERATIONAL.
            if (!isInitialized()) {
                boolean initialized = true;
                for (Map.Entry<Property, Message> entry : transmissionState.entrySet()) {
                    if (entry.getValue() == null) {
                        initialized = false;
                    }
                }
                if (initialized) {
                    setState(State.OPERATIONAL);
                    listeners.callAll(IAutomaticTransmissionListener::onInitializationCompleted);
                }
            }
        }
    }

    /**
     * Returns false both when the features set has not arrived yet and when the set lacks the
     * feature.
     */
    private boolean getFeatureAvailability(TransmissionFeatures feature) {
        Set<TransmissionFeatures> featureSet = getTransmissionState(Transmission.features);
        return featureSet != null && featureSet.contains(feature);
    }

    /**
     * This unchecked cast relies on each key being stored with a Message whose payload matches the
     * property's type, as every observer below does; it returns null for a value not yet received.
     */
    @Nullable
    private <Key> Key getTransmissionState(Property<Key> property) {
        //noinspection unchecked
        Message<Key> message = transmissionState.get(property);
        return message == null ? null : message.payload();
    }

    /**
     * Settings events stay silent during UNAVAILABLE and INITIALIZING. The notification that
     * completes initialization fires onInitializationCompleted first and then this event, in the
     * same call.
     */
    private void onSettingsUpdated() {
        if (isInitialized()) {
            listeners.callAll(IAutomaticTransmissionListener::onSettingsUpdated);
        }
    }

    /**
     * Uses put with null instead of clearing the map, so the five keys stay present for
     * checkInitialization and for the read loop in transmissionReadyObserver.
     */
    private void resetState() {
        synchronized (this) {
            setState(State.UNAVAILABLE);
            transmissionState.put(Transmission.desiredCadence, null);
            transmissionState.put(Transmission.cadenceControl, null);
            transmissionState.put(Transmission.condition, null);
            transmissionState.put(Transmission.features, null);
            transmissionState.put(Transmission.mode, null);
        }
    }

    /**
     * Logs and assigns only on an actual change and fires no listener events; callers do that
     * themselves.
     */
    private void setState(State newState) {
        synchronized (this) {
            if (state != newState) {
                Log.i(TAG, "state changed to " + newState);
                state = newState;
            }
        }
    }

    @Override
    public void addListener(IAutomaticTransmissionListener listener) {
        listeners.add(listener);
    }

    @Override
    public CadenceRange getCadenceRange() {
        Uint8Range range = getTransmissionState(Transmission.cadenceControl);
        return range != null ? new CadenceRange(range.min, range.max) : null;
    }

    @Override
    public int getDesiredCadence() {
        // Returns 0 while no desired cadence has been received, so a stored 0 cannot be told apart
        // from "unknown".
        Short desiredCadence = getTransmissionState(Transmission.desiredCadence);
        return desiredCadence != null ? desiredCadence : 0;
    }

    @Override
    public TransmissionMode getTransmissionMode() {
        return getTransmissionState(Transmission.mode);
    }

    @Override
    public boolean isAvailable() {
        // Requires both a connected hub and a state of INITIALIZING or later, so it becomes true
        // before initialization completes.
        return connectivityPlugin.getConnectedCobiHub() != null && state.ordinal() >= State.INITIALIZING.ordinal();
    }

    @Override
    public boolean isBatteryStateSupported() {
        return getFeatureAvailability(TransmissionFeatures.BATTERY_STATE);
    }

    @Override
    public boolean isCadenceControlSupported() {
        return getFeatureAvailability(TransmissionFeatures.CADENCE_CONTROL);
    }

    @Override
    public boolean isCalibrationNeeded() {
        Set<TransmissionFlags> flags = getTransmissionState(Transmission.condition);
        return flags != null && flags.contains(TransmissionFlags.CALIBRATION_NEEDED);
    }

    @Override
    public boolean isCalibrationSupported() {
        return getFeatureAvailability(TransmissionFeatures.CALIBRATION);
    }


    @Override
    public boolean isGearControlSupported() {
        return getFeatureAvailability(TransmissionFeatures.GEAR_CONTROL);
    }

    @Override
    public boolean isInCalibrationMode() {
        // Returns true for CALIBRATING and WAIT_CONFIRM.
        return state.ordinal() >= State.CALIBRATING.ordinal();
    }

    @Override
    public boolean isInitialized() {
        // Returns true for OPERATIONAL, CALIBRATING and WAIT_CONFIRM.
        return state.ordinal() >= State.OPERATIONAL.ordinal();
    }

    @Override
    public void removeListener(IAutomaticTransmissionListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setCadenceControlRange(CadenceRange cadenceRange) {
        // Only writes the range; getCadenceRange changes when the hub's notification reaches
        // transmissionCadenceControlObserver.
        AppGateway.write(Transmission.cadenceControl, new Uint8Range(cadenceRange.getMin(), cadenceRange.getMax()));
    }

    @Override
    public void setDesiredCadence(int desiredCadence) {
        Log.d(TAG, "set desired cadence to " + desiredCadence);
        // The int is narrowed to short, so values outside the short range wrap: 70000 is written
        // as 4464.
        AppGateway.write(Transmission.desiredCadence, (short) desiredCadence);
    }

    @Override
    public void setTransmissionMode(TransmissionMode transmissionMode) {
        AppGateway.write(Transmission.mode, transmissionMode);
    }

    @Override
    public void startCalibration() {
        // Only requests the mode. The state becomes CALIBRATING, and onCalibrationStarted fires,
        // when transmissionModeObserver receives CALIBRATION back.
        setTransmissionMode(TransmissionMode.CALIBRATION);
    }

    private IConnectivityListener connectivityListener = new AbstractConnectivityListener() {
        @Override
        public void onPeripheralConnected(IPeripheral peripheral) {
            super.onPeripheralConnected(peripheral);
            // Only COBI_PRO connections start transmission tracking; other peripherals go to the
            // superclass and are otherwise ignored.
            if (peripheral.getPeripheralType() == PeripheralType.COBI_PRO) {
                Log.i(TAG, "hub connected, reading transmission status");

                resetState();
                AppGateway.addObserver(Hub.rideLifecycleState, lifeCycleObserver);
                AppGateway.addObserver(Hub.transmissionInterfaceReady, transmissionReadyObserver);
                AppGateway.addObserver(Transmission.desiredCadence, transmissionCadenceObserver);
                AppGateway.addObserver(Transmission.cadenceControl, transmissionCadenceControlObserver);
                AppGateway.addObserver(Transmission.mode, transmissionModeObserver);
                AppGateway.addObserver(Transmission.features, transmissionFeaturesPropertyObserver);
                AppGateway.addObserver(Transmission.condition, transmissionConditionPropertyObserver);

                // Property reads start only after transmissionReadyObserver sees true, so this
                // read is what triggers initialization.
                AppGateway.read(Hub.transmissionInterfaceReady);
            }
        }

        @Override
        public void onPeripheralDisconnected(IPeripheral peripheral) {
            super.onPeripheralDisconnected(peripheral);
            if (peripheral.getPeripheralType() == PeripheralType.COBI_PRO) {
                resetState();
                listeners.callAll(listener -> listener.onAvailabilityChanged(false));
            }
        }
    };

    private PropertyObserver<Boolean> transmissionReadyObserver = available -> {
        Log.d(TAG, "transmission interface readyness changed to " + available);
        // A ready notification while already initialized changes nothing, so repeated ready
        // notifications do not restart the reads.
        if (available && !isInitialized()) {
            setState(State.INITIALIZING);
            listeners.callAll(listener -> listener.onAvailabilityChanged(isAvailable()));
            Log.d(TAG, "transmission interface became available - reading transmissionState");
            // Reads each of the five tracked properties; the replies arrive through the observers
            // below, which fill the cache and eventually complete initialization.
            for (Property property : transmissionState.keySet()) {
                AppGateway.read(property);
            }
        } else if (!available) {
            // Once readiness is lost, the reported availability is false because the state is now
            // below INITIALIZING.
            setState(State.UNAVAILABLE);
            resetState();
            listeners.callAll(listener -> listener.onAvailabilityChanged(isAvailable()));
        }
    };

    /**
     * The parameter state shadows the field and holds the ride lifecycle value. AWAY during
     * CALIBRATING or WAIT_CONFIRM reports a failed calibration but leaves the service state
     * unchanged.
     */
    private PropertyObserver<RideLifecycleState> lifeCycleObserver = state -> {
        if (state == RideLifecycleState.AWAY && isInCalibrationMode()) {
            listeners.callAll(IAutomaticTransmissionListener::onCalibrationFailed);
        }
    };

    private PropertyObserver<TransmissionMode> transmissionModeObserver = transmissionMode -> {
        // A lambda has no this of its own, so this locks the service instance, the same monitor
        // that setState and the other observers use.
        synchronized (this) {
            Log.d(TAG, "transmission mode changed to " + transmissionMode);
            transmissionState.put(Transmission.mode, new Message<>(Action.NOTIFY, Transmission.mode, transmissionMode));

            // Example: in CALIBRATING, any other mode moves the state to WAIT_CONFIRM and reads
            // the condition; in OPERATIONAL, CALIBRATION moves it to CALIBRATING. CALIBRATION
            // received during INITIALIZING also moves to CALIBRATING, after which isInitialized
            // already holds, so checkInitialization below does nothing.
            if (isInCalibrationMode() && transmissionMode != TransmissionMode.CALIBRATION) {
                Log.i(TAG, "calibration finished. determining if successful...");
                setState(State.WAIT_CONFIRM);
                AppGateway.read(Transmission.condition);
            } else if (!isInCalibrationMode() && transmissionMode == TransmissionMode.CALIBRATION) {
                setState(State.CALIBRATING);
                Log.i(TAG, "calibration started!");
                listeners.callAll(IAutomaticTransmissionListener::onCalibrationStarted);
            }

            checkInitialization();
            onSettingsUpdated();
        }
    };

    private PropertyObserver<Set<TransmissionFeatures>> transmissionFeaturesPropertyObserver = transmissionFeaturesSet -> {
        synchronized (this) {
            Log.d(TAG, "transmission features received");
            // These verbose lines only log each known feature flag; the set is stored exactly as
            // received.
            Log.v(TAG, TransmissionFeatures.BATTERY_STATE + ": " + transmissionFeaturesSet.contains(TransmissionFeatures.BATTERY_STATE));
            Log.v(TAG, TransmissionFeatures.CADENCE + ": " + transmissionFeaturesSet.contains(TransmissionFeatures.CADENCE));
            Log.v(TAG, TransmissionFeatures.CADENCE_CONTROL + ": " + transmissionFeaturesSet.contains(TransmissionFeatures.CADENCE_CONTROL));
            Log.v(TAG, TransmissionFeatures.CALIBRATION + ": " + transmissionFeaturesSet.contains(TransmissionFeatures.CALIBRATION));
            Log.v(TAG, TransmissionFeatures.GEAR_CONTROL + ": " + transmissionFeaturesSet.contains(TransmissionFeatures.GEAR_CONTROL));
            Log.v(TAG, TransmissionFeatures.SPEED + ": " + transmissionFeaturesSet.contains(TransmissionFeatures.SPEED));
            Log.v(TAG, TransmissionFeatures.STEPLESS_SHIFTING + ": " + transmissionFeaturesSet.contains(TransmissionFeatures.STEPLESS_SHIFTING));
            transmissionState.put(Transmission.features, new Message<>(Action.NOTIFY, Transmission.features, transmissionFeaturesSet));
            checkInitialization();
            onSettingsUpdated();
        }
    };

    private PropertyObserver<Set<TransmissionFlags>> transmissionConditionPropertyObserver = transmissionFlags -> {
        synchronized (this) {
            Log.d(TAG, "transmission condition received");
            Log.v(TAG, TransmissionFlags.CALIBRATION_NEEDED + ": " + transmissionFlags.contains(TransmissionFlags.CALIBRATION_NEEDED));
            transmissionState.put(Transmission.condition, new Message<>(Action.NOTIFY, Transmission.condition, transmissionFlags));
            // With CALIBRATION_NEEDED set, WAIT_CONFIRM resolves as a failed calibration and
            // returns to OPERATIONAL; any other state, including INITIALIZING, only reports that
            // calibration is needed.
            if (transmissionFlags.contains(TransmissionFlags.CALIBRATION_NEEDED)) {
                Log.w(TAG, "transmission needs calibration!");
                if (state == State.WAIT_CONFIRM) {
                    Log.e(TAG, "calibration failed!");
                    setState(State.OPERATIONAL);
                    listeners.callAll(IAutomaticTransmissionListener::onCalibrationFailed);
                } else {
                    listeners.callAll(IAutomaticTransmissionListener::onCalibrationNeeded);
                }
            } else if (state == State.WAIT_CONFIRM) {
                Log.i(TAG, "calibration finished!");
                setState(State.OPERATIONAL);
                listeners.callAll(IAutomaticTransmissionListener::onCalibrationFinished);
            }

            checkInitialization();
            onSettingsUpdated();
        }
    };

    private PropertyObserver<Short> transmissionCadenceObserver = desiredCadence -> {
        synchronized (this) {
            Log.d(TAG, "desired cadence changed to " + desiredCadence);
            // Stores the Short payload that getDesiredCadence later unboxes, substituting 0 while
            // the payload is absent.
            transmissionState.put(Transmission.desiredCadence, new Message<>(Action.NOTIFY, Transmission.desiredCadence, desiredCadence));
            checkInitialization();
            onSettingsUpdated();
        }
    };

    private PropertyObserver<Uint8Range> transmissionCadenceControlObserver = transmissionRange -> {
        synchronized (this) {
            Log.d(TAG, "cadence control range changed to " + transmissionRange.min + "/" + transmissionRange.max);
            // Stores the range read by getCadenceRange; min and max are used as received, with no
            // ordering check.
            transmissionState.put(Transmission.cadenceControl, new Message<>(Action.NOTIFY, Transmission.cadenceControl, transmissionRange));
            checkInitialization();
            onSettingsUpdated();
        }
    };
}
