/*
 * Rewrites .cobitrack text files whose first line names a spec version older than the current one,
 * or that have no version line at all. updateTracksToCurrentSchema reads each file's first line
 * and picks the LineMigrator subclasses whose change version is newer than the file's version; an
 * unversioned file gets all of them. The original is renamed to a .temp copy, and a new file under
 * the original name gets the current version line. Each data line then passes through the chosen
 * migrators in list order, and a null result drops the line. On success the .temp copy is deleted;
 * on any exception it is renamed back.
 */
package bike.cobi.domain.services.track.util;

import bike.cobi.domain.services.track.persistence.CobiTrack;
import bike.cobi.domain.spec.SpecTools;
import bike.cobi.domain.spec.converter.RawByteConverter;
import bike.cobi.domain.spec.protocol.Mobile;
import bike.cobi.domain.spec.protocol.definitions.Action;
import bike.cobi.domain.spec.protocol.definitions.Message;
import bike.cobi.domain.spec.protocol.types.structs.Coordinate;
import bike.cobi.domain.spec.protocol.types.structs.Location;
import bike.cobi.domain.utils.ByteConverter;
import bike.cobi.domain.utils.FirmwareVersioningUtil;
import bike.cobi.lib.logger.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedList;
import java.util.List;

/*
    Responsible for migrating a set of .cobitrack into a given protocol schema version.
    A first line with a version number indicates format incompatibilities, like changes in hex value formatting.
    These are changed to the latest format and marked by increasing track version.
 */
public class COBITrackSchemaMigrator {

    private static final String TAG = COBITrackSchemaMigrator.class.getSimpleName();
    private static final String TEMP_FILE_EXTENSION = ".temp";

    /**
     * Each header constant is compared with startsWith against the hex payload of an entry, so it
     * must match the leading digits exactly, including the "02" prefix that LocationV2Migrator
     * adds.
     */
    private static final String BUS_HEADER_APP_TOURSTATUS = "02020800";
    private static final String BUS_HEADER_EXTERNALSENSOR_CADENCE = "02160500";
    private static final String BUS_HEADER_EXTERNALSENSOR_HEARTRATE = "02160300";
    private static final String BUS_HEADER_INTELLIGENCE_CADENCE = "02151100";
    private static final String BUS_HEADER_INTELLIGENCE_HEARTRATE = "02151000";
    /**
     * Eight hex digits are the four header bytes of BUS_HEADER_SIZE_BYTES; substring at this
     * offset leaves only the value bytes for conversion.
     */
    private static final int BUS_HEADER_LENGTH_DIGITS = 8;
    private static final String BUS_HEADER_MOBILE_LOCATION = "02100500";
    private static final int BUS_HEADER_SIZE_BYTES = 4;
    private static final String BUS_HEADER_TOURSERVICE_AVERAGE_BURNRATE = "02180900";
    private static final String BUS_HEADER_TOURSERVICE_AVERAGE_CADENCE = "02180600";
    private static final String BUS_HEADER_TOURSERVICE_AVERAGE_HEARTRATE = "02180700";
    private static final String BUS_HEADER_TOURSERVICE_AVERAGE_USERPOWER = "02180800";
    private static final String BUS_HEADER_TOURSERVICE_STATUS = "02180000";

    /**
     * Used both as the size limit for RawByteConverter.encode and as a scratch buffer capacity in
     * getDoubleAsHexString.
     */
    private static final int BUS_MAX_MESSAGE_LENGTH_BYTES = 60;

    private static final String BUS_SPEC_VERSION_AVERAGEV2 = "0.34.2";
    private static final String BUS_SPEC_VERSION_LOCATIONV2 = "0.31.0";
    /**
     * Evaluated once at class initialisation; it becomes the new first line of every migrated file
     * and is the bound that marks a file as up to date.
     */
    private static final String BUS_SPEC_VERSION_CURRENT = getSpecVersion();

    /**
     * Applies to unversioned files and files below 0.31.0: it prefixes payloads and re-encodes
     * location, external heart rate and cadence entries into their newer message layouts.
     */
    private static class LocationV2Migrator extends LineMigrator {

        private LocationV2Migrator() {
            super();
        }

        // prefixes each payload with "02" and converts legacy location, sensor and tour status entries
        @Override
        String migrateLine(String entryContent) {
            // Every colon gains a "02" after it, so an entry "12.5:100500ab" becomes
            // "12.5:02100500ab" before the header checks below.
            entryContent = entryContent.replace(":", ":02");
            // parts[0] is the timestamp before the colon and parts[1] the hex payload; a line
            // without a colon has no parts[1] and the resulting exception sends the whole file to
            // the restore path.
            String[] parts = getEntryComponents(entryContent);
            String headerTimestamp = parts[0];
            String hexString = parts[1];
            if (hexString.startsWith(BUS_HEADER_MOBILE_LOCATION)) {
                entryContent = headerTimestamp + ":" + migrateMobileLocation(hexString);
                Log.v(TAG, "Migrated location: " + hexString + " > " + entryContent);
            }
            else if (hexString.startsWith(BUS_HEADER_EXTERNALSENSOR_HEARTRATE)) {
                // The value after the old header is read as an unsigned 16-bit number and
                // rewritten as an 8-byte little-endian double (16 hex digits) under the new
                // header; for example a value of 72 becomes the double 72.0.
                entryContent = headerTimestamp + ":" + BUS_HEADER_INTELLIGENCE_HEARTRATE + getUInt16HexStringAsDoubleHexString(hexString.substring(BUS_HEADER_LENGTH_DIGITS, hexString.length()));
                Log.v(TAG, "Migrated heartrate: " + hexString + " > " + entryContent);
            }
            else if (hexString.startsWith(BUS_HEADER_EXTERNALSENSOR_CADENCE)) {
                // Same as heart rate, but the old value is a single unsigned byte.
                entryContent = headerTimestamp + ":" + BUS_HEADER_INTELLIGENCE_CADENCE + getUInt8HexStringAsDoubleHexString(hexString.substring(BUS_HEADER_LENGTH_DIGITS, hexString.length()));
                Log.v(TAG, "Migrated cadence: " + hexString + " > " +  entryContent);
            }
            else if (hexString.startsWith(BUS_HEADER_APP_TOURSTATUS)) {
                // Only the leading header is swapped; timestamp and payload stay as they are.
                entryContent = headerTimestamp + ":" + BUS_HEADER_TOURSERVICE_STATUS + hexString.substring(BUS_HEADER_LENGTH_DIGITS);
            }
            return entryContent;
        }

        @Override
        String getSpecVersionOfChange() {
            // Files whose version compares below this get the migrator, per supportsVersion.
            return BUS_SPEC_VERSION_LOCATIONV2;
        }
    }

    /**
     * Drops the four tour average entry types for unversioned files and files below 0.34.2; every
     * other line passes through unchanged.
     */
    private static class AverageV2Migrator extends LineMigrator {

        private AverageV2Migrator() {
            super();
        }

        @Override
        String migrateLine(String entryContent) {
            // Runs after LocationV2Migrator for older files, so the payload already carries the
            // "02" prefix that the average headers include.
            String[] parts = getEntryComponents(entryContent);
            String hexString = parts[1];
            if (hexString.startsWith(BUS_HEADER_TOURSERVICE_AVERAGE_CADENCE)
                || hexString.startsWith(BUS_HEADER_TOURSERVICE_AVERAGE_HEARTRATE)
                || hexString.startsWith(BUS_HEADER_TOURSERVICE_AVERAGE_USERPOWER)
                || hexString.startsWith(BUS_HEADER_TOURSERVICE_AVERAGE_BURNRATE)) {

                return null; // .cobitrack PayloadTypes BurnRate, ..., UserPower are no longer existing
            }
            return entryContent;
        }

        @Override
        String getSpecVersionOfChange() {
            return BUS_SPEC_VERSION_AVERAGEV2;
        }
    }

    /** helper **/
    private static String getDoubleAsHexString(double value) {
        // The buffer holds 60 bytes, but only the 8 written by putDouble are copied out, because
        // the array is sized to the position after the write.
        ByteBuffer buffer = ByteBuffer.allocate(BUS_MAX_MESSAGE_LENGTH_BYTES).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putDouble(value);
        byte[] bytes = new byte[buffer.position()];
        buffer.rewind(); // reset position before extracting the written bytes
        buffer.get(bytes);
        return ByteConverter.bytesToHexNoSpaces(bytes);
    }

    /**
     * The list order is the order each line passes through the migrators. For "0.32.0" only
     * AverageV2Migrator is added; for null both are added. Location comes first because its ":02"
     * rewrite produces the header form the average migrator compares against.
     */
    private static List<LineMigrator> getMigratorsForVersion(String trackVersion) {
        List<LineMigrator> migrators = new LinkedList<>();
        // add migrators by ascending version
        LineMigrator locationMigrator = new LocationV2Migrator();
        if (locationMigrator.supportsVersion(trackVersion)) migrators.add(locationMigrator);
        LineMigrator average = new AverageV2Migrator();
        if (average.supportsVersion(trackVersion)) migrators.add(average);
        return migrators;
    }

    /**
     * Supplies BUS_SPEC_VERSION_CURRENT.
     */
    public static String getSpecVersion() {
        return SpecTools.version();
    }

    private static String getUInt16HexStringAsDoubleHexString(String hexString) {
        return getDoubleAsHexString(ByteConverter.valueOfUint16(ByteConverter.hexToBytes(hexString), 0));
    }

    private static String getUInt8HexStringAsDoubleHexString(String hexString) {
        return getDoubleAsHexString(ByteConverter.valueOfUint8(ByteConverter.hexToBytes(hexString), 0));
    }

    /**
     * Skips the 4 header bytes, then reads little-endian latitude and longitude doubles, an int
     * horizontal accuracy, a 2-byte fix and a float altitude (26 bytes). Vertical and speed
     * accuracy are set to 0. It re-encodes everything as a NOTIFY Mobile.location message and
     * returns the hex of the whole encoded message, header included. A shorter payload throws
     * BufferUnderflowException, which the caller's catch handles.
     */
    private static String migrateMobileLocation(String mobileLocationHexString) {
        byte[] bytes = ByteConverter.hexToBytes(mobileLocationHexString);
        ByteBuffer bb = ByteBuffer.wrap(bytes, BUS_HEADER_SIZE_BYTES, bytes.length - BUS_HEADER_SIZE_BYTES).asReadOnlyBuffer().order(ByteOrder.LITTLE_ENDIAN);
        double lat = bb.getDouble();
        double lon = bb.getDouble();
        int horizontalAccuracy = bb.getInt();
        char fix = bb.getChar();
        double altitude = bb.getFloat();
        double verticalAccuracy = 0;
        double speedAccuracy = 0;
        Location location = new Location(new Coordinate(lat, lon), horizontalAccuracy, fix, altitude, verticalAccuracy, speedAccuracy);
        Message<Location> message = new Message<>(Action.NOTIFY, Mobile.location, location);
        byte[] encodedData = RawByteConverter.encode(message, BUS_MAX_MESSAGE_LENGTH_BYTES);
        return ByteConverter.bytesToHexNoSpaces(encodedData);
    }

    /**
     * takes all tracks in the given list and reformat these when the track format changes
     * Version pattern is numbers and dots (optional, for old .cobitrack files) + a line break at the beginning, following by data
     */
    public static void updateTracksToCurrentSchema(List<CobiTrack> tracks) {
        // Each track is handled in its own try, so a failure restores and skips only that file;
        // the `continue` for up-to-date files still runs the finally block that closes the reader.
        for (CobiTrack cobiTrack : tracks) {
            File originalTrackFile = cobiTrack.getFile();
            Log.i(TAG, "Start file migration for file: " + originalTrackFile.getPath());
            File unmigratedTempTrack = null, migratedTrackResult;
            BufferedReader reader = null;
            FileOutputStream writer = null;
            try {
                reader = new BufferedReader(new FileReader(originalTrackFile));

                // read first line for spec version
                String line = reader.readLine();
                // An empty file yields null here and is left untouched.
                if (line != null) {
                    String fileSpecVersion;
                    Log.i(TAG, "Found .cobitrack Version: " + line);

                    // A first line containing a dot is taken as the version; any other first line
                    // is treated as data and is migrated too, because it is not re-read below.
                    boolean fileHasVersionHeader = line.contains(".");
                    if (!fileHasVersionHeader) {
                        fileSpecVersion = null; // apply all
                    } else {
                        fileSpecVersion = line;
                        // A file at or above the current version is skipped; for example "0.40.0"
                        // against a current "0.34.2" compares above 0.
                        if (FirmwareVersioningUtil.compareVersions(fileSpecVersion, BUS_SPEC_VERSION_CURRENT, false) >= 0) {
                            Log.d(TAG, "file " + originalTrackFile.getName() + " is up to date, nothing to migrate.");
                            continue;
                        }
                    }

                    Log.i(TAG, "file " + originalTrackFile.getName() + " with spec version " + line + " is incompatible to current spec " + BUS_SPEC_VERSION_CURRENT + ", migrating...");
                    String targetFileName = originalTrackFile.getName();
                    String unmigratedTempFileName = originalTrackFile.getName() + TEMP_FILE_EXTENSION;
                    unmigratedTempTrack = new File(originalTrackFile.getParentFile(), unmigratedTempFileName);
                    // The rename comes before the writer opens, because the writer creates and
                    // truncates a file under the original name; the old content survives only in
                    // the .temp file. The reader was opened before the rename and keeps its
                    // handle.
                    originalTrackFile.renameTo(unmigratedTempTrack);
                    migratedTrackResult = new File(originalTrackFile.getParentFile(), targetFileName);
                    // Passing false truncates instead of appending.
                    writer = new FileOutputStream(migratedTrackResult, false); // create new file

                    // add new version info line
                    writer.write((BUS_SPEC_VERSION_CURRENT + "\n").getBytes());

                    // read first line after version
                    if (fileHasVersionHeader) {
                        // Only versioned files consume a line here; for unversioned files the
                        // first line already read is the first data line.
                        line = reader.readLine();
                    }

                    // A null version selects every migrator.
                    List<LineMigrator> fileMigrators = getMigratorsForVersion(fileSpecVersion);
                    while (line != null) {
                        // process each line by migrators and write it into the new list
                        for (LineMigrator migrator : fileMigrators) {
                            // Each migrator receives the previous one's output. Only the last
                            // migrator in the list returns null, because a later one would be
                            // handed null.
                            line = migrator.migrateLine(line);
                        }
                        if (line != null) {
                            writer.write((line + "\n").getBytes());
                        } // null == skipped
                        line = reader.readLine();
                    }

                    writer.flush();
                    writer.close();
                    // The .temp copy is removed only after the new file is flushed and closed.
                    unmigratedTempTrack.delete();
                    Log.i(TAG, "migration successful, written results to " + migratedTrackResult.getPath());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.wtf(TAG, "schema migration failed!");
                // unmigratedTempTrack is set only after the rename, so a failure while reading the
                // header leaves all files in place. After the rename, the partially written output
                // is deleted and the .temp copy is renamed back to the original name.
                if (unmigratedTempTrack != null) {
                    // Stripping ".temp" recovers the original name. The partial output under that
                    // name is deleted first, so the rename back can take its place.
                    String originalFileName = unmigratedTempTrack.getName().replace(TEMP_FILE_EXTENSION, "");
                    File originalFile = new File(unmigratedTempTrack.getParentFile(), originalFileName);
                    originalFile.delete();
                    unmigratedTempTrack.renameTo(originalFile);
                }
            } finally {
                closeQuietly(reader);
                closeQuietly(writer);
            }
        }
    }

    /**
     * Used in finally blocks; a close failure is logged and does not replace an exception already
     * in flight.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            Log.w(TAG, "could not close stream");
        }
    }

    /**
     * Contract for one schema change: migrateLine rewrites a line or returns null to drop it, and
     * getSpecVersionOfChange is the first version that no longer needs the change.
     */
    private static abstract class LineMigrator {
        static String[] getEntryComponents(String entry) {
            // Splits on every colon; trailing empty strings are dropped, so "12.5:" yields a
            // single element.
            return entry.split(":");
        }
        // return target string or null, if entry shall be deleted
        abstract String migrateLine(String line);
        boolean supportsVersion(String version) {
            // A null version means unversioned, so the change applies. Otherwise it applies only
            // when the file is strictly older: "0.31.0" against LocationV2's "0.31.0" compares
            // equal and is not migrated.
            return version == null || FirmwareVersioningUtil.compareVersions(version, getSpecVersionOfChange(), false) < 0;
        }
        abstract String getSpecVersionOfChange();
    }
}
