/*
 * Failure cause holding the IOException, exposed through the overridden cause property.
 */
package bike.cobi.domain.services.track

import java.io.IOException

data class IoErrorWhileCreatingFitConverter(override val cause: IOException) : UploadTrackFailureCause()
