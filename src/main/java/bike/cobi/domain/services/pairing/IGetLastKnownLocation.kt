/*
 * Callable that asynchronously yields the last known coordinate, or an empty Optional when none
 * exists.
 */
package bike.cobi.domain.services.pairing

import bike.cobi.domain.entities.geo.Coordinate

import com.gojuno.koptional.Optional

import io.reactivex.Single

interface IGetLastKnownLocation {
    operator fun invoke(): Single<Optional<Coordinate>>
}
