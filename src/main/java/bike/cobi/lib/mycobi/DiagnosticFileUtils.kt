package bike.cobi.lib.mycobi

import java.io.File

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Creates a request body for a diagnostic file as octet stream.
 */
internal fun File.toRequestBody(): RequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), this)
