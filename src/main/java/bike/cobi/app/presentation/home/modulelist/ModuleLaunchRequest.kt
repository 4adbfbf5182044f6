package bike.cobi.app.presentation.home.modulelist

import bike.cobi.domain.services.modules.Module

/**
 * Pairs the module to launch with the id of the clicked card.
 */
data class ModuleLaunchRequest(
        val module: Module,
        val cardId : Int
)
