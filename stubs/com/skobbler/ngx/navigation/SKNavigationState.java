// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): where a navigation stands: the distance and time to
// the destination and to the next advice (the stand-in's only advice is the arrival), and the street.
package com.skobbler.ngx.navigation;

public class SKNavigationState {

    public enum SKStreetType {
        UNDEFINED
    }

    /** The crossing an advice image shows. */
    public static class SKCrossingDescriptor {
        @Override
        public String toString() {
            return "SKCrossingDescriptor(arrival)";
        }
    }

    private final int distanceToDestination;
    private final int timeToDestination;

    SKNavigationState(int distanceToDestination, int timeToDestination) {
        this.distanceToDestination = distanceToDestination;
        this.timeToDestination = timeToDestination;
    }

    /** Metres. */
    public int getCurrentAdviceDistanceToDestination() {
        return distanceToDestination;
    }

    /** Seconds. */
    public int getCurrentAdviceTimeToDestination() {
        return timeToDestination;
    }

    /** Metres to the next advice, here the arrival. */
    public int getCurrentAdviceDistanceToAdvice() {
        return distanceToDestination;
    }

    /** The plain stand-in knows no streets: empty. */
    public String getCurrentAdviceCurrentStreetName() {
        return "";
    }

    public String getCurrentAdviceNextStreetName() {
        return "";
    }

    public SKStreetType getCurrentAdviceCurrentOsmStreetType() {
        return SKStreetType.UNDEFINED;
    }

    public SKCrossingDescriptor getFirstCrossingDescriptor() {
        return new SKCrossingDescriptor();
    }

    @Override
    public String toString() {
        return "SKNavigationState(" + distanceToDestination + " m, " + timeToDestination + " s)";
    }
}
