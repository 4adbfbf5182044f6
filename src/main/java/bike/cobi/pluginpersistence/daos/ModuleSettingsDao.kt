/*
 * Room access to module_settings: a live ordered stream, a single-row lookup, upserts and a
 * transactional replacement of the whole table.
 */
package bike.cobi.pluginpersistence.daos

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Transaction
import bike.cobi.pluginpersistence.entities.ModuleSettingsDto
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface ModuleSettingsDao {
    @Query("SELECT * FROM module_settings ORDER BY user_enabled, order_index ASC")
    fun currentModules(): List<ModuleSettingsDto>


    /**
     * Re-emits after each table change; user_enabled is stored as 0 or 1, so DESC lists enabled
     * modules first.
     */
    @Query("SELECT * FROM module_settings ORDER BY user_enabled DESC, order_index ASC")
    fun loadModulesAndObserveChanges(): Flowable<List<ModuleSettingsDto>>

    @Query("SELECT * FROM module_settings WHERE module_id = :id")
    fun getModuleById(id: String): Single<ModuleSettingsDto>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplaceModule(module: ModuleSettingsDto)

    @Delete
    fun deleteModule(module: ModuleSettingsDto)

    @Delete
    fun deleteModules(module: List<ModuleSettingsDto>)

    /**
     * Deleting all current rows and then inserting in one transaction leaves the table equal to
     * the list, or unchanged on failure. An empty list clears the table, and for duplicate IDs the
     * last entry wins.
     */
    @Transaction
    fun updateAllModules(modules: List<ModuleSettingsDto>) {

        deleteModules(currentModules())

        modules.forEach {
            insertOrReplaceModule(it)
        }
    }
}
