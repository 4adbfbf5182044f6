/*
 * Builds formatters in the LocaleProvider locale: short-style dates, and times from one of two
 * caller-supplied patterns picked by the device's 24-hour setting, with AM/PM markers from app
 * resources.
 */
package bike.cobi.app.presentation.utils.helper

import android.content.Context

import bike.cobi.Mockable
import bike.cobi.app.R
import bike.cobi.pluginmisc.LocaleProvider

import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat

import javax.inject.Inject

@Mockable
open class TimeFormatProvider @Inject constructor(
    private val context: Context,
    private val localeProvider: LocaleProvider
) {
    open fun getDateFormatByOSSetting(): DateFormat {
        return DateFormat.getDateInstance(DateFormat.SHORT, localeProvider.locale)
    }

    open fun getTimeFormatByOSSetting(format24h: Format24h, format12h: Format12h): DateFormat {
        val dateFormat = SimpleDateFormat(
            if (android.text.format.DateFormat.is24HourFormat(context)) {
                format24h.value
            } else {
                format12h.value
            },
            localeProvider.locale
        )
        val symbols = DateFormatSymbols(localeProvider.locale)
        // Index 0 is printed for AM and index 1 for PM wherever the chosen pattern contains the a
        // letter.
        symbols.amPmStrings = arrayOf(context.getString(R.string.am), context.getString(R.string.pm))
        dateFormat.dateFormatSymbols = symbols
        return dateFormat
    }
}
