/*
 * Defines an ANT peripheral connection. It extends the generic connection with its channel, device
 * number and profile, and with ANT listener registration. A setter supplies each of the channel
 * count object and the hub.
 */
package bike.cobi.domain.entities.connectivity.device.ant;

import bike.cobi.domain.entities.connectivity.device.hub.ICOBIProHub;
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection;
import bike.cobi.domain.spec.protocol.types.enums.AntChannelProfile;

public interface IANTPeripheralConnection extends IPeripheralConnection {
    void addANTPeripheralListener(IANTPeripheralConnectionListener listener);

    int getChannel();

    long getDeviceNumber();

    AntChannelProfile getProfile();

    void removeANTPeripheralListener(IANTPeripheralConnectionListener listener);

    void setAvailableChannels(ANTAvailableChannels availableChannels);

    void setCOBI(ICOBIProHub cobi);
}
