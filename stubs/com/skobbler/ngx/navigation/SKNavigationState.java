// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): where a navigation stands: the distance and time to
// the destination and the distance to the next advice (the next point of the route, the last one being the arrival).
package com.skobbler.ngx.navigation;

public class SKNavigationState {

    public enum SKStreetType {
        UNDEFINED
    }

    /** The crossing an advice image shows: straight on to the next point, or the arrival. */
    public static class SKCrossingDescriptor {
        final boolean arrival;

        SKCrossingDescriptor(boolean arrival) {
            this.arrival = arrival;
        }

        @Override
        public String toString() {
            return arrival ? "SKCrossingDescriptor(arrival)" : "SKCrossingDescriptor(straight)";
        }
    }

    private final int distanceToAdvice;
    private final int distanceToDestination;
    private final int timeToDestination;
    private final boolean arrival;

    SKNavigationState(int distanceToAdvice, int distanceToDestination, int timeToDestination, boolean arrival) {
        this.distanceToAdvice = distanceToAdvice;
        this.distanceToDestination = distanceToDestination;
        this.timeToDestination = timeToDestination;
        this.arrival = arrival;
    }

    /** Metres. */
    public int getCurrentAdviceDistanceToDestination() {
        return distanceToDestination;
    }

    /** Seconds. */
    public int getCurrentAdviceTimeToDestination() {
        return timeToDestination;
    }

    /** Metres to the next advice. */
    public int getCurrentAdviceDistanceToAdvice() {
        return distanceToAdvice;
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
        return new SKCrossingDescriptor(arrival);
    }

    @Override
    public String toString() {
        return "SKNavigationState(" + distanceToAdvice + " m to the " + (arrival ? "arrival" : "next point") + ", "
                + distanceToDestination + " m, " + timeToDestination + " s)";
    }
}
