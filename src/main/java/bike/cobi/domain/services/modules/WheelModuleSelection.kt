/*
 * Sealed base for wheel module selections, so a when over its subclasses can be exhaustive.
 */
package bike.cobi.domain.services.modules

sealed class WheelModuleSelection
