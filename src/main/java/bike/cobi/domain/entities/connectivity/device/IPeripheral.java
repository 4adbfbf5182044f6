/*
 * Contract for a connectable peripheral. Its device state can be read once or observed as an
 * RxJava stream, and connect returns such a stream. Listeners register for state, battery and
 * distance events.
 */
package bike.cobi.domain.entities.connectivity.device;

import bike.cobi.domain.plugins.connectivity.IPeripheralConnection;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;

import io.reactivex.Observable;

public interface IPeripheral {
    PeripheralIdentifier getPeripheralIdentifier();
    Observable<IPeripheralConnection.DeviceState> observeDeviceState();
    IPeripheralConnection.DeviceState getDeviceState();

    void setKeepConnected(boolean keepConnected);
    void disconnect();
    Observable<IPeripheralConnection.DeviceState> connect();

    boolean isConnected();

    PeripheralType getPeripheralType();
    PeripheralProtocol getPeripheralProtocol();


    String getIdentifier();
    String getName();

    void addPeripheralListener(IPeripheralListener peripheralListener);
    void removePeripheralListener(IPeripheralListener peripheralListener);

    int getDistanceToPeripheral();
}
