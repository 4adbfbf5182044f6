/*
 * Room entity storing one row per module: where it sits in the order, whether the user enabled it,
 * and whether they dismissed the legal notice.
 */
package bike.cobi.pluginpersistence.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * The module ID is the primary key, so each module has at most one settings row.
 */
@Entity(tableName = "module_settings")
data class ModuleSettingsDto(
    @PrimaryKey @ColumnInfo(name = "module_id") val moduleId: String,
    @ColumnInfo(name = "order_index") val orderIndex: Int,
    @ColumnInfo(name = "user_enabled") val userEnabled: Boolean,
    @ColumnInfo(name = "user_dismissed_legal") val userDismissedLegal: Boolean
)
