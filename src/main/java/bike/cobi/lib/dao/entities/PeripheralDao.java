/*
 * Maps Peripheral objects to the SQLite table PERIPHERAL through greenDAO's AbstractDao.
 * bindValues writes fields into a statement and readEntity reads them back from a cursor. Property
 * ordinals, the CREATE TABLE column order and the cursor offsets must stay in step, and bind
 * indexes are ordinal plus one. TYPE and PROTOCOL hold plain integers, whose meaning comes from
 * Peripheral's conversion methods.
 */
package bike.cobi.lib.dao.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PERIPHERAL".
*/
public class PeripheralDao extends AbstractDao<Peripheral, Long> {

    public static final String TABLENAME = "PERIPHERAL";

    /**
     * Properties of entity Peripheral.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property DeviceAddress = new Property(2, String.class, "deviceAddress", false, "DEVICE_ADDRESS");
        /**
         * TYPE is stored as a plain INTEGER and no range is enforced here, so any int saved
         * through setType is read back unchanged.
         */
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
        public final static Property Protocol = new Property(4, Integer.class, "protocol", false, "PROTOCOL");
    };


    public PeripheralDao(DaoConfig config) {
        super(config);
    }
    
    public PeripheralDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is AUTOINCREMENT and the other columns carry no NOT NULL or UNIQUE constraint, so
        // the same DEVICE_ADDRESS can appear in several rows.
        db.execSQL("CREATE TABLE " + constraint + "\"PERIPHERAL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"DEVICE_ADDRESS\" TEXT," + // 2: deviceAddress
                "\"TYPE\" INTEGER," + // 3: type
                "\"PROTOCOL\" INTEGER);"); // 4: protocol
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERIPHERAL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Peripheral entity) {
        // Clearing first turns every unset parameter into NULL, so null fields never inherit
        // values bound for a previous entity on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, parameter 1 stays NULL and SQLite assigns a new key on insert.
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
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }
 
        Integer protocol = entity.getProtocol();
        if (protocol != null) {
            stmt.bindLong(5, protocol);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's _id column; the later columns follow at
        // offset+1 to offset+4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Peripheral readEntity(Cursor cursor, int offset) {
        Peripheral entity = new Peripheral();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Peripheral entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        // getInt yields the stored integer as it is; a NULL protocol stays null, and
        // Peripheral.getPeripheralIdentifier then falls back to UNKNOWN.
        entity.setProtocol(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Peripheral entity, long rowId) {
        // Writes the row id chosen by SQLite back into the entity after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Peripheral entity) {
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
