/*
 * Status for a date-based inspection whose due day is today.
 */
package bike.cobi.domain.services.peripherals.activehubsettings

import org.threeten.bp.ZonedDateTime

data class InspectionDueToday(
    val dueRange: Double? = null,
    val dueDate: ZonedDateTime? = null
) : InspectionDue(dueRange, dueDate)
