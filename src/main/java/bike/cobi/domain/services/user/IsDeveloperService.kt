/*
 * Holds whether the user counts as a developer, keeps it as a boolean preference and publishes it
 * through a replaying relay. On creation the stored flag is loaded on the io scheduler, falling
 * back to the build's debuggable state. Updates write the preference first and then publish the
 * new value.
 */
package bike.cobi.domain.services.user

import bike.cobi.Mockable
import bike.cobi.domain.IReleaseInfoProvider
import bike.cobi.domain.services.preferences.IPreferencesService
import bike.cobi.lib.logger.Log
import bike.cobi.rx.SchedulerFactory
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@Mockable
class IsDeveloperService @Inject constructor(
    private val preferences: IPreferencesService,
    private val schedulers: SchedulerFactory,
    private val releaseInfoProvider: IReleaseInfoProvider,
) {
    /**
     * BehaviorRelay gives each new subscriber the latest value; it is serialized so accepts from
     * the startup load and from updates don't interleave. Until the startup load runs, it holds no
     * value and subscribers receive nothing.
     */
    private val userIsDeveloperRelay: Relay<Boolean> = BehaviorRelay.create<Boolean>().toSerialized()

    init {
        userIsDeveloperRelay.subscribe { userIsDeveloper ->
            Log.d(IsDeveloperService::class.java.simpleName, "userIsDeveloper -> $userIsDeveloper")
        }
        schedulers.io.scheduleDirect {
            val stored = preferences.getBooleanPreference(KEY_USER_IS_DEVELOPER, getDeveloperByDefault())
            userIsDeveloperRelay.accept(stored)
        }
    }

    private fun getDeveloperByDefault(): Boolean {
        return releaseInfoProvider.isDebuggable
    }

    fun observeUserIsDeveloper(): Observable<Boolean> {
        return userIsDeveloperRelay
    }

    /**
     * Lazy: nothing is stored or published until the returned Completable is subscribed.
     */
    fun updateDeveloperStatus(isDeveloper: Boolean): Completable {
        return Completable.fromCallable {
            preferences.setBooleanPreference(KEY_USER_IS_DEVELOPER, isDeveloper)
            userIsDeveloperRelay.accept(isDeveloper)
        }
            .subscribeOn(schedulers.io)
    }

    companion object {
        private const val KEY_USER_IS_DEVELOPER = "KEY_USER_IS_DEVELOPER"
    }
}
