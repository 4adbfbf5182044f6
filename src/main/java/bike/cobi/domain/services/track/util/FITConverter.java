/*
 * Turns a stream of bus messages into a FIT activity file through the FIT SDK FileEncoder. The
 * constructor opens the encoder and writes the file id and an optional user profile; initSession
 * then writes activity, session and lap messages. writeFitRecord feeds ride values into
 * ValueAverage buffers and caches temperature. Each location message writes a record carrying the
 * averages gathered since the previous location and resets them, and tour status changes become
 * timer events. finishFile writes a summary record and closes the encoder, so it must be called
 * last. If the encoder could not be opened, every method returns early.
 */
package bike.cobi.domain.services.track.util;

import bike.cobi.domain.entities.profile.IUser;
import bike.cobi.domain.spec.protocol.Mobile;
import bike.cobi.domain.spec.protocol.RideService;
import bike.cobi.domain.spec.protocol.TourService;
import bike.cobi.domain.spec.protocol.definitions.Message;
import bike.cobi.domain.spec.protocol.definitions.Property;
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.TourStatus;
import bike.cobi.domain.spec.protocol.types.structs.Location;
import bike.cobi.lib.logger.Log;

import com.garmin.fit.ActivityMesg;
import com.garmin.fit.DateTime;
import com.garmin.fit.Event;
import com.garmin.fit.EventMesg;
import com.garmin.fit.EventType;
import com.garmin.fit.FileEncoder;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.Fit;
import com.garmin.fit.FitRuntimeException;
import com.garmin.fit.Gender;
import com.garmin.fit.LapMesg;
import com.garmin.fit.RecordMesg;
import com.garmin.fit.SessionMesg;
import com.garmin.fit.Sport;
import com.garmin.fit.UserProfileMesg;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Class that takes bike messages and save them in a file.
 */
public class FITConverter {

    private static final String TAG = FITConverter.class.getSimpleName();
    private static final boolean VERIFY_FILE = false;

    // buffers to calculate averages from
    private ValueAverage heartRateAverage = new ValueAverage(0);
    private ValueAverage cadenceAverage = new ValueAverage(0);
    private ValueAverage userPowerAverage = new ValueAverage(0);
    private ValueAverage speedAverage = new ValueAverage(0);
    /**
     * Stays null until the first temperature message; after that every location record carries the
     * most recent value.
     */
    private Integer ambientTemperature = null;
    /**
     * Seconds, not milliseconds: the time of the latest accepted message, used for the summary
     * record. It stays 0, the epoch, if no supported message arrived.
     */
    private double lastTimeStamp = 0;

    private File file;
    private FileEncoder encoder;
    /**
     * Messages whose property is not listed are dropped before lastTimeStamp is touched; the list
     * holds exactly the seven properties handled by the branches in writeFitRecord.
     */
    private static final List<Property> supportedMessages = new ArrayList<Property>() {{
        add(Mobile.location);
        add(Mobile.temperature);
        add(TourService.status);
        add(RideService.cadence);
        add(RideService.heartRate);
        add(RideService.userPower);
        add(RideService.speed);
    }};

    /**
     * @param userProfile user profile if available. This will be written into the FIT header if not null.
     * @param targetFile File to store messages into.
     */
    public FITConverter(IUser userProfile, File targetFile) {
        file = targetFile;
        // The encoder is null when the file could not be opened, which turns all later calls into
        // no-ops.
        encoder = initFitFileEncoder(userProfile, targetFile);
    }

    private FileEncoder initFitFileEncoder(IUser userProfile, File targetFile) {
        // The file creation time is the current time, not the tour start passed later to
        // initSession.
        DateTime beginTime = new DateTime(new Date());
        FileEncoder encoderResult;
        try {
            // An open failure is logged and returns null instead of propagating.
            encoderResult = new FileEncoder(targetFile, Fit.ProtocolVersion.V1_0);
        }
        catch (FitRuntimeException e) {
            Log.e(TAG, "Error opening file " + targetFile);
            return null;
        }

        // Every FIT file MUST contain a 'File ID' message as the first message
        FileIdMesg fileIdMesg = new FileIdMesg();
        fileIdMesg.setTimeCreated(beginTime);
        fileIdMesg.setManufacturer(270);
        fileIdMesg.setType(com.garmin.fit.File.ACTIVITY);
        fileIdMesg.setProduct(1002);
        fileIdMesg.setSerialNumber(0L);

        encoderResult.write(fileIdMesg);

        // write user data
        if (userProfile != null) {
            UserProfileMesg userProfileMsg = new UserProfileMesg();
            // UNDEFINED maps to Gender.INVALID; any other enum value leaves the gender field
            // unset.
            switch (userProfile.getGender()) {
                case UNDEFINED:
                    userProfileMsg.setGender(Gender.INVALID);
                    break;
                case MALE:
                    userProfileMsg.setGender(Gender.MALE);
                    break;
                case FEMALE:
                    userProfileMsg.setGender(Gender.FEMALE);
                    break;
                default:
                    break;
            }
            // The age is narrowed to short and is written whenever a profile exists; weight and
            // name are written only when present.
            userProfileMsg.setAge((short) userProfile.getAge());
            if (userProfile.getBodyWeight() != null) {
                userProfileMsg.setWeight(userProfile.getBodyWeight().floatValue());
            }
            if (userProfile.getName() != null) {
                userProfileMsg.setFriendlyName(userProfile.getName());
            }
            encoderResult.write(userProfileMsg);
        }
        return encoderResult;
    }

    /**
     * Close writing to file.
     * Needs to be called to complete FIT file.
     */
    public void finishFile() {
        Log.d(TAG, "finishFile()");
        if (encoder == null) return;

        // write average values at the end of bike message in a dummy message
        RecordMesg summaryRecordMesg = new RecordMesg();
        // Seconds are converted to milliseconds, e.g. 1500000000.5 s becomes 1500000000500 ms.
        DateTime summaryDateTime = new DateTime(new Date((long) (lastTimeStamp * 1e3)));
        summaryRecordMesg.setTimestamp(summaryDateTime);

        // The averages cover only values received since the last location record, because each
        // location write resets them.
        Double averageHeartRate = heartRateAverage.getAverage();
        Double averageCadence = cadenceAverage.getAverage();
        Double averageUserPower = userPowerAverage.getAverage();

        // Only positive averages are written, so a zero average leaves the field unset in the
        // summary.
        if (averageHeartRate > 0) {
            summaryRecordMesg.setHeartRate(averageHeartRate.shortValue());
        }
        if (averageCadence > 0) {
            summaryRecordMesg.setCadence(averageCadence.shortValue());
        }
        if (averageUserPower > 0) {
            summaryRecordMesg.setPower(averageUserPower.intValue());
        }
        encoder.write(summaryRecordMesg);

        encoder.close();
    }

    /**
     * Init FIT session.
     *
     * @param tourStartTime Time stamp of tour start.
     * @param motorInterfaceId id of external motor.
     */
    public void initSession(long tourStartTime, MotorInterfaceId motorInterfaceId) {
        if (encoder == null) return;
        // Unlike writeFitRecord, this timestamp is taken as milliseconds, since it goes straight
        // into Date.
        DateTime beginTime = new DateTime(new Date(tourStartTime));

        ActivityMesg activityMesg = new ActivityMesg();
        encoder.write(activityMesg);

        SessionMesg sessionMesg = new SessionMesg();
        sessionMesg.setTimestamp(beginTime);
        // Any motor id other than NONE marks the session and lap as e-biking.
        if (motorInterfaceId != MotorInterfaceId.NONE) {
            sessionMesg.setSport(Sport.E_BIKING);
        } else {
            sessionMesg.setSport(Sport.CYCLING);
        }
        encoder.write(sessionMesg);

        /** Lap message **/
        LapMesg lapMesg = new LapMesg();
        lapMesg.setTimestamp(beginTime);
        if (motorInterfaceId != MotorInterfaceId.NONE) {
            lapMesg.setSport(Sport.E_BIKING);
        } else {
            lapMesg.setSport(Sport.CYCLING);
        }
        encoder.write(lapMesg);
    }

    /**
     * Add data from CobiBusMessage to Bike message.
     *
     * @param message Message to store
     * @param timestamp Message time for caching.
     */
    public synchronized void writeFitRecord(Message message, double timestamp) {
        // Synchronized so that reading, writing and resetting the average buffers do not
        // interleave between concurrent callers.
        if (encoder == null) return;
        if (!supportedMessages.contains(message.property())) {
            Log.v(TAG, "writeFitRecord > ignored message: " + message);
            return;
        }
        // Updated for every supported message, including those only fed into averages.
        lastTimeStamp = timestamp;

        DateTime recordDateTime = new DateTime(new Date((long) (timestamp * 1e3)));

        if (message.property() == TourService.status) {
            /** PROPERTY TOUR_STATUS **/
            // event message knows TimerTrigger
            EventMesg timerEventMesg = new EventMesg();
            timerEventMesg.setTimestamp(recordDateTime);
            timerEventMesg.setEvent(Event.TIMER);
            // STARTED starts the timer; every other status stops all timers.
            switch ((TourStatus)message.payload()) {
                case STARTED:
                    Log.v(TAG, "writeFitRecord > start timer event, message time: " + timestamp);
                    timerEventMesg.setEventType(EventType.START);
                    break;
                default:
                    Log.v(TAG, "writeFitRecord > stop timer event, message time: " + timestamp);
                    timerEventMesg.setEventType(EventType.STOP_ALL);
                    break;
            }
            encoder.write(timerEventMesg);
        }
        else if (message.property() == Mobile.location) {
            /** PROPERTY LOCATION **/
            RecordMesg recordMesg = new RecordMesg();
            recordMesg.setTimestamp(recordDateTime);

            Location locationMessage = (Location)message.payload();
            // Degrees are converted by TrackUtil into the semicircle units FIT positions use.
            recordMesg.setPositionLat(TrackUtil.convertDegreeToSemicircle(locationMessage.coordinate.latitude));
            recordMesg.setPositionLong(TrackUtil.convertDegreeToSemicircle(locationMessage.coordinate.longitude));
            recordMesg.setAltitude((float)locationMessage.altitude);
            recordMesg.setGpsAccuracy((short)locationMessage.horizontalAccuracy);

            if (ambientTemperature != null) {
                recordMesg.setTemperature(ambientTemperature.byteValue());
            }

            // average values
            recordMesg.setHeartRate(heartRateAverage.getAverage().shortValue());
            heartRateAverage.reset();
            recordMesg.setCadence(cadenceAverage.getAverage().shortValue());
            cadenceAverage.reset();
            recordMesg.setPower(userPowerAverage.getAverage().intValue());
            userPowerAverage.reset();
            recordMesg.setSpeed(speedAverage.getAverage().floatValue());
            speedAverage.reset();

            encoder.write(recordMesg);
        }
        else if (message.property() == RideService.userPower) {
            // The ride values are expected as Double payloads and are timestamped with the same
            // seconds value.
            userPowerAverage.updateForValue((Double)message.payload(), timestamp);
        }
        else if (message.property() == RideService.cadence) {
            cadenceAverage.updateForValue((Double)message.payload(), timestamp);
        }
        else if (message.property() == RideService.heartRate) {
            heartRateAverage.updateForValue((Double)message.payload(), timestamp);
        }
        else if (message.property() == RideService.speed) {
            speedAverage.updateForValue((Double)message.payload(), timestamp);
        }
        else if (message.property() == Mobile.temperature) {
            // Temperature is cached here and written only with the next location record.
            ambientTemperature = (Integer)message.payload();
        } else {
            // unknown COBI bus message type
            Log.e(TAG, "writeFitRecord > unsupported message: " + message);
        }
    }
}
