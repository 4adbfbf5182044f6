/*
 * Holds only a distance unit, and this class never assigns it, so a new instance returns null.
 */
package bike.cobi.domain.entities.profile;

import bike.cobi.domain.entities.Units;

public class User {
    private Units.Distance distanceUnit;


    public Units.Distance getDistanceUnit() {
        return this.distanceUnit;
    }
}
