/*
 * Upload failure cause exposing the wrapped FitRuntimeException as its cause.
 */
package bike.cobi.domain.services.track

import com.garmin.fit.FitRuntimeException

data class FitConverterUnableToFinishFile(override val cause: FitRuntimeException) : UploadTrackFailureCause()
