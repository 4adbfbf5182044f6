/*
 * Read-only user profile contract that extends IModel. It covers body data, heart rate limits,
 * cadence range, destinations, the current navigation route and preferred units. The three unit
 * getters are annotated not-null. The other getters carry no such promise.
 */
package bike.cobi.domain.entities.profile;

import bike.cobi.domain.entities.IModel;
import bike.cobi.domain.entities.Units;
import bike.cobi.domain.entities.geo.ILocation;
import bike.cobi.domain.entities.geo.IRoute;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IUser extends IModel
{
    int getAge();

    Date getBirthDate();

    Double getBodyHeight();

    Double getBodyWeight();

    CadenceRange getCadenceRange();

    @NotNull Units.Distance getDistanceUnit();

    /**
     * The wildcard element type lets implementations return lists of any ILocation subtype.
     * Callers can read from the list but can only add null to it.
     */
    List<? extends ILocation> getFavoriteDestinations();

    Gender getGender();

    Integer getMaximumHeartRate();

    String getName();

    IRoute getNavigationRoute();

    List<? extends ILocation> getRecentDestinations();

    Integer getRestingHeartRate();

    @NotNull Units.Temperature getTemperatureUnit();

    @NotNull Units.Weight getWeightUnit();
}
