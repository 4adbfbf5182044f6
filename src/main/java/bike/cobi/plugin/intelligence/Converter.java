/*
 * Translates values between the domain types and the intelligence library's types, in both
 * directions. It covers activity types, coordinates, device orientation, fitness zones and gender.
 * Each method is static and keeps no state, so callers can use any of them in any order. Where a
 * source value is missing, the code fills in a fixed fallback or a default constant instead of
 * failing.
 */
package bike.cobi.plugin.intelligence;

import android.support.annotation.Nullable;

import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.profile.Gender;
import bike.cobi.domain.services.intelligence.listener.DeviceOrientation;
import bike.cobi.domain.spec.protocol.types.enums.ActivityType;
import bike.cobi.domain.spec.protocol.types.enums.FitnessZone;
import bike.cobi.intelligence.ActivityAnalytics;
import bike.cobi.intelligence.Analyst;
import bike.cobi.intelligence.Location;
import bike.cobi.intelligence.PerformanceAnalytics;
import bike.cobi.intelligence.datastream.DataStream;
import bike.cobi.lib.logger.Log;

import java.util.Date;

public class Converter {

    private static final String TAG = Converter.class.getSimpleName();

    private Converter() {
    }

    public static ActivityType convertActivityType(ActivityAnalytics.ActivityType type) {
        // Maps by ordinal position, so it depends on both ActivityType enums declaring their
        // constants in the same order; a constant with no matching position throws
        // ArrayIndexOutOfBoundsException.
        return ActivityType.values()[type.ordinal()];
    }

    @Nullable
    public static Location convertCoordinate(Coordinate coordinate) {
        if (coordinate == null) {
            return null;
        }
        // The raw accuracies are read first and then overwritten below only when the coordinate
        // says the value is absent.
        double hAccuracy = coordinate.getHAccuracy();
        double vAccuracy = coordinate.getVAccuracy();

        if (!coordinate.hasHAccuracy()) {
            Log.w(TAG, "faking bad horizontal indoors accuracy due to missing accuracy value");
            // 1000 is a deliberately poor accuracy, so a fix that lacks an accuracy value is
            // treated as imprecise rather than exact.
            hAccuracy = 1000d;
        }
        if (!coordinate.hasVAccuracy()) {
            Log.w(TAG, "faking bad vertical indoors accuracy due to missing accuracy value");
            vAccuracy = 1000d;
        }
        // A missing altitude also forces the vertical accuracy to 1000, even when a vertical
        // accuracy was reported. For example, vAccuracy 5 with no altitude still leaves as 1000.
        if (!coordinate.hasAltitude()) {
            Log.w(TAG, "faking bad vertical indoors accuracy due to missing altitude");
            vAccuracy = 1000d;
        }
        return new Location(
                coordinate.getLat(),
                coordinate.getLng(),
                hAccuracy,
                coordinate.getSpeed(),
                coordinate.getBearing(),
                coordinate.getAltitude(),
                vAccuracy);
    }

    public static DeviceOrientation convertDeviceOrientation(
            Analyst.ConfidenceLevel confidenceMountedNorm,
            Analyst.ConfidenceLevel confidenceMountedForward,
            Analyst.ConfidenceLevel confidenceUnmountedNorm,
            Analyst.ConfidenceLevel confidenceUnmountedForward) {

        // Only the two Norm confidences are checked for null; if either is null the result is NONE
        // without looking at the others.
        if (confidenceMountedNorm == null || confidenceUnmountedNorm == null) {
            return DeviceOrientation.NONE;
        } else {
            // The mounted flags need HIGH confidence, while the unmounted flag below needs only
            // MEDIUM from the larger of its two confidences.
            boolean mountedNorm = confidenceMountedNorm.getIntValue() >= Analyst.ConfidenceLevel.HIGH.getIntValue();
            boolean mountedForward = confidenceMountedForward.getIntValue() >= Analyst.ConfidenceLevel.HIGH.getIntValue();
            boolean unmountedMax = Math.max(confidenceUnmountedNorm.getIntValue(),
                    confidenceUnmountedForward.getIntValue()) >= Analyst.ConfidenceLevel.MEDIUM.getIntValue();

            // An orientation is returned only when exactly one of the three flags is true. For
            // example, mountedNorm HIGH with both forward and unmounted values LOW gives MOUNTED;
            // any mix of two or more true flags, or none, gives NONE.
            if (mountedNorm && !mountedForward && !unmountedMax) {
                return DeviceOrientation.MOUNTED;
            } else if (mountedForward && !mountedNorm && !unmountedMax) {
                return DeviceOrientation.MOUNTED_REVERSE;
            } else if (unmountedMax && !mountedNorm && !mountedForward) {
                return DeviceOrientation.UNMOUNTED;
            } else {
                return DeviceOrientation.NONE;
            }
        }
    }

    public static FitnessZone convertFitnessZone(PerformanceAnalytics.FitnessZone zone) {
        // A null zone makes the switch throw NullPointerException.
        switch (zone) {
            case WHITE:
                return FitnessZone.WARMUP;
            case BLUE:
                return FitnessZone.FAT_BURN;
            case GREEN:
                return FitnessZone.AEROBIC;
            case ORANGE:
                return FitnessZone.ANAEROBIC;
            case RED:
                return FitnessZone.CRITICAL;
            default:
                // Any library zone not listed above falls back to EASY.
                return FitnessZone.EASY;
        }
    }

    public static DataStream.UserSex convertGender(Gender gender) {
        // Every gender other than FEMALE maps to MALE, and a null gender throws
        // NullPointerException from the switch.
        switch (gender) {
            case FEMALE:
                return DataStream.UserSex.FEMALE;
            default:
                return DataStream.UserSex.MALE;
        }
    }

    @Nullable
    public static Coordinate convertLocation(Location location) {
        if (location == null) {
            return null;
        }
        // The library's course becomes the coordinate bearing. The time stamped is the wall-clock
        // time of this conversion, not a fix time from the library Location.
        return new Coordinate.Builder(location.getLatitude(), location.getLongitude())
                .setAltitude(location.getAltitude())
                .setBearing(location.getCourse())
                .setSpeed(location.getSpeed())
                .setHAccuracy(location.getHorizontalAccuracy())
                .setVAccuracy(location.getVerticalAccuracy())
                .setTime(new Date().getTime())
                .build();
    }

}
