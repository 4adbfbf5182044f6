/*
 * Variant of the sealed LastUpdateTime that holds an hour count as a Long.
 */
package bike.cobi.domain.services

data class AgoInHours(val hours: Long) : LastUpdateTime()
