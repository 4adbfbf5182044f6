/*
 * Turns each module list from ModuleService into settings items. Modules that can be disabled have
 * their enabled state looked up, and the rest are passed through unchanged as hidden modules.
 * Every new module list starts a fresh set of lookups, and each result is logged.
 */
package bike.cobi.domain.services.modules

import bike.cobi.lib.logger.Log
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

private const val MIN_ENABLED_VISIBLE_MODULES = 2

class GetModuleSettingItems @Inject constructor(private val moduleService: ModuleService) {

    operator fun invoke(): Observable<ModuleSettingItems> =
        moduleService.observeModules(forWhom=GetModuleSettingItems::class.java.simpleName).flatMapSingle { modules ->
            val visibilityUserOptOutModules = modules.filter { it.canBeDisabled }
            // List subtraction removes by equality, which leaves the modules whose visibility the
            // user cannot change.
            val visibilityHardcoded = modules - visibilityUserOptOutModules
            visibilityUserOptOutModules
                .map { moduleService.isModuleEnabled(it.id) }
                .let {
                    // The zipper receives the booleans as an untyped array in input order, so
                    // index i matches visibilityUserOptOutModules[i], and the casts below depend
                    // on that.
                    Single.zip(it) {
                        // This is a strict comparison: with 3 enabled, each module may be
                        // disabled; with 2, canBeDisabled is false for all of them.
                        val minModulesReached = it.count { it as Boolean } > MIN_ENABLED_VISIBLE_MODULES
                        it.mapIndexed { i, v ->
                            ModuleSettingItem(module = visibilityUserOptOutModules[i], enabled = v as Boolean, canBeDisabled = minModulesReached)
                        }
                    }
                }.map {
                    ModuleSettingItems(
                        visibleItems = it,
                        hiddenModules = visibilityHardcoded
                    )
                }
        }.doOnNext {
            Log.i(GetModuleSettingItems::class.java.simpleName, "moduleSettingItems -> $it")
        }
}
