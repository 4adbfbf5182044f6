/*
 * Stores each module's user settings (enabled flag, legal-warning dismissal, display order) in the
 * module_settings table, and rebuilds ModuleUserData by matching stored IDs against the known
 * modules. Reads are a live stream from the DAO. Both writes are deferred Completables that touch
 * the database only on subscription.
 */
package bike.cobi.pluginmodulesstore

import bike.cobi.domain.plugins.modules.IModuleStore
import bike.cobi.domain.services.modules.KnownModules
import bike.cobi.domain.services.modules.ModuleUserData
import bike.cobi.pluginpersistence.CobiDatabase
import bike.cobi.pluginpersistence.entities.ModuleSettingsDto
import io.reactivex.Completable
import io.reactivex.Observable

class ModuleDbWrapper(private val database: CobiDatabase): IModuleStore {
    private val dao get() = database.getModuleSettingsDao()

    override fun readModulesAndObserveChanges(knownModules: KnownModules): Observable<List<ModuleUserData>> {
        // Rows whose moduleId matches no entry in availableModules are dropped. The rest keep the
        // DAO's order: enabled modules first, then by order_index.
        return dao.loadModulesAndObserveChanges()
                .map { dtos ->
                    dtos.mapNotNull { dto ->
                        knownModules.availableModules.firstOrNull { dto.moduleId == it.id }
                                ?.let { ModuleUserData(it, dto.userEnabled, dto.userDismissedLegal) }
                    }
                }
                .toObservable()
    }

    override fun updateModule(module: ModuleUserData): Completable {

        return Completable.fromCallable {

            // Expects the row to exist, since blockingGet rethrows any error from the Single and
            // fails the Completable; copy keeps the stored orderIndex.
            val dto = dao.getModuleById(module.module.id).blockingGet()
                    .copy(
                            userEnabled = module.enabled,
                            userDismissedLegal = module.acknowledgedLegalWarning
                    )


            dao.insertOrReplaceModule(dto)
        }
    }

    override fun writeModules(modules: List<ModuleUserData>): Completable {

        return Completable.fromCallable {


            // sortedBy is stable and puts disabled before enabled, so [A on, B off, C on] gets B
            // 0, A 1, C 2, and the load query then returns A, C, B.
            val dtos = modules
                    .sortedBy { it.enabled }
                    .mapIndexed { index, module ->
                        ModuleSettingsDto(
                                moduleId = module.module.id,
                                orderIndex = index,
                                userEnabled = module.enabled,
                                userDismissedLegal = module.acknowledgedLegalWarning
                        )
                    }

            dao.updateAllModules(dtos)
        }
    }
}
