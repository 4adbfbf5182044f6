/*
 * Builds a SimpleDateFormat in the default locale, choosing the 12-hour or 24-hour pattern by the
 * device setting, and replaces its AM/PM markers with the app's own strings.
 */
package bike.cobi.app.presentation.utils;

import android.content.Context;

import bike.cobi.app.R;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtil {

    @Deprecated
    public static DateFormat getDateFormat(Context context, String pattern24h, String pattern12h) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat(
                !android.text.format.DateFormat.is24HourFormat(context) ? pattern12h : pattern24h, Locale.getDefault());

        //insert AM/PM
        DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
        // With these symbols, the 'a' pattern letter prints the app's resource strings instead of
        // the locale's markers.
        String[] amPmStrings = {ViewUtil.getString(R.string.am), ViewUtil.getString(R.string.pm)};
        dfs.setAmPmStrings(amPmStrings);
        dateFormat.setDateFormatSymbols(dfs);

        return dateFormat;
    }

}
