/*
 * Emulates a BLE hub connection over a TCP socket bound to the loopback address, so a peer reached
 * through adb port forwarding acts as the peripheral. connect() starts a thread running
 * waitForConnection, which accepts one client, moves the state to CONNECTED and then INITIALIZED,
 * and then reads frames made of a 4-byte big-endian length, a 2-byte tag and the payload. Frames
 * with known tags are mapped to hub characteristic UUIDs and pushed to incomingDataPublisher and
 * to the listeners. Writes and read commands are posted to a HandlerThread that writes frames of
 * the same layout to the client's output stream. disconnect() closes the sockets so that the
 * reader thread leaves its blocking call, and that thread's finally block sets DISCONNECTED and
 * calls the disconnected-completely listener.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.adb;

import android.os.Handler;
import android.os.HandlerThread;

import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnection;
import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnectionListener;
import bike.cobi.domain.entities.connectivity.profile.ServiceDescriptions;
import bike.cobi.domain.plugins.connectivity.IOnDisconnectedCompletelyListener;
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection;
import bike.cobi.domain.plugins.connectivity.IPeripheralConnectionListener;
import bike.cobi.domain.utils.ByteConverter;
import bike.cobi.lib.logger.Log;
import bike.cobi.rx.Var;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

/**
 * Implements the BLE peripheral interface without a radio: bonding, signal strength and MTU are
 * fixed or only stored, and characteristic traffic is tagged TCP frames.
 */
public class BLEoverTCPPeripheralConnection implements IBLEPeripheralConnection {
    private static final String TAG = BLEoverTCPPeripheralConnection.class.getSimpleName();

    /**
     * Created in connect() and released in disconnect(); while it is null, write and read-command
     * requests are logged and dropped.
     */
    private HandlerThread requestHandlerThread;
    private Handler requestHandler;

    /**
     * Both sockets are assigned on the connection thread, and disconnect() closes them from the
     * caller's thread.
     */
    private ServerSocket server;
    private Socket client;

    /**
     * Runs waitForConnection; a new thread is created on each connect() made outside CONNECTED,
     * INITIALIZED and CONNECTING.
     */
    private Thread connectionThread;

    public final static int PORT = 8886;
    public final static String IDENTIFIER = "C0:31:00:00:00:01";
    /**
     * Returned by getMTU(); the frame code here does not split payloads to this size.
     */
    public final static int TCP_MESSAGE_SIZE = 20;

    /**
     * The TAG bytes for the data of the hub's main bus
     */
    public static final byte[] TAG_COBI_BUS = new byte[]{(byte) 0x00, (byte) 0x00};
    /**
     * The TAG bytes for payload data
     */
    public static final byte[] TAG_PAYLOAD = new byte[]{(byte) 0x00, (byte) 0x01};
    /**
     * The TAG bytes for the connection mode
     */
    public static final byte[] TAG_CONNECTIONMODE = new byte[]{(byte) 0x00, (byte) 0x02};
    /**
     * The TAG bytes for the firmware version
     */
    public static final byte[] TAG_FIRMWAREVERSION = new byte[]{(byte) 0x00, (byte) 0x03};
    /**
     * The TAG bytes for the serial number
     */
    public static final byte[] TAG_SERIALNUMBER = new byte[]{(byte) 0x00, (byte) 0x04};
    /**
     * The TAG bytes for the MAC address
     */
    public static final byte[] TAG_MACADDRESS = new byte[]{(byte) 0x00, (byte) 0x05};

    /**
     * Not measured; it stays -90 until setSignalStrength() replaces it.
     */
    private int signalStrength = -90;
    /**
     * Holds the current state; getState(), isConnected() and the reader loop's exit condition all
     * read it.
     */
    private Var<DeviceState> deviceState = new Var<>(IPeripheralConnection.DeviceState.DISCONNECTED);

    /**
     * Called once when the reader thread ends, after the state has become DISCONNECTED.
     */
    private IOnDisconnectedCompletelyListener onDisconnectedCompletelyListener;

    private WeakListenerSet<IPeripheralConnectionListener> listeners = new WeakListenerSet<>();
    /**
     * Carries each received payload with its characteristic UUID; readCharacteristic and
     * setNotificationForCharacteristic filter this one stream by UUID.
     */
    private PublishRelay<Pair<UUID, byte[]>> incomingDataPublisher = PublishRelay.create();

    /**
     * Body of the connection thread: one accept, then a read loop that lasts until the state
     * leaves CONNECTED and INITIALIZED or the stream fails.
     */
    private Runnable waitForConnection = new Runnable() {
        @Override
        public void run() {
            try {
                // only this device itself (and so adb's port forwarding) reaches the port, no other host of the network
                server = new ServerSocket(PORT, 50, InetAddress.getLoopbackAddress());
                Log.i(TAG, "waiting for connection on " + server.getInetAddress().toString() + " port " + PORT);
                // Blocks until a client connects; only one client is accepted per connect().
                client = server.accept();
                Log.i(TAG, "connected to " + client.getInetAddress().toString());
                // Listeners are told that services changed while in CONNECTED, before the state
                // becomes INITIALIZED.
                setDeviceState(DeviceState.CONNECTED);
                listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralConnectionListener>() {
                    @Override
                    public void call(IPeripheralConnectionListener listener) {
                        if (listener instanceof IBLEPeripheralConnectionListener) {
                            ((IBLEPeripheralConnectionListener) listener).onServicesChanged();
                        }
                    }
                });

                setDeviceState(DeviceState.INITIALIZED);

                InputStream is = client.getInputStream();
                // The four header bytes hold the payload length only; the 2-byte tag is read
                // separately and is not counted in it.
                byte[] sizeBytes = new byte[4];
                int headerSize;
                byte[] tag;
                int tagValue;
                int messageSize;

                // disconnect() from another thread moves the state to DISCONNECTING, which ends
                // this loop once the current frame is done or the closed socket makes a read fail.
                while (isConnected()) {
                    Log.v(TAG, "reading message");

                    headerSize = 0;
                    // read() may return fewer bytes than asked, so the loop advances an offset
                    // until all four bytes arrive; the break on -1 leaves only this inner loop,
                    // and the check after it leaves the outer one.
                    while (headerSize < 4) {
                        int read = is.read(sizeBytes, headerSize, 4 - headerSize);
                        if (read == -1) {
                            Log.v(TAG, "end of the stream has been reached, disconnecting");
                            disconnect();
                            break;
                        }
                        headerSize += read;
                    }
                    if (headerSize < 4) {
                        // the stream ended before a complete header was received
                        break;
                    }

                    // Big-endian assembly: header bytes 00 00 01 02 give 1*256 + 2 = 258 payload
                    // bytes.
                    messageSize = ByteConverter.valueOfUint8(sizeBytes, 3) + (ByteConverter.valueOfUint8(sizeBytes, 2) << 8) + (ByteConverter.valueOfUint8(sizeBytes, 1) << 16) + (ByteConverter.valueOfUint8(sizeBytes, 0) << 24);
                    Log.v(TAG, "receiving " + messageSize + " bytes");
                    // A first header byte of 0x80 or more shifts into the sign bit of the int, so
                    // the size comes out negative and the connection is dropped.
                    if (messageSize < 0) {
                        Log.w(TAG, "received invalid message size " + messageSize + ", disconnecting");
                        disconnect();
                        break;
                    }

                    // read the tag
                    tag = new byte[2];
                    int tagSize = 0;
                    while (tagSize < tag.length) {
                        int read = is.read(tag, tagSize, tag.length - tagSize);
                        if (read == -1) {
                            Log.v(TAG, "end of the stream has been reached, disconnecting");
                            disconnect();
                            break;
                        }
                        tagSize += read;
                    }
                    if (tagSize < tag.length) {
                        // the stream ended before a complete tag was received
                        break;
                    }
                    // Tag bytes 00 03 give 0*256 + 3 = 3.
                    tagValue = (ByteConverter.valueOfUint8(tag, 0) << 8) + (ByteConverter.valueOfUint8(tag, 1));
                    Log.v(TAG, "received tag " + tagValue);

                    // now the message, buffered as it arrives
                    byte[] chunk = new byte[Math.min(messageSize, 1024)];
                    // Reads are capped at 1024 bytes each, so the buffer grows only as data
                    // arrives; a size of 0 gives an empty chunk, skips the loop and yields an
                    // empty message.
                    ByteArrayOutputStream messageBuffer = new ByteArrayOutputStream(chunk.length);
                    int readBytes = 0;
                    while (readBytes < messageSize) {
                        int read = is.read(chunk, 0, Math.min(chunk.length, messageSize - readBytes));
                        if (read == -1) {
                            Log.v(TAG, "end of the stream has been reached, disconnecting");
                            disconnect();
                            break;
                        }
                        messageBuffer.write(chunk, 0, read);
                        readBytes += read;
                    }
                    if (readBytes < messageSize) {
                        // the stream ended before the complete message was received
                        break;
                    }
                    byte[] message = messageBuffer.toByteArray();

                    Log.v(TAG, "received data: " + ByteConverter.bytesToHex(message));

                    // The int tag is compared with the second byte of each tag constant, so tag
                    // bytes 00 00 route to the main bus, 00 03 to firmware version and 00 04 to
                    // serial number; the reader handles no other tags.
                    if (tagValue == TAG_COBI_BUS[1]) {
                        incomingDataPublisher.accept(new Pair<>(ServiceDescriptions.getCHARACTERISTIC_HUB_MAIN_BUS(), message));
                        listeners.callAll(l -> {
                            if (l instanceof IBLEPeripheralConnectionListener) {
                                ((IBLEPeripheralConnectionListener) l).onCharacteristicUpdated(ServiceDescriptions.getCHARACTERISTIC_HUB_MAIN_BUS(), message);
                            }
                        });
                    } else if (tagValue == TAG_FIRMWAREVERSION[1]) {
                        incomingDataPublisher.accept(new Pair<>(ServiceDescriptions.getCHARACTERISTIC_HUB_FIRMWARE_VERSION(), message));
                        // Listeners get a copy of the firmware payload here, while the publisher
                        // and the other two branches share the one received array.
                        listeners.callAll(l -> {
                            if (l instanceof IBLEPeripheralConnectionListener) {
                                ((IBLEPeripheralConnectionListener) l).onCharacteristicUpdated(ServiceDescriptions.getCHARACTERISTIC_HUB_FIRMWARE_VERSION(), Arrays.copyOfRange(message, 0, message.length));
                            }
                        });
                    } else if (tagValue == TAG_SERIALNUMBER[1]) {
                        incomingDataPublisher.accept(new Pair<>(ServiceDescriptions.getCHARACTERISTIC_HUB_SERIALNUMBER(), message));
                        listeners.callAll(l -> {
                            if (l instanceof IBLEPeripheralConnectionListener) {
                                ((IBLEPeripheralConnectionListener) l).onCharacteristicUpdated(ServiceDescriptions.getCHARACTERISTIC_HUB_SERIALNUMBER(), message);
                            }
                        });
                    } else {
                        // Frames with any other tag are logged and dropped without ending the
                        // connection.
                        Log.w(TAG, "received non bus data: " + ByteConverter.bytesToHex(message));
                    }
                }
            } catch (IOException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } finally {
                // Runs on every exit path, including the end of the stream and exceptions, so the
                // sockets are closed and the final state is reported even when accept() or a read
                // fails.
                try {
                    if (client != null)
                        client.close();
                    if (server != null)
                        server.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Only this step sets DISCONNECTED; until it runs, disconnect() leaves the state
                // at DISCONNECTING.
                setDeviceState(DeviceState.DISCONNECTED);
                if (onDisconnectedCompletelyListener != null) {
                    onDisconnectedCompletelyListener.onDisconnectedCompletely();
                }
            }
        }
    };

    /**
     * Returns the host address of the first non-loopback address found across all network
     * interfaces, or an empty string if there is none or enumeration throws.
     */
    private String getIPAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Asks the peer for a characteristic by sending a frame with a zero length and the given tag,
     * and no payload; the reply comes back through the reader loop.
     */
    private void sendCharacteristicReadCommand(byte[] tag) {
        Handler requestHandler = this.requestHandler;
        if (requestHandler == null) {
            Log.wtf(TAG, "requestHandler is null. Did you use this before connecting?");
            return;
        }

        requestHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // For TAG_FIRMWAREVERSION the frame is 00 00 00 00 00 03: four zero size bytes
                    // followed by the tag.
                    byte[] message = new byte[4 + tag.length + 0];
                    byte[] size = new byte[4];
                    size[3] = (byte) 0;
                    System.arraycopy(size, 0, message, 0, size.length);
                    System.arraycopy(tag, 0, message, size.length, tag.length);
                    client.getOutputStream().write(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Pushes the state into deviceState first, then gives each listener the value read back from
     * it, so observers of the Var see the change before listener callbacks run.
     */
    private void setDeviceState(DeviceState state) {
        Log.v(TAG, "setDeviceState > " + state);
        deviceState.accept(state);
        listeners.callAll(l -> l.onConnectionStateChanged(deviceState.invoke()));
    }


    @Override
    public void addListener(IPeripheralConnectionListener connectionListener) {
        listeners.add(connectionListener);
    }

    /**
     * Starts the accept thread and the request HandlerThread, sets CONNECTING and returns the
     * state stream; if the connection is already active or pending, it only returns the stream.
     */
    @Override
    public Observable<DeviceState> connect(boolean autoConnect) {
        if (isConnected() || deviceState.invoke() == DeviceState.CONNECTING) {
            // no-op
        } else {
            connectionThread = new Thread(waitForConnection);
            connectionThread.start();
            requestHandlerThread = new HandlerThread(BLEoverTCPPeripheralConnection.class.getSimpleName() + "IOThread");
            requestHandlerThread.start();
            requestHandler = new Handler(requestHandlerThread.getLooper());
            setDeviceState(DeviceState.CONNECTING);
        }

        return observeConnectionState();
    }

    @Override
    public void createBond() {
        // no-op
    }

    /**
     * Acts only in CONNECTED, INITIALIZED or CONNECTING; the reader thread itself calls it when
     * the stream ends, so it also runs on that thread.
     */
    @Override
    public void disconnect() {
        if (isConnected() || deviceState.invoke() == DeviceState.CONNECTING) {
            setDeviceState(DeviceState.DISCONNECTING);
            // The interrupt alone does not end the blocking socket call, which is why the sockets
            // are closed below.
            connectionThread.interrupt();
            // quitSafely lets messages already due, such as queued writes, run before the request
            // thread stops, while the field is cleared at once so that new requests are dropped.
            requestHandlerThread.quitSafely();
            requestHandlerThread = null;
            requestHandler = null;
            try {
                // closing the sockets ends a blocked accept() or read(), which the interrupt does not
                if (client != null)
                    client.close();
                if (server != null)
                    server.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @NotNull
    @Override
    public Observable<byte[]> enableIndicationsForCharacteristic(@NotNull UUID characteristic) {
        return setNotificationForCharacteristic(characteristic, true);
    }

    @Override
    public BondState getBondState() {
        return IBLEPeripheralConnection.BondState.BONDED;
    }

    @Override
    public String getDeviceIdentifier() {
        return IDENTIFIER;
    }

    @Override
    public int getMTU() {
        // Always the 20-byte constant, not a value agreed with the peer.
        return TCP_MESSAGE_SIZE;
    }

    @Override
    public int getSignalStrength() {
        return signalStrength;
    }

    @Override
    public DeviceState getState() {
        return deviceState.invoke();
    }

    @Override
    public boolean isBonded() {
        return true;
    }

    @Override
    public boolean isConnected() {
        // CONNECTING and DISCONNECTING both count as not connected here.
        return deviceState.invoke() == DeviceState.CONNECTED || deviceState.invoke() == DeviceState.INITIALIZED;
    }

    /**
     * The packet size is ignored; the whole payload goes out as one frame through
     * writeCharacteristic.
     */
    @Override
    public void longWriteCharacteristic(UUID characteristic, byte[] data, int packetSize) {
        writeCharacteristic(characteristic, data);
    }

    @Override
    public Observable<DeviceState> observeConnectionState() {
        return deviceState;
    }

    /**
     * Sends a read command for the firmware version or serial number only when connected; for any
     * other UUID no request is sent, and the Maybe just waits for the next payload of that
     * characteristic.
     */
    @NotNull
    @Override
    public Maybe<byte[]> readCharacteristic(@NotNull UUID characteristic) {
        if (ServiceDescriptions.getCHARACTERISTIC_HUB_FIRMWARE_VERSION().equals(characteristic) && isConnected()) {
            Log.v(TAG, "reading firmware version");

            // call the firmware version off the client
            sendCharacteristicReadCommand(TAG_FIRMWAREVERSION);
        } else if (ServiceDescriptions.getCHARACTERISTIC_HUB_SERIALNUMBER().equals(characteristic) && isConnected()) {
            Log.v(TAG, "reading serial number");

            // call the serial number off the client
            sendCharacteristicReadCommand(TAG_SERIALNUMBER);
        }

        // PublishRelay does not replay earlier values, so the Maybe yields the first payload for
        // this UUID published while it is subscribed.
        return incomingDataPublisher.filter(s -> s.getFirst().equals(characteristic))
                .map(s -> s.getSecond())
                .firstElement();
    }

    @Override
    public void removeListener(IPeripheralConnectionListener connectionListener) {
        listeners.remove(connectionListener);
    }

    /**
     * The enable flag is ignored and nothing is sent to the peer; callers get every later payload
     * received for the characteristic.
     */
    @NotNull
    @Override
    public Observable<byte[]> setNotificationForCharacteristic(@NotNull UUID characteristic, boolean enable) {
        return incomingDataPublisher.filter(s -> s.getFirst().equals(characteristic))
                .map(s -> s.getSecond());
    }

    @Override
    public void setOnDisconnectedCompletelyListener(@NotNull IOnDisconnectedCompletelyListener listener) {
        onDisconnectedCompletelyListener = listener;
    }

    @Override
    public void setPerformanceMode(boolean enable) {
        // no-op
    }

    @Override
    public void setKeepConnected(boolean keepConnected, boolean disconnectCompletely) {
        // no-op
    }

    /**
     * Stores the value and passes it to every listener; no other code here changes the signal
     * strength.
     */
    @Override
    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
        listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralConnectionListener>() {
            @Override
            public void call(IPeripheralConnectionListener listener) {
                listener.onSignalStrengthChanged(signalStrength);
            }
        });
    }

    /**
     * Always returns a completed Completable at once; the write itself runs later on the request
     * thread, and its outcome reaches only the listeners through onCharacteristicWritten.
     */
    @Override
    public Completable writeCharacteristic(UUID characteristic, Object data) {
        Handler requestHandler = this.requestHandler;
        if (requestHandler == null) {
            Log.wtf(TAG, "requestHandler is null. Did you use this before connecting?");
        } else {
            requestHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Connection state is checked on the request thread when the task runs, not
                    // when it was posted; writes found disconnected are dropped without a log.
                    if (ServiceDescriptions.getCHARACTERISTIC_HUB_MAIN_BUS().equals(characteristic) && isConnected()) {
                        if (data instanceof byte[] == false) {
                            // Thrown on the request thread, not to the caller, who has already
                            // received a completed Completable.
                            throw new InvalidParameterException("trying to write typed data to the bus. this is not supported.");
                        }
                        try {
                            int messageSize = ((byte[])data).length;
                            // For data 0A 0B 0C the frame is 00 00 00 03, then tag 00 00, then 0A
                            // 0B 0C: nine bytes in total.
                            byte[] message = new byte[4 + TAG_COBI_BUS.length + messageSize];
                            byte[] size = new byte[4];
                            // the length in 4 bytes, most significant first, as the reader above takes it
                            size[0] = (byte) ((messageSize >> 24) & 0xFF);
                            size[1] = (byte) ((messageSize >> 16) & 0xFF);
                            size[2] = (byte) ((messageSize >> 8) & 0xFF);
                            size[3] = (byte) (messageSize & 0xFF );
                            System.arraycopy(size, 0, message, 0, size.length);
                            System.arraycopy(TAG_COBI_BUS, 0, message, size.length, TAG_COBI_BUS.length);
                            System.arraycopy(data, 0, message, size.length + TAG_COBI_BUS.length, messageSize);
                            Log.v(TAG, "writing payload: " + ByteConverter.bytesToHex((byte[]) data) + " >>> message: " + ByteConverter.bytesToHex(message));
                            client.getOutputStream().write(message);
                            listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralConnectionListener>() {
                                @Override
                                public void call(IPeripheralConnectionListener listener) {
                                    if (listener instanceof IBLEPeripheralConnectionListener) {
                                        ((IBLEPeripheralConnectionListener) listener).onCharacteristicWritten(characteristic, true, messageSize);
                                    }
                                }
                            });
                            Log.v(TAG, "data written");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (isConnected()) {
                        // Writes to any other characteristic send nothing and are only logged.
                        Log.e(TAG, "writes on non-bus characteristics currently not supported! contact your dev.");
                    }
                }
            });
        }

        return Completable.complete();
    }

    /**
     * The same as writeCharacteristic, because the TCP link has no write response to leave out.
     */
    @Override
    public Completable writeCharacteristicWithoutResponse(UUID characteristic, byte[] data) {
        return writeCharacteristic(characteristic, data);
    }
}
