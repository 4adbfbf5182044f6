/*
 * Uploads a firmware image to the hub's microcontroller over BLE in 800-byte chunks of 20-byte
 * packets, driven by status notifications the hub sends back. startUpload switches the hub into
 * update mode, computes the chunk count and CRC-32, registers for notifications and sends
 * START_UPDATE, resending it on a schedule until the hub answers. onCharacteristicUpdated then
 * runs a per-chunk handshake: the START_CHUNK command, the hub's acknowledgement, a bulk write to
 * the payload characteristic and FINISH_CHUNK, repeated until FINISH_UPDATE reports the checksum
 * result. Timeouts on a single-thread scheduler retry the current chunk, and one shared errorCount
 * ends the update at 50. Locking on the CONTROL_BUS UUID object serialises notification handling,
 * chunk starts and timeout handling.
 */
package bike.cobi.domain.entities.connectivity.update;

import bike.cobi.domain.entities.connectivity.device.IBLEPeripheral;
import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnection;
import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnectionListener;
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIProHub;
import bike.cobi.domain.entities.connectivity.profile.ServiceDescriptions;
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection;
import bike.cobi.domain.spec.converter.RawByteConverter;
import bike.cobi.domain.spec.protocol.McuUpdate;
import bike.cobi.domain.spec.protocol.definitions.Action;
import bike.cobi.domain.spec.protocol.definitions.Channel;
import bike.cobi.domain.spec.protocol.definitions.Message;
import bike.cobi.domain.spec.protocol.types.enums.ApplicationMode;
import bike.cobi.domain.spec.protocol.types.enums.McuFirmwareType;
import bike.cobi.domain.spec.protocol.types.enums.McuUpdateCommandType;
import bike.cobi.domain.spec.protocol.types.enums.McuUpdateStatusCode;
import bike.cobi.domain.spec.protocol.types.structs.McuUpdateCommand;
import bike.cobi.domain.spec.protocol.types.structs.McuUpdateStatus;
import bike.cobi.domain.utils.ByteConverter;
import bike.cobi.lib.logger.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

/**
 * Acts as its own connection listener, so it receives both the hub's status replies and link state
 * changes while an upload runs.
 */
public class COBIPIC32Updater implements IFirmwareUpdater, IBLEPeripheralConnectionListener {
    private static final String TAG = COBIPIC32Updater.class.getSimpleName();

    // special channel and action definitions
    private static final UUID CONTROL_BUS = ServiceDescriptions.getCHARACTERISTIC_HUB_MAIN_BUS();
    private static final Channel CONTROL_CHANNEL = McuUpdate.channel();
    /**
     * Chunk payload bytes are written here, while commands and status replies use CONTROL_BUS.
     */
    private static final UUID DATA_CHANNEL = ServiceDescriptions.getCHARACTERISTIC_HUB_MCU_PAYLOAD();

    // BLE packet size.
    private static final int PACKET_SIZE = 20;

    // number of packets in one chunk
    // one chunk is comprised of 40 packets of 20 bytes, that means 800 bytes of firmware
    private static final int CHUNK_SIZE_DEFAULT = 40;

    // upload in progress flag
    private volatile boolean uploadInProgress = false;
    /**
     * Set when the hub acknowledges START_CHUNK and cleared when a new chunk is requested or
     * FINISH_CHUNK arrives, so a repeated acknowledgement does not send the same chunk twice.
     */
    private volatile boolean chunkInProgress  = false;
    /**
     * Accumulates over the whole update and is not reset per chunk: chunk timeouts and chunk
     * errors add 1 each, and missed START_UPDATE replies add 10 each.
     */
    private int errorCount = 0;
    private static final int ERRORS_TO_FAIL = 50;

    // chunk tracking variables
    private boolean isCompressed = false;
    private volatile int chunksTotal = 0;
    /**
     * Doubles as the index of the chunk being sent, because the byte offset is chunksTransmitted *
     * 800.
     */
    private volatile long chunksTransmitted = 0;
    private int packetsInCurrentChunk = 0;

    // chunk times out when no response from the hub is received for CHUNK_TIMEOUT ms
    private static final int START_UPDATE_TIMEOUT = 10000; // ms
    private static final int START_UPDATE_RETRY_TIMEOUT = 5000; //ms
    private static final int START_UPDATE_RETRIES = 5;
    private static final int CHUNK_TIMEOUT = 3000; // ms
    private ScheduledExecutorService timeOutScheduler;
    /**
     * Holds either the periodic START_UPDATE resend task or a one-shot chunk timeout, whichever
     * was scheduled last.
     */
    private ScheduledFuture timeOutTask;

    private static final int MCU_REBOOT_DELAY = 1500; //ms

    // data buffer
    private byte[] firmwareFileBuffer;

    // file checksum
    private long firmwareCRC;

    // reference to currently updated COBI hub
    private IBLEPeripheralConnection connection;
    private ICOBIProHub cobi;

    // MCU update listeners
    private IFirmwareUpdaterListener listener;
    private FirmwareUpdatePackage update;

    /**
     * setTarget ends with resetState, so a new updater starts with an empty transfer state.
     */
    public COBIPIC32Updater(ICOBIProHub cobi, IFirmwareUpdaterListener listener) {
        setTarget(cobi);
        setListener(listener);
    }

    /**
     * cancel(true) interrupts a timeout that is already running, and timeOutHandler checks that
     * interrupt once it holds the lock.
     */
    private void clearTimeOut() {
        if (timeOutTask != null) {
            timeOutTask.cancel(true);
            timeOutTask = null;
        }
    }

    /**
     * Tells the hub how many packets the next chunk holds; chunksTransmitted is passed as the
     * chunk index.
     */
    private byte[] getStartChunkCommand(int packets) {
        McuUpdateCommand command = new McuUpdateCommand(McuUpdateCommandType.START_CHUNK,
                packets, isCompressed ? McuFirmwareType.APP_COMPRESSED : McuFirmwareType.APP_UNCOMPRESSED,
                0, chunksTransmitted);
        Message<McuUpdateCommand> message = new Message<>(Action.WRITE, McuUpdate.command, command);
        return RawByteConverter.encode(message, PACKET_SIZE);
    }

    // generate start update packet which contains important information
    // about how many chunks are to be transmitted next
    private byte[] getStartUpdateCommand() {
        // START_UPDATE carries the total chunk count, the image length in bytes and its CRC-32, so
        // the hub can verify the whole image at the end.
        McuUpdateCommand command = new McuUpdateCommand(McuUpdateCommandType.START_UPDATE,
                chunksTotal, isCompressed ? McuFirmwareType.APP_COMPRESSED : McuFirmwareType.APP_UNCOMPRESSED,
                firmwareFileBuffer.length, firmwareCRC);
        Message<McuUpdateCommand> message = new Message<>(Action.WRITE, McuUpdate.command, command);
        return RawByteConverter.encode(message, PACKET_SIZE);
    }

    // calculate the number of chunks in this update and CRC-32 checksum
    private void prepareFirmwareFile() {
        // count how many chunks of data we are about to transmit
        chunksTotal = firmwareFileBuffer.length / (CHUNK_SIZE_DEFAULT * PACKET_SIZE)
                + (firmwareFileBuffer.length % (CHUNK_SIZE_DEFAULT * PACKET_SIZE) != 0 ? 1 : 0);

        // calculate the CRC32 checksum for transmitted file
        CRC32 crc = new CRC32();
        crc.update(firmwareFileBuffer);

        firmwareCRC = crc.getValue();
        // log the checksum bytes:
        ByteBuffer crcBytes = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);

        crcBytes.putLong(firmwareCRC);
        Log.v(TAG, "calculated CRC-32: " + ByteConverter.bytesToHex(crcBytes.array()));
    }

    // reset all state variables into the initial values
    private void resetState() {
        // Leaves the connection, listener and scheduler alone; those are released separately in
        // updateFailed and updateSuccessful.
        firmwareFileBuffer = null;
        firmwareCRC = 0;
        isCompressed = false;
        chunksTotal = 0;
        chunksTransmitted = 0;
        packetsInCurrentChunk = 0;
        errorCount = 0;
        uploadInProgress = false;
        chunkInProgress = false;
    }

    // send the START_UPDATE command to the hub
    private void sendStartCommand() {
        byte[] startCommand = getStartUpdateCommand();
        Log.i(TAG, "writing start command: " + ByteConverter.bytesToHex(startCommand));
        connection.writeCharacteristic(CONTROL_BUS, startCommand);
    }

    /**
     * Clearing chunkInProgress first lets the next START_CHUNK acknowledgement be acted on,
     * including when this call retries a chunk after a timeout or a reconnect.
     */
    private void startChunk() {
        synchronized(CONTROL_BUS) {
            Log.d(TAG, "start chunk");
            chunkInProgress = false;
            // how many bytes are left to to transmit from the file?
            long bytesInChunk = Math.min(
                    PACKET_SIZE * CHUNK_SIZE_DEFAULT,
                    firmwareFileBuffer.length - chunksTransmitted * PACKET_SIZE * CHUNK_SIZE_DEFAULT
            );
            // Ceiling division by 20: with a 2000-byte image, the third chunk has min(800, 2000 -
            // 1600) = 400 bytes, so 20 packets; 405 bytes would give 21.
            packetsInCurrentChunk = (int) bytesInChunk / PACKET_SIZE
                    + (bytesInChunk % PACKET_SIZE != 0 ? 1 : 0);
            Log.v(TAG, "packets in chunk: " + packetsInCurrentChunk);

            // request the hub to prepare for incoming data transmission
            connection.writeCharacteristic(CONTROL_BUS, getStartChunkCommand(packetsInCurrentChunk));

            Log.v(TAG, "writing to control channel: "
                    + ByteConverter.bytesToHex(getStartChunkCommand(packetsInCurrentChunk)));
            Log.v(TAG, "waiting for hub...");

            // If the hub never acknowledges, timeOutHandler calls startChunk again, and since
            // chunksTransmitted has not moved, the same chunk is requested.
            timeOutTask = timeOutScheduler.schedule(timeOutHandler, CHUNK_TIMEOUT, TimeUnit.MILLISECONDS);
        }
    }

    // handler for the failed state
    private void updateFailed() {
        // Tolerates a null connection and scheduler, so it can run through cancelUpload or
        // startUpload before any transfer was set up.
        Log.e(TAG, "PIC32 update failed. cleaning up.");

        // clean up and release all connection info
        if (connection != null) {
            connection.setPerformanceMode(false);
            connection.removeListener(this);
        }
        resetState();
        listener.onFirmwareUpdateFinished(false);

        clearTimeOut();
        if (timeOutScheduler != null) {
            // The scheduler accepts no new tasks after this; startUpload creates a fresh one for
            // the next attempt.
            timeOutScheduler.shutdown();
        }
    }

    // handler for the successful update state
    private void updateSuccessful() {
        // Assumes startUpload has already set up the connection and scheduler, which holds because
        // FINISH_UPDATE is only handled after notifications were enabled there.
        connection.setPerformanceMode(false);
        connection.removeListener(this);
        resetState();
        listener.onFirmwareUpdateFinished(true);
        timeOutScheduler.shutdown();
    }

    // start data transmission
    private void transmitChunk() {
        Log.v(TAG, "transmitting chunk");

        // For chunk index 2 this is 2 * 20 * 40 = 1600; the last chunk is shortened to the bytes
        // that remain.
        int startByte = (int) (chunksTransmitted * PACKET_SIZE * CHUNK_SIZE_DEFAULT);
        int length = Math.min(PACKET_SIZE * CHUNK_SIZE_DEFAULT, firmwareFileBuffer.length - startByte);
        Log.v(TAG, "sending bytes " + startByte + " to " + (startByte + length) + " of " + firmwareFileBuffer.length);

        byte[] data = new byte[length];
        System.arraycopy(firmwareFileBuffer, startByte, data, 0, data.length);

        // send one entire chunk, then wait for FINISH_CHUNK
        connection.longWriteCharacteristic(DATA_CHANNEL, data, PACKET_SIZE);

        // A new timeout is armed for the hub's FINISH_CHUNK reply; a missing reply makes
        // timeOutHandler restart the chunk.
        timeOutTask = timeOutScheduler.schedule(timeOutHandler, CHUNK_TIMEOUT, TimeUnit.MILLISECONDS);
    }

    /**
     * Cancelling is handled as a failure, so the listener receives
     * onFirmwareUpdateFinished(false).
     */
    public void cancelUpload() {
        updateFailed();
    }

    public boolean isInProgress() {
        return uploadInProgress;
    }

    /**
     * Holds both this object's monitor and the CONTROL_BUS lock; timeOutHandler and startChunk
     * take only CONTROL_BUS, which still serialises them with this handler.
     */
    public synchronized void onCharacteristicUpdated(UUID uuid, Object value) {
        if (uuid.equals(CONTROL_BUS)) {

            // decode PIC32 response message:
            synchronized(CONTROL_BUS) {
                // Values that are not byte arrays, and messages for any property other than the
                // update status, are ignored.
                if (value != null && value instanceof byte[]) {
                    Message message = RawByteConverter.decode((byte[]) value);
                    if (message.property() == McuUpdate.status) {
                        Log.v(TAG, "characteristic updated: " + ByteConverter.bytesToHex((byte[]) value));
                        McuUpdateStatus status = (McuUpdateStatus) message.payload();
                        switch (status.response) {
                            case START_UPDATE:
                                // Later START_UPDATE replies are ignored so that an upload already
                                // under way is not restarted from its first chunk.
                                if (uploadInProgress) {
                                    Log.w(TAG, "ignoring received START_UPDATE duplicate");
                                } else {
                                    Log.i(TAG, "START_UPDATE received. start chunk.");
                                    // Cancels the periodic START_UPDATE resend, because the hub
                                    // has now answered.
                                    clearTimeOut();

                                    uploadInProgress = true;
                                    listener.onFirmwareUploadStarted();
                                    startChunk();
                                }
                                break;
                            case START_CHUNK:
                                // The pending chunk timeout is cancelled before the duplicate
                                // check, so a duplicate acknowledgement also stops that timeout.
                                clearTimeOut();
                                if (chunkInProgress) {
                                    Log.w(TAG, "ignoring duplicate START_CHUNK");
                                } else {
                                    chunkInProgress = true;
                                    if (status.statusCode == McuUpdateStatusCode.SUCCESS) {
                                        Log.d(TAG, "START_CHUNK received. transmit chunk.");
                                        transmitChunk();
                                    } else if (status.statusCode == McuUpdateStatusCode.ERROR) {
                                        // error during sending try sending next chunk
                                        Log.w(TAG, "START_CHUNK received ERROR. sending next chunk.");
                                        // On ERROR the chunk is skipped rather than resent: it
                                        // counts as transmitted, so progress moves on.
                                        chunksTransmitted++;

                                        // update listener
                                        listener.onFirmwareUpdateProgress((int) (((float) chunksTransmitted / chunksTotal) * 100.0f));

                                        errorCount++;
                                        if (errorCount >= ERRORS_TO_FAIL) {
                                            Log.e(TAG, "too many START_CHUNK errors, aborting update.");
                                            updateFailed();
                                            break;
                                        }
                                        // When the skipped chunk was the last one, the update
                                        // fails at once instead of waiting for FINISH_UPDATE.
                                        if (chunksTransmitted < chunksTotal) {
                                            startChunk();
                                        } else {
                                            updateFailed();
                                        }
                                    }
                                }
                                break;
                            case FINISH_CHUNK:
                                clearTimeOut();

                                Log.d(TAG, "FINISH_CHUNK received. start next chunk.");
                                // send next chunk until we've sent all the data
                                chunkInProgress = false;
                                chunksTransmitted++;

                                // update listener
                                float progressInPercent = (((float) chunksTransmitted / chunksTotal) * 100.0f);
                                // Progress is reported as a float here, e.g. 1 of 3 chunks gives
                                // about 33.33.
                                listener.onFirmwareUpdateProgress(progressInPercent);

                                Log.i(TAG, "progress: " + progressInPercent);

                                // After the last chunk, no chunk and no timeout are started;
                                // completion depends on the hub sending FINISH_UPDATE.
                                if (chunksTransmitted < chunksTotal) {
                                    startChunk();
                                }
                                break;
                            case FINISH_UPDATE:
                                Log.i(TAG, "FINISH_UPDATE received. all data transmitted.");
                                // The status code reports whether the hub's checksum matched the
                                // CRC sent in START_UPDATE.
                                if (status.statusCode == McuUpdateStatusCode.SUCCESS) {
                                    Log.i(TAG, "CRC checksum match. PIC32 firmware upload successful.");
                                    updateSuccessful();
                                } else {
                                    Log.e(TAG, "CRC checksum mismatch. upload failed.");
                                    updateFailed();
                                }
                                break;
                            // Only logged; this reply changes no state.
                            case JUMP_TO_APP:
                                Log.i(TAG, "JUMP_TO_APP received. restarting...");
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    public void onCharacteristicWritten(java.util.UUID uuid, boolean success, int reason) {
    }

    public void onConnectionStateChanged(IPeripheralConnection.DeviceState state) {
        // Clears only the timeout that is currently tracked; before START_UPDATE is acknowledged,
        // uploadInProgress is false and nothing is cleared.
        if (state == IPeripheralConnection.DeviceState.DISCONNECTED) {
            // Stops chunk timeouts from counting as errors while the link is down. The
            // START_UPDATE resend task keeps running so the update still starts or fails.
            if (uploadInProgress) {
                clearTimeOut();
            }
        } else {
            if (state == IPeripheralConnection.DeviceState.INITIALIZED) {
                if (uploadInProgress) {
                    Log.i(TAG, "reconnected after disconnect, resuming update");
                    // Restarts the interrupted chunk from the start, since chunksTransmitted
                    // counts only finished or skipped chunks.
                    startChunk();
                }
            }
        }
    }

    public void onSignalStrengthChanged(int signal) {
    }

    public void onServicesChanged() {
    }

    public void onBondingStateChanged(IBLEPeripheralConnection.BondState bondState) {
    }

    public void onBLEStackCorrupted() {
    }

    public void setListener(IFirmwareUpdaterListener listener) {
        this.listener = listener;
    }

    /**
     * Detaches from the previous hub's connection first. A null target keeps the old hub and
     * connection but still resets the state, and a target that is not an ICOBIProHub raises
     * ClassCastException.
     */
    public void setTarget(IBLEPeripheral target) {
        if (cobi != null) {
            cobi.getConnection().removeListener(this);
        }

        if (target != null) {
            cobi = (ICOBIProHub) target;
            connection = cobi.getConnection();
        }

        resetState();
    }

    // handler for incomplete chunks (no FINISH_CHUNK received)
    private final Runnable timeOutHandler = new Runnable() {
        @Override
        public void run() {
            synchronized(CONTROL_BUS){
                // cancelled while waiting for the lock
                if (Thread.interrupted()) {
                    return;
                }
                // Timeouts count toward the same limit of 50 as chunk errors and START_UPDATE
                // retries across the whole update.
                errorCount++;
                if (errorCount >= ERRORS_TO_FAIL) {
                    Log.e(TAG, "too many timeouts. update failed.");
                    updateFailed();
                }
                else {
                    Log.w(TAG, "chunk timeout. retransmit chunk.");
                    startChunk();
                }
            }
        }
    };

    // start transmission of firmware file
    public void startUpload(FirmwareUpdatePackage update) {
        Log.i(TAG, "starting MCU image upload.");

        this.update = update;
        // The image and its compression flag must be set before prepareFirmwareFile and the
        // START_UPDATE command use them.
        firmwareFileBuffer = update.getPICAppImage();
        isCompressed = update.isPICAppImageCompressed();

        // A hub that is not usable but bonded fails at once; an unbonded hub only logs here, and
        // this method schedules no retry.
        if (cobi.isUsable()) {
            Log.d(TAG, "starting MCU DFU");

            // turn on performance mode
            connection.setPerformanceMode(true);

            // put the hub into DFU mode.
            cobi.setApplicationMode(ApplicationMode.MCU_UPDATE);

            // wait until the MCU reboot completes and begin transmission
            try {
                Log.d(TAG, "waiting for MCU to reboot...");
                // wait releases this object's monitor and can return early on notify; an interrupt
                // is swallowed, and the upload continues either way.
                synchronized(this) {
                    wait(MCU_REBOOT_DELAY);
                }
            }
            catch (InterruptedException ex) {
            }

            // Chunk count and CRC must be ready before sendStartCommand encodes them.
            prepareFirmwareFile();

            // The listener is registered and notifications enabled before START_UPDATE is written,
            // so the hub's reply is not missed.
            connection.addListener(this);
            // Any scheduler left from an earlier attempt is shut down before being replaced.
            if (timeOutScheduler != null) {
                timeOutScheduler.shutdown();
            }
            timeOutScheduler = Executors.newSingleThreadScheduledExecutor(); //single threaded scheduler for timeout
            connection.setNotificationForCharacteristic(CONTROL_BUS, true);

            sendStartCommand();

            // resend START_UPDATE until the hub responds
            timeOutTask = timeOutScheduler.scheduleAtFixedRate(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Once START_UPDATE is acknowledged this task is cancelled; the check
                            // covers a run that starts before that cancellation.
                            if (!uploadInProgress) {
                                errorCount += 10; //that's one large penalty
                                if (errorCount >= ERRORS_TO_FAIL) {
                                    Log.e(TAG, "START_UPDATE command timed out too often. update failed.");
                                    updateFailed();
                                }
                                else {
                                    sendStartCommand();
                                }
                            }
                        }
                    }, START_UPDATE_TIMEOUT, START_UPDATE_RETRY_TIMEOUT, TimeUnit.MILLISECONDS);

        }
        else {
            if (!cobi.isBonded()) {
                Log.i(TAG, "hub not yet bonded, waiting...");
            }
            else {
                updateFailed();
            }
        }
    }
}
