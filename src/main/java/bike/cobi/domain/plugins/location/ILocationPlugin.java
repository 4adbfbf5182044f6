/*
 * Declares location access two ways: Rx Observables for availability and position, and
 * LocationListener callbacks that are added and removed. Callers can also check whether location
 * is enabled and set a priority, which @IntRange limits to the four PRIORITY_ constants 0 to 3.
 */
package bike.cobi.domain.plugins.location;

import android.support.annotation.IntRange;

import bike.cobi.domain.entities.geo.Coordinate;

import io.reactivex.Observable;

public interface ILocationPlugin {

    //////////////////////
    // Enums & Constants
    //////////////////////

    int PRIORITY_HIGH_ACCURACY          = 0;
    int PRIORITY_BALANCED_POWER_ACCURACY= 1;
    int PRIORITY_LOW_POWER_ACCURACY     = 2;
    int PRIORITY_NO_POWER               = 3;


    ////////////
    // Methods
    ////////////

    Observable<Boolean> observeLocationAvailability();

    Observable<Coordinate> observeCurrentLocation();

    void addLocationListener(LocationListener locationListener);

    @Deprecated
    Coordinate getLastKnownLocation();

    boolean checkEnabled(boolean showDialog);

    boolean isLocationEnabled();

    void removeLocationListener(LocationListener locationListener);


    /////////////////////////
    // Mutators and Setters
    /////////////////////////

    void setPriority(@IntRange(from = PRIORITY_HIGH_ACCURACY, to = PRIORITY_NO_POWER) int priority);
}
