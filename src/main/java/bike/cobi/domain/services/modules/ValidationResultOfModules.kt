/*
 * Pairs the outcome of a module check with the resulting module list, and prints that list split
 * into enabled and disabled names.
 */
package bike.cobi.domain.services.modules

data class ValidationResultOfModules(
    val whatHappened: WhatHappened,
    val finalModules: List<ModuleUserData>
) {
    /**
     * Built lazily, so the two filter passes run only on the first toString call, and that text is
     * then reused.
     */
    private val stringForDebugging: String by lazy {
        val enabledModules = finalModules.filter { it.enabled }.map { it.module.name }
        val disabledModules = finalModules.filter { !it.enabled }.map { it.module.name }
        "ValidationResultOfModules(whatHappened=$whatHappened, enabledModules=$enabledModules, disabledModules=$disabledModules)"
    }

    override fun toString(): String {
        return stringForDebugging
    }
}
