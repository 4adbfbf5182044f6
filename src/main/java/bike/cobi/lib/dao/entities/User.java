/*
 * Holds the rider's profile as a persisted row. Gender and the three units are kept as integer
 * indices into their enums' values() and turned into enum constants only when read through the
 * IUser getters. The route link is stored as routeId, with a lazily loaded Route cached next to
 * the key it was loaded for. The DaoSession that UserDao hands over on attach is needed both for
 * resolving that route and for querying the saved destinations.
 */
package bike.cobi.lib.dao.entities;

import bike.cobi.domain.entities.Units;
import bike.cobi.domain.entities.profile.CadenceRange;
import bike.cobi.domain.entities.profile.Gender;
import bike.cobi.domain.entities.profile.IUser;

import de.greenrobot.dao.DaoException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Entity mapped to table "USER": the rider's profile. Gender and the units are stored as enum
 * ordinals; the user's saved destinations are the LOCATION rows with its id.
 */
public class User implements IUser {

    private Long id;
    private String name;
    private Date birthDate;
    private Double bodyHeight;
    private Double bodyWeight;
    /**
     * Index into Gender.values(); getGender unboxes it, so a null value throws
     * NullPointerException and an index past the last constant throws
     * ArrayIndexOutOfBoundsException.
     */
    private Integer genderIndex;
    private Integer maxHeartRate;
    private Integer restingHeartRate;
    /**
     * Both bounds may be null in storage, but getCadenceRange unboxes both, so they must be set
     * before it is called.
     */
    private Integer cadenceRangeMin;
    private Integer cadenceRangeMax;
    private Integer distanceUnitIndex;
    private Integer temperatureUnitIndex;
    private Integer weightUnitIndex;
    /**
     * Foreign key to the route; this, not the cached route field, decides what getRoute returns.
     */
    private Long routeId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private Route route;
    /**
     * The routeId value the cached route was loaded for; null means nothing has been resolved yet.
     */
    private Long route__resolvedKey;

    /** Units default to the first constant of each enum (metric, Celsius, kg). */
    public User() {
        // Index 0 picks the first constant of each unit enum. UserDao.readEntity also starts from
        // this constructor, then overwrites the indices with the stored columns, so null columns
        // end up as null indices.
        distanceUnitIndex = 0;
        temperatureUnitIndex = 0;
        weightUnitIndex = 0;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Without this, getRoute throws DaoException and both destination lists come back empty.
        this.daoSession = daoSession;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    @Override
    public Double getBodyHeight() {
        return bodyHeight;
    }

    public void setBodyHeight(Double bodyHeight) {
        this.bodyHeight = bodyHeight;
    }

    @Override
    public Double getBodyWeight() {
        return bodyWeight;
    }

    public void setBodyWeight(Double bodyWeight) {
        this.bodyWeight = bodyWeight;
    }

    public Integer getGenderIndex() {
        return genderIndex;
    }

    public void setGenderIndex(Integer genderIndex) {
        this.genderIndex = genderIndex;
    }

    public Integer getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(Integer maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    @Override
    public Integer getRestingHeartRate() {
        return restingHeartRate;
    }

    public void setRestingHeartRate(Integer restingHeartRate) {
        this.restingHeartRate = restingHeartRate;
    }

    public Integer getCadenceRangeMin() {
        return cadenceRangeMin;
    }

    public void setCadenceRangeMin(Integer cadenceRangeMin) {
        this.cadenceRangeMin = cadenceRangeMin;
    }

    public Integer getCadenceRangeMax() {
        return cadenceRangeMax;
    }

    public void setCadenceRangeMax(Integer cadenceRangeMax) {
        this.cadenceRangeMax = cadenceRangeMax;
    }

    public Integer getDistanceUnitIndex() {
        return distanceUnitIndex;
    }

    public void setDistanceUnitIndex(Integer distanceUnitIndex) {
        this.distanceUnitIndex = distanceUnitIndex;
    }

    public Integer getTemperatureUnitIndex() {
        return temperatureUnitIndex;
    }

    public void setTemperatureUnitIndex(Integer temperatureUnitIndex) {
        this.temperatureUnitIndex = temperatureUnitIndex;
    }

    public Integer getWeightUnitIndex() {
        return weightUnitIndex;
    }

    public void setWeightUnitIndex(Integer weightUnitIndex) {
        this.weightUnitIndex = weightUnitIndex;
    }

    public Long getRouteId() {
        return routeId;
    }

    public void setRouteId(Long routeId) {
        this.routeId = routeId;
    }

    /** To-one relationship, resolved on first access. */
    public Route getRoute() {
        Long __key = this.routeId;
        // A reload happens whenever routeId differs from the key last resolved. For example, after
        // setRouteId(7) a route cached for key 5 is stale, so the next call loads route 7.
        if (route__resolvedKey == null || !route__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RouteDao targetDao = daoSession.getRouteDao();
            // The load runs outside the lock. Only the paired assignment below is synchronized, so
            // route and its resolved key always change together.
            Route routeNew = targetDao.load(__key);
            synchronized (this) {
                route = routeNew;
            	route__resolvedKey = __key;
            }
        }
        return route;
    }

    /** To-one relationship, set property. */
    public void setRoute(Route route) {
        synchronized (this) {
            this.route = route;
            // Keeps the foreign key in step with the object and marks it resolved, so the next
            // getRoute does not reload. A null route, or a route whose id is null, leaves routeId
            // null.
            routeId = route == null ? null : route.getId();
            route__resolvedKey = routeId;
        }
    }

    // KEEP METHODS - put your custom methods here

    /** An unsaved user with the given profile; id null lets the database assign one. */
    public User(Long id, String name, Date birthDate, double bodyHeight, double bodyWeight, int genderIndex, int cadenceRangeMin, int cadenceRangeMax) {
        // this() runs first, so the unit indices start at 0. The primitive arguments are boxed
        // into the nullable fields.
        this();
        this.id = id;
        this.name = name;
        this.birthDate = birthDate;
        this.bodyHeight = bodyHeight;
        this.bodyWeight = bodyWeight;
        this.genderIndex = genderIndex;
        this.cadenceRangeMin = cadenceRangeMin;
        this.cadenceRangeMax = cadenceRangeMax;
    }

    /** Full years since the birth date; 0 without one. */
    @Override
    public int getAge() {
        if (birthDate == null) {
            return 0;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDate);
        Calendar today = Calendar.getInstance();
        // Starts from the difference in calendar years and subtracts one if this year's birthday
        // has not come yet. For example, a year difference of 24 in the same month, with today's
        // day 14 before a birth day of 15, gives 23.
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    @Override
    public CadenceRange getCadenceRange() {
        // The stored ints are narrowed to short; values outside the short range wrap around.
        return new CadenceRange(cadenceRangeMin.shortValue(), cadenceRangeMax.shortValue());
    }

    @Override
    public Gender getGender() {
        // The lookup is by position, so reordering Gender's constants changes the meaning of every
        // stored row.
        return Gender.values()[genderIndex];
    }

    @Override
    public Integer getMaximumHeartRate() {
        return maxHeartRate;
    }

    @NotNull
    @Override
    public Units.Distance getDistanceUnit() {
        // The same positional lookup as getGender; a null index read from the database throws
        // despite @NotNull.
        return Units.Distance.values()[distanceUnitIndex];
    }

    @NotNull
    @Override
    public Units.Temperature getTemperatureUnit() {
        return Units.Temperature.values()[temperatureUnitIndex];
    }

    @NotNull
    @Override
    public Units.Weight getWeightUnit() {
        return Units.Weight.values()[weightUnitIndex];
    }

    @Override
    public Route getNavigationRoute() {
        // Has the same detached-entity exception and caching as getRoute.
        return getRoute();
    }

    /** The user's favorites, read anew on each call; none for a user that was never stored. */
    @Override
    public List<Location> getFavoriteDestinations() {
        if (daoSession == null) {
            return new ArrayList<>();
        }
        // Matches rows by this user's id and the favorite flag; the list is built fresh on each
        // call, so changes made elsewhere show up on the next call.
        return daoSession.getLocationDao().queryBuilder()
                .where(LocationDao.Properties.UserID.eq(id), LocationDao.Properties.Favorite.eq(true))
                .list();
    }

    /** The user's recent destinations (no favorite, used before), most recently used first. */
    @Override
    public List<Location> getRecentDestinations() {
        if (daoSession == null) {
            return new ArrayList<>();
        }
        // Rows with a null LastUseDate are left out, and the rest are sorted newest first.
        return daoSession.getLocationDao().queryBuilder()
                .where(LocationDao.Properties.UserID.eq(id),
                        LocationDao.Properties.Favorite.eq(false),
                        LocationDao.Properties.LastUseDate.isNotNull())
                .orderDesc(LocationDao.Properties.LastUseDate)
                .list();
    }
    // KEEP METHODS END

}
