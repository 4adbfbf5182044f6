/*
 * Base of every inspection status, carrying the optional service range and due date.
 */
package bike.cobi.domain.services.peripherals.activehubsettings

import org.threeten.bp.ZonedDateTime

sealed class InspectionDue(val range: Double?, val date: ZonedDateTime?)
