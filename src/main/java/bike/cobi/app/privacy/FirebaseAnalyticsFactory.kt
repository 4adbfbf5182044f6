/*
 * Hands out the Firebase Analytics instance for a context and subscribes it to the stored
 * analytics setting, so each emitted value switches collection on or off.
 */
package bike.cobi.app.privacy

import android.content.Context
import bike.cobi.domain.privacy.PrivacySettingsStore
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirebaseAnalyticsFactory @Inject constructor(private val privacySettingsStore: PrivacySettingsStore) {

    fun create(context: Context): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context).apply {
            privacySettingsStore.observeAnalyticsEnabled()
                .subscribe { setAnalyticsCollectionEnabled(it) }
        }
    }
}
