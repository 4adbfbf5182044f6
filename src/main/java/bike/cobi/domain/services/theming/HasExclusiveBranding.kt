/*
 * Reports exclusive branding as false until theme sync finishes, then reports whether a stored OEM
 * theme bundle exists.
 */
package bike.cobi.domain.services.theming

import bike.cobi.Mockable

import io.reactivex.Observable

import javax.inject.Inject

@Mockable
class HasExclusiveBranding @Inject constructor(
    private val themeSyncService: ThemeSyncService,
    private val hasAnyOemThemeBundleInStorage: HasAnyOemThemeBundleInStorage
) {
  operator fun invoke() = themeSyncService.observeThemeSyncState().flatMap {
    when (it) {
      ThemeSyncState.NotStarted, ThemeSyncState.Syncing -> Observable.just(false)
      // Completed and Error both take a one-time storage check, so a failed sync can still report
      // bundles that are already stored.
      ThemeSyncState.Completed -> hasAnyOemThemeBundleInStorage().toObservable()
      is ThemeSyncState.Error -> hasAnyOemThemeBundleInStorage().toObservable()
    }
  }
}
