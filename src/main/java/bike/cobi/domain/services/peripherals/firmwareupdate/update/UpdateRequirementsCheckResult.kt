/*
 * Sealed root, so a when over check results can be exhaustive.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate.update

sealed class UpdateRequirementsCheckResult
