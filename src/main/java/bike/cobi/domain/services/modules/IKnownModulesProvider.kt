/*
 * Supplies a stream of KnownModules when called as a function.
 */
package bike.cobi.domain.services.modules

import io.reactivex.Observable

interface IKnownModulesProvider {
    operator fun invoke(): Observable<KnownModules>
}
