/*
 * Maps User to the SQLite table USER through greenDAO's AbstractDao. Properties fixes each field's
 * ordinal and column name, createTable writes the schema, bindValues writes an entity into an
 * insert/update statement, and readEntity fills one from a cursor. One order ties all four
 * together: property ordinal n is SQL column n, statement bind index n+1 and cursor position
 * offset+n, so adding or moving a field means changing each place. Loaded and inserted users
 * receive the session through attachEntity so their relations can resolve.
 */
package bike.cobi.lib.dao.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER". ROUTE_ID points at the user's current row of ROUTE.
*/
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only the id property is flagged as the primary key, and it maps to the column "_id"
         * rather than an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property BirthDate = new Property(2, java.util.Date.class, "birthDate", false, "BIRTH_DATE");
        public final static Property BodyHeight = new Property(3, Double.class, "bodyHeight", false, "BODY_HEIGHT");
        public final static Property BodyWeight = new Property(4, Double.class, "bodyWeight", false, "BODY_WEIGHT");
        public final static Property GenderIndex = new Property(5, Integer.class, "genderIndex", false, "GENDER_INDEX");
        public final static Property MaxHeartRate = new Property(6, Integer.class, "maxHeartRate", false, "MAX_HEART_RATE");
        public final static Property RestingHeartRate = new Property(7, Integer.class, "restingHeartRate", false, "RESTING_HEART_RATE");
        public final static Property CadenceRangeMin = new Property(8, Integer.class, "cadenceRangeMin", false, "CADENCE_RANGE_MIN");
        public final static Property CadenceRangeMax = new Property(9, Integer.class, "cadenceRangeMax", false, "CADENCE_RANGE_MAX");
        public final static Property DistanceUnitIndex = new Property(10, Integer.class, "distanceUnitIndex", false, "DISTANCE_UNIT_INDEX");
        public final static Property TemperatureUnitIndex = new Property(11, Integer.class, "temperatureUnitIndex", false, "TEMPERATURE_UNIT_INDEX");
        public final static Property WeightUnitIndex = new Property(12, Integer.class, "weightUnitIndex", false, "WEIGHT_UNIT_INDEX");
        /**
         * A plain integer column in the schema below, with no foreign-key constraint, so a stale
         * ROUTE_ID is not rejected by the database.
         */
        public final static Property RouteId = new Property(13, Long.class, "routeId", false, "ROUTE_ID");
    };

    /**
     * Used only by attachEntity. It stays null with the one-argument constructor, and users
     * attached by such a DAO cannot resolve relations.
     */
    private DaoSession daoSession;


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does not
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is nullable, matching the boxed fields of User.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"BIRTH_DATE\" INTEGER," + // 2: birthDate
                "\"BODY_HEIGHT\" REAL," + // 3: bodyHeight
                "\"BODY_WEIGHT\" REAL," + // 4: bodyWeight
                "\"GENDER_INDEX\" INTEGER," + // 5: genderIndex
                "\"MAX_HEART_RATE\" INTEGER," + // 6: maxHeartRate
                "\"RESTING_HEART_RATE\" INTEGER," + // 7: restingHeartRate
                "\"CADENCE_RANGE_MIN\" INTEGER," + // 8: cadenceRangeMin
                "\"CADENCE_RANGE_MAX\" INTEGER," + // 9: cadenceRangeMax
                "\"DISTANCE_UNIT_INDEX\" INTEGER," + // 10: distanceUnitIndex
                "\"TEMPERATURE_UNIT_INDEX\" INTEGER," + // 11: temperatureUnitIndex
                "\"WEIGHT_UNIT_INDEX\" INTEGER," + // 12: weightUnitIndex
                "\"ROUTE_ID\" INTEGER);"); // 13: routeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // The statement is reused between rows, so old bindings are cleared first. Each null field
        // below is then simply left unbound and stored as NULL; an unbound id lets SQLite assign
        // one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        java.util.Date birthDate = entity.getBirthDate();
        if (birthDate != null) {
            // Stored as epoch milliseconds; readEntity builds the Date back from that number.
            stmt.bindLong(3, birthDate.getTime());
        }
 
        Double bodyHeight = entity.getBodyHeight();
        if (bodyHeight != null) {
            stmt.bindDouble(4, bodyHeight);
        }
 
        Double bodyWeight = entity.getBodyWeight();
        if (bodyWeight != null) {
            stmt.bindDouble(5, bodyWeight);
        }
 
        Integer genderIndex = entity.getGenderIndex();
        if (genderIndex != null) {
            // Index 6 is column 5 plus one, because statement parameters count from 1 while the
            // properties and cursor count from 0.
            stmt.bindLong(6, genderIndex);
        }
 
        Integer maxHeartRate = entity.getMaxHeartRate();
        if (maxHeartRate != null) {
            stmt.bindLong(7, maxHeartRate);
        }
 
        Integer restingHeartRate = entity.getRestingHeartRate();
        if (restingHeartRate != null) {
            stmt.bindLong(8, restingHeartRate);
        }
 
        Integer cadenceRangeMin = entity.getCadenceRangeMin();
        if (cadenceRangeMin != null) {
            stmt.bindLong(9, cadenceRangeMin);
        }
 
        Integer cadenceRangeMax = entity.getCadenceRangeMax();
        if (cadenceRangeMax != null) {
            stmt.bindLong(10, cadenceRangeMax);
        }
 
        Integer distanceUnitIndex = entity.getDistanceUnitIndex();
        if (distanceUnitIndex != null) {
            stmt.bindLong(11, distanceUnitIndex);
        }
 
        Integer temperatureUnitIndex = entity.getTemperatureUnitIndex();
        if (temperatureUnitIndex != null) {
            stmt.bindLong(12, temperatureUnitIndex);
        }
 
        Integer weightUnitIndex = entity.getWeightUnitIndex();
        if (weightUnitIndex != null) {
            stmt.bindLong(13, weightUnitIndex);
        }
 
        Long routeId = entity.getRouteId();
        if (routeId != null) {
            // The last parameter, 14, is property 13; a statement built with fewer columns would
            // fail here.
            stmt.bindLong(14, routeId);
        }
    }

    @Override
    protected void attachEntity(User entity) {
        // The superclass does its own attaching first; then the user gets the session it needs for
        // getRoute and the destination queries.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the cursor column where this entity's columns begin, so a cursor that
        // carries other columns first can still be read.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // The no-argument constructor's default unit indices do not survive, because the
        // readEntity call below sets every field from the cursor.
        User entity = new User();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Turns the epoch milliseconds written by bindValues back into a Date.
        entity.setBirthDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setBodyHeight(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setBodyWeight(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setGenderIndex(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setMaxHeartRate(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setRestingHeartRate(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCadenceRangeMin(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCadenceRangeMax(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setDistanceUnitIndex(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setTemperatureUnitIndex(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setWeightUnitIndex(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setRouteId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // The row id SQLite assigned becomes the entity's id. A User built with a null id
        // therefore has it filled in after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets this DAO update existing rows, not only insert and delete them.
        return true;
    }
    
}
