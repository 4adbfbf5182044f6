/*
 * Sealed base extended by AgoInMins and AgoInHours, so a when over it can match each variant.
 */
package bike.cobi.domain.services

sealed class LastUpdateTime
