/*
 * Status when neither the range nor the date puts the inspection within its warning threshold.
 */
package bike.cobi.domain.services.peripherals.activehubsettings

import org.threeten.bp.ZonedDateTime

data class InspectionNotDue(
    val dueRange: Double?,
    val dueDate: ZonedDateTime?
) : InspectionDue(dueRange, dueDate)
