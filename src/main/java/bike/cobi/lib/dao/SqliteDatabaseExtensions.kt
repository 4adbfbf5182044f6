/*
 * Adds an upgrade step that overwrites the theme, OEM and theme retrieval date on every COBIHUB
 * row, since the updates have no WHERE clause.
 */
package bike.cobi.lib.dao

import android.database.sqlite.SQLiteDatabase

import bike.cobi.domain.config.Config

fun SQLiteDatabase.updateMissingThemeValuesOnUpgrade(newThemeId: String?) {
    // A null newThemeId falls back to the default theme's id.
    execSQL("UPDATE COBIHUB SET SELECTED_THEME_ID=?", arrayOf(newThemeId ?: Config.DEFAULT_THEME.id))
    execSQL("UPDATE COBIHUB SET OEM_ID=?", arrayOf("cobi"))
    execSQL("UPDATE COBIHUB SET THEMES_RETRIEVAL_DATE=?", arrayOf(0L))
}
