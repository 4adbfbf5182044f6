/*
 * Status for a range-based inspection with at most 100 km left, with the amount in rangeRemaining.
 */
package bike.cobi.domain.services.peripherals.activehubsettings

import org.threeten.bp.ZonedDateTime

data class InspectionDueInRangeRemaining(
        val dueRange: Double? = null,
        val dueDate: ZonedDateTime? = null,
        val rangeRemaining : Double) : InspectionDue(dueRange, dueDate)
