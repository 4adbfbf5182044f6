/*
 * Keeps the user's ordered module list in a replaying relay fed from the store, and repairs that
 * list against the currently known modules before handing it out. The init block switches the
 * store subscription whenever the known modules provider emits, pushing each stored list into
 * modulesPublisher. Every read goes through loadModulesAndObserveChanges, which drops modules no
 * longer available, resets or extends the list as handleNewModules decides, and writes the result
 * back to the store when it changed. Public methods either take the first repaired emission or
 * keep observing it, and enabling, disabling and reordering all rewrite the whole list through
 * moveModuleAndUpdateEnabled.
 */
package bike.cobi.domain.services.modules

import bike.cobi.Mockable
import bike.cobi.domain.plugins.modules.IModuleStore
import bike.cobi.lib.logger.Log
import bike.cobi.rx.SchedulerFactory
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Minimum number of enabled modules.
 */
private const val MIN_ENABLED_MODULE_COUNT = 3

@Mockable
@Singleton
class ModuleService @Inject constructor(
    private val store: IModuleStore,
    private val knownModulesProvider: IKnownModulesProvider,
    private val schedulers: SchedulerFactory
) {
    /**
     * BehaviorRelay replays the latest stored list to each new subscriber, so a one-shot read such
     * as dataById gets a value without waiting for the store to emit again; the serialized wrapper
     * lets accept be called from several threads.
     */
    private val modulesPublisher: Relay<List<ModuleUserData>> = BehaviorRelay.create<List<ModuleUserData>>().toSerialized()

    init {
        // switchMap drops the store subscription for the previous KnownModules each time the
        // provider emits, so the relay only carries lists read for the newest known modules.
        knownModulesProvider()
            .doOnNext { Log.i(ModuleService::class.java.simpleName, "Loaded from KnownModulesProvider -> $it") }
            .switchMap { store.readModulesAndObserveChanges(it) }
            .doOnNext { Log.i(ModuleService::class.java.simpleName, "Loaded from database -> $it") }
            .subscribeOn(schedulers.io)
            .subscribe { modulesPublisher.accept(it) }
    }



    /**
     * Appends modules that are not yet stored: default ones join the enabled block, others join
     * the disabled block, and existing entries are regrouped with the enabled ones first. Example:
     * stored [A on, B off, C on] plus new D (default) and E (not default) gives [A, C, D, B, E].
     */
    private fun composeWithNewModules(
        modulesInDb: List<ModuleUserData>,
        newModules: List<Module>,
        knownModules: KnownModules
    ): ValidationResultOfModules {
        var upperPart = modulesInDb.filter { it.enabled }
        var lowerPart = modulesInDb.filter { !it.enabled }

        newModules.forEach { module ->

            val isDefault = knownModules.isDefaultModule(module)

            // A new module starts enabled only when it is a default, and its legal warning starts
            // unacknowledged.
            val moduleUserData = ModuleUserData(
                module = module,
                enabled = isDefault,
                acknowledgedLegalWarning = false
            )

            if (isDefault) {
                upperPart += moduleUserData
            }
            else {
                lowerPart += moduleUserData
            }
        }

        val newModulesList = upperPart + lowerPart
        return ValidationResultOfModules(WhatHappened.NewModulesFound, newModulesList)
    }

    private fun dataById(id: String): Maybe<ModuleUserData> {

        // Takes only the first repaired list; Maybe.fromCallable completes empty when firstOrNull
        // finds no entry with this id, which callers turn into an empty Maybe or false.
        return loadModulesAndObserveChanges("dataById($id)").firstElement().flatMap { Maybe.fromCallable { it.firstOrNull { it.module.id == id } } }
    }

    /**
     *
     * returns Pair<modules, isModified>
     *
     */
    private fun deleteModulesWhichAreNoLongerAvailable(
        modulesInDb: List<ModuleUserData>,
        knownModules: KnownModules
    ): Pair<List<ModuleUserData>, Boolean> {
        val availableModules = knownModules.availableModules

        // Membership relies on Module equals, so a stored entry is removed when its module equals
        // none of the available ones.
        val modulesToRemove = modulesInDb.filter { !availableModules.contains(it.module) }
        val adjusted = modulesInDb - modulesToRemove
        // The flag is true when at least one entry was removed, which makes
        // loadModulesAndObserveChanges write the shortened list back.
        return Pair(adjusted, modulesToRemove.isNotEmpty())
    }

    private fun handleNewModules(modulesInDb: List<ModuleUserData>, knownModules: KnownModules): ValidationResultOfModules {

        val numberOfEnabledModules = modulesInDb.count { it.enabled }

        // This runs after removal, so dropping unavailable modules can trigger the reset: with
        // three enabled entries, one of which is no longer available, two remain and the list is
        // rebuilt from defaults. An empty list skips the reset, so every available module counts
        // as new and the defaults come out enabled first.
        if (modulesInDb.isNotEmpty() && numberOfEnabledModules < MIN_ENABLED_MODULE_COUNT){
            return resetModulesToDefault(knownModules)
        }

        // A module is new when no stored entry holds an equal module; new modules keep their order
        // from availableModules.
        val newModules = knownModules.availableModules.filter { availableModule ->
            !modulesInDb.any { moduleInDb -> moduleInDb.module == availableModule }
        }

        if(newModules.isNotEmpty()){
            return composeWithNewModules(modulesInDb, newModules, knownModules)
        }

        return ValidationResultOfModules(WhatHappened.NoNewModulesFound, modulesInDb)
    }

    private fun loadModulesAndObserveChanges(forWhom: String? = null): Observable<List<ModuleUserData>> {
        // Each relay emission is paired with the latest KnownModules, and withLatestFrom drops
        // relay emissions that arrive before the provider has emitted anything.
        // distinctUntilChanged then suppresses a list equal to the previous one, for example if
        // the store re-emits a list this method just wrote.
        return modulesPublisher.withLatestFrom(knownModulesProvider(), BiFunction { modulesInDb: List<ModuleUserData>, knownModules: KnownModules ->
            val (adjustedModulesInDb, isModified) = deleteModulesWhichAreNoLongerAvailable(modulesInDb, knownModules)

            val (whatHappened, newModules) = handleNewModules(adjustedModulesInDb, knownModules)
            Log.i(ModuleService::class.java.simpleName, "handleNewModules($forWhom) -> ${ValidationResultOfModules(whatHappened, newModules)}")

            // The list is marked for writing when anything was removed, reset or added; only
            // NoNewModulesFound with no removal leaves the store untouched.
            Pair(newModules, isModified || whatHappened !== WhatHappened.NoNewModulesFound)
        }).flatMap { (modules, isModified) ->
            if(isModified){
                // The repaired list is emitted only after the store write completes, and a failed
                // write ends the stream with that error.
                store.writeModules(modules).andThen(Observable.just(modules))
            } else {
                Observable.just(modules)
            }
        }.distinctUntilChanged()
    }

    /**
     * Rebuilds the list in availableModules order with only the defaults enabled, clearing every
     * legal warning acknowledgment.
     */
    private fun resetModulesToDefault(knownModules: KnownModules): ValidationResultOfModules {
        val availableModules = knownModules.availableModules

        val newModuleList = availableModules.map { module ->
            ModuleUserData(
                module = module,
                enabled = knownModules.isDefaultModule(module),
                acknowledgedLegalWarning = false
            )
        }

        return ValidationResultOfModules(
            WhatHappened.ResetModulesToDefaultDueToInvalidState,
            newModuleList
        )
    }

    /**
     * Moves the module with this id to the end of the order and disables it. If no module has this
     * id, first throws inside flatMapCompletable and the Completable fails with
     * NoSuchElementException.
     */
    fun disableModule(id: String): Completable {

        Log.i(ModuleService::class.java.simpleName, "disableModule(id: $id)")

        return observeModules("disableModule()")
            .firstOrError()
            .flatMapCompletable { modules ->

                val disabledModulesAtTheBottom =
                    modules.filter { it.id != id } + modules.filter { it.id == id }

                val orders = disabledModulesAtTheBottom.map { it.id }

                val moduleToDisable = modules.first { it.id == id }
                // A module whose canBeDisabled is false, such as NavigationModule, is still moved
                // to the end but is passed enable = true, so it stays enabled.
                val updateToEnable = !moduleToDisable.canBeDisabled

                moveModuleAndUpdateEnabled(
                    OrdersAndEnabledUpdateArgs(
                        orders,
                        id,
                        updateToEnable,
                        "disableModule(id: $id)"
                    )
                )
            }
    }

    /**
     * Builds the same order as disableModule, with this module last, and sets it enabled. For an
     * unknown id, no entry matches updatedId and the list is rewritten with no flag changed.
     */
    fun enableModule(id: String): Completable {

        Log.i(ModuleService::class.java.simpleName, "enableModule(id: $id)")

        return observeModules("enableModule()")
            .firstOrError()
            .flatMapCompletable { modules ->

                val disabledModulesAtTheBottom =
                    modules.filter { it.id != id } + modules.filter { it.id == id }

                val orders = disabledModulesAtTheBottom.map { it.id }

                moveModuleAndUpdateEnabled(
                    OrdersAndEnabledUpdateArgs(
                        orders,
                        id,
                        true,
                        "enableModule(id: $id)"
                    )
                )
            }
    }

    /**
     * Completes empty when no module has this id.
     */
    fun getModuleById(id: String): Maybe<Module> {
        return dataById(id).map { moduleData ->
            moduleData.module
        }.subscribeOn(schedulers.io)
    }

    /**
     * Emits false when no module has this id.
     */
    fun isModuleEnabled(id: String): Single<Boolean> {
        return dataById(id).map { moduleData -> moduleData.enabled }
            .defaultIfEmpty(false)
            .toSingle()
            .subscribeOn(schedulers.io)
    }

    /**
     * Rewrites only the matching entry with the acknowledgment set; an unknown id completes
     * without calling the store.
     */
    fun markLegalWarningDismissed(id: String): Completable = dataById(id).flatMapCompletable { store.updateModule(it.copy(acknowledgedLegalWarning = true)) }.subscribeOn(schedulers.io)

    /**
     * Writes the current entries in orderIds order and changes enabled only on the entry whose id
     * equals updatedId. Ids that are not found are skipped, and entries missing from orderIds are
     * left out of the written list; disableModule and enableModule pass every current id. Example:
     * current [A, B, C] with orderIds [C, A, B], updatedId B and enable false writes [C, A, B
     * off].
     */
    fun moveModuleAndUpdateEnabled(args: OrdersAndEnabledUpdateArgs): Completable {

        Log.i(ModuleService::class.java.simpleName, "moveModuleAndUpdateEnabled(args: $args)")

        // reasonOfChange is not destructured and reaches only the log line through args.
        val (orderIds, updatedId, enable) = args

        return loadModulesAndObserveChanges("moveModuleAndUpdateEnabled")
            .firstOrError()
            .map { modules ->
                orderIds.mapNotNull { id -> modules.firstOrNull { it.module.id == id } }
                    .map { entry ->
                        if (entry.module.id == updatedId) {
                            return@map entry.copy(enabled = enable)
                        }
                        return@map entry
                    }
            }.flatMapCompletable { store.writeModules(it) }.subscribeOn(schedulers.io)
    }

    /**
     * Keeps only the enabled entries, in the repaired list's order, and keeps emitting on later
     * changes.
     */
    fun observeEnabledModules(): Observable<List<Module>> {
        return loadModulesAndObserveChanges("observeEnabledModules()").map { modules ->
            modules.filter { module -> module.enabled == true }.map{it.module}
        }.subscribeOn(schedulers.io)
    }

    /**
     * @param forWhom just for logging purpose, needed to trace errors ;-)
     */
    fun observeModules(forWhom: String? = null): Observable<List<Module>> {
        // Includes disabled modules; forWhom only labels the log line of each repair pass.
        return loadModulesAndObserveChanges(forWhom).map { modules ->
            modules.map { moduleData ->
                moduleData.module
            }
        }.subscribeOn(schedulers.io)
    }

    /**
     * Returns {@code true} if legal warning should be shown
     *
     * Returns {@code false} if <ul>
     *     <li>module does not have legal warning</li>
     *     <li>user already acknowledged the legal warning</li>
     *  </ul>
     *
     */
    fun shouldShowLegalWarning(id: String): Single<Boolean> {
        // An unknown id also yields false.
        return dataById(id).map { moduleData -> (moduleData.module.hasLegalWarning && !moduleData.acknowledgedLegalWarning) }
            .defaultIfEmpty(false)
            .toSingle()
            .subscribeOn(schedulers.io)
    }
}
