/*
 * Exposes key-value preferences from one storage area of a preferences plugin as blocking reads
 * and writes, an io-scheduled read, and change streams. Every call forwards to the plugin with the
 * same storage constant. The observe methods emit a first read, then read again each time the
 * plugin reports a change to the watched key. The dashboard orientation methods map an enum to a
 * fixed integer key.
 */
package bike.cobi.domain.services.preferences

import bike.cobi.Mockable
import bike.cobi.domain.entities.hub.DashboardOrientationType
import bike.cobi.domain.plugins.IPreferencesPlugin
import bike.cobi.domain.plugins.PreferenceStorage
import bike.cobi.rx.SchedulerFactory

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

/**
 * A singleton, so every injection point shares one wrapper, which holds no state beyond its two
 * dependencies and the storage constant.
 */
@Mockable
@Singleton
class PreferenceService @Inject constructor(
    private val preferencesPlugin: IPreferencesPlugin,
    private val schedulerFactory: SchedulerFactory
) : IPreferencesService {
    // Emits the current value, then re-reads it whenever the given key changes
    private fun <T : Any> createPrefObservable(key: String, valueReader: () -> T?)
        : Observable<Optional<T>> =
        Observable.just(valueReader().toOptional()).concatWith(
            preferencesPlugin
                .observePreferenceChanges(storage)
                .filter { it == key }
                .map { valueReader().toOptional() }
        )

    /**
     * The lambdas in the observe methods read this field only when they run, which is after
     * construction, so its place below the helper is harmless.
     */
    private val storage = PreferenceStorage.REGULAR

    override fun clear() {
        preferencesPlugin.clear(storage)
    }

    override fun contains(key: String): Boolean {
        return preferencesPlugin.contains(storage, key)
    }

    override fun getBooleanPreference(key: String, defaultValue: Boolean?): Boolean {
        return preferencesPlugin.getBooleanPreference(storage, key, defaultValue)
    }

    /**
     * fromCallable waits until subscription to do the read, and subscribeOn moves it onto the io
     * scheduler, so each subscriber gets a fresh read off the calling thread.
     */
    override fun getBooleanPreferenceAsync(key: String, defaultValue: Boolean?): Single<Boolean> {
        return Single.fromCallable { getBooleanPreference(key, defaultValue) }
            .subscribeOn(schedulerFactory.io)
    }

    override fun getDashboardOrientationType(): DashboardOrientationType {
        // Reads the integer under the fixed orientation key, falls back to RIGHTWARDS.value when
        // the key is unset, and converts the result with fromInt.
        return preferencesPlugin.getIntegerPreference(storage, "KEY_DASHBOARD_ORIENTATION", DashboardOrientationType.RIGHTWARDS.value).let { ordinal ->
            DashboardOrientationType.fromInt(ordinal)
        }
    }

    override fun getIntegerPreference(key: String, defaultValue: Int?): Int? {
        return preferencesPlugin.getIntegerPreference(storage, key, defaultValue)
    }

    override fun getLongPreference(key: String, defaultValue: Long?): Long? {
        return preferencesPlugin.getLongPreference(storage, key, defaultValue)
    }

    override fun getStringPreference(key: String, defaultValue: String?): String? {
        return preferencesPlugin.getStringPreference(storage, key, defaultValue)
    }

    /**
     * Observable.just reads the first value once, when this method is called and not at each
     * subscription. Later values are read again only when the plugin reports this exact key. A
     * null read becomes an empty Optional, so the stream does not end.
     */
    override fun observeBooleanPreference(key: String, defaultValue: Boolean?): Observable<Optional<Boolean>> {
        return createPrefObservable(key) { preferencesPlugin.getBooleanPreference(storage, key, defaultValue) }
    }

    override fun observeIntegerPreference(key: String, defaultValue: Int?): Observable<Optional<Int>> {
        return createPrefObservable(key) { preferencesPlugin.getIntegerPreference(storage, key, defaultValue) }
    }

    override fun observeLongPreference(key: String, defaultValue: Long?): Observable<Optional<Long>> {
        return createPrefObservable(key) { preferencesPlugin.getLongPreference(storage, key, defaultValue) }
    }

    override fun observeStringPreference(key: String, defaultValue: String?): Observable<Optional<String>> {
        return createPrefObservable(key) { preferencesPlugin.getStringPreference(storage, key, defaultValue) }
    }

    override fun setBooleanPreference(key: String, value: Boolean?) {
        preferencesPlugin.setBooleanPreference(storage, key, value)
    }

    override fun setDashboardOrientationType(value: DashboardOrientationType) {
        // Stores the enum's ordinal under the same key the getter reads.
        return preferencesPlugin.setIntegerPreference(storage, "KEY_DASHBOARD_ORIENTATION", value.ordinal)
    }

    override fun setIntegerPreference(key: String, value: Int?) {
        preferencesPlugin.setIntegerPreference(storage, key, value)
    }

    override fun setLongPreference(key: String, value: Long?) {
        preferencesPlugin.setLongPreference(storage, key, value)
    }

    override fun setStringPreference(key: String, value: String?) {
        preferencesPlugin.setStringPreference(storage, key, value)
    }
}
