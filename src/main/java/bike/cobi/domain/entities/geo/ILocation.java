/*
 * Read-only view of a stored location: boxed coordinates, address parts and usage data such as
 * last use, favourite flag and usage count.
 */
package bike.cobi.domain.entities.geo;

import bike.cobi.domain.entities.IModel;

import java.util.Date;

public interface ILocation extends IModel {
    /**
     * Overrides the IModel id getter, typed here as Long.
     */
    @Override
    Long getId();

    String getName();

    Double getLatitude();

    Double getLongitude();

    String getStreet();

    String getHouseNumber();

    String getPostCode();

    String getCity();

    Date getLastUseDate();

    Boolean isFavorite();

    String getState();

    String getCountry();

    Integer getUsageCounter();

    Date getFavorisationDate();
}
