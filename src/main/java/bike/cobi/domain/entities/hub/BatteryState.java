/*
 * Six battery levels from EMPTY to FULL, ordinals zero to five.
 */
package bike.cobi.domain.entities.hub;

public enum BatteryState
{
    EMPTY,
    TWENTY,
    FORTY,
    SIXTY,
    EIGHTY,
    FULL
}
