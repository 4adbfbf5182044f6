/*
 * Room access to oem_profile rows, looked up by custom_oem_id, with upsert and delete.
 */
package bike.cobi.pluginpersistence.daos

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import bike.cobi.pluginpersistence.entities.OemProfileDto
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface OemDao {

    /**
     * Wrapped in a List so a missing profile still emits an empty list rather than nothing; LIMIT
     * 1 keeps the list to at most one element.
     */
    @Query("SELECT * FROM oem_profile WHERE custom_oem_id = :customOemId LIMIT 1")
    fun observeOemByOemId(customOemId: String): Flowable<List<OemProfileDto>>

    @Query("SELECT * FROM oem_profile WHERE custom_oem_id = :customOemId LIMIT 1")
    fun getOemByOemId(customOemId: String): Single<OemProfileDto?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateOrInsert(oemProfileDto: OemProfileDto)

    @Delete
    fun delete(oemProfileDto: OemProfileDto)

}
