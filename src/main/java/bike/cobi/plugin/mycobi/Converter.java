/*
 * Maps myCOBI library entities and HTTP status codes onto the app's domain types, using static
 * methods only, since the private constructor blocks instances. Each converter builds a new domain
 * object from the source's fields. convertForecast calls convertWeatherDataPoint for the current
 * point and for every near-term and long-term point, and that in turn calls
 * convertPrecipitationPresentation for each precipitation entry. Logout reasons cross between two
 * enums by position, and error codes fall back to a general error when no case matches.
 */
package bike.cobi.plugin.mycobi;

import bike.cobi.domain.entities.ErrorResponse;
import bike.cobi.domain.entities.hub.AvailableFirmware;
import bike.cobi.domain.entities.profile.Account;
import bike.cobi.domain.entities.profile.FireBaseConfig;
import bike.cobi.domain.services.user.LogoutReason;
import bike.cobi.domain.services.weather.entities.Forecast;
import bike.cobi.domain.services.weather.entities.PrecipitationPresentation;
import bike.cobi.domain.services.weather.entities.WeatherDataPoint;
import bike.cobi.lib.account.LogoutManager;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

/**
 * Class to convert input from myCOBI to the internal model.
 */
public class Converter {

    private Converter() {
        /*
         Private constructor to avoid instantiation.
         */
    }

    @android.support.annotation.NonNull
    public static LogoutManager.LogoutReason convertLogoutReason(@android.support.annotation.NonNull LogoutReason logoutReason) {
        // The target constant is the one at the same ordinal, so both enums must declare their
        // constants in the same order. A reordering silently maps to the wrong reason, and a
        // source ordinal past the end of the target enum throws ArrayIndexOutOfBoundsException.
        return LogoutManager.LogoutReason.values()[logoutReason.ordinal()];
    }

    @android.support.annotation.NonNull
    public static LogoutReason convertLogoutReason(@android.support.annotation.NonNull LogoutManager.LogoutReason logoutReason) {
        // The same positional mapping runs in the other direction, so the two enums must stay
        // aligned constant for constant.
        return LogoutReason.values()[logoutReason.ordinal()];
    }

    @android.support.annotation.NonNull
    public static FireBaseConfig convertFireBaseConfig(@android.support.annotation.NonNull bike.cobi.lib.mycobi.entities.auth.FireBaseConfig fbc) {
        // Fields are passed straight through in the order the domain constructor takes them, so
        // adding or moving a config field means editing both sides together.
        return new FireBaseConfig(
                fbc.access_token,
                fbc.firebase_url,
                fbc.path,
                fbc.firebase_storage_bucket,
                fbc.android_apikey,
                fbc.android_client_id,
                fbc.android_gcm_sender_id,
                fbc.android_bundle_id,
                fbc.android_googleapp_id,
                fbc.firebase_state_path,
                fbc.firebase_sync_path
        );
    }

    @android.support.annotation.NonNull
    public static Account convertAccount(@android.support.annotation.NonNull bike.cobi.lib.mycobi.entities.auth.Account account) {
        return new Account(
                account.getFirstname(),
                account.isDeveloper()
        );
    }

    @android.support.annotation.NonNull
    public static AvailableFirmware convertAvailableFirmware(@android.support.annotation.NonNull bike.cobi.lib.mycobi.entities.hub.AvailableFirmware firmware) {
        return new AvailableFirmware(
                firmware.getChecksum(),
                firmware.getUri(),
                firmware.getReleaseDate()
        );
    }

    @android.support.annotation.NonNull
    public static Forecast convertForecast(@android.support.annotation.NonNull bike.cobi.lib.mycobi.entities.weather.Forecast forecast) {
        WeatherDataPoint now = convertWeatherDataPoint(forecast.getNow());

        // Both lists keep the source order, and each point goes through the same conversion as the
        // current one.
        List<WeatherDataPoint> nearTerm = new ArrayList<>();
        for (bike.cobi.lib.mycobi.entities.weather.WeatherDataPoint dataPoint : forecast.getNearTerm()) {
            nearTerm.add(convertWeatherDataPoint(dataPoint));
        }

        List<WeatherDataPoint> longTerm = new ArrayList<>();
        for (bike.cobi.lib.mycobi.entities.weather.WeatherDataPoint dataPoint : forecast.getLongTerm()) {
            longTerm.add(convertWeatherDataPoint(dataPoint));
        }

        return new Forecast(now, nearTerm, longTerm);
    }

    @android.support.annotation.NonNull
    public static PrecipitationPresentation convertPrecipitationPresentation(@android.support.annotation.NonNull bike.cobi.lib.mycobi.entities.weather.PrecipitationPresentation presentation) {
        return new PrecipitationPresentation(
                presentation.getType(),
                presentation.getAmount()
        );
    }

    @android.support.annotation.NonNull
    public static WeatherDataPoint convertWeatherDataPoint(@android.support.annotation.NonNull bike.cobi.lib.mycobi.entities.weather.WeatherDataPoint dataPoint) {
        List<PrecipitationPresentation> presentations = new ArrayList<>();
        // A missing precipitation list becomes an empty list, so the domain point never holds null
        // there.
        if (dataPoint.getPrecipitationPresentation() != null) {
            for (bike.cobi.lib.mycobi.entities.weather.PrecipitationPresentation presentation : dataPoint.getPrecipitationPresentation()) {
                presentations.add(convertPrecipitationPresentation(presentation));
            }
        }

        return new WeatherDataPoint(
                dataPoint.getTimestamp(),
                dataPoint.getGmtOffset(),
                dataPoint.getIsDayTime(),
                dataPoint.getDuration(),
                dataPoint.getCloudIcon(),
                dataPoint.getTemperature(),
                dataPoint.getLowestTemperature(),
                dataPoint.getHighestTemperature(),
                presentations
        );
    }

    /**
     * Maps an HTTP status to a domain error: for example 400 gives BAD_REQUEST, 401 UNAUTHORIZED,
     * 403 FORBIDDEN and 404 NOT_FOUND.
     */
    public static ErrorResponse convertErrorResponse(int code) {
        switch (code) {
            case HttpsURLConnection.HTTP_BAD_REQUEST:
                return ErrorResponse.BAD_REQUEST;
            case HttpsURLConnection.HTTP_UNAUTHORIZED:
                return ErrorResponse.UNAUTHORIZED;
            case HttpsURLConnection.HTTP_FORBIDDEN:
                return ErrorResponse.FORBIDDEN;
            case HttpsURLConnection.HTTP_NOT_FOUND:
                return ErrorResponse.NOT_FOUND;
            // 408 and 504 both collapse into TIMEOUT, so callers cannot tell a client timeout from
            // a gateway timeout.
            case HttpsURLConnection.HTTP_CLIENT_TIMEOUT:
            case HttpsURLConnection.HTTP_GATEWAY_TIMEOUT:
                return ErrorResponse.TIMEOUT;
            // Every other code, including 500 or even a 200 passed in, becomes GENERAL_ERROR.
            default:
                return ErrorResponse.GENERAL_ERROR;
        }
    }
}
