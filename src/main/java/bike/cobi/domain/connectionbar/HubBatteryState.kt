/*
 * Sealed root of hub battery states such as Charging, so a when over it can be exhaustive.
 */
package bike.cobi.domain.connectionbar

sealed class HubBatteryState
