/*
 * Adapts an IANTPeripheralConnection to the IPeripheral interface. Connection, state and
 * identifier queries go straight to the connection. The class also registers itself as the
 * connection's listener and relays state and signal-strength events to a weak set of
 * IPeripheralListener objects. The last signal strength is kept in rssi and folded into the cached
 * PeripheralIdentifier, and distance is derived from rssi through Distances.cmByRssi. Subclasses
 * supply the peripheral type and may override the empty device-information callbacks.
 */
package bike.cobi.plugin.connectivity.peripheral.ant;

import bike.cobi.domain.Distances;
import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.entities.connectivity.device.IPeripheralListener;
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.connectivity.device.ant.IANTPeripheralConnection;
import bike.cobi.domain.entities.connectivity.device.ant.IANTPeripheralConnectionListener;
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.spec.protocol.types.enums.AntDataAddBatteryState;
import bike.cobi.lib.logger.Log;

import io.reactivex.Observable;

import kotlin.collections.MapsKt;

public abstract class AbstractANTPeripheral implements IPeripheral, IANTPeripheralConnectionListener {

    private static final String TAG = AbstractANTPeripheral.class.getSimpleName();

    /**
     * Largest unsigned 16-bit value, 65535, available to subclasses.
     */
    protected static final int UINT16_MAX = 0xFFFF;

    protected IANTPeripheralConnection connection;

    /**
     * Latest signal strength. It starts at 0 until onSignalStrengthChanged reports a reading, and
     * getDistanceToPeripheral converts it on each call.
     */
    protected int rssi = 0;

    /**
     * Reassigned in onSignalStrengthChanged, so the rssi it carries follows the latest reading.
     */
    protected PeripheralIdentifier peripheralIdentifier;

    protected WeakListenerSet<IPeripheralListener> listeners = new WeakListenerSet<>();

    public AbstractANTPeripheral(IANTPeripheralConnection connection) {
        // Built before the connection field is set, using getName and getPeripheralType called
        // from the constructor. An override therefore runs before the subclass's own fields are
        // initialised. It must also return a non-null type, because getName calls name() on it.
        // The initial rssi is 0 and the manufacturer data is empty.
        this.peripheralIdentifier = new PeripheralIdentifier(
                this.getName(),
                connection.getDeviceIdentifier(),
                getPeripheralType(),
                PeripheralProtocol.ANT,
                this.rssi,
                MapsKt.emptyMap()
        );
        this.connection = connection;
        // From here on, state and signal callbacks from the connection arrive at
        // onConnectionStateChanged and onSignalStrengthChanged.
        this.connection.addANTPeripheralListener(this);
    }

    @Override
    public void addPeripheralListener(IPeripheralListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public Observable<IPeripheralConnection.DeviceState> connect() {
        return this.connection.connect(false);
    }

    @Override
    public void disconnect() {
        this.connection.disconnect();
    }

    @Override
    public IPeripheralConnection.DeviceState getDeviceState() {
        return this.connection.getState();
    }

    @Override
    public int getDistanceToPeripheral() {
        return Distances.cmByRssi(this.rssi);
    }

    @Override
    public String getIdentifier() {
        return this.connection.getDeviceIdentifier();
    }

    @Override
    public String getName() {
        return this.getPeripheralType().name();
    }

    @Override
    public PeripheralIdentifier getPeripheralIdentifier() {
        return this.peripheralIdentifier;
    }

    @Override
    public PeripheralProtocol getPeripheralProtocol() {
        return PeripheralProtocol.ANT;
    }

    public boolean isConnected() {
        return this.connection.isConnected();
    }

    @Override
    public Observable<IPeripheralConnection.DeviceState> observeDeviceState() {
        return this.connection.observeConnectionState();
    }

    @Override
    public void onConnectionStateChanged(IPeripheralConnection.DeviceState newState) {

        // Only INITIALIZED is logged, but every state, INITIALIZED included, is forwarded to the
        // listeners below.
        if (newState == IPeripheralConnection.DeviceState.INITIALIZED) {
            Log.v(TAG, "ANT " + this.getPeripheralType() + " " + this.getIdentifier() + " connected");
        }

        listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralListener>() {
            @Override
            public void call(IPeripheralListener listener) {
                listener.onDeviceStateChanged(AbstractANTPeripheral.this, newState);
            }
        });
    }

    @Override
    public void onSignalStrengthChanged(final int rssi) {
        // Keeps every field of the current identifier except rssi, so name, type, protocol and
        // manufacturer data stay as built in the constructor.
        this.peripheralIdentifier = this.peripheralIdentifier.copy(
                this.peripheralIdentifier.getName(),
                this.peripheralIdentifier.getIdentifier(),
                this.peripheralIdentifier.getType(),
                this.peripheralIdentifier.getProtocol(),
                rssi,
                this.peripheralIdentifier.getManufacturerData()
        );
        this.rssi = rssi;
        // Computed once and shared by all listeners rather than recomputed in each callback.
        final int distance = Distances.cmByRssi(rssi);

        this.listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralListener>() {
            @Override
            public void call(IPeripheralListener listener) {
                listener.onDistanceToPeripheralChanged(AbstractANTPeripheral.this, distance);
            }
        });
    }

    @Override
    public void removePeripheralListener(IPeripheralListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void setKeepConnected(boolean keepConnected) {
        this.connection.setKeepConnected(keepConnected, false);
    }

    @Override
    public PeripheralType getPeripheralType() {
        // Subclasses must override this with a non-null type, because getName and the constructor
        // both call name() on the result.
        return null;
    }

    /**
     * The device-information callbacks from here down do nothing in this class; subclasses
     * override the ones they need.
     */
    @Override
    public void onProductIDRead(int manufacturerId, int productId, int productVersion) {

    }

    @Override
    public void onSerialNumberRead(int serialNumber, int serialNumberExtension) {

    }

    @Override
    public void onBatteryStateChanged(AntDataAddBatteryState batteryState) {

    }

    @Override
    public void onBatteryVoltageChanged(double batteryVoltage) {

    }

    @Override
    public void onOperationTimeChanged(long operationTime) {

    }

}
