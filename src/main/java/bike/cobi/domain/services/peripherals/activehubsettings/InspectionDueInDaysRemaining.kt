/*
 * Status for a date-based inspection due within the next seven days, with the count in
 * daysRemaining.
 */
package bike.cobi.domain.services.peripherals.activehubsettings

import org.threeten.bp.ZonedDateTime

data class InspectionDueInDaysRemaining(
        val dueRange: Double? = null,
        val dueDate: ZonedDateTime? = null,
        val daysRemaining : Int) : InspectionDue(dueRange, dueDate)
