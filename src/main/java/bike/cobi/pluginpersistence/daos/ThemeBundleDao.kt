/*
 * Room access to theme_bundle rows. Each query comes both as a Flowable that re-emits when the
 * table changes and as a Single read once, plus upsert and deletes.
 */
package bike.cobi.pluginpersistence.daos

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import bike.cobi.pluginpersistence.entities.ThemeBundleDto
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface ThemeBundleDao {

    /**
     * COLLATE NOCASE matches authors regardless of case; Room binds each list element as its own
     * IN parameter.
     */
    @Query("SELECT * FROM theme_bundle WHERE author_id COLLATE NOCASE IN (:authors)")
    fun observeThemeBundlesByAuthorId(authors: List<String>): Flowable<List<ThemeBundleDto>>

    @Query("SELECT * FROM theme_bundle WHERE author_id COLLATE NOCASE IN (:authors)")
    fun getThemeBundlesByAuthorId(authors: List<String>): Single<List<ThemeBundleDto>>

    @Query("SELECT * FROM theme_bundle WHERE id = :bundleId ")
    fun observeThemeBundleById(bundleId: String): Flowable<ThemeBundleDto>

    @Query("SELECT * FROM theme_bundle WHERE id = :bundleId ")
    fun getThemeBundleById(bundleId: String): Single<ThemeBundleDto>

    @Query("SELECT * FROM theme_bundle")
    fun observeAllThemeBundles(): Flowable<List<ThemeBundleDto>>

    /**
     * REPLACE overwrites any existing row with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(themeBundleDto: ThemeBundleDto)

    @Delete
    fun delete(themeBundleDto: ThemeBundleDto)

    /**
     * Deletes rows by primary key; entries with no stored row are ignored.
     */
    @Delete
    fun deleteAll(themeBundleDtos: List<ThemeBundleDto>)
}
