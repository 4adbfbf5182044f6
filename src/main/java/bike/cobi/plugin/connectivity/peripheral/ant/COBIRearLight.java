/*
 * Represents a rear light that is driven entirely through a MixedGateway of properties rather than
 * a connection object of its own. The constructor registers observers for configuration, battery,
 * brake signal, connectivity, firmware version and serial number. The read methods only issue
 * gateway reads, and listeners are fed solely by these observers, which fan out to a single weak
 * listener set. connect and disconnect write a RearLightConnection to the connectivity property.
 * The connectivity observer caches the latest value in connectionStatus, from which getDeviceState
 * and isConnected derive the state.
 */
package bike.cobi.plugin.connectivity.peripheral.ant;

import bike.cobi.domain.Distances;
import bike.cobi.domain.SerialNumber;
import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.entities.connectivity.device.IPeripheralListener;
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.connectivity.device.rearlight.ICOBIRearLight;
import bike.cobi.domain.entities.connectivity.device.rearlight.ICOBIRearLightListener;
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.RearLight;
import bike.cobi.domain.spec.protocol.types.enums.AntChannelProfile;
import bike.cobi.domain.spec.protocol.types.enums.RearLightConnectionState;
import bike.cobi.domain.spec.protocol.types.enums.RearLightConnectionType;
import bike.cobi.domain.spec.protocol.types.structs.AntSearchResult;
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition;
import bike.cobi.domain.spec.protocol.types.structs.RearLightConfig;
import bike.cobi.domain.spec.protocol.types.structs.RearLightConnection;
import bike.cobi.lib.logger.Log;

import io.reactivex.Observable;

import kotlin.collections.MapsKt;

public class COBIRearLight implements ICOBIRearLight, IPeripheralListener {

    private static final String TAG = COBIRearLight.class.getSimpleName();

    // In ANT Mode the rearlight relies on the connection of the hub (read: another ant peripheral) to the cobi hub
    // in order to send data. Therefore the peripheral does not have a real connection state on its own, but rather
    // "consumes" data of its host.

    private final String identifier;
    /**
     * Parsed from the text after the first colon of identifier, and used as deviceId in every
     * RearLightConnection this class writes.
     */
    private final long deviceNumber;

    /**
     * One weak set holds both rear-light and plain peripheral listeners. The observers use
     * instanceof to send rear-light-only callbacks to ICOBIRearLightListener instances alone.
     */
    private WeakListenerSet<IPeripheralListener> listeners = new WeakListenerSet<>();

    private final MixedGateway appGateway;

    public COBIRearLight(String identifier, MixedGateway applicationGateway) {
        this.identifier = identifier;
        // Requires at least one colon followed by a decimal number, e.g. "a:42" gives 42. A
        // missing colon throws ArrayIndexOutOfBoundsException and a non-numeric part throws
        // NumberFormatException. Text after a second colon is ignored, so "a:42:7" also gives 42.
        this.deviceNumber = Long.parseLong(identifier.split(":")[1]);
        this.appGateway = applicationGateway;
        // Starts as ANT with state NONE, which getDeviceState maps to DISCONNECTED until the
        // connectivity observer delivers a value.
        this.connectionStatus = new RearLightConnection(
                RearLightConnectionType.ANT,
                RearLightConnectionState.NONE,
                deviceNumber
        );
        // The observer fields are already set at this point, because Java runs field initialisers
        // before the constructor body, wherever they appear in the class.
        appGateway.addObserver(RearLight.lightConfig, this.rearLightConfigPropertyObserver);
        appGateway.addObserver(RearLight.batteryState, this.batteryConditionPropertyObserver);
        appGateway.addObserver(RearLight.signaliseBrake, this.brakeSignalObserver);
        appGateway.addObserver(RearLight.connectivity, this.connectionPropertyObserver);
        appGateway.addObserver(RearLight.firmwareVersion, this.firmwareVersionObserver);
        appGateway.addObserver(RearLight.serialNumber, this.serialNumberObserver);
    }

    /**
     * Last RearLightConnection seen. It is replaced by the connectivity observer and by
     * onDeviceStateChanged, and read by getDeviceState and isConnected.
     */
    private RearLightConnection connectionStatus;

    /**
     * NONE and any other unlisted state fall through to DISCONNECTED, as OFFLINE does.
     */
    private IPeripheralConnection.DeviceState rearLightConnectionStateToDeviceState(RearLightConnectionState connectionState) {
        switch (connectionState) {
            case OFFLINE:
                return IPeripheralConnection.DeviceState.DISCONNECTED;
            case CONNECTING:
                return IPeripheralConnection.DeviceState.CONNECTING;
            case CONNECTED:
                return IPeripheralConnection.DeviceState.INITIALIZED;
            default:
                return IPeripheralConnection.DeviceState.DISCONNECTED;
        }
    }

    @Override
    public Observable<IPeripheralConnection.DeviceState> connect() {
        // Connecting is a request written to the connectivity property with type ANT, state NONE
        // and this light's device number.
        RearLightConnection connectTo = new RearLightConnection(
                RearLightConnectionType.ANT,
                RearLightConnectionState.NONE,
                deviceNumber
        );

        appGateway.write(RearLight.connectivity, connectTo);
        // The write has already been issued, so a caller that ignores the returned stream still
        // triggers the connection request.
        return observeDeviceState();
    }

    @Override
    public void disconnect() {
        // Type NONE marks disconnection. isConnected treats a NONE type as not connected even if
        // the state is CONNECTED.
        RearLightConnection notConnectedState = new RearLightConnection(
                RearLightConnectionType.NONE,
                RearLightConnectionState.NONE,
                deviceNumber
        );

        appGateway.write(RearLight.connectivity, notConnectedState);
    }

    @Override
    public IPeripheralConnection.DeviceState getDeviceState() {
        if (this.connectionStatus == null) {
            return IPeripheralConnection.DeviceState.DISCONNECTED;
        }

        return rearLightConnectionStateToDeviceState(this.connectionStatus.connectionState);
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public String getName() {
        return PeripheralType.COBI_REARLIGHT.name();
    }

    @Override
    public PeripheralIdentifier getPeripheralIdentifier() {
        // Rebuilt on every call, with the identifier used as both name and id and a fixed rssi of
        // 0.
        return new PeripheralIdentifier(
                this.getIdentifier(),
                this.getIdentifier(),
                this.getPeripheralType(),
                this.getPeripheralProtocol(),
                0,
                MapsKt.emptyMap()
        );
    }

    @Override
    public PeripheralProtocol getPeripheralProtocol() {
        return PeripheralProtocol.ANT;
    }

    @Override
    public PeripheralType getPeripheralType() {
        return PeripheralType.COBI_REARLIGHT;
    }

    @Override
    public boolean isConnected() {
        // Both conditions are needed: the state must be CONNECTED (mapped to INITIALIZED), and the
        // connection type must not be NONE.
        return this.getDeviceState() == IPeripheralConnection.DeviceState.INITIALIZED && connectionStatus.connectionType != RearLightConnectionType.NONE;
    }

    @Override
    public Observable<IPeripheralConnection.DeviceState> observeDeviceState() {
        // Each connectivity message from the gateway is mapped through the same table as
        // getDeviceState, using its payload's connectionState.
        return appGateway.readAndObserveChanges(RearLight.connectivity)
            .map(rearLightConnectionMessage -> rearLightConnectionStateToDeviceState(rearLightConnectionMessage.payload().connectionState))
            .toObservable();
    }

    @Override
    public void onBatteryLevelChanged(int batteryLevel) {

    }

    @Override
    public void onDeviceStateChanged(IPeripheral peripheral, IPeripheralConnection.DeviceState deviceState) {

        // On DISCONNECTED, the type and device id are kept and only the state resets to NONE, so
        // getDeviceState then reports DISCONNECTED. Other states leave connectionStatus unchanged,
        // and the peripheral argument is not consulted.
        if (deviceState == IPeripheralConnection.DeviceState.DISCONNECTED) {
            connectionStatus = new RearLightConnection(
                    connectionStatus.connectionType,
                    RearLightConnectionState.NONE,
                    connectionStatus.deviceId
            );
        }

        Log.w(TAG, "underlying hub disconnected, lost connection to rearlight");

        // Listeners receive this rear light's own derived state, not the state passed in. For
        // example, a CONNECTING argument with a cached CONNECTED status still yields INITIALIZED.
        this.listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralListener>() {
            @Override
            public void call(IPeripheralListener listener) {
                listener.onDeviceStateChanged(COBIRearLight.this, getDeviceState());
            }
        });
    }

    @Override
    public void onDistanceToPeripheralChanged(IPeripheral peripheral, int distance) {

    }

    @Override
    public void setKeepConnected(boolean keepConnected) {
        // Acts only when keeping the connection is requested and the light is not connected;
        // passing false never disconnects.
        if (!this.isConnected() && keepConnected) {
            this.connect();
        }
    }

    @Override
    public int getDistanceToPeripheral() {
        // Always 0; distance events reach listeners only through searchResultPropertyObserver.
        return 0;
    }

    @Override
    public void readBatteryLevel() {
        // Nothing is returned here; battery values reach listeners only through
        // batteryConditionPropertyObserver.
        this.appGateway.read(RearLight.batteryState);
    }

    /**
     * Register for Cobi rearlight configuration changes
     */
    @Override
    public void addRearLightListener(ICOBIRearLightListener listener) {
        // Stored in the same set as peripheral listeners, so a rear-light listener also receives
        // state and battery events.
        this.listeners.add(listener);
    }

    /**
     * Unregister from Cobi rearlight configuration changes
     */
    @Override
    public void removeRearLightListener(ICOBIRearLightListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Register for Cobi rearlight peripheral changes
     */
    @Override
    public void addPeripheralListener(IPeripheralListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Unregister from Cobi rearlight peripheral changes
     */
    @Override
    public void removePeripheralListener(IPeripheralListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void readFirmwareVersion() {
        this.appGateway.read(RearLight.firmwareVersion);
    }

    /**
     * Requests the currently active rear light configuration
     */
    @Override
    public void readLightConfig() {
        this.appGateway.read(RearLight.lightConfig);
    }

    @Override
    public void readSerialNumber() {
        this.appGateway.read(RearLight.serialNumber);
    }

    private PropertyObserver<RearLightConfig> rearLightConfigPropertyObserver = new PropertyObserver<RearLightConfig>() {
        @Override
        public void onValue(final RearLightConfig newValue) {
            listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralListener>() {
                @Override
                public void call(IPeripheralListener listener) {
                    // Plain peripheral listeners are skipped, since configuration updates exist
                    // only on ICOBIRearLightListener.
                    if (listener instanceof ICOBIRearLightListener) {
                        ((ICOBIRearLightListener) listener)
                                .onConfigurationUpdate(newValue);
                    }
                }
            });
        }
    };


    private PropertyObserver<BatteryCondition> batteryConditionPropertyObserver = new PropertyObserver<BatteryCondition>() {
        @Override
        public void onValue(final BatteryCondition value) {
            listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralListener>() {
                @Override
                public void call(IPeripheralListener listener) {
                    // Sent to every listener, and only the batteryLevel field of the condition is
                    // passed on.
                    listener.onBatteryLevelChanged(value.batteryLevel);
                }
            });
        }
    };

    private PropertyObserver<RearLightConnection> connectionPropertyObserver = new PropertyObserver<RearLightConnection>() {
        @Override
        public void onValue(RearLightConnection value) {
            // A null value is ignored, keeping the previous status and sending no notification.
            if (value != null) {
                // Remember current state
                connectionStatus = value;
                Log.i(TAG, "rearlight connection state changed to " + getDeviceState());

                // Notify all listener about the connection state change
                listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralListener>() {
                    @Override
                    public void call(IPeripheralListener listener) {
                        // getDeviceState is evaluated for each listener from the status just
                        // stored.
                        listener.onDeviceStateChanged(COBIRearLight.this, getDeviceState());
                    }
                });
            }
        }
    };

    private PropertyObserver<Boolean> brakeSignalObserver = new PropertyObserver<Boolean>() {
        @Override
        public void onValue(Boolean value) {
            // Logging only. The Boolean is unboxed here, so the value must be non-null.
            Log.d(TAG, "rearlight brake signal " + (value ? "active":"inactive"));
        }
    };

    private PropertyObserver<Boolean> turnSignalAllowanceObserver = new PropertyObserver<Boolean>() {
        @Override
        public void onValue(Boolean value) {
            // Logging only, in the same way as the brake signal observer.
            Log.d(TAG, "turn signal allowance changed to " + (value ? "allowed" : "not allowed"));
        }
    };

    private PropertyObserver<String> firmwareVersionObserver = new PropertyObserver<String>() {
        @Override
        public void onValue(final String value) {
            listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralListener>() {
                @Override
                public void call(IPeripheralListener listener) {
                    if (listener instanceof ICOBIRearLightListener) {
                        ((ICOBIRearLightListener) listener)
                                .onFirmwareVersionRead(value);
                    }
                }
            });

        }
    };

    private final PropertyObserver<String> serialNumberObserver = new PropertyObserver<String>() {
        @Override
        public void onValue(final String value) {
            listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralListener>() {
                @Override
                public void call(IPeripheralListener listener) {
                    // Only rear-light listeners get the serial number, and each one receives a new
                    // SerialNumber built from the raw string.
                    if (listener instanceof ICOBIRearLightListener) {
                        ((ICOBIRearLightListener) listener)
                                .onSerialNumberRead(new SerialNumber(value));
                    }
                }
            });
        }
    };

    private PropertyObserver<AntSearchResult> searchResultPropertyObserver = new PropertyObserver<AntSearchResult>() {
        @Override
        public void onValue(final AntSearchResult value) {
            // Only results with the rear-light profile whose device number equals this light's
            // deviceNumber are used; all others are dropped without notice.
            if (value.profile == AntChannelProfile.COBI_REAR_LIGHT && value.deviceNumber == deviceNumber) {
                // The distance is derived from the search result's rssi with the same
                // Distances.cmByRssi conversion used for ANT peripherals.
                final int distance = Distances.cmByRssi(value.rssi);
                Log.v(TAG, "calculated distance: " + distance);

                listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralListener>() {
                    @Override
                    public void call(IPeripheralListener listener) {
                        listener.onDistanceToPeripheralChanged(COBIRearLight.this, distance);
                    }
                });
            }
        }
    };

}
