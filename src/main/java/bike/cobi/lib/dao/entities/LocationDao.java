/*
 * Maps Location objects to rows of the SQLite table LOCATION through greenDAO's AbstractDao.
 * Writes go through bindValues, which fills a reused statement from the entity's getters. Reads go
 * through readEntity, which fills a Location from a cursor starting at a given column offset. The
 * column order is fixed in three places that must agree: the Properties ordinals, the CREATE TABLE
 * column list and the cursor offsets. Statement bind indexes are each ordinal plus one. Booleans
 * are stored as INTEGER 1 or 0, and dates as INTEGER epoch milliseconds.
 */
package bike.cobi.lib.dao.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LOCATION". COBIHubDao joins this table by its "_id" column.
*/
public class LocationDao extends AbstractDao<Location, Long> {

    /**
     * This must match the quoted name written into the CREATE and DROP statements below, which
     * spell the name out rather than using this constant.
     */
    public static final String TABLENAME = "LOCATION";

    /**
     * Properties of entity Location.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal, which equals the cursor offset
         * read in readEntity and is one less than the bind index in bindValues; the true flag
         * marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Latitude = new Property(2, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Street = new Property(4, String.class, "street", false, "STREET");
        public final static Property HouseNumber = new Property(5, String.class, "houseNumber", false, "HOUSE_NUMBER");
        public final static Property PostCode = new Property(6, String.class, "postCode", false, "POST_CODE");
        public final static Property City = new Property(7, String.class, "city", false, "CITY");
        public final static Property State = new Property(8, String.class, "state", false, "STATE");
        public final static Property Country = new Property(9, String.class, "country", false, "COUNTRY");
        /**
         * IS_HOME and FAVORITE are Boolean here but INTEGER columns in the table, so SQL holds 1,
         * 0 or NULL for them.
         */
        public final static Property IsHome = new Property(10, Boolean.class, "isHome", false, "IS_HOME");
        public final static Property Favorite = new Property(11, Boolean.class, "favorite", false, "FAVORITE");
        /**
         * Both date properties map to INTEGER columns holding Date.getTime() milliseconds.
         */
        public final static Property FavorisationDate = new Property(12, java.util.Date.class, "favorisationDate", false, "FAVORISATION_DATE");
        public final static Property LastUseDate = new Property(13, java.util.Date.class, "lastUseDate", false, "LAST_USE_DATE");
        public final static Property UsageCounter = new Property(14, Integer.class, "usageCounter", false, "USAGE_COUNTER");
        public final static Property UserID = new Property(15, Long.class, "userID", false, "USER_ID");
    };


    public LocationDao(DaoConfig config) {
        super(config);
    }
    
    public LocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table leaves it unchanged instead of raising an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it NULL gets a new
        // row id from SQLite; every other column is nullable.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"LATITUDE\" REAL," + // 2: latitude
                "\"LONGITUDE\" REAL," + // 3: longitude
                "\"STREET\" TEXT," + // 4: street
                "\"HOUSE_NUMBER\" TEXT," + // 5: houseNumber
                "\"POST_CODE\" TEXT," + // 6: postCode
                "\"CITY\" TEXT," + // 7: city
                "\"STATE\" TEXT," + // 8: state
                "\"COUNTRY\" TEXT," + // 9: country
                "\"IS_HOME\" INTEGER," + // 10: isHome
                "\"FAVORITE\" INTEGER," + // 11: favorite
                "\"FAVORISATION_DATE\" INTEGER," + // 12: favorisationDate
                "\"LAST_USE_DATE\" INTEGER," + // 13: lastUseDate
                "\"USAGE_COUNTER\" INTEGER," + // 14: usageCounter
                "\"USER_ID\" INTEGER);"); // 15: userID
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCATION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Location entity) {
        // The statement is reused across entities; clearing first resets every parameter to NULL,
        // so a field that is null in this entity is written as NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets AUTOINCREMENT choose the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(3, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(4, longitude);
        }
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(5, street);
        }
 
        String houseNumber = entity.getHouseNumber();
        if (houseNumber != null) {
            stmt.bindString(6, houseNumber);
        }
 
        String postCode = entity.getPostCode();
        if (postCode != null) {
            stmt.bindString(7, postCode);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(8, city);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(9, state);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(10, country);
        }
 
        Boolean isHome = entity.getIsHome();
        if (isHome != null) {
            // Booleans become 1 or 0; readEntity turns any non-zero value back into true.
            stmt.bindLong(11, isHome ? 1L: 0L);
        }
 
        Boolean favorite = entity.isFavorite();
        if (favorite != null) {
            stmt.bindLong(12, favorite ? 1L: 0L);
        }
 
        java.util.Date favorisationDate = entity.getFavorisationDate();
        if (favorisationDate != null) {
            // Dates are written as milliseconds since the epoch, e.g. a Date one second after the
            // epoch is stored as 1000.
            stmt.bindLong(13, favorisationDate.getTime());
        }
 
        java.util.Date lastUseDate = entity.getLastUseDate();
        if (lastUseDate != null) {
            stmt.bindLong(14, lastUseDate.getTime());
        }
 
        Integer usageCounter = entity.getUsageCounter();
        if (usageCounter != null) {
            stmt.bindLong(15, usageCounter);
        }
 
        Long userID = entity.getUserID();
        if (userID != null) {
            stmt.bindLong(16, userID);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, which is non-zero when
        // the row sits inside a wider joined result.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Location readEntity(Cursor cursor, int offset) {
        Location entity = new Location();
        // Fills a fresh Location through the three-argument overload, so both read paths share one
        // column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Location entity, int offset) {
        // Column offset+k holds property ordinal k; e.g. with offset 3, name comes from column 4
        // and userID from column 18. A NULL column sets its field to null rather than to a
        // default.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLatitude(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setLongitude(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setStreet(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHouseNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPostCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setState(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCountry(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // getShort(...) != 0 rebuilds the Boolean, so a stored 1 yields true and 0 yields false.
        entity.setIsHome(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setFavorite(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setFavorisationDate(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setLastUseDate(cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)));
        entity.setUsageCounter(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setUserID(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Location entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and deletes can find
        // the row by its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Location entity) {
        // A null entity yields a null key instead of throwing.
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
