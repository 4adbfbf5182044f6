/*
 * Narrows the connectivity plugin's peripherals down to sensors (heart-rate monitors and speed,
 * cadence or combined speed/cadence sensors) and relays connectivity events for them to registered
 * listeners. The constructor subscribes this object to the plugin, so the three callback overrides
 * start firing from construction on. Each query re-filters the plugin's current collections into a
 * fresh list. Discovery results, both queried and pushed, exclude ANT peripherals.
 * Connected-sensor queries and connect/disconnect events apply only the type check, not the
 * protocol check.
 */
package bike.cobi.domain.services.peripherals;

import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.plugins.connectivity.AbstractConnectivityListener;
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;

import java.util.Collection;
import java.util.LinkedList;

import org.jetbrains.annotations.Nullable;

public class SensorService extends AbstractConnectivityListener {
    /**
     * Listeners only ever receive sensor-type events, because every override below filters before
     * calling callAll.
     */
    private WeakListenerSet<ISensorServiceListener> listeners = new WeakListenerSet<>();
    private IConnectivityPlugin connectivity;

    public SensorService(IConnectivityPlugin connectivity) {
        this.connectivity = connectivity;
        this.connectivity.addConnectivityListener(this);
    }

    /**
     * Only these four types count as sensors, and every other type returns false. A null type
     * throws NullPointerException from the enum switch.
     */
    private boolean isSensorPeripheral(PeripheralType type) {
        switch (type) {
            case HEARTRATE_MONITOR:
            case SPEED_CADENCE_SENSOR:
            case SPEED_SENSOR:
            case CADENCE_SENSOR:
                return true;
            default:
                return false;
        }
    }

    public void addListener(ISensorServiceListener listener) {
        listeners.add(listener);
    }

    public void disconnectAllSensors() {
        // The sensors are collected into a separate list first, so the loop disconnects from that
        // snapshot and does not iterate the plugin's own collection while disconnecting.
        Collection<IPeripheral> sensors = getConnectedSensors();

        for (IPeripheral peripheral : sensors) {
            peripheral.disconnect();
        }
    }

    public void discoverSensors(boolean clearPrevious) {
        // clearPrevious is passed through unchanged, and this service adds no discovery state of
        // its own.
        connectivity.startDiscovery(clearPrevious);
    }

    public Collection<PeripheralIdentifier> getAvailableSensors() {
        Collection<PeripheralIdentifier> availableSensors = new LinkedList<>();
        Collection<PeripheralIdentifier> peripherals = connectivity.getDiscoveredPeripherals();
        for (PeripheralIdentifier identifier : peripherals) {
            // The protocol check runs before the type check, so an ANT heart-rate monitor is
            // skipped even though its type qualifies.
            if (identifier.getProtocol() == PeripheralProtocol.ANT)
                continue;

            if (isSensorPeripheral(identifier.getType())) {
                availableSensors.add(identifier);
            }
        }

        return availableSensors;
    }

    /**
     * Unlike getAvailableSensors, there is no ANT exclusion here, so a connected ANT sensor is
     * included.
     */
    public Collection<IPeripheral> getConnectedSensors() {
        Collection<IPeripheral> sensors = new LinkedList<>();
        Collection<IPeripheral> peripherals = connectivity.getConnectedPeripherals();
        for (IPeripheral peripheral : peripherals) {
            if (isSensorPeripheral(peripheral.getPeripheralType())) {
                sensors.add(peripheral);
            }
        }

        return sensors;
    }

    @Nullable
    public IPeripheral getSensorByIdentifier(PeripheralIdentifier identifier) {
        // The identifier is not checked for sensor type, so this returns whatever the plugin maps
        // it to, possibly null.
        return connectivity.getPeripheralFromIdentifier(identifier);
    }

    public boolean isAvailable() {
        return connectivity.isAvailable();
    }

    @Override
    public void onDevicesDiscovered(Collection<PeripheralIdentifier> devices) {
        final Collection<PeripheralIdentifier> filteredDevices = new LinkedList<>();

        for (PeripheralIdentifier identifier : devices) {
            // This is the same filter as getAvailableSensors, applied only to the batch in this
            // callback. If nothing passes, listeners are still called with an empty list.
            if(isSensorPeripheral(identifier.getType()) && identifier.getProtocol() != PeripheralProtocol.ANT) {
                filteredDevices.add(identifier);
            }
        }

        listeners.callAll(new WeakListenerSet.ListenerCaller<ISensorServiceListener>(){
            @Override
            public void call(ISensorServiceListener listener) {
                listener.onSensorsDiscovered(filteredDevices);
            }
        });
    }

    @Override
    public void onPeripheralConnected(final IPeripheral peripheral) {
        // Non-sensor peripherals are dropped without notifying anyone; the same rule applies to
        // disconnects below.
        if(isSensorPeripheral(peripheral.getPeripheralType())) {
            listeners.callAll(new WeakListenerSet.ListenerCaller<ISensorServiceListener>(){
                @Override
                public void call(ISensorServiceListener listener) {
                    listener.onPeripheralConnected(peripheral);
                }
            });
        }
    }

    @Override
    public void onPeripheralDisconnected(final IPeripheral peripheral) {
        if(isSensorPeripheral(peripheral.getPeripheralType())) {
            listeners.callAll(new WeakListenerSet.ListenerCaller<ISensorServiceListener>(){
                @Override
                public void call(ISensorServiceListener listener) {
                    listener.onPeripheralDisconnected(peripheral);
                }
            });
        }

    }

    public void removeListener(ISensorServiceListener listener) {
        listeners.remove(listener);
    }

    public void stopDiscovery() {
        connectivity.stopDiscovery();
    }
}
