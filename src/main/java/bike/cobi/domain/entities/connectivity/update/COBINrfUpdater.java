/*
 * Uploads a firmware package to a BLE target over two characteristics: a control channel for
 * commands and notifications, and a data channel for payloads. startUpload registers for
 * connection events and sends the start command and image sizes. After that, each response on the
 * control channel triggers the next step: init parameters, the application image in chunks of up
 * to 400 bytes, validation, and activate-and-reset. Each chunk arms a 5-second timeout. A receipt
 * that matches the bytes sent triggers the next chunk, while a mismatch or timeout asks the hub
 * how many bytes it holds and resends from there. Timeouts and disconnects share one error count,
 * and the tenth error fails the update, resets the target and reports false to the listener.
 */
package bike.cobi.domain.entities.connectivity.update;

import bike.cobi.domain.entities.connectivity.device.IBLEPeripheral;
import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnection;
import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnectionListener;
import bike.cobi.domain.entities.connectivity.device.hub.IDFUTarget;
import bike.cobi.domain.entities.connectivity.profile.ServiceDescriptions;
import bike.cobi.domain.entities.connectivity.update.firmwarepackage.archiveinputstream.DFUConstants;
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection;
import bike.cobi.domain.utils.ByteConverter;
import bike.cobi.lib.logger.Log;

import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;

public class COBINrfUpdater implements IFirmwareUpdater, IBLEPeripheralConnectionListener
{

    private static final String TAG = "COBINrfUpdater";

    /**
     * How long a chunk or a progress query may wait for the hub's reply before timeOutHandler
     * runs.
     */
    private static final int CHUNK_TIMEOUT_MS = 5000;
    private static final int CHUNK_SIZE_DEFAULT = 20;
    /**
     * Limit shared by timeouts and disconnects: both add to errorCount, and the tenth error of
     * either kind ends the upload.
     */
    private static final int ERRORS_TO_FAIL = 10;

    private static final UUID DATA_CHANNEL = ServiceDescriptions.getCHARACTERISTIC_DFU_PACKET();
    /**
     * Commands go out and responses and receipts come back on this channel. The constant is also
     * the lock object shared by the timeout handler, progress queries and receipt handling.
     */
    private static final UUID CONTROL_CHANNEL = ServiceDescriptions.getCHARACTERISTIC_DFU_CONTROL_POINT();

    /**
     * Largest single write on either channel; init data and chunks are split into packets of this
     * size.
     */
    private static final int PACKET_SIZE = 20;

    /**
     * updateState holds one of these values. isInProgress counts only values above NOT_STARTED and
     * below FINISHED, so a failed update reads as not running.
     */
    private static final int STATE_NOT_STARTED = 0;
    private static final int STATE_RESTART_DFU_MODE = 1;
    private static final int STATE_INITIALIZING = 2;
    private static final int STATE_UPLOADING = 3;
    private static final int STATE_FINISHED = 4;
    private static final int STATE_FAILED = -1;


    /**
     * Last reported percentage: confirmed application bytes over bytesTotal, times 100.
     */
    private float progress;

    private int updateState;
    /**
     * Sum of the soft device, bootloader and application image lengths, set when the sizes are
     * sent.
     */
    private int bytesTotal;

    /**
     * Bytes written to the data channel, including the chunk still awaiting its receipt; a receipt
     * must match this exactly before the upload moves on.
     */
    private int bytesSentTotal;
    /**
     * Offset the hub has confirmed; every chunk is copied from here.
     */
    private int bytesSuccessfullyTransmitted;
    /**
     * Counts timeouts and unexpected disconnects together and is cleared only by resetState.
     */
    private int errorCount;

    private IDFUTarget dfuTarget;

    private IBLEPeripheralConnection connection;

    private IFirmwareUpdaterListener listener;

    @Nullable
    private byte[] firmwareFileBuffer;

    private FirmwareUpdatePackage updateFile;

    /**
     * Pending timeout for the current chunk or progress query.
     */
    private ScheduledFuture timeOutTask;

    /**
     * Single-thread scheduler for timeouts; each startUpload replaces it and resetState shuts it
     * down.
     */
    private ScheduledExecutorService scheduler;

    private ScheduledFuture restartTimeOutTask;

    /**
     * The target is bound through setTarget, so the IDFUTarget cast there applies to the
     * constructor argument too.
     */
    public COBINrfUpdater(IBLEPeripheral dfuTarget, IFirmwareUpdaterListener listener)
    {
        this.updateState = STATE_NOT_STARTED;
        this.progress = 0;
        this.bytesTotal = 0;
        this.bytesSentTotal = 0;
        this.bytesSuccessfullyTransmitted = 0;
        this.errorCount = 0;

        setTarget(dfuTarget);
        setListener(listener);
    }

    private void clearTimeOut()
    {
        if(timeOutTask != null)
        {
            // Cancelling with interrupt lets a handler already blocked on the lock see the
            // interrupt and return without counting an error.
            timeOutTask.cancel(true);
            timeOutTask = null;
        }
    }

    /**
     * Runs on the scheduler thread when no receipt or progress reply arrived in time.
     */
    private final Runnable timeOutHandler = () ->
    {
        synchronized (CONTROL_CHANNEL)
        {
            // cancelled while waiting for the lock
            if (Thread.interrupted())
            {
                return;
            }
            // Each timeout adds one error; below the limit the hub is asked for its byte count
            // again.
            errorCount++;
            if(errorCount >= ERRORS_TO_FAIL)
            {
                updateFailed(TooManyTimeouts.INSTANCE);
            }
            else
            {
                Log.w(TAG, "experienced timeout. querying received bytes from hub...");

                queryUpdateProgress();
            }
        }
    };

    /**
     * Arms the timeout before writing the request, so the reply must arrive within
     * CHUNK_TIMEOUT_MS. That reply comes back as a response with request code 7, which resumes the
     * upload at the hub's count.
     */
    private void queryUpdateProgress()
    {
        synchronized (CONTROL_CHANNEL)
        {
            Log.d(TAG, "starting timeout...");

            timeOutTask = scheduler.schedule(timeOutHandler, CHUNK_TIMEOUT_MS, TimeUnit.MILLISECONDS);

            connection.writeCharacteristic(CONTROL_CHANNEL, DFUConstants.OP_CODE_REPORT_RECEIVED_BYTES);
        }
    }

    private void requestPacketReceipts(int count)
    {
        Log.v(TAG, "requestPacketReceipts for " + count);
        // Sends, ahead of each chunk, the chunk's packet count encoded by
        // bytesToRequestPacketReceipts.
        connection.writeCharacteristic(CONTROL_CHANNEL, NrfUpdatePureFunctionsKt.bytesToRequestPacketReceipts(count));
    }

    /**
     * Clears the counters, stops the scheduler, detaches from the connection and forgets the
     * target. updateState, updateFile and the listener are left as they are. A later startUpload
     * fails with NoConnectionAvailable unless setTarget runs again.
     */
    private void resetState()
    {
        progress = 0;
        bytesTotal = 0;
        bytesSentTotal = 0;
        bytesSuccessfullyTransmitted = 0;
        errorCount = 0;
        if ( scheduler != null )
        {
            scheduler.shutdownNow();
        }
        scheduler = null;
        firmwareFileBuffer = null;

        if ( connection != null )
        {
            // Unregistering stops further notifications and connection events from reaching this
            // updater.
            connection.removeListener(this);

            connection = null;
        }

        dfuTarget = null;
    }


    private void sendActivateAndResetRequest()
    {
        Log.i(TAG, "sendActivateAndResetRequest");

        // Success is reported once the activate command is written, without waiting for a reply
        // (the target resets), or once the resetting target has dropped the link: the disconnect
        // that follows success drops a write still queued.
        connection.writeCharacteristic(CONTROL_CHANNEL, DFUConstants.OP_CODE_ACTIVATE_AND_RESET)
                .subscribe(this::updateSuccessful, error -> updateSuccessful());
    }

    /**
     * Example: images of 0, 0 and 1000 bytes give a bytesTotal of 1000. The three lengths are
     * encoded by createImageSizes and written to the data channel right after the start command.
     */
    private void sendFirmwareSize()
    {
        int softDeviceLength = updateFile.getNRFSoftDeviceImage().length;
        int bootloaderLength = updateFile.getNRFBootloaderImage().length;
        int applicationLength = updateFile.getNRFAppImage().length;

        bytesTotal = ( softDeviceLength + bootloaderLength + applicationLength );

        byte[] byteBuffer = NrfUpdatePureFunctionsKt.createImageSizes(softDeviceLength, bootloaderLength, applicationLength);

        Log.d(TAG, "app image size: " + applicationLength);
        Log.d(TAG, "hex: " + ByteConverter.bytesToHex(byteBuffer));

        connection.writeCharacteristic(DATA_CHANNEL, byteBuffer);
    }

    /**
     * Writes the init-start command, then the init data in packets, then the init-complete
     * command, with no waiting between writes. The hub's response with request code 2 then starts
     * the image transfer.
     */
    private void sendInitParameters()
    {
        Log.i(TAG, "sendInitParameters");
        connection.writeCharacteristic(CONTROL_CHANNEL, DFUConstants.OP_CODE_INIT_DFU_PARAMS_START);

        byte[] initOpeartionBuffer = updateFile.getNRFAppInitData();

        int offset = 0;
        int size = initOpeartionBuffer.length;

        // Example: 45 bytes of init data go out as packets of 20, 20 and 5 bytes; the last packet
        // is sized to the remainder, not padded.
        while (offset < size)
        {
            byte[] tmpBuffer = new byte[PACKET_SIZE];

            if((offset + PACKET_SIZE) <= size)
            {
                System.arraycopy(initOpeartionBuffer, offset, tmpBuffer, 0, PACKET_SIZE);
            }
            else
            {
                tmpBuffer = new byte[size - offset];
                System.arraycopy(initOpeartionBuffer, offset, tmpBuffer, 0, (size - offset));
            }

            Log.d(TAG, "bytes to be sent: " + ByteConverter.bytesToHex(tmpBuffer));

            connection.writeCharacteristic(DATA_CHANNEL, tmpBuffer);

            offset += PACKET_SIZE;
        }

        connection.writeCharacteristic(CONTROL_CHANNEL, DFUConstants.OP_CODE_INIT_DFU_PARAMS_COMPLETE);
    }

    /**
     * Used on failure and on status 2; with no connection, only a warning is logged.
     */
    private void sendResetRequest()
    {
        if ( connection != null )
        {
            connection.writeCharacteristic(CONTROL_CHANNEL, DFUConstants.OP_CODE_RESET);
        }
        else
        {
            Log.w(TAG, "could not reset DFU target because it disconnected");
        }
    }

    private void sendStartPackets()
    {
        // Notifications must be on before the start command, because every later step is driven by
        // control-channel responses.
        connection.setNotificationForCharacteristic(CONTROL_CHANNEL, true);

        Log.i(TAG, "sending start DFU command with mode " + (updateFile.getNrfImageType() & 0xFF));

        // This writes the image type into byte 1 of the shared DFUConstants array itself, so every
        // later use of OP_CODE_START_DFU carries the last mode set.
        DFUConstants.OP_CODE_START_DFU[1] = (byte)(updateFile.getNrfImageType() & 0xFF);

        connection.writeCharacteristic(CONTROL_CHANNEL, DFUConstants.OP_CODE_START_DFU);

        Log.d(TAG, "hex: " + ByteConverter.bytesToHex(DFUConstants.OP_CODE_START_DFU));

        // The hub's response with request code 1 then leads to sendInitParameters.
        sendFirmwareSize();
    }

    private void sendValidateRequest()
    {
        Log.i(TAG, "sendValidateRequest");
        connection.writeCharacteristic(CONTROL_CHANNEL, DFUConstants.OP_CODE_VALIDATE);
    }

    private void startFirmwareTransmission()
    {
        Log.i(TAG, "startFirmwareTransmission");
        // Only the application image is uploaded, although bytesTotal also counts the soft device
        // and bootloader lengths.
        firmwareFileBuffer = updateFile.getNRFAppImage();

        connection.writeCharacteristic(CONTROL_CHANNEL, DFUConstants.OP_CODE_RECEIVE_FIRMWARE_IMAGE);

        // The state must be UPLOADING before the first chunk, so that a reconnect resumes with a
        // progress query instead of restarting.
        updateState = STATE_UPLOADING;

        listener.onFirmwareUploadStarted();

        transmitChunk();
    }

    private void transmitChunk()
    {
        Log.d(TAG, "transmitChunk()");

        // a chunk holds at most 400 bytes
        int thisChunkSize = Math.min(400, (updateFile.getNRFAppImage().length - bytesSuccessfullyTransmitted));

        // Packets in the chunk, rounded up. Example: with 210 bytes left, min(400, 210) = 210,
        // which is 10 full packets plus 1 partial, so 11 is requested.
        int expectedReceipts = thisChunkSize / PACKET_SIZE + ((thisChunkSize % PACKET_SIZE) != 0 ? 1 : 0);

        requestPacketReceipts(expectedReceipts);

        if ( firmwareFileBuffer != null )
        {
            byte[] chunk = new byte[thisChunkSize];

            // Copying from the confirmed offset, not from bytesSentTotal, makes a resend start
            // exactly at the hub's count.
            System.arraycopy(firmwareFileBuffer, bytesSuccessfullyTransmitted, chunk, 0, thisChunkSize);

            connection.longWriteCharacteristic(DATA_CHANNEL, chunk, PACKET_SIZE);

            // bytesSentTotal now includes this unconfirmed chunk; the next receipt must report
            // exactly this total.
            bytesSentTotal += thisChunkSize;

            timeOutTask = scheduler.schedule(timeOutHandler, CHUNK_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        }
        else
        {
            Log.wtf(TAG, "firmwareFileBuffer was null, how?");
        }
    }

    /**
     * The target reset must come before resetState, because resetState nulls the connection that
     * sendResetRequest writes to.
     */
    private void updateFailed(NrfUpdateFailureCause cause)
    {
        Log.e(TAG, "updateFailed(cause=" + cause + ")");

        updateState = STATE_FAILED;

        clearTimeOut();

        sendResetRequest();

        resetState();

        listener.onFirmwareUpdateFinished(false);
    }

    /**
     * FINISHED is set first, so isInProgress turns false and a later disconnect is treated as
     * expected rather than counted as an error.
     */
    private void updateSuccessful()
    {
        Log.i(TAG, "firmware upload successful.");

        updateState = STATE_FINISHED;

        resetState();

        listener.onFirmwareUpdateFinished(true);
    }


    @Override
    public void cancelUpload()
    {
        // Goes through the failure path, so the target is reset and the listener receives false.
        updateFailed(Cancelled.INSTANCE);
    }

    @Override
    public boolean isInProgress()
    {
        return (updateState > STATE_NOT_STARTED && updateState < STATE_FINISHED);
    }

    @Override
    public void onBondingStateChanged(IBLEPeripheralConnection.BondState state)
    {
        // do nothing
    }

    @Override
    public void onCharacteristicUpdated(UUID uuid, Object data)
    {
        Log.v(TAG, "characteristic updated");

        if(uuid.equals(CONTROL_CHANNEL))
        {
            // The payload is read as a byte array of at least two bytes, each taken as unsigned.
            byte[] byteBuffer = (byte[])data;

            Log.v(TAG, "CONTROL CHANNEL RETURNED: [" +
                    ((byteBuffer[0] & 0xFF) + "," +
                    (byteBuffer[1] & 0xFF) + "," +
                    (((byteBuffer.length > 2) ? (byteBuffer[2] & 0xFF) : 0)) + "]"));

            // 16 marks a response, with the request code in byte 1 and the status in byte 2. 17
            // marks a receipt carrying a uint32 byte count from byte 1.
            int opCode = byteBuffer[0] & 0xFF;

            NrfUpdateLoggingUtilsKt.logDfuOpCode(TAG, opCode);

            switch(opCode)
            {
                //check if op_code on response
                case 16:

                    int requestOpcode = ByteConverter.valueOfUint8(byteBuffer, 1);
                    int status = ByteConverter.valueOfUint8(byteBuffer, 2);

                    NrfUpdateLoggingUtilsKt.logDfuOpCode(TAG, requestOpcode);
                    NrfUpdateLoggingUtilsKt.logDfuResponseStatusCode(TAG, status);

                    // Status 2 alone is not fatal: the target is reset, the state is left
                    // unchanged, and the INITIALIZED branch of onConnectionStateChanged later
                    // chooses between resuming and restarting. Any other failure status ends the
                    // update.
                    if(!NrfUpdatePureFunctionsKt.wasSuccessful(status))
                    {
                        if ( status == 2 )
                        {
                            // reset the target and start over
                            sendResetRequest();
                        }
                        else
                        {
                            updateFailed(RequestWasNotSuccessful.INSTANCE);
                        }
                        return;
                    }

                    // Each response triggers the next step: 1 leads to init parameters, 2 to image
                    // transfer, 3 to validation, 4 to activate-and-reset, and 7, the reply to a
                    // progress query, to a resend from the hub's count.
                    switch(requestOpcode)
                    {
                        case 1:
                            updateState = STATE_INITIALIZING;
                            sendInitParameters();
                            break;

                        case 2:
                            Log.i(TAG, "init parameters acknowledged");
                            startFirmwareTransmission();
                            break;

                        case 3:
                            Log.i(TAG, "firmware transmission complete");

                            sendValidateRequest();
                            break;

                        case 4:

                            Log.i(TAG, "firmware validated");
                            Log.d(TAG, "bytes: " + ByteConverter.bytesToHex(byteBuffer));

                            clearTimeOut();
                            sendActivateAndResetRequest();
                            break;

                        case 7:

                            clearTimeOut();

                            // The hub's count is a uint32 at byte 3. Both counters take this
                            // value, so the next receipt is compared against a total that starts
                            // there.
                            bytesSuccessfullyTransmitted = (int)ByteConverter.valueOfUint32(byteBuffer, 3);

                            Log.i(TAG, "hub reports received bytes: " + bytesSuccessfullyTransmitted + ", continuing from there...");

                            bytesSentTotal = bytesSuccessfullyTransmitted;
                            transmitChunk();

                            break;

                        default:
                            Log.w(TAG, "UNKNOWN REQUEST OPCODE RECEIVED: " + requestOpcode);

                            break;
                    }

                    break;

                // sub chunk has been processed
                case 17:

                    // Shares the lock with the timeout handler: a timeout firing now either
                    // finishes first or, once interrupted by clearTimeOut, returns without
                    // counting an error.
                    synchronized (CONTROL_CHANNEL)
                    {
                        clearTimeOut();

                        int bytesConfirmed = (int)ByteConverter.valueOfUint32(byteBuffer, 1);

                        Log.v(TAG, "bytes sent: " + bytesSentTotal + ", bytes confirmed: " + bytesConfirmed);
                        // On a mismatch, no progress is reported for this receipt; the hub's own
                        // count decides where to resume.
                        if(bytesConfirmed != bytesSentTotal)
                        {
                            Log.w(TAG, "bytecounts mismatch. querying actual progress...");

                            queryUpdateProgress();
                            return;
                        }
                        else
                        {
                            Log.d(TAG, "bytecounts match. continue with next chunk");
                            bytesSuccessfullyTransmitted = bytesConfirmed;
                            // After the last byte is confirmed, no chunk is sent; the hub's
                            // response with request code 3 then leads to validation.
                            if ( bytesSuccessfullyTransmitted < updateFile.getNRFAppImage().length )
                            {
                                transmitChunk();
                            }
                        }
                    }

                    // Example: 400 confirmed of a 1000-byte total gives 40.0. With non-empty soft
                    // device or bootloader images, the value stays below 100, since only
                    // application bytes are confirmed.
                    progress = ((float)bytesSuccessfullyTransmitted / (float)bytesTotal) * 100;

                    Log.i(TAG, "upload progress: " + progress);

                    listener.onFirmwareUpdateProgress(progress);

                    break;

                default:
                    Log.w(TAG, "UNKNOWN CONTROL CHANNEL OPCODE: " + opCode);
                    break;
            }
        }
    }

    @Override
    public void onCharacteristicWritten(UUID characteristic, boolean successful, int errorcode)
    {
        // ignore
    }

    @Override
    public void onConnectionStateChanged(IPeripheralConnection.DeviceState deviceState)
    {
        Log.i(TAG, "onConnectionStateChanged with state " + deviceState + ", my state: " + updateState);

        // Any connection change cancels the pending chunk or query timeout; a resumed upload arms
        // a new one through queryUpdateProgress.
        clearTimeOut();

        if(deviceState == IPeripheralConnection.DeviceState.DISCONNECTED)
        {
            // Only a disconnect before FINISHED counts as an error; the upload waits for
            // INITIALIZED to continue and fails on the tenth error.
            if ( updateState == STATE_FINISHED )
            {
                Log.d(TAG, "disconnected after update finished, all good.");
            }
            else
            {
                Log.e(TAG, "disconnected in firmware update, retrying once we are connected again.");

                errorCount++;

                if ( errorCount >= ERRORS_TO_FAIL )
                {
                    updateFailed(TooManyErrors.INSTANCE);
                }
            }
        }
        else if(deviceState == IPeripheralConnection.DeviceState.INITIALIZED)
        {
            Log.i(TAG, "hub in DFU mode");

            if(restartTimeOutTask != null)
            {
                restartTimeOutTask.cancel(true);
                restartTimeOutTask = null;
            }

            // An upload already under way resumes: notifications are enabled again and the hub's
            // byte count sets the next chunk. In any other state, the whole sequence reruns with
            // the stored package.
            if ( updateState == STATE_UPLOADING )
            {
                Log.i(TAG, "reconnected, querying upload state to resume...");

                connection.setNotificationForCharacteristic(CONTROL_CHANNEL, true);

                queryUpdateProgress();
            }
            else
            {
                updateState = STATE_INITIALIZING;
                startUpload(updateFile);
            }
        }
    }

    @Override
    public void onServicesChanged()
    {
        // ignore
    }

    @Override
    public void onSignalStrengthChanged(int rssi)
    {
        // ignore
    }

    @Override
    public void setListener(IFirmwareUpdaterListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void setTarget(IBLEPeripheral peripheral)
    {
        // resetState runs first, so the previous connection no longer holds this listener. A null
        // peripheral leaves no connection, which startUpload reports as NoConnectionAvailable. Any
        // other peripheral must be an IDFUTarget, or the cast throws ClassCastException.
        resetState();

        if ( peripheral != null )
        {
            this.dfuTarget = (IDFUTarget)peripheral;

            this.connection = dfuTarget.getConnection();
        }
    }

    @Override
    public void startUpload(FirmwareUpdatePackage file)
    {
        // This can run again on reconnect. The old scheduler is replaced, and the updater
        // registers on the connection before the start command, so the first response is not
        // missed.
        this.updateFile = file;

        Log.i(TAG, "starting NRF firmware upload");

        if ( scheduler != null )
        {
            scheduler.shutdownNow();
        }
        scheduler = Executors.newSingleThreadScheduledExecutor();

        if(connection == null)
        {
            updateFailed(NoConnectionAvailable.INSTANCE);
        }
        else
        {
            connection.addListener(this);

            Log.i(TAG, "Sending start packets");

            updateState = STATE_INITIALIZING;
            sendStartPackets();
        }
    }

    @Override
    public void onBLEStackCorrupted()
    {

    }
}
