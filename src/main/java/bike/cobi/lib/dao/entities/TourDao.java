/*
 * Maps Tour objects to the SQLite table TOUR through greenDAO's AbstractDao: bindValues copies
 * fields into a reused statement and readEntity rebuilds them from a cursor. Property ordinals,
 * the CREATE TABLE column order and the cursor offsets must agree, and bind indexes are ordinal
 * plus one. Dates are stored as INTEGER epoch milliseconds and the three measurements as REAL.
 */
package bike.cobi.lib.dao.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TOUR".
*/
public class TourDao extends AbstractDao<Tour, Long> {

    public static final String TABLENAME = "TOUR";

    /**
     * Properties of entity Tour.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StartDate = new Property(1, java.util.Date.class, "startDate", false, "START_DATE");
        /**
         * END_DATE may be NULL; it is bound only when the entity has an end date.
         */
        public final static Property EndDate = new Property(2, java.util.Date.class, "endDate", false, "END_DATE");
        public final static Property Distance = new Property(3, Double.class, "distance", false, "DISTANCE");
        public final static Property RidingDuration = new Property(4, Double.class, "ridingDuration", false, "RIDING_DURATION");
        public final static Property AverageSpeed = new Property(5, Double.class, "averageSpeed", false, "AVERAGE_SPEED");
    };


    public TourDao(DaoConfig config) {
        super(config);
    }
    
    public TourDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true, running this on a database that already has TOUR leaves the table
        // and its rows untouched.
        db.execSQL("CREATE TABLE " + constraint + "\"TOUR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"START_DATE\" INTEGER," + // 1: startDate
                "\"END_DATE\" INTEGER," + // 2: endDate
                "\"DISTANCE\" REAL," + // 3: distance
                "\"RIDING_DURATION\" REAL," + // 4: ridingDuration
                "\"AVERAGE_SPEED\" REAL);"); // 5: averageSpeed
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping deletes every stored tour; with ifExists false, a missing table makes execSQL
        // throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOUR\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Tour entity) {
        // Resets all parameters to NULL, so a Tour with no end date does not reuse the END_DATE
        // bound for the previous Tour.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date startDate = entity.getStartDate();
        if (startDate != null) {
            // getTime() gives milliseconds since the epoch, e.g. a start one minute after the
            // epoch is stored as 60000.
            stmt.bindLong(2, startDate.getTime());
        }
 
        java.util.Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(3, endDate.getTime());
        }
 
        Double distance = entity.getDistance();
        if (distance != null) {
            // bindDouble keeps the value as it is; no rounding or unit conversion happens here.
            stmt.bindDouble(4, distance);
        }
 
        Double ridingDuration = entity.getRidingDuration();
        if (ridingDuration != null) {
            stmt.bindDouble(5, ridingDuration);
        }
 
        Double averageSpeed = entity.getAverageSpeed();
        if (averageSpeed != null) {
            stmt.bindDouble(6, averageSpeed);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this Tour's _id in the cursor, so the same code works for rows
        // inside a wider result.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Tour readEntity(Cursor cursor, int offset) {
        Tour entity = new Tour();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Tour entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        // A NULL END_DATE comes back as a null endDate, not as a Date of zero milliseconds.
        entity.setEndDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setDistance(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setRidingDuration(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setAverageSpeed(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Tour entity, long rowId) {
        // Stores the new row id from SQLite in the Tour, so later updates target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Tour entity) {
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
    
}
