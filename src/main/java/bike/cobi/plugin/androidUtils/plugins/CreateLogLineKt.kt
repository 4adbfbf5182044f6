/*
 * Shared constants for log-line layout: separator, tag width, padding, message cap.
 */
@file:JvmName("CreateLogLineKt")

package bike.cobi.plugin.androidUtils.plugins

internal const val SEPARATOR = "/"
internal const val TAG_LENGTH = 20
internal const val TAG_FILLER = ' '
internal const val MAX_LOG_LENGTH = 10000
