package bike.cobi.domain.services.modules

/**
 * A module is selected.
 *
 * @property index The index of the currently selected module.
 */
@ExperimentalUnsignedTypes
data class HasSelection(val index: UInt) : WheelModuleSelection()
