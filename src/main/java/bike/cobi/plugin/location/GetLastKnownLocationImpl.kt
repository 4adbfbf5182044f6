/*
 * Wraps the fused location provider's asynchronous last-location lookup in an RxJava Single and
 * lets LastLocationCompleteListener turn the result into a coordinate or None.
 */
package bike.cobi.plugin.location

import bike.cobi.domain.entities.geo.Coordinate
import bike.cobi.domain.services.pairing.IGetLastKnownLocation

import com.gojuno.koptional.Optional
import com.google.android.gms.location.FusedLocationProviderClient

import io.reactivex.Single

import javax.inject.Inject

class GetLastKnownLocationImpl @Inject constructor(
    private val locationProviderClient: FusedLocationProviderClient
): IGetLastKnownLocation {

    override fun invoke(): Single<Optional<Coordinate>> {
        // Each subscription starts a new lookup, and the listener completes the Single through
        // this emitter.
        return Single.create { emitter ->
            locationProviderClient.lastLocation
                .addOnCompleteListener(LastLocationCompleteListener(emitter))
        }
    }

}
