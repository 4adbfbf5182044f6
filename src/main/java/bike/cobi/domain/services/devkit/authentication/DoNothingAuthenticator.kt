package bike.cobi.domain.services.devkit.authentication

import bike.cobi.domain.services.devkit.data.DevKitApp
import io.reactivex.Single
import java.util.concurrent.TimeUnit

/**
 * Performs no real authentication; passes the token through after a short delay.
 */
class DoNothingAuthenticator : IAuthenticator {

    companion object {
        private const val COBI_INIT_DELAY: Long = 500
    }

    /**
     * Emits the given token unchanged 500 ms after subscription; the app is never checked.
     */
    override fun authenticate(app: DevKitApp, token: String): Single<String> =
        Single.just(token).delay(COBI_INIT_DELAY, TimeUnit.MILLISECONDS)
}
