/*
 * Lists the route choices a Route can carry: fastest, shortest, quietest or static.
 */
package bike.cobi.domain.entities.geo;

public enum RouteMode {
    FASTEST,
    SHORTEST,
    QUIETEST,
    STATIC;
}
