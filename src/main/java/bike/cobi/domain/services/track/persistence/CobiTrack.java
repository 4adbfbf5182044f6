/*
 * Records ride data to a track file and reads it back. While recording, the gateway observers
 * filter NOTIFY messages and put them on a queue with their arrival time. One writer thread drains
 * that queue into the file, writing a spec-version line first and then one line per entry: a
 * timestamp, ':' and the hex-encoded packet. The file name carries the lifecycle state:
 * '.cobitrack.ongoing' while recording or paused, '.cobitrack.processing' after stopTrack while
 * the queue drains, and plain '.cobitrack' once the writer closes the file. Stop callbacks are
 * answered when the writer exits, and read starts a separate thread that decodes each line and
 * hands it to the listeners.
 */
package bike.cobi.domain.services.track.persistence;

import android.support.annotation.NonNull;

import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.plugins.IFilePlugin;
import bike.cobi.domain.services.track.ITrackServiceConfig;
import bike.cobi.domain.services.track.util.COBITrackSchemaMigrator;
import bike.cobi.domain.spec.SpecTools;
import bike.cobi.domain.spec.converter.RawByteConverter;
import bike.cobi.domain.spec.dataplatform.AppGateway;
import bike.cobi.domain.spec.dataplatform.definitions.MessageObserver;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.Mobile;
import bike.cobi.domain.spec.protocol.RideService;
import bike.cobi.domain.spec.protocol.TourService;
import bike.cobi.domain.spec.protocol.definitions.Action;
import bike.cobi.domain.spec.protocol.definitions.Channel;
import bike.cobi.domain.spec.protocol.definitions.Message;
import bike.cobi.domain.spec.protocol.definitions.Property;
import bike.cobi.domain.spec.protocol.types.enums.ActivityType;
import bike.cobi.domain.spec.protocol.types.enums.TourStatus;
import bike.cobi.domain.spec.protocol.types.structs.Average;
import bike.cobi.domain.utils.ByteConverter;
import bike.cobi.domain.utils.StringUtil;
import bike.cobi.lib.logger.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import kotlin.Pair;

import org.jetbrains.annotations.Nullable;

public class CobiTrack {

    /**
     * Lifecycle of the track. Each value maps to one file-name suffix in
     * updateTrackFileNameByState, and initStateAndFilename maps a suffix back to a value.
     */
    public enum State {
        ONGOING,
        PROCESSING,
        FINISHED
    }
    public static final String TRACK_FILENAME_SUFFIX = ".cobitrack";
    private static final String TRACK_FILENAME_SUFFIX_ONGOING = ".ongoing";
    private static final String TRACK_FILENAME_SUFFIX_PROCESSING = ".processing";
    /**
     * Size argument passed to RawByteConverter.encode for every recorded message.
     */
    private static final int PACKET_SIZE = 60;
    private static final String TAG = "CobiTrack";
    private static final char ENTRY_SEPARATOR = ':';
    private static final char ENTRY_LINEBREAK = '\n';

    /**
     * Properties recorded when diagnostics are off. startOrResumeTrack also requests a read of
     * each one, so current values can be delivered at the start of a track.
     */
    private static final Set<Property> TRACK_MESSAGES = new HashSet<Property>() {{
        add(Mobile.location);
        add(Mobile.temperature);
        add(RideService.activity);
        add(RideService.cadence);
        add(RideService.heartRate);
        add(RideService.userPower);
        add(RideService.caloriesBurnRate);
        add(RideService.calories);
        add(RideService.ridingDistance);
        add(RideService.ridingDuration);
        add(RideService.ascent);
        add(RideService.speed);
    }};
    /**
     * Unbounded queue of messages paired with their receive time in milliseconds. The gateway
     * observer and the public methods add to it, and MessageWriter is its only consumer. Its
     * monitor also serves as a lock, so the state change in stopTrack and the check in
     * writerHasWork cannot interleave.
     */
    private final BlockingQueue<Pair<Message, Long>> messageQueue = new LinkedBlockingDeque<>();
    private final MessageWriter messageWriter = new MessageWriter();
    private final WeakListenerSet<CobiTrackListener> listeners = new WeakListenerSet<>();
    /**
     * Callbacks waiting for the writer thread to exit. Because this is a set, registering the same
     * callback twice still gets one answer.
     */
    private final HashSet<WaitForObjectCallback<File>> stoppedCallbackSet = new HashSet<>();

    /**
     * Volatile so the writer thread, the reader thread and gateway callbacks see changes made by
     * other threads.
     */
    private volatile State state;

    /**
     * Stays false until the activity observer reports a value, so notifications that arrive before
     * that are dropped.
     */
    private boolean shouldRecord;
    private FileOutputStream fileOutputStream;
    private final IFilePlugin filePlugin;
    private final ITrackServiceConfig config;
    private final boolean includeDiagnostics;
    @Nullable
    private File file;
    /**
     * The on-disk name including the state suffix. filename below is the base ending in
     * '.cobitrack'; it is never changed after construction and is used to rebuild this name.
     */
    private String filenameWithState;
    private String filename;
    private final File directory;

    public CobiTrack(IFilePlugin filePlugin, ITrackServiceConfig config, File directory, final String filenameWithState, boolean includeDiagnostics) {
        this.filePlugin = filePlugin;
        this.config = config;
        this.directory = directory;
        // Must run before the File is created, because it sets filenameWithState and may append
        // suffixes to it.
        initStateAndFilename(filenameWithState);
        file = new File(directory, this.filenameWithState);
        this.includeDiagnostics = includeDiagnostics;
    }

    private MessageObserver messageObserver = new MessageObserver() {
        @Override
        public void onReceive(Message message) {
            // only interested in trackables and when message is a notification
            if (message.action() == Action.NOTIFY && (includeDiagnostics || TRACK_MESSAGES.contains(message.property()))) {
                // Dropped while recording is off for standing still, or once stopTrack or the
                // writer has moved the state past ONGOING.
                if (shouldRecord && !finishingFileTriggered()) {
                    addMessageToQueue(message);
                } else {
                    Log.v(TAG, "ignored message: " + message.property().path());
                }
            }
        }
    };

    private final PropertyObserver<ActivityType> activityTypePropertyObserver = new PropertyObserver<ActivityType>() {
        @Override
        public void onValue(@NonNull ActivityType state) {
            // Recording stays on when diagnostics are on, or when the config keeps recording while
            // standing. Otherwise it stops exactly when the activity is NONE.
            shouldRecord = includeDiagnostics || !config.shouldStopTrackRecordingWhenStanding() || state != (ActivityType.NONE);
        }
    };

    private void addMessageToQueue(Message message) {
        // The timestamp is taken when the message is queued, not when the writer reaches it, so
        // queue delay does not shift recorded times.
        messageQueue.add(new Pair<>(message, Calendar.getInstance().getTimeInMillis()));
    }

    private void addObservers() {
        AppGateway.addMessageObserver(messageObserver);
        AppGateway.addObserver(RideService.activity, activityTypePropertyObserver);
        // Requests the current activity so the observer can set shouldRecord without waiting for
        // the activity to change.
        AppGateway.read(RideService.activity);
    }

    private void appendMessage(Message message, long timestamp) {
        String line = convertMessageToLine(message, timestamp);
        // A null line means encoding failed. The entry is skipped and the writer carries on with
        // the next one.
        if (line != null) {
            filePlugin.writeStringToStream(fileOutputStream, line, false);
        } else {
            Log.w(TAG, "not writing null-line to track!");
        }
    }
    
    private String convertMessageToLine(Message message, long timestamp) {
        byte[] data;
        String hex;
        try {
            data = RawByteConverter.encode(message, PACKET_SIZE);
        } catch (Exception e) {
            Log.wtf(TAG, "rejecting null-message!");
            return null;
        }

        hex = ByteConverter.bytesToHexNoSpaces(data);
        // Example: timestamp 1500000000000 and bytes 0x01 0x23 give the line '1500000000000:0123'
        // followed by a newline. The reader splits this at the first ':'.
        return "" + timestamp + ENTRY_SEPARATOR + hex + ENTRY_LINEBREAK;
    }

    private void initStateAndFilename(final String filenameWithState) {
        State filenameState = State.ONGOING;

        this.filenameWithState = filenameWithState;
        Log.d(TAG, "opening track file '" + filenameWithState + "'");
        // Names without '.cobitrack' are new tracks and get '.cobitrack.ongoing'. Otherwise the
        // suffix decides the state, and a name ending in '.ongoing' keeps the default ONGOING.
        if(!filenameWithState.contains(TRACK_FILENAME_SUFFIX)){
            this.filenameWithState += TRACK_FILENAME_SUFFIX + TRACK_FILENAME_SUFFIX_ONGOING;
            Log.d(TAG, "is new file");
        } else if(filenameWithState.endsWith(TRACK_FILENAME_SUFFIX_PROCESSING)){
            filenameState = State.PROCESSING;
            Log.d(TAG, "is recording in progress");
        } else if(filenameWithState.endsWith(TRACK_FILENAME_SUFFIX)){
            filenameState = State.FINISHED;
            Log.d(TAG, "is finished file");
        }

        Log.d(TAG, "working with " + this.filenameWithState);
        state = filenameState;

        // Cuts after the last '.cobitrack'. So 'ride.cobitrack.processing' and the new name 'ride'
        // both give the base 'ride.cobitrack'.
        filename = this.filenameWithState.substring(0, this.filenameWithState.lastIndexOf(TRACK_FILENAME_SUFFIX) + TRACK_FILENAME_SUFFIX.length());
    }

    /**
     * Accepts all three state suffixes, so ongoing and processing files also count as tracks.
     */
    public static boolean isValidCobiTrackFilename(final String filename){
        return filename.endsWith(TRACK_FILENAME_SUFFIX) || filename.endsWith(TRACK_FILENAME_SUFFIX_ONGOING) || filename.endsWith(TRACK_FILENAME_SUFFIX_PROCESSING);
    }

    private void notifyListenersEndOfFile() {
        listeners.callAll(new WeakListenerSet.ListenerCaller<CobiTrackListener>() {
            @Override
            public void call(CobiTrackListener listener) {
                listener.onEndOfFileReached();
            }
        });
    }

    private void notifyListenersError() {
        listeners.callAll(new WeakListenerSet.ListenerCaller<CobiTrackListener>() {
            @Override
            public void call(CobiTrackListener listener) {
                listener.onReadError();
            }
        });
    }

    private void notifyListenersForMessage(final String line) {
        final long timestamp;
        final Message message;
        // The timestamp is trimmed of non-digit characters before parsing. Any parse or decode
        // failure logs the line and skips it without notifying listeners, and reading continues
        // with the next line.
        try {
            int index = line.indexOf(':');

            timestamp = Long.valueOf(StringUtil.trimNonDigitChars(line.substring(0, index)));
            final String dataHex = line.substring(index + 1);

            byte[] dataArray = ByteConverter.hexToBytes(dataHex);

            message = RawByteConverter.decode(dataArray);
        } catch (Exception e) {
            Log.wtf(TAG, "track parsing failed with line: '" + line + "', caused by: " + e);
            return;
        }
        listeners.callAll(new WeakListenerSet.ListenerCaller<CobiTrackListener>() {
            @Override
            public void call(CobiTrackListener listener) {
                listener.onMessageRead(message, timestamp);
            }
        });
    }

    private boolean writerHasWork() {
        synchronized (messageQueue) {
            // True while the track is recording or paused, and after that until the queue is
            // empty, so every entry queued before a stop is written.
            return (!isDestroyed() && !finishingFileTriggered()) || !messageQueue.isEmpty();
        }
    }

    private void removeObservers() {
        AppGateway.removeMessageObserver(messageObserver);
        AppGateway.removeObserver(RideService.activity, activityTypePropertyObserver);
    }

    private void updateState(final State state) {
        this.state = state;
        updateTrackFileNameByState();
        // file is replaced by the new path even when renameTo returns false, so later calls use
        // the name that matches the new state.
        File updatedFile = new File(directory, filenameWithState);
        boolean renameResult = file.renameTo(updatedFile);
        file = updatedFile;

        Log.v(TAG, "was cobitrack renamed due to state change ("+this.state+" )? " + renameResult);
        Log.v(TAG, "updated cobitrack file: " + updatedFile);
        Log.v(TAG, "current cobitrack file: " + file);
    }

    private void updateTrackFileNameByState(){
        switch (state){
            case ONGOING:
                filenameWithState = filename + TRACK_FILENAME_SUFFIX_ONGOING;
                break;
            case PROCESSING:
                filenameWithState = filename + TRACK_FILENAME_SUFFIX_PROCESSING;
                break;
            case FINISHED:
                // A finished track carries only the base name ending in '.cobitrack'.
                filenameWithState = filename;
                break;
            default:
                filenameWithState = filename;
                break;
        }
        Log.v(TAG, "Updated filename: " + filenameWithState);
    }

    public void addListener(final CobiTrackListener listener) {
        listeners.add(listener);
    }

    public void destroyTrack() {
        Log.v(TAG, "destroyTrack");
        removeObservers();
        // Clearing the queue and deleting the file make writerHasWork false, so the writer exits
        // once the interrupt below wakes it from take(). Its stop callbacks then get failed(),
        // because the track is not finished.
        messageQueue.clear();
        if (file != null && file.exists()) {
            file.delete();
            file = null;
        }
        messageWriter.interrupt();
    }

    public boolean finishingFileTriggered() {
        // A destroyed track never counts as finishing. PROCESSING and FINISHED both stop the
        // observer from queuing and make startOrResumeTrack refuse.
        return !isDestroyed() && (state == State.PROCESSING || isFinished());
    }

    public String getBaseFilename() {
        return filename;
    }
    @Nullable
    public File getFile() {
        return file;
    }

    @Nullable
    public String getFilename(){
        if (isDestroyed()){
            Log.e(TAG, "Related CobiTrack file already destroyed / does not exist anymore");
        }
        // Returns the name with its state suffix, such as 'ride.cobitrack.ongoing', or null once
        // the track is destroyed.
        return isDestroyed() ? null : file.getName();
    }

    public boolean isDestroyed() {
        // A file removed from disk by anything else also counts as destroyed.
        return file == null || !file.exists();
    }

    public boolean isFinished() {
        return !isDestroyed() && state == State.FINISHED;
    }

    public boolean isOngoing() {
        return !isDestroyed() && state == State.ONGOING;
    }

    public boolean isProcessing() {
        return !isDestroyed() && state == State.PROCESSING;
    }

    public void pauseTrack() {
        Log.v(TAG, "pauseTrack");
        // Renames the file back to '.ongoing' and stops observing. The writer thread and the open
        // stream stay alive, and the queued PAUSED status wakes the writer so the pause is
        // recorded.
        updateState(State.ONGOING);
        removeObservers();
        addMessageToQueue(new Message<>(Action.NOTIFY, TourService.status, TourStatus.PAUSED));
    }

    public void read() {
        Log.v(TAG, "reading..");
        // Reading goes ahead even while the track is still ongoing; the warning is the only
        // effect.
        if (!finishingFileTriggered()) {
            Log.w(TAG, "read > track is not finished!");
        }
        // Each call starts its own reader thread, so listeners may get lines from several reads at
        // the same time.
        MessageReader messageReader = new MessageReader();
        messageReader.start();
    }

    public void removeListener(final CobiTrackListener listener) {
        listeners.remove(listener);
    }

    /**
     * Synchronized so that concurrent starts cannot both open the stream or both start the writer.
     */
    public synchronized void startOrResumeTrack() {
        Log.v(TAG, "startOrResumeTrack");
        if (finishingFileTriggered()) {
            Log.e(TAG, "startOrResumeTrack > track is already finished!");
            return;
        }
        // The stream is opened once in append mode and kept across pause and resume, so a resumed
        // track continues the same file.
        if (fileOutputStream == null) {
            try {
                fileOutputStream = new FileOutputStream(file, true);
                // An empty file gets the spec version as its first line, before any entry.
                if(file.length() == 0) {
                    Log.i(TAG, "started new COBI track file, adding version number to it");
                    fileOutputStream.write((COBITrackSchemaMigrator.getSpecVersion() + String.valueOf(ENTRY_LINEBREAK)).getBytes());
                    fileOutputStream.flush();
                }
            } catch (IOException | SecurityException e) {
                Log.wtf(TAG, e.getMessage());
                return;
            }
        }

        // start the writer thread only once
        if(!messageWriter.isAlive()) {
            messageWriter.start();
        }

        // start
        addMessageToQueue(new Message<>(Action.NOTIFY, TourService.status, TourStatus.STARTED));
        addObservers();

        // Without diagnostics, only the tracked properties are requested. With diagnostics, every
        // property on every channel whose access allows READ is requested.
        if(!includeDiagnostics) {
            for(Property property : TRACK_MESSAGES){
                AppGateway.read(property);
            }
        } else {
            for(Channel channel: SpecTools.channels()){
                for(Property property : channel.properties()){
                    if(property.access().actions.contains(Action.READ)) {
                        AppGateway.read(property);
                    }
                }
            }
        }

    }

    public void stopTrack(WaitForObjectCallback<File> callback) {
        Log.v(TAG, "stopTrack");

        // callbacks are invoked by the writer thread once the queue has been processed
        synchronized (stoppedCallbackSet) {
            if(callback != null){
                stoppedCallbackSet.add(callback);
            }
        }

        // finish queue / inject last message
        synchronized (messageQueue) {
            // Switching to PROCESSING and queuing FINISHED happen under the queue lock. This stops
            // writerHasWork from seeing a finishing state with an empty queue and letting the
            // writer exit before the final status is written.
            updateState(State.PROCESSING);
            removeObservers();
            addMessageToQueue(new Message<>(Action.NOTIFY, TourService.status, TourStatus.FINISHED));
        }
    }

    @Override
    public String toString() {
        File file = getFile();
        return file != null ? file.toString() : null;
    }

    /**
     * Queues nine TourService summary values directly, bypassing the observer filters. They reach
     * the file only while the writer thread is still taking from the queue.
     */
    public void writeFitnessStats(Average averageBurnRate, Average averageCadence, Average averageHeartRate, double averageSpeed, Average averageUserPower, double ridingDuration, double ridingDistance, double ascent, double calories) {
        addMessageToQueue(new Message<>(Action.NOTIFY, TourService.averageBurnRate, averageBurnRate));
        addMessageToQueue(new Message<>(Action.NOTIFY, TourService.averageCadence, averageCadence));
        addMessageToQueue(new Message<>(Action.NOTIFY, TourService.averageHeartRate, averageHeartRate));
        addMessageToQueue(new Message<>(Action.NOTIFY, TourService.averageSpeed, averageSpeed));
        addMessageToQueue(new Message<>(Action.NOTIFY, TourService.averageUserPower, averageUserPower));
        addMessageToQueue(new Message<>(Action.NOTIFY, TourService.ridingDuration, ridingDuration));
        addMessageToQueue(new Message<>(Action.NOTIFY, TourService.ridingDistance, ridingDistance));
        addMessageToQueue(new Message<>(Action.NOTIFY, TourService.ascent, ascent));
        addMessageToQueue(new Message<>(Action.NOTIFY, TourService.calories, calories));
    }

    private class MessageReader extends Thread {
        public void run() {
            BufferedReader br;
            String line;
            try {
                Log.i(TAG, "MessageReader opening reader for file: " + file + ". Does file exist? " + file.exists());
                br = new BufferedReader(new FileReader(file));

                try {
                    while((line = br.readLine()) != null) {
                        // A line without ':' is accepted only if it contains '.', and is then
                        // skipped because its index is -1. Any other line without ':' stops the
                        // read with onReadError. Lines that start with ':' are also skipped.
                        if(line.contains(".") || line.indexOf(ENTRY_SEPARATOR) >= 0) {
                            int index = line.indexOf(ENTRY_SEPARATOR);
                            if(index > 0) {
                                notifyListenersForMessage(line);
                            }
                        } else {
                            Log.wtf(TAG, "corrupt track file! Line without separator: " + line);
                            br.close();
                            notifyListenersError();
                            return;
                        }
                    }

                    br.close();
                    Log.v(TAG, "end of file reached");
                    // onEndOfFileReached fires only after every line has been handed on or
                    // skipped.
                    notifyListenersEndOfFile();
                } finally {
                    br.close();
                }
            } catch (IOException e) {
                // A failure to open or read the file reports onReadError instead of end of file.
                e.printStackTrace();
                notifyListenersError();
            }
        }
    }

    private class MessageWriter extends Thread {

        @Override
        public void run() {
            // Runs until a stop or finish has been triggered, or the track is destroyed, and every
            // queued entry is written. take() blocks, so each pass needs a queued message or an
            // interrupt to wake it; pause and stop both queue one, destroy interrupts.
            while (writerHasWork()) {
                try {
                    Pair<Message, Long> messageTimestampPair = messageQueue.take();
                    appendMessage(messageTimestampPair.getFirst(), messageTimestampPair.getSecond());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }


            // Runs once, after the loop: the stream is closed, and a track that is not destroyed
            // is renamed to its final name without a state suffix.
            filePlugin.closeFile(fileOutputStream);
            if(!isDestroyed()) {
                updateState(CobiTrack.State.FINISHED);
            }

            synchronized (stoppedCallbackSet) {
                for (WaitForObjectCallback<File> callback : stoppedCallbackSet) {
                    if(callback != null) {
                        // Each callback gets the renamed file if the track reached FINISHED, and
                        // failed() otherwise, for example after destroyTrack.
                        if (isFinished()) {
                            callback.finished(getFile());
                        } else {
                            callback.failed();
                        }
                    }
                }
                // Cleared so each registered callback is answered only once.
                stoppedCallbackSet.clear();
            }
        }
    }
}
