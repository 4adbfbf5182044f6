/*
 * Base for module fragment factories. It reuses a fragment found by an id-and-mode tag, or creates
 * one that carries both as arguments. Permission and launch checks allow everything unless
 * overridden.
 */
package bike.cobi.app.presentation.modules

import android.os.Bundle
import android.support.v4.app.FragmentManager
import bike.cobi.domain.services.modules.Module
import io.reactivex.Maybe

abstract class ModuleFragmentCreator<in T: Module> {

    abstract fun createFragment(module: T, displayMode: ModuleDisplayMode): ModuleFragment<in T>

    /**
     * For example, id "bike.cobi.music" in CARD mode gives "bike.cobi.music@CARD".
     */
    fun getFragmentTag(module: Module, displayMode: ModuleDisplayMode) =
            "${module.id}@$displayMode"

    fun getOrCreateFragment(fragmentManager: FragmentManager, module: T, displayMode: ModuleDisplayMode): ModuleFragment<in T>
    {
        val tag = getFragmentTag(module, displayMode)
        // A tagged fragment that isn't a ModuleFragment is ignored and a new one is created.
        // Arguments are set only on new fragments.
        val fragment: ModuleFragment<in T> = fragmentManager.findFragmentByTag(tag) as? ModuleFragment<T> ?: createFragment(module, displayMode).apply {
            arguments = Bundle().apply {
                putString("module_id", module.id)
                putSerializable("display_mode", displayMode)
            }
        }
        return fragment
    }

    /**
     * Emits at once, meaning no permissions are needed.
     */
    open fun requestPermissionsForModule(module: Module): Maybe<Unit> = Maybe.just(Unit)

    open fun canModuleBeLaunched(module: Module, fromDashboard: Boolean = false): Boolean = true
}
