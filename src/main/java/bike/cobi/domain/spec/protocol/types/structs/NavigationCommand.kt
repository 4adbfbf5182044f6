package bike.cobi.domain.spec.protocol.types.structs

import bike.cobi.domain.spec.protocol.types.enums.NavigationAction

/**
 * DTO for navigation command data.
 */
data class NavigationCommand(
    @JvmField val action: NavigationAction,
    @JvmField val destination: Coordinate,
)
