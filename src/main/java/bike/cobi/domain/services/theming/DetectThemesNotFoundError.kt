/*
 * Watches the theme sync state and logs the cause of each sync error whose reason is
 * ThemesNotFound. Other states and other error reasons are ignored.
 */
package bike.cobi.domain.services.theming

import bike.cobi.Mockable
import bike.cobi.domain.ILogHandledError

import javax.inject.Inject

@Mockable
class DetectThemesNotFoundError @Inject constructor(
    private val logHandledError: ILogHandledError,
    private val themeSyncService: ThemeSyncService
) {
  /**
   * Returns the subscription, which the caller must keep or dispose.
   */
  operator fun invoke() = themeSyncService.observeThemeSyncState()
      .ofType(ThemeSyncState.Error::class.java)
      .subscribe { error ->
        val reason = error.reason
        if (reason is ThemesNotFound) logHandledError(reason.cause)
      }
}
