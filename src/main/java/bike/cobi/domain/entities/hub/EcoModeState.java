/*
 * Two constants, ON and OFF, for the eco mode state.
 */
package bike.cobi.domain.entities.hub;

public enum EcoModeState
{
    ON,
    OFF
}
