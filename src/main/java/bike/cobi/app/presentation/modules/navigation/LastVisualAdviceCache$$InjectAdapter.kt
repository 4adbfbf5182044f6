/*
 * Dagger binding that creates LastVisualAdviceCache with its no-argument constructor. The true
 * flag marks it as a singleton binding, and it has no dependencies or member injection.
 */
package bike.cobi.app.presentation.modules.navigation

import dagger.internal.Binding
import javax.inject.Provider

/**
 * Dagger singleton binding that creates [LastVisualAdviceCache].
 */
class `LastVisualAdviceCache$$InjectAdapter` : Binding<LastVisualAdviceCache>(
        "bike.cobi.app.presentation.modules.navigation.LastVisualAdviceCache",
        "members/bike.cobi.app.presentation.modules.navigation.LastVisualAdviceCache",
        true,
        LastVisualAdviceCache::class.java
), Provider<LastVisualAdviceCache> {

    override fun get(): LastVisualAdviceCache {
        return LastVisualAdviceCache()
    }
}
