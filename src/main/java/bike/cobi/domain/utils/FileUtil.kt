/*
 * Reads a stream fully as UTF-8 text and closes it; a null stream returns null.
 */
package bike.cobi.domain.utils

import java.io.IOException
import java.io.InputStream

@Throws(IOException::class)
fun readInputStreamToString(inputStream: InputStream?): String? =
    inputStream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }
