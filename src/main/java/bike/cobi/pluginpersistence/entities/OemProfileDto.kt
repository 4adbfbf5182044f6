/*
 * Room entity with one row per custom OEM ID, mapping it to a second ID string.
 */
package bike.cobi.pluginpersistence.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import android.arch.persistence.room.TypeConverters

@Entity(tableName = "oem_profile")
@TypeConverters(ListConverters::class)
data class OemProfileDto(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "custom_oem_id")
    val customOemId: String,
    @ColumnInfo(name = "id")
    val id: String
)
