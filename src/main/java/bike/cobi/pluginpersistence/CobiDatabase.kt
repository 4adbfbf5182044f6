/*
 * Declares the Room database that holds OEM profiles, theme bundles, themes and module settings,
 * with one DAO accessor per table for callers such as ModuleDbWrapper.
 */
package bike.cobi.pluginpersistence

import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase
import bike.cobi.pluginpersistence.daos.ModuleSettingsDao
import bike.cobi.pluginpersistence.daos.OemDao
import bike.cobi.pluginpersistence.daos.ThemeBundleDao
import bike.cobi.pluginpersistence.daos.ThemeDao
import bike.cobi.pluginpersistence.entities.ModuleSettingsDto
import bike.cobi.pluginpersistence.entities.OemProfileDto
import bike.cobi.pluginpersistence.entities.ThemeBundleDto
import bike.cobi.pluginpersistence.entities.ThemeDto
import javax.inject.Inject

/**
 * Version 2 is the schema after MigrationFromVersion1ToVersion2 adds module_settings; changing the
 * entities means raising this number and adding a matching Migration.
 */
@Database(
        entities = [
            OemProfileDto::class,
            ThemeBundleDto::class,
            ThemeDto::class,
            ModuleSettingsDto::class
        ],
        version = 2)
abstract class CobiDatabase @Inject constructor(): RoomDatabase() {
    abstract fun oemDao(): OemDao
    abstract fun themeBundleDao(): ThemeBundleDao
    abstract fun themeDao(): ThemeDao
    abstract fun getModuleSettingsDao(): ModuleSettingsDao
}
