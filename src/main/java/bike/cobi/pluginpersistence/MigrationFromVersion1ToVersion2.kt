/*
 * Upgrades the database from schema 1 to 2 by creating the module_settings table.
 */
package bike.cobi.pluginpersistence

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.migration.Migration

object MigrationFromVersion1ToVersion2 : Migration(1, 2) {
    /**
     * Column names, types and NOT NULL flags must match ModuleSettingsDto, because Room checks the
     * migrated schema against the entity.
     */
    private val createModulesTableSql =
        """
    CREATE TABLE `module_settings` (
        `module_id` TEXT NOT NULL,
        `order_index` INTEGER NOT NULL,
        `user_enabled` INTEGER NOT NULL,
        `user_dismissed_legal` INTEGER NOT NULL,

         PRIMARY KEY(`module_id`)
    )
    """.trimIndent()

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(createModulesTableSql)
    }
}
