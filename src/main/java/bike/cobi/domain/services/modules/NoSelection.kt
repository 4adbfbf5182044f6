/*
 * Singleton WheelModuleSelection case that carries no data.
 */
package bike.cobi.domain.services.modules

object NoSelection : WheelModuleSelection()
