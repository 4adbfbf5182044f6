/*
 * Lists the modes a property can have; every user-channel property uses STATE.
 */
package bike.cobi.domain.spec.protocol.definitions;

public enum PropertyMode {

    STATE, TRANSIENT, CONFIG
}
