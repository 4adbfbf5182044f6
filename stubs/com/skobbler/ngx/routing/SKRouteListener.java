// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): told of the routes SKRouteManager calculates.
package com.skobbler.ngx.routing;

public interface SKRouteListener {

    enum SKRoutingErrorCode {
        SAME_START_AND_DESTINATION,
        INVALID_START,
        INVALID_DESTINATION,
        ROUTE_CANNOT_BE_CALCULATED,
        INVALID_VIA_POINT,
        NO_RESULTS_FOUND,
        APP_OFFLINE,
        INTERNET_IS_TURNED_OFF
    }

    void onRouteCalculationCompleted(SKRouteInfo routeInfo);

    void onRouteCalculationFailed(SKRoutingErrorCode errorCode);

    void onAllRoutesCompleted();

    void onServerLikeRouteCalculationCompleted(SKRouteJsonAnswer routeJsonAnswer);

    void onOnlineRouteComputationHanging(int status);
}
