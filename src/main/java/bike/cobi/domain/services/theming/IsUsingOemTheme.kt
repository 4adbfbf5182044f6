/*
 * Reports whether the active theme's bundle id differs from the default bundle id, re-evaluated on
 * each invocation.
 */
package bike.cobi.domain.services.theming

import bike.cobi.Mockable
import bike.cobi.domain.config.Config
import io.reactivex.Single
import javax.inject.Inject

@Mockable
open class IsUsingOemTheme @Inject constructor(
      private val themeService: ThemeService
) {
    open operator fun invoke(): Single<Boolean> = themeService.activeTheme.map {
        Config.DEFAULT_THEME_BUNDLE.id != it.bundleId
    }
}
