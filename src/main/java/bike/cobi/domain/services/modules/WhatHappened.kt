/*
 * Lists the three outcomes a module check can report in ValidationResultOfModules.
 */
package bike.cobi.domain.services.modules

enum class WhatHappened {
    ResetModulesToDefaultDueToInvalidState,
    NoNewModulesFound,
    NewModulesFound
}
