/*
 * Room access to theme rows, which belong to a bundle through bundle_id: batch upsert and delete,
 * lookup by id as a stream or once, and listing by bundle.
 */
package bike.cobi.pluginpersistence.daos

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import bike.cobi.pluginpersistence.entities.ThemeDto
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface ThemeDao {
    /**
     * Upserts the whole list in one call; any theme whose id is already stored is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(themeDtos: List<ThemeDto>)

    @Query("SELECT * FROM theme WHERE id = :id LIMIT 1")
    fun observeThemeById(id: String): Flowable<ThemeDto?>

    @Query("SELECT * FROM theme WHERE id = :id LIMIT 1")
    fun getThemeById(id: String): Single<ThemeDto?>

    @Delete
    fun deleteAll(themeDtos: List<ThemeDto>)

    @Query("SELECT * FROM theme WHERE bundle_id = :bundleId")
    fun getThemesByBundleId(bundleId: String): Single<List<ThemeDto>>
}
