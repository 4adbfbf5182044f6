/*
 * Reads a FIT file for diagnostic logging only, returning nothing. A first pass on one stream
 * checks file integrity, and a failure there is only logged. A second pass on a fresh stream
 * decodes the file, with a MesgBroadcaster dispatching file id, session and record messages to one
 * Listener that logs each field that is present. Failure to open or close a stream throws
 * RuntimeException, while a FitRuntimeException from decoding is logged and ends the method early.
 */
package bike.cobi.domain.services.track.util;

import bike.cobi.lib.logger.Log;

import com.garmin.fit.Decode;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.FileIdMesgListener;
import com.garmin.fit.Fit;
import com.garmin.fit.FitRuntimeException;
import com.garmin.fit.MesgBroadcaster;
import com.garmin.fit.RecordMesg;
import com.garmin.fit.RecordMesgListener;
import com.garmin.fit.SessionMesg;
import com.garmin.fit.SessionMesgListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * FIT decoder implementation based on com.garmin.fit classes.
 */
public class FITDecoder {

    private static final String TAG = FITDecoder.class.getSimpleName();

    /**
     * Only the static decodeFITFile is used, so no instances are created.
     */
    private FITDecoder() {};

    /**
     * One object serves all three listener interfaces; each overload logs only the fields that are
     * non-null in its message.
     */
    private static class Listener implements FileIdMesgListener, SessionMesgListener, RecordMesgListener {

        // Listener for file_id file
        @Override
        public void onMesg(FileIdMesg fileIdMesg) {
            Log.d(TAG, "onMesg > found FileIdMesg:");
            if (fileIdMesg.getType() != null) {
                Log.v(TAG, "onMesg > FileIdMesg > Type: " + fileIdMesg.getType().getValue());
            }

            if (fileIdMesg.getManufacturer() != null) {
                Log.v(TAG, "onMesg > FileIdMesg > Manufacturer: " + fileIdMesg.getManufacturer());
            }
            if (fileIdMesg.getProduct() != null) {
                Log.v(TAG, "onMesg > FileIdMesg > Product: " + fileIdMesg.getProduct());
            }
            if (fileIdMesg.getSerialNumber() != null) {
                Log.v(TAG, "onMesg > FileIdMesg > Serial Number: " + fileIdMesg.getSerialNumber());
            }
            if (fileIdMesg.getNumber() != null) {
                Log.v(TAG, "onMesg > FileIdMesg > Number: " + fileIdMesg.getNumber());
            }
        }

        // listener for session specific parts
        @Override
        public void onMesg(SessionMesg sessionMesg) {
            Log.d(TAG, "onMesg > found SessionMesg:");
            if (sessionMesg.getSport() != null) {
                Log.v(TAG, "onMesg > SessionMesg > getSport: " + sessionMesg.getSport());
            }
        }

        // listener for record specific parts
        @Override
        public void onMesg(RecordMesg recordMesg) {
            Log.d(TAG, "onMesg > found RecordMesg:");
            if (recordMesg.getTimestamp() != null) {
                Log.v(TAG, "onMesg > RecordMesg > getTimestamp: " + recordMesg.getTimestamp());
            }
            if (recordMesg.getPositionLat() != null) {
                Log.v(TAG, "onMesg > RecordMesg > getPositionLat: " + recordMesg.getPositionLat());
            }
            if (recordMesg.getPositionLong() != null) {
                Log.v(TAG, "onMesg > RecordMesg > getPositionLong: " + recordMesg.getPositionLong());
            }
            if (recordMesg.getAltitude() != null) {
                Log.v(TAG, "onMesg > RecordMesg > getAltitude: " + recordMesg.getAltitude());
            }
            if (recordMesg.getHeartRate() != null) {
                Log.v(TAG, "onMesg > RecordMesg > getHeartRate: " + recordMesg.getHeartRate());
            }
            if (recordMesg.getCadence() != null) {
                Log.v(TAG, "onMesg > RecordMesg > getCadence: " + recordMesg.getCadence());
            }
            if (recordMesg.getTemperature() != null) {
                Log.v(TAG, "onMesg > RecordMesg > getTemperature: " + recordMesg.getTemperature());
            }
        }
    }

    /**
     * Decode given FIT file by listening for specific mesg types and write some data out.
     *
     * @param fitFile File to decode.
     */
    public static void decodeFITFile(File fitFile) {

        Decode decode = new Decode();
        MesgBroadcaster broadcaster = new MesgBroadcaster(decode);
        Listener listener = new Listener();

        Log.i(TAG, String.format("FIT Decode - Protocol %d.%d Profile %.2f %s\n",
                Fit.PROTOCOL_VERSION_MAJOR, Fit.PROTOCOL_VERSION_MINOR, 20.22, "Release"));

        // first decode pass - check file integrity
        FileInputStream in1;
        // The integrity check consumes its stream, so the content pass below opens a second one.
        try {
            in1 = new FileInputStream(fitFile);
        } catch (IOException e) {
            throw new RuntimeException("Error opening file " + fitFile + " [1]");
        }
        try {
            // The catch also catches the exception thrown here, so a failed integrity check is
            // logged and decoding still proceeds.
            if (!decode.checkFileIntegrity(in1)) {
                throw new RuntimeException("FIT file integrity failed.");
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "Exception Checking File Integrity: " + e.getMessage() + "Trying to continue...");
        } finally {
            // A close failure is rethrown unchecked and ends the method before the second pass.
            try {
                in1.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }


        // second decode pass - verify content
        FileInputStream in2;
        try {
            in2 = new FileInputStream(fitFile);
        } catch (IOException e) {
            throw new RuntimeException("Error opening file " + fitFile + " [2]");
        }

        // The casts pick the addListener overload for each message type; the same listener is
        // registered three times.
        broadcaster.addListener((FileIdMesgListener) listener);
        broadcaster.addListener((SessionMesgListener) listener);
        broadcaster.addListener((RecordMesgListener) listener);
        try {
            // The broadcaster is passed for both listener parameters of read, so it receives both
            // the messages and their definitions.
            decode.read(in2, broadcaster, broadcaster);
        } catch (FitRuntimeException e) {
            Log.e(TAG, "Exception decoding file: " + e.getMessage());
            // The second stream is closed before the early return, and a close failure is rethrown
            // unchecked.
            try {
                in2.close();
            } catch (IOException closeException) {
                throw new RuntimeException(closeException);
            }
            return;
        }

        try {
            in2.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        Log.i(TAG, "Decoded FIT file " + fitFile + ".");
    }
}
