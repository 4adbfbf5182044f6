/*
 * Holds one ROUTE row and lazily resolves its start and destination Locations through the
 * DaoSession that RouteDao attaches. Each relation keeps three things: the foreign key, the cached
 * Location and the key that cache was loaded for. A getter reloads whenever the foreign key
 * differs from that resolved key. The setters update all three together under the object's lock.
 */
package bike.cobi.lib.dao.entities;

import bike.cobi.domain.entities.geo.IRoute;

import de.greenrobot.dao.DaoException;

import java.util.Date;

/**
 * Entity mapped to table "ROUTE": the user's current navigation route between two stored
 * locations.
 */
public class Route implements IRoute {

    private Long id;
    private Long startId;
    private Long destinationId;
    private Integer elevation;
    private Integer eta;
    private Integer distance;
    private Integer routingMode;
    private Date creationDate;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private Location start;
    /**
     * This is the key the cached start was loaded for; null means nothing is cached.
     */
    private Long start__resolvedKey;

    private Location destination;
    private Long destination__resolvedKey;

    public Route() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStartId() {
        return startId;
    }

    /**
     * Changing startId here without setStart leaves the old Location cached, but the next getStart
     * sees the key mismatch and loads the new one.
     */
    public void setStartId(Long startId) {
        this.startId = startId;
    }

    public Long getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(Long destinationId) {
        this.destinationId = destinationId;
    }

    public Integer getElevation() {
        return elevation;
    }

    public void setElevation(Integer elevation) {
        this.elevation = elevation;
    }

    @Override
    public Integer getEta() {
        return eta;
    }

    public void setEta(Integer eta) {
        this.eta = eta;
    }

    @Override
    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    @Override
    public Integer getRoutingMode() {
        return routingMode;
    }

    public void setRoutingMode(Integer routingMode) {
        this.routingMode = routingMode;
    }

    @Override
    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    /** To-one relationship, resolved on first access. */
    @Override
    public Location getStart() {
        Long __key = this.startId;
        // A null resolved key is never treated as cached, so when startId is null every call goes
        // back to the DAO and needs an attached session.
        if (start__resolvedKey == null || !start__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LocationDao targetDao = daoSession.getLocationDao();
            Location startNew = targetDao.load(__key);
            // The Location and the key it belongs to are written together under the lock, so they
            // change as one pair.
            synchronized (this) {
                start = startNew;
            	start__resolvedKey = __key;
            }
        }
        return start;
    }

    /** To-one relationship, set property. */
    public void setStart(Location start) {
        synchronized (this) {
            this.start = start;
            // Taking the id from the given Location means that an unsaved Location, whose id is
            // still null, leaves startId null.
            startId = start == null ? null : start.getId();
            start__resolvedKey = startId;
        }
    }

    /** To-one relationship, resolved on first access. */
    @Override
    public Location getDestination() {
        Long __key = this.destinationId;
        // Same rule as in getStart: a null or different resolved key forces destinationId to be
        // loaded from LocationDao.
        if (destination__resolvedKey == null || !destination__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LocationDao targetDao = daoSession.getLocationDao();
            Location destinationNew = targetDao.load(__key);
            synchronized (this) {
                destination = destinationNew;
            	destination__resolvedKey = __key;
            }
        }
        return destination;
    }

    /** To-one relationship, set property. */
    public void setDestination(Location destination) {
        synchronized (this) {
            this.destination = destination;
            destinationId = destination == null ? null : destination.getId();
            destination__resolvedKey = destinationId;
        }
    }

    // KEEP METHODS - put your custom methods here

    /** A new, unsaved route from start to destination. */
    public Route(Location start, Location destination, Integer elevation, int eta) {
        // Uses the relation setters, so startId and destinationId come from the Locations' ids and
        // both caches count as resolved; id, distance, routingMode and creationDate stay null.
        setStart(start);
        setDestination(destination);
        this.elevation = elevation;
        this.eta = eta;
    }
    // KEEP METHODS END

}
