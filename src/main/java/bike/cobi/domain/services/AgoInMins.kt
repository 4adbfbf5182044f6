/*
 * Variant of the sealed LastUpdateTime that holds a minute count as a Long.
 */
package bike.cobi.domain.services

data class AgoInMins(val mins: Long) : LastUpdateTime()
