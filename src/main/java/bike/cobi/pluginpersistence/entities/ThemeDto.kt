/*
 * Room entity for a single theme with its colors and logo, linked to its parent row in
 * theme_bundle.
 */
package bike.cobi.pluginpersistence.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.ForeignKey
import android.arch.persistence.room.Index
import android.arch.persistence.room.PrimaryKey
import android.support.annotation.ColorInt

/**
 * Because of the foreign key, a theme row can only reference an existing bundle ID, and CASCADE
 * deletes every theme of a bundle when that bundle row is deleted. The index on bundle_id speeds
 * up finding a bundle's themes, which the cascade and bundle loading both need.
 */
@Entity(
    tableName = "theme",
    foreignKeys = [
        ForeignKey(
            childColumns = ["bundle_id"],
            entity = ThemeBundleDto::class,
            onDelete = ForeignKey.CASCADE,
            parentColumns = ["id"]
        )
    ],
    indices = [Index(value = ["bundle_id"])]
)
/**
 * The three colors are packed ARGB integers, marked with ColorInt, and are stored as plain INTEGER
 * columns.
 */
data class ThemeDto(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "bundle_id") val bundleId: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "logo_url") val logoUrl: String,
    @ColumnInfo(name = "logo_svg") val logoSVG: String,
    @ColumnInfo(name = "logo_fetch_timestamp") val logoFetchTimestamp: Long,
    @ColumnInfo(name = "base_color") @ColorInt val baseColor: Int,
    @ColumnInfo(name = "accent_color") @ColorInt val accentColor: Int,
    @ColumnInfo(name = "background_color") @ColorInt val backgroundColor: Int
)
