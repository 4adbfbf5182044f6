/*
 * Maps COBIHub entities to and from the COBIHUB SQLite table for greenDAO, which calls the
 * overridden hooks here when it inserts, updates and loads rows. Each column has a fixed position,
 * and four places must agree on it: the Properties ordinal, the CREATE TABLE order, the cursor
 * offset in readEntity and, plus one, the parameter index in bindValues. Adding or moving a column
 * therefore means changing all four together. Plain loads use the inherited AbstractDao paths,
 * while the deep methods at the end build a LEFT JOIN with the LOCATION table and fill both the
 * hub and its Location from one cursor row. The DaoSession stored at construction is handed to
 * each attached entity and supplies the Location DAO for joins.
 */
package bike.cobi.lib.dao.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "COBIHUB".
*/
public class COBIHubDao extends AbstractDao<COBIHub, Long> {

    /**
     * Table name for SQL; createTable, dropTable and getSelectDeep repeat the literal name, so
     * renaming the table needs edits there as well.
     */
    public static final String TABLENAME = "COBIHUB";

    /**
     * Properties of entity COBIHub.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name; only Id is flagged as the key and maps to the "_id" column. The ordinal is the
         * column's zero-based position, so Id at 0 is read at cursor offset+0 and bound at
         * parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property DeviceAddress = new Property(2, String.class, "deviceAddress", false, "DEVICE_ADDRESS");
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
        public final static Property BikeID = new Property(4, Integer.class, "bikeID", false, "BIKE_ID");
        public final static Property FirmwareVersion = new Property(5, String.class, "firmwareVersion", false, "FIRMWARE_VERSION");
        /**
         * Holds the key of a LOCATION row; getSelectDeep joins on this column to load the Location
         * together with the hub.
         */
        public final static Property LastKnownLocationId = new Property(6, Long.class, "lastKnownLocationId", false, "LAST_KNOWN_LOCATION_ID");
        public final static Property LastBatteryStateTimestamp = new Property(7, Long.class, "lastBatteryStateTimestamp", false, "LAST_BATTERY_STATE_TIMESTAMP");
        public final static Property BatteryLevel = new Property(8, Integer.class, "batteryLevel", false, "BATTERY_LEVEL");
        public final static Property BikeTypeIndex = new Property(9, Integer.class, "bikeTypeIndex", false, "BIKE_TYPE_INDEX");
        public final static Property EngineTypeIndex = new Property(10, Integer.class, "engineTypeIndex", false, "ENGINE_TYPE_INDEX");
        public final static Property ThumbControllerTypeIndex = new Property(11, Integer.class, "thumbControllerTypeIndex", false, "THUMB_CONTROLLER_TYPE_INDEX");
        public final static Property WheelDiameter = new Property(12, Double.class, "wheelDiameter", false, "WHEEL_DIAMETER");
        public final static Property BikeWeight = new Property(13, Double.class, "bikeWeight", false, "BIKE_WEIGHT");
        public final static Property MotorDistance = new Property(14, Double.class, "motorDistance", false, "MOTOR_DISTANCE");
        public final static Property AlarmConfigurationFlags = new Property(15, Integer.class, "alarmConfigurationFlags", false, "ALARM_CONFIGURATION_FLAGS");
        public final static Property AlarmConfigurationSensitivity = new Property(16, Integer.class, "alarmConfigurationSensitivity", false, "ALARM_CONFIGURATION_SENSITIVITY");
        /**
         * Boolean properties such as this one are stored in INTEGER columns as 0 or 1; see
         * bindValues and readEntity for both directions.
         */
        public final static Property HubSoundFeedback = new Property(17, Boolean.class, "hubSoundFeedback", false, "HUB_SOUND_FEEDBACK");
        public final static Property HubSoundVolume = new Property(18, Integer.class, "hubSoundVolume", false, "HUB_SOUND_VOLUME");
        public final static Property SpeedSourceIndex = new Property(19, Integer.class, "speedSourceIndex", false, "SPEED_SOURCE_INDEX");
        public final static Property TransmissionInterfaceIndex = new Property(20, Integer.class, "transmissionInterfaceIndex", false, "TRANSMISSION_INTERFACE_INDEX");
        public final static Property EcoModeAutomatic = new Property(21, Boolean.class, "ecoModeAutomatic", false, "ECO_MODE_AUTOMATIC");
        public final static Property EcoModeModeIndex = new Property(22, Integer.class, "ecoModeModeIndex", false, "ECO_MODE_MODE_INDEX");
        public final static Property EcoModeMobileCharging = new Property(23, Boolean.class, "ecoModeMobileCharging", false, "ECO_MODE_MOBILE_CHARGING");
        public final static Property RearLightIdentifier = new Property(24, String.class, "rearLightIdentifier", false, "REAR_LIGHT_IDENTIFIER");
        public final static Property RearLightProtocolIndex = new Property(25, Integer.class, "rearLightProtocolIndex", false, "REAR_LIGHT_PROTOCOL_INDEX");
        public final static Property RearLightFirmwareVersion = new Property(26, String.class, "rearLightFirmwareVersion", false, "REAR_LIGHT_FIRMWARE_VERSION");
        public final static Property RearLightSerialNumber = new Property(27, String.class, "rearLightSerialNumber", false, "REAR_LIGHT_SERIAL_NUMBER");
        public final static Property RearLightBatteryLevel = new Property(28, Integer.class, "rearLightBatteryLevel", false, "REAR_LIGHT_BATTERY_LEVEL");
        public final static Property RearLightTurnSignalEnabled = new Property(29, Boolean.class, "rearLightTurnSignalEnabled", false, "REAR_LIGHT_TURN_SIGNAL_ENABLED");
        public final static Property FrontLightAutomatic = new Property(30, Boolean.class, "frontLightAutomatic", false, "FRONT_LIGHT_AUTOMATIC");
        public final static Property FrontLightModeIndex = new Property(31, Integer.class, "frontLightModeIndex", false, "FRONT_LIGHT_MODE_INDEX");
        public final static Property SerialNumber = new Property(32, String.class, "serialNumber", false, "SERIAL_NUMBER");
        public final static Property PartNumber = new Property(33, String.class, "partNumber", false, "PART_NUMBER");
        public final static Property SelectedThemeId = new Property(34, String.class, "selectedThemeId", false, "SELECTED_THEME_ID");
        public final static Property OemId = new Property(35, String.class, "oemId", false, "OEM_ID");
        public final static Property ThemesRetrievalDate = new Property(36, Long.class, "themesRetrievalDate", false, "THEMES_RETRIEVAL_DATE");
        /**
         * Value matched by _queryUser_COBIHubs to list the hubs that belong to one user ID.
         */
        public final static Property UserID = new Property(37, Long.class, "userID", false, "USER_ID");
    }

    /**
     * Set only by the two-argument constructor and read by attachEntity and every deep-loading
     * method; the one-argument constructor leaves it null.
     */
    private DaoSession daoSession;

    /**
     * Cached query for the User relation, built on first use inside a synchronized block and then
     * shared; each call takes a per-thread copy before setting its parameter.
     */
    private Query<COBIHub> user_COBIHubsQuery;

    public COBIHubDao(DaoConfig config) {
        super(config);
    }
    
    public COBIHubDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so calling it on a
        // database that already has the table does nothing instead of making execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the positions used by readEntity and bindValues. _id is
        // INTEGER PRIMARY KEY AUTOINCREMENT, so inserting without an id lets SQLite assign a new
        // row id. Booleans use INTEGER and the three Double properties use REAL.
        db.execSQL("CREATE TABLE " + constraint + "\"COBIHUB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"DEVICE_ADDRESS\" TEXT," + // 2: deviceAddress
                "\"TYPE\" INTEGER," + // 3: type
                "\"BIKE_ID\" INTEGER," + // 4: bikeID
                "\"FIRMWARE_VERSION\" TEXT," + // 5: firmwareVersion
                "\"LAST_KNOWN_LOCATION_ID\" INTEGER," + // 6: lastKnownLocationId
                "\"LAST_BATTERY_STATE_TIMESTAMP\" INTEGER," + // 7: lastBatteryStateTimestamp
                "\"BATTERY_LEVEL\" INTEGER," + // 8: batteryLevel
                "\"BIKE_TYPE_INDEX\" INTEGER," + // 9: bikeTypeIndex
                "\"ENGINE_TYPE_INDEX\" INTEGER," + // 10: engineTypeIndex
                "\"THUMB_CONTROLLER_TYPE_INDEX\" INTEGER," + // 11: thumbControllerTypeIndex
                "\"WHEEL_DIAMETER\" REAL," + // 12: wheelDiameter
                "\"BIKE_WEIGHT\" REAL," + // 13: bikeWeight
                "\"MOTOR_DISTANCE\" REAL," + // 14: motorDistance
                "\"ALARM_CONFIGURATION_FLAGS\" INTEGER," + // 15: alarmConfigurationFlags
                "\"ALARM_CONFIGURATION_SENSITIVITY\" INTEGER," + // 16: alarmConfigurationSensitivity
                "\"HUB_SOUND_FEEDBACK\" INTEGER," + // 17: hubSoundFeedback
                "\"HUB_SOUND_VOLUME\" INTEGER," + // 18: hubSoundVolume
                "\"SPEED_SOURCE_INDEX\" INTEGER," + // 19: speedSourceIndex
                "\"TRANSMISSION_INTERFACE_INDEX\" INTEGER," + // 20: transmissionInterfaceIndex
                "\"ECO_MODE_AUTOMATIC\" INTEGER," + // 21: ecoModeAutomatic
                "\"ECO_MODE_MODE_INDEX\" INTEGER," + // 22: ecoModeModeIndex
                "\"ECO_MODE_MOBILE_CHARGING\" INTEGER," + // 23: ecoModeMobileCharging
                "\"REAR_LIGHT_IDENTIFIER\" TEXT," + // 24: rearLightIdentifier
                "\"REAR_LIGHT_PROTOCOL_INDEX\" INTEGER," + // 25: rearLightProtocolIndex
                "\"REAR_LIGHT_FIRMWARE_VERSION\" TEXT," + // 26: rearLightFirmwareVersion
                "\"REAR_LIGHT_SERIAL_NUMBER\" TEXT," + // 27: rearLightSerialNumber
                "\"REAR_LIGHT_BATTERY_LEVEL\" INTEGER," + // 28: rearLightBatteryLevel
                "\"REAR_LIGHT_TURN_SIGNAL_ENABLED\" INTEGER," + // 29: rearLightTurnSignalEnabled
                "\"FRONT_LIGHT_AUTOMATIC\" INTEGER," + // 30: frontLightAutomatic
                "\"FRONT_LIGHT_MODE_INDEX\" INTEGER," + // 31: frontLightModeIndex
                "\"SERIAL_NUMBER\" TEXT," + // 32: serialNumber
                "\"PART_NUMBER\" TEXT," + // 33: partNumber
                "\"SELECTED_THEME_ID\" TEXT," + // 34: selectedThemeId
                "\"OEM_ID\" TEXT," + // 35: oemId
                "\"THEMES_RETRIEVAL_DATE\" INTEGER," + // 36: themesRetrievalDate
                "\"USER_ID\" INTEGER);"); // 37: userID
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // The quoted name matches the quoted name in createTable; without ifExists, dropping a
        // missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COBIHUB\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, COBIHub entity) {
        // Resets every parameter to NULL first. Each field below is bound only when it is
        // non-null, so a null field stays NULL instead of keeping a value bound for an earlier
        // entity on the same statement.
        stmt.clearBindings();
 
        // Parameter indexes are one-based, so each is the Property ordinal plus one. A null id
        // leaves _id unbound, which on insert lets SQLite assign the key that updateKeyAfterInsert
        // then writes back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String deviceAddress = entity.getDeviceAddress();
        if (deviceAddress != null) {
            stmt.bindString(3, deviceAddress);
        }
 
        // Integer values are widened to long for bindLong; readEntity narrows them back with
        // getInt.
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }
 
        Integer bikeID = entity.getBikeID();
        if (bikeID != null) {
            stmt.bindLong(5, bikeID);
        }
 
        String firmwareVersion = entity.getFirmwareVersion();
        if (firmwareVersion != null) {
            stmt.bindString(6, firmwareVersion);
        }
 
        Long lastKnownLocationId = entity.getLastKnownLocationId();
        if (lastKnownLocationId != null) {
            stmt.bindLong(7, lastKnownLocationId);
        }
 
        Long lastBatteryStateTimestamp = entity.getLastBatteryStateTimestamp();
        if (lastBatteryStateTimestamp != null) {
            stmt.bindLong(8, lastBatteryStateTimestamp);
        }
 
        Integer batteryLevel = entity.getBatteryLevel();
        if (batteryLevel != null) {
            stmt.bindLong(9, batteryLevel);
        }
 
        Integer bikeTypeIndex = entity.getBikeTypeIndex();
        if (bikeTypeIndex != null) {
            stmt.bindLong(10, bikeTypeIndex);
        }
 
        Integer engineTypeIndex = entity.getEngineTypeIndex();
        if (engineTypeIndex != null) {
            stmt.bindLong(11, engineTypeIndex);
        }
 
        Integer thumbControllerTypeIndex = entity.getThumbControllerTypeIndex();
        if (thumbControllerTypeIndex != null) {
            stmt.bindLong(12, thumbControllerTypeIndex);
        }
 
        // The Double properties go through bindDouble into the REAL columns declared in
        // createTable.
        Double wheelDiameter = entity.getWheelDiameter();
        if (wheelDiameter != null) {
            stmt.bindDouble(13, wheelDiameter);
        }
 
        Double bikeWeight = entity.getBikeWeight();
        if (bikeWeight != null) {
            stmt.bindDouble(14, bikeWeight);
        }
 
        Double motorDistance = entity.getMotorDistance();
        if (motorDistance != null) {
            stmt.bindDouble(15, motorDistance);
        }
 
        Integer alarmConfigurationFlags = entity.getAlarmConfigurationFlags();
        if (alarmConfigurationFlags != null) {
            stmt.bindLong(16, alarmConfigurationFlags);
        }
 
        Integer alarmConfigurationSensitivity = entity.getAlarmConfigurationSensitivity();
        if (alarmConfigurationSensitivity != null) {
            stmt.bindLong(17, alarmConfigurationSensitivity);
        }
 
        // Booleans are stored as 1 for true and 0 for false. readEntity turns any non-zero value
        // back into true, so a row holding 2 would load as true.
        Boolean hubSoundFeedback = entity.getHubSoundFeedback();
        if (hubSoundFeedback != null) {
            stmt.bindLong(18, hubSoundFeedback ? 1L: 0L);
        }
 
        Integer hubSoundVolume = entity.getHubSoundVolume();
        if (hubSoundVolume != null) {
            stmt.bindLong(19, hubSoundVolume);
        }
 
        Integer speedSourceIndex = entity.getSpeedSourceIndex();
        if (speedSourceIndex != null) {
            stmt.bindLong(20, speedSourceIndex);
        }
 
        Integer transmissionInterfaceIndex = entity.getTransmissionInterfaceIndex();
        if (transmissionInterfaceIndex != null) {
            stmt.bindLong(21, transmissionInterfaceIndex);
        }
 
        Boolean ecoModeAutomatic = entity.getEcoModeAutomatic();
        if (ecoModeAutomatic != null) {
            stmt.bindLong(22, ecoModeAutomatic ? 1L: 0L);
        }
 
        Integer ecoModeModeIndex = entity.getEcoModeModeIndex();
        if (ecoModeModeIndex != null) {
            stmt.bindLong(23, ecoModeModeIndex);
        }
 
        Boolean ecoModeMobileCharging = entity.getEcoModeMobileCharging();
        if (ecoModeMobileCharging != null) {
            stmt.bindLong(24, ecoModeMobileCharging ? 1L: 0L);
        }
 
        String rearLightIdentifier = entity.getRearLightIdentifier();
        if (rearLightIdentifier != null) {
            stmt.bindString(25, rearLightIdentifier);
        }
 
        Integer rearLightProtocolIndex = entity.getRearLightProtocolIndex();
        if (rearLightProtocolIndex != null) {
            stmt.bindLong(26, rearLightProtocolIndex);
        }
 
        String rearLightFirmwareVersion = entity.getRearLightFirmwareVersion();
        if (rearLightFirmwareVersion != null) {
            stmt.bindString(27, rearLightFirmwareVersion);
        }
 
        String rearLightSerialNumber = entity.getRearLightSerialNumber();
        if (rearLightSerialNumber != null) {
            stmt.bindString(28, rearLightSerialNumber);
        }
 
        Integer rearLightBatteryLevel = entity.getRearLightBatteryLevel();
        if (rearLightBatteryLevel != null) {
            stmt.bindLong(29, rearLightBatteryLevel);
        }
 
        Boolean rearLightTurnSignalEnabled = entity.getRearLightTurnSignalEnabled();
        if (rearLightTurnSignalEnabled != null) {
            stmt.bindLong(30, rearLightTurnSignalEnabled ? 1L: 0L);
        }
 
        Boolean frontLightAutomatic = entity.getFrontLightAutomatic();
        if (frontLightAutomatic != null) {
            stmt.bindLong(31, frontLightAutomatic ? 1L: 0L);
        }
 
        Integer frontLightModeIndex = entity.getFrontLightModeIndex();
        if (frontLightModeIndex != null) {
            stmt.bindLong(32, frontLightModeIndex);
        }
 
        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(33, serialNumber);
        }
 
        String partNumber = entity.getPartNumber();
        if (partNumber != null) {
            stmt.bindString(34, partNumber);
        }
 
        String selectedThemeId = entity.getSelectedThemeId();
        if (selectedThemeId != null) {
            stmt.bindString(35, selectedThemeId);
        }
 
        String oemId = entity.getOemId();
        if (oemId != null) {
            stmt.bindString(36, oemId);
        }
 
        Long themesRetrievalDate = entity.getThemesRetrievalDate();
        if (themesRetrievalDate != null) {
            stmt.bindLong(37, themesRetrievalDate);
        }
 
        // The last parameter, 38, is the 38th column, USER_ID, which completes the one-to-one run
        // of parameters and columns that starts at index 1.
        Long userID = entity.getUserID();
        if (userID != null) {
            stmt.bindLong(38, userID);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(COBIHub entity) {
        // Returns null for a null entity rather than throwing, and also returns null for an entity
        // whose id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public COBIHub readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and fills it through the three-argument overload, so both read
        // paths share one column mapping.
        COBIHub entity = new COBIHub();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, COBIHub entity, int offset) {
        // offset is the index of this entity's first column in the cursor. loadCurrentDeep passes
        // 0 here, and the joined Location columns then start at offset 38. Each column checks
        // isNull first, so SQL NULL becomes a Java null rather than whatever value the getter
        // would supply.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setBikeID(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setFirmwareVersion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastKnownLocationId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setLastBatteryStateTimestamp(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setBatteryLevel(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setBikeTypeIndex(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setEngineTypeIndex(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setThumbControllerTypeIndex(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setWheelDiameter(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setBikeWeight(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setMotorDistance(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setAlarmConfigurationFlags(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setAlarmConfigurationSensitivity(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        // Boolean columns are read as a short and compared with zero, which reverses the 1/0
        // binding: 1 gives true and 0 gives false.
        entity.setHubSoundFeedback(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setHubSoundVolume(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setSpeedSourceIndex(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setTransmissionInterfaceIndex(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setEcoModeAutomatic(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setEcoModeModeIndex(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setEcoModeMobileCharging(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setRearLightIdentifier(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setRearLightProtocolIndex(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setRearLightFirmwareVersion(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setRearLightSerialNumber(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setRearLightBatteryLevel(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setRearLightTurnSignalEnabled(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
        entity.setFrontLightAutomatic(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0);
        entity.setFrontLightModeIndex(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setSerialNumber(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setPartNumber(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setSelectedThemeId(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setOemId(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setThemesRetrievalDate(cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36));
        entity.setUserID(cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(COBIHub entity, long rowId) {
        // Copies the row id that SQLite returned for the insert into the entity and returns that
        // same value as the key, so the object and greenDAO agree on the new id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset+0 and returns null for a NULL key, without building
        // an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
  	
    /**
     * After the inherited attach step, hands this DAO's stored session to the entity; with the
     * one-argument constructor that session is null.
     */
    @Override
    protected void attachEntity(COBIHub entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
    
    /** Internal query to resolve the "COBIHubs" to-many relationship of User. */
    public List<COBIHub> _queryUser_COBIHubs(Long userID) {
        // The lock covers only the lazy build, so two threads cannot both create and assign the
        // cached query. eq(null) records a placeholder parameter at index 0, which is filled on
        // each call.
        synchronized (this) {
            if (user_COBIHubsQuery == null) {
                QueryBuilder<COBIHub> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.UserID.eq(null));
                user_COBIHubsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy bound to this thread, so setting the parameter below
        // does not change the query another thread is running. For example, userID 5 lists every
        // hub whose USER_ID column equals 5.
        Query<COBIHub> query = user_COBIHubsQuery.forCurrentThread();
        query.setParameter(0, userID);
        return query.list();
    }

    /**
     * Builds and caches the SELECT prefix for deep loads. It selects all hub columns under alias
     * T, then all Location columns under alias T0, from a LEFT JOIN on LAST_KNOWN_LOCATION_ID.
     * Hubs without a matching location still appear, with NULL location columns. The trailing
     * space lets callers append a WHERE clause directly.
     */
    protected String getSelectDeep() {
        if(selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            // The comma separates the two column lists. Because the hub's columns come first,
            // loadCurrentDeep can read the Location starting at getAllColumns().length.
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getLocationDao().getAllColumns());
            builder.append(" FROM COBIHUB T");
            builder.append(" LEFT JOIN LOCATION T0 ON T.\"LAST_KNOWN_LOCATION_ID\"=T0.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    /**
     * Reads every row of the cursor into a list sized to its count; an empty cursor returns an
     * empty list without touching the identity scope. The scope lock is taken once for the whole
     * loop and released in finally even if a row fails, which is why each row is loaded with lock
     * set to false.
     */
    public List<COBIHub> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<COBIHub> list = new ArrayList<COBIHub>(count);
        if (cursor.moveToFirst()) {
            if(identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if(identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    /**
     * Reads the hub from column 0 and the Location from the columns right after it; with 38 hub
     * columns, the Location starts at index 38 and is decoded by the Location DAO's own mapping.
     */
    protected COBIHub loadCurrentDeep(Cursor cursor, boolean lock) {
        COBIHub entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;
        Location location = loadCurrentOther(daoSession.getLocationDao(), cursor, offset);
        entity.setLocation(location);
        return entity;
    }
    /**
     * Loads one hub plus its Location by primary key, returning null for a null key or when no row
     * matches. assertSinglePk first checks that the table has exactly one key column, since the
     * WHERE clause binds a single value.
     */
    public COBIHub loadDeep(Long key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // appendColumnsEqValue adds T."_id"=? for the key column, and the key is passed as a
        // string argument. For key 7 the query ends WHERE T."_id"=? with argument "7".
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (available) {
                // A key lookup should match at most one row; if the cursor holds more, loading
                // stops with an IllegalStateException that reports the count.
                if (!cursor.isLast()) {
                    throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
                }
                // lock is true here because, unlike in loadAllDeepFromCursor, no outer code holds
                // the identity-scope lock.
                return loadCurrentDeep(cursor, true);
            } else {
                return null;
            }
        } finally {
            // The cursor is closed on every path, including the null return and the exception.
            cursor.close();
        } 
    }
        
    /**
     * Closes the cursor whether or not loading throws, so a caller that passes a cursor here gives
     * up ownership of it.
     */
    protected List<COBIHub> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    
    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<COBIHub> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the join prefix. It must therefore start with
        // WHERE or another clause and refer to columns through the aliases T and T0. selectionArg
        // fills its ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

 
    /**
     * Filled lazily by getSelectDeep and reused for every later deep query from this DAO instance.
     */
    private String selectDeep;

}
