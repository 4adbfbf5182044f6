/*
 * Turns a completed last-location task into one emission. A failed task or a null result becomes
 * None, and otherwise the latitude and longitude are built into a Coordinate wrapped in Some.
 */
package bike.cobi.plugin.location

import android.location.Location

import bike.cobi.domain.entities.geo.Coordinate

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import io.reactivex.SingleEmitter

internal class LastLocationCompleteListener(
    private val emitter: SingleEmitter<Optional<Coordinate>>
): OnCompleteListener<Location> {

    override fun onComplete(it: Task<Location>) {
        // Returning here keeps onSuccess from being called twice on the same emitter.
        if(!it.isSuccessful) {
            emitter.onSuccess(None)
            return
        }

        emitter.onSuccess(
            it.result
                ?.let { location ->
                    Some(
                        Coordinate.Builder(
                            location.latitude,
                            location.longitude
                        ).build())
            } ?: None
        )
    }
}
