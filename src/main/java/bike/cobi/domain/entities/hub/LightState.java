package bike.cobi.domain.entities.hub;

/**
 * Declaration order fixes ordinals; add new states at the end.
 */
public enum LightState {
    OFF,
    AUTO,
    DAYTIME,
    LOW_BEAM,
    HIGH_BEAM;
}
