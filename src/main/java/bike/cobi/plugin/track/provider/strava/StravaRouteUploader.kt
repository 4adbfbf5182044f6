/*
 * Turns a recorded track into a FIT file and posts it to Strava. The constructor creates a
 * temporary file and a FITConverter; if that throws, the error is kept and reported when upload
 * runs. onMessageRead opens the FIT session on the first message and writes a record for every
 * message. upload finishes the file, sends it as a multipart request and deletes it on every
 * outcome. It reports through the base class's notify methods and drops the stored token on a 401.
 */
package bike.cobi.plugin.track.provider.strava

import bike.cobi.domain.entities.ErrorResponse
import bike.cobi.domain.plugins.IUserPlugin
import bike.cobi.domain.services.preferences.DevPreferencesService
import bike.cobi.domain.services.track.FitConverterUnableToFinishFile
import bike.cobi.domain.services.track.InvalidStravaAccessToken
import bike.cobi.domain.services.track.IoErrorWhileCreatingFitConverter
import bike.cobi.domain.services.track.StravaUnableToUploadActivity
import bike.cobi.domain.services.track.persistence.CobiTrack
import bike.cobi.domain.services.track.util.FITConverter
import bike.cobi.domain.spec.protocol.definitions.Message
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId
import bike.cobi.plugin.track.Config
import bike.cobi.plugin.track.provider.RouteUploader

import com.garmin.fit.FitRuntimeException

import java.io.File
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Writes the read track into a FIT file (the session's sport follows the active hub's motor) and
 * uploads that file to Strava at the end of the track. A refused token is deleted.
 */
class StravaRouteUploader(
    recordedTrack: CobiTrack,
    callback: UploadTrackCallback,
    userPlugin: IUserPlugin,
    private val getMotorInterfaceIdOfActiveHub: GetMotorInterfaceIdOfActiveHub,
    private val deleteStravaOAuthTokenAndEmail: DeleteStravaOAuthTokenAndEmail,
    private val stravaApi: StravaApi,
    private val devPreferencesService: DevPreferencesService
) : RouteUploader(recordedTrack, callback) {

    private var fitFile: File? = null
    private var converter: FITConverter? = null
    /**
     * Set only when creating the temporary file or the converter threw. upload then reports it
     * instead of sending anything.
     */
    private var converterError: IOException? = null

    init {
        try {
            val file = File.createTempFile("strava-", ".fit")
            converter = FITConverter(userPlugin.user, file)
            // fitFile is assigned only after the converter is built, so the two are either both
            // set or both null.
            fitFile = file
        } catch (e: IOException) {
            converterError = e
        }
    }

    override fun <T> onMessageRead(message: Message<T>, timestamp: Long) {
        // Checked before super.onMessageRead, because the base class may set startTimeStamp in
        // that call.
        val firstMessage = startTimeStamp == null
        super.onMessageRead(message, timestamp)
        // Without a converter, messages still reach the base class but nothing is written.
        val converter = converter ?: return
        if (firstMessage) {
            // The session starts at the first message's timestamp. NONE is used when the active
            // hub reports no motor interface.
            converter.initSession(timestamp, getMotorInterfaceIdOfActiveHub() ?: MotorInterfaceId.NONE)
        }
        // Track timestamps are milliseconds, FIT records take seconds.
        converter.writeFitRecord(message, timestamp / 1000.0)
    }

    override fun upload() {
        val converter = converter
        val file = fitFile
        if (converter == null || file == null) {
            notifyFailed(IoErrorWhileCreatingFitConverter(converterError ?: IOException("no FIT file")))
            return
        }
        try {
            // If the file cannot be finished, it is deleted and the failure reported, with no
            // request sent.
            converter.finishFile()
        } catch (e: FitRuntimeException) {
            file.delete()
            notifyFailed(FitConverterUnableToFinishFile(e))
            return
        }

        val name = RequestBody.create(MediaType.parse("text/plain"), activityName())
        // data_type "fit" tells Strava the format of the uploaded file.
        val dataType = RequestBody.create(MediaType.parse("text/plain"), "fit")
        val filePart = MultipartBody.Part.createFormData(
            "file", file.name, RequestBody.create(MediaType.parse("application/octet-stream"), file))
        // When the developer preference is set, the same parts are posted to the other StravaApi
        // upload endpoint.
        val upload = if (devPreferencesService.shouldSimulateStravaFailure()) {
            stravaApi.uploadActivityButWillAlwaysFailDueToTestingPurpose(name, dataType, filePart)
        } else {
            stravaApi.uploadActivity(name, dataType, filePart)
        }

        upload.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // The temporary file is deleted on every answer and on transport failure, so it
                // does not outlive the request.
                file.delete()
                when {
                    response.isSuccessful -> notifySuccess()
                    // A 401 drops the stored token and e-mail and reports
                    // InvalidStravaAccessToken; other non-2xx codes go through errorOf.
                    response.code() == 401 -> {
                        deleteStravaOAuthTokenAndEmail()
                        notifyFailed(InvalidStravaAccessToken)
                    }
                    else -> notifyFailed(errorOf(response))
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                file.delete()
                // A transport failure is reported as NETWORK_ERROR through notifyErrorResponse,
                // not as an upload error.
                notifyErrorResponse(ErrorResponse.NETWORK_ERROR)
            }
        })
    }

    private fun errorOf(response: Response<ResponseBody>): StravaUnableToUploadActivity {
        // There are three outcomes: no error body, the body read as a string, or an IOException
        // while reading it. Each outcome keeps the HTTP code.
        val errorBody = response.errorBody() ?: return StravaUnableToUploadActivity.NoErrorBody(response.code())
        return try {
            StravaUnableToUploadActivity.WithErrorBodyString(response.code(), errorBody.string())
        } catch (e: IOException) {
            StravaUnableToUploadActivity.UnableToGetErrorBodyString(response.code(), e)
        }
    }

    /** "COBI.Bike <weekday>, <date> - <time>" of the ride's start. */
    private fun activityName(): String {
        // The ride's first timestamp is used, or the current time when no message was read. For
        // example, a start on a Monday gives "Monday", the short date and the short time in the
        // phone's locale.
        val start = Date(startTimeStamp ?: System.currentTimeMillis())
        return String.format(
            Config.TRACK_UPLOAD_NAME_TEMPLATE,
            SimpleDateFormat("EEEE", Locale.getDefault()).format(start),
            DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(start),
            DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(start)
        )
    }
}
