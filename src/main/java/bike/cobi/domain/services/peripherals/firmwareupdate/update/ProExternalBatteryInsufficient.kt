/*
 * Requirements result saying the Pro hub's external battery is insufficient.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

object ProExternalBatteryInsufficient : UpdateRequirementsCheckResult()
