/*
 * Answers whether theme storage holds any non-default bundle for the active hub's OEM id. Both
 * entry points follow the active hub, then its OEM id, then the bundles stored for that single id.
 * With no active hub, the answer is false. invoke gives one answer, while observe keeps emitting
 * as the hub, the id or the storage changes.
 */
package bike.cobi.domain.services.theming

import bike.cobi.Mockable
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.plugins.theme.IThemeStorage
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

@Mockable
class HasAnyOemThemeBundleInStorage @Inject constructor(
    private val themeStorage: IThemeStorage,
    private val peripheralBookmarkingService: PeripheralBookmarkingService,
    private val hubSettingsPlugin: ICOBIHubSettingsPlugin
) {

  /**
   * firstOrError turns the first answer for the current hub into a Single.
   */
  operator fun invoke(): Single<Boolean> = peripheralBookmarkingService.getActiveCOBIHubRx()
      .flatMap { flatMapHubToHasOEMBundles(it).firstOrError() }

  fun observe(): Observable<Boolean> = peripheralBookmarkingService.observeActiveCOBIHub()
      .flatMap { flatMapHubToHasOEMBundles(it) }

  private fun flatMapHubToHasOEMBundles(hub: Optional<PeripheralIdentifier>) = when (hub) {
    is Some -> hubSettingsPlugin.observeOemId(hub.value)
        .switchMap { themeStorage.observeThemeBundlesByOemIds(OemIds(setOf(it))) }
        // any bundle other than the default one counts as an OEM bundle
        .map { themeBundles -> themeBundles.any { it.id != "default" } }
    is None -> Observable.just(false)
  }
}
