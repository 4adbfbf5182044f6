/*
 * Contract that turns an app and a token into an asynchronously emitted string.
 */
package bike.cobi.domain.services.devkit.authentication

import bike.cobi.domain.services.devkit.data.DevKitApp
import io.reactivex.Single

interface IAuthenticator {

    fun authenticate(app: DevKitApp, token: String): Single<String>
}
