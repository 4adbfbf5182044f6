/*
 * Status when the remaining range is zero or less, or the due date has passed.
 */
package bike.cobi.domain.services.peripherals.activehubsettings

import org.threeten.bp.ZonedDateTime

data class InspectionOverdue(
    val dueRange: Double? = null,
    val dueDate: ZonedDateTime? = null
) : InspectionDue(dueRange, dueDate)
