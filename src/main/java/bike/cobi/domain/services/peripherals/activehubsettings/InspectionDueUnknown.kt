package bike.cobi.domain.services.peripherals.activehubsettings

/**Means no service trigger is set*/
object InspectionDueUnknown: InspectionDue(null, null)
