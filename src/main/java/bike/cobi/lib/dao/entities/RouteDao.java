/*
 * Maps Route objects to the SQLite table ROUTE through greenDAO's AbstractDao, and attaches each
 * managed Route to the DaoSession so its start and destination can be loaded on demand. Only the
 * foreign keys START_ID and DESTINATION_ID are stored; Route fetches the Location objects from
 * LOCATION through LocationDao. Property ordinals, the CREATE TABLE column order and the cursor
 * offsets must agree, and bind indexes are ordinal plus one. The creation date is stored as epoch
 * milliseconds.
 */
package bike.cobi.lib.dao.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ROUTE". START_ID and DESTINATION_ID point at rows of LOCATION.
*/
public class RouteDao extends AbstractDao<Route, Long> {

    public static final String TABLENAME = "ROUTE";

    /**
     * Properties of entity Route.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Holds a Location _id. The table declares no foreign key constraint, so a START_ID may
         * point at a row that no longer exists.
         */
        public final static Property StartId = new Property(1, Long.class, "startId", false, "START_ID");
        public final static Property DestinationId = new Property(2, Long.class, "destinationId", false, "DESTINATION_ID");
        public final static Property Elevation = new Property(3, Integer.class, "elevation", false, "ELEVATION");
        public final static Property Eta = new Property(4, Integer.class, "eta", false, "ETA");
        public final static Property Distance = new Property(5, Integer.class, "distance", false, "DISTANCE");
        public final static Property RoutingMode = new Property(6, Integer.class, "routingMode", false, "ROUTING_MODE");
        public final static Property CreationDate = new Property(7, java.util.Date.class, "creationDate", false, "CREATION_DATE");
    };

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attached Routes cannot resolve their relations.
     */
    private DaoSession daoSession;


    public RouteDao(DaoConfig config) {
        super(config);
    }
    
    public RouteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column besides _id is a nullable INTEGER, including CREATION_DATE, which holds
        // Date.getTime() milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "\"ROUTE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"START_ID\" INTEGER," + // 1: startId
                "\"DESTINATION_ID\" INTEGER," + // 2: destinationId
                "\"ELEVATION\" INTEGER," + // 3: elevation
                "\"ETA\" INTEGER," + // 4: eta
                "\"DISTANCE\" INTEGER," + // 5: distance
                "\"ROUTING_MODE\" INTEGER," + // 6: routingMode
                "\"CREATION_DATE\" INTEGER);"); // 7: creationDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROUTE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Route entity) {
        // Clears leftovers from the reused statement, so null fields, such as a Route with no
        // destination, are written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Only the foreign key is bound and the cached start Location is never written here. That
        // Location therefore has to be saved through LocationDao to have an id at all.
        Long startId = entity.getStartId();
        if (startId != null) {
            stmt.bindLong(2, startId);
        }
 
        Long destinationId = entity.getDestinationId();
        if (destinationId != null) {
            stmt.bindLong(3, destinationId);
        }
 
        Integer elevation = entity.getElevation();
        if (elevation != null) {
            stmt.bindLong(4, elevation);
        }
 
        Integer eta = entity.getEta();
        if (eta != null) {
            stmt.bindLong(5, eta);
        }
 
        Integer distance = entity.getDistance();
        if (distance != null) {
            stmt.bindLong(6, distance);
        }
 
        Integer routingMode = entity.getRoutingMode();
        if (routingMode != null) {
            stmt.bindLong(7, routingMode);
        }
 
        java.util.Date creationDate = entity.getCreationDate();
        if (creationDate != null) {
            // Stored as milliseconds, e.g. a creation date two seconds after the epoch becomes
            // 2000.
            stmt.bindLong(8, creationDate.getTime());
        }
    }

    @Override
    protected void attachEntity(Route entity) {
        // Runs greenDAO's own attach step first, then hands the Route its session; without this,
        // getStart and getDestination throw DaoException.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at this Route's _id column inside the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Route readEntity(Cursor cursor, int offset) {
        Route entity = new Route();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Route entity, int offset) {
        // Only the key columns are read. On a fresh Route, start and destination stay unresolved
        // until their getters run, because their resolved keys are still null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDestinationId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setElevation(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setEta(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDistance(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setRoutingMode(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCreationDate(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Route entity, long rowId) {
        // Puts the row id SQLite assigned into the Route after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Route entity) {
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
