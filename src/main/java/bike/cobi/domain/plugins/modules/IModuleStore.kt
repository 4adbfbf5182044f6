package bike.cobi.domain.plugins.modules

import bike.cobi.domain.services.modules.KnownModules
import bike.cobi.domain.services.modules.ModuleUserData

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Per-module user data store. Reads stream later changes, and writes only signal completion or
 * failure.
 */
interface IModuleStore {
    /**
     * Returns all known modules along with their saved data on the local device.
     *
     * Database changes will be reflected in the emitted values in case the modules list has been updated or modified.
     */
    fun readModulesAndObserveChanges(knownModules: KnownModules): Observable<List<ModuleUserData>>

    fun writeModules(modules: List<ModuleUserData>): Completable

    /**
     * Changes a single module. Per the read contract, open read streams should then emit the
     * modified list.
     */
    fun updateModule(module: ModuleUserData): Completable
}
