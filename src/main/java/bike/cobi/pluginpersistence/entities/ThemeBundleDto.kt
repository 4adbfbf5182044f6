/*
 * Room entity for a theme bundle's own fields; its themes live in the separate theme table and
 * point back to it by bundle ID.
 */
package bike.cobi.pluginpersistence.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * The logo is kept both as a URL and as SVG text, with the fetch time stored as epoch
 * milliseconds.
 */
@Entity(tableName = "theme_bundle")
data class ThemeBundleDto(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "author_id") val authorId: String,
    @ColumnInfo(name = "logo_url") val logoUrl: String,
    @ColumnInfo(name = "logo_svg") val logoSVG: String,
    @ColumnInfo(name = "logo_fetch_timestamp") val logoFetchTimestamp: Long
)
