// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): a route answer in the routing server's JSON form,
// which the stand-in never gives.
package com.skobbler.ngx.routing;

public class SKRouteJsonAnswer {
}
