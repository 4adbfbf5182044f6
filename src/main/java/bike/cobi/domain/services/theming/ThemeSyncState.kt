/*
 * Models a theme sync as one of four states, and turns a thrown error into an Error state with a
 * specific reason.
 */
package bike.cobi.domain.services.theming

import retrofit2.HttpException

sealed class ThemeSyncState {
    object NotStarted : ThemeSyncState()
    object Syncing : ThemeSyncState()
    object Completed : ThemeSyncState()
    data class Error(val reason: ThemeSyncErrorReason) : ThemeSyncState() {
        companion object {
            /**
             * A ThemesNotFoundError keeps its cause, any HttpException becomes the cause-less
             * NetworkError, and every other throwable is wrapped in Unknown.
             */
            fun of(error: Throwable) = when (error) {
                is ThemesNotFoundError -> Error(ThemesNotFound(error))
                is HttpException -> Error(NetworkError)
                else -> Error(Unknown(error))
            }
        }
    }
}
