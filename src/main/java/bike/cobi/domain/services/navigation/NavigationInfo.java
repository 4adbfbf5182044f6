/*
 * Mutable snapshot of the latest turn-by-turn figures: street name, distances to the next advice
 * and to the destination, remaining time, and a visual advice descriptor. reset returns it to the
 * uninitialized state. isValid accepts it only once some figure is set and none of the numbers is
 * negative.
 */
package bike.cobi.domain.services.navigation;

import bike.cobi.domain.utils.TextUtils;

public class NavigationInfo {

    private String streetName;
    private int distanceToAdvice;
    private int distanceToDestination;
    private int remainingTime;
    private String visualAdviceDescriptor;

    /**
     * True once the street name or any of the three numbers differs from its reset value; the
     * visual advice descriptor does not count.
     */
    private boolean isInitialized() {
        return (streetName != null || distanceToAdvice != 0 || distanceToDestination != 0 || remainingTime != 0);
    }

    @Override
    public boolean equals(Object other) {
        // Compares the three numbers and the street name only, so two snapshots that differ just
        // in their visual advice descriptor are equal.
        if (other instanceof NavigationInfo) {
            NavigationInfo otherInfo = (NavigationInfo) other;
            return otherInfo.remainingTime == remainingTime &&
                    otherInfo.distanceToAdvice == distanceToAdvice &&
                    otherInfo.distanceToDestination == distanceToDestination &&
                    TextUtils.equals(otherInfo.streetName, streetName);
        }

        return false;
    }

    public int getDistanceToAdvice() {
        return distanceToAdvice;
    }

    public int getDistanceToDestination() {
        return distanceToDestination;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getVisualAdviceDescriptor() {
        return visualAdviceDescriptor;
    }

    /**
     * For example, a street name with distanceToAdvice -5 is invalid. All fields at their reset
     * values is also invalid, even though nothing is negative.
     */
    public boolean isValid() {
        return isInitialized()
                && distanceToAdvice >= 0
                && distanceToDestination >= 0
                && remainingTime >= 0;
    }

    /**
     * Tells whether a descriptor has been set since construction or the last reset.
     */
    public boolean isVisualAdviceReceived() {
        return visualAdviceDescriptor != null;
    }

    public void reset() {
        streetName = null;
        distanceToAdvice = 0;
        distanceToDestination = 0;
        remainingTime = 0;
        visualAdviceDescriptor = null;
    }

    public void setDistanceToAdvice(int newDistanceToAdvice) {
        distanceToAdvice = newDistanceToAdvice;
    }

    public void setDistanceToDestination(int newDistanceToDestination) {
        distanceToDestination = newDistanceToDestination;
    }

    public void setRemainingTime(int newRemainingTime) {
        remainingTime = newRemainingTime;
    }

    public void setStreetName(String newStreetName) {
        streetName = newStreetName;
    }

    public void setVisualAdviceDescriptor(String descriptor) {
        visualAdviceDescriptor = descriptor;
    }
}
