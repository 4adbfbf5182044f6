package bike.cobi.pluginmisc

import android.content.Intent
import android.content.IntentFilter

import bike.cobi.domain.services.ILocaleProvider
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.App
import bike.cobi.rx.neverDispose

import io.reactivex.Observable

import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Compared against the raw offset, which ignores daylight saving, so zones from UTC-11 to UTC-4
 * count as US.
 */
private const val UTC_OFFSET_AT_HOURS = -11
private const val UTC_OFFSET_ET_HOURS = -4

/**
 * Provides access to the Locale of the device.
 *
 * See [bike.cobi.domain.services.ILocaleProvider]
 */
@Singleton
class LocaleProvider @Inject constructor(
    gateway: MixedGateway,
    private val broadcastReceiver: ReactiveBroadcastReceiver
) : ILocaleProvider {

    /**
     * Notifies the current language at once, then on every change; the subscription lives as long
     * as this singleton.
     */
    init {
        observeLocale()
            .subscribe { locale ->
                gateway.notify(
                    App.language, locale.language
                )
            }
            .neverDispose()
    }

    override val locale: Locale get() = Locale.getDefault()

    override fun isUS(): Boolean {
        val isLocaleUS = locale.country == Locale.US.country

        // Conversion truncates toward zero, so -12600000 ms (-3.5 h) becomes -3 and falls outside
        // the range.
        TimeUnit.HOURS
            .convert(
                TimeZone.getDefault().rawOffset.toLong(),
                TimeUnit.MILLISECONDS
            )
            .let { timezoneOffsetHours ->
                // Unfortunately there's no direct way to get a Locale's time zone
                // instead if we can find a timezone that is specific to the US we will assume the
                // locale to be US
                val isTimeZoneUS = (timezoneOffsetHours >= UTC_OFFSET_AT_HOURS && timezoneOffsetHours <= UTC_OFFSET_ET_HOURS)

                // True if either the country or the time zone range matches.
                return isLocaleUS || isTimeZoneUS
            }
    }

    /**
     * startWith emits the current locale immediately; distinctUntilChanged drops broadcasts that
     * leave the locale unchanged.
     */
    override fun observeLocale(): Observable<Locale> =
        broadcastReceiver.register(
            IntentFilter(Intent.ACTION_LOCALE_CHANGED)
        ).map { locale }
            .startWith(locale)
            .distinctUntilChanged()
}
