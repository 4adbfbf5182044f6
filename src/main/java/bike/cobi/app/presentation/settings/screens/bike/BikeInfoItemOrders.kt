package bike.cobi.app.presentation.settings.screens.bike

/** The order of the items in the bike info settings screen */
object BikeInfoItemOrders {
	/**
	 * Positions start at zero and follow the on-screen order. Keep each value unique so every item
	 * has its own place.
	 */
	const val BikeType = 0			// Bike type
	const val ExclusiveBranding = 1	// Exclusive branding
	const val BikeName = 2			// Bike name
	const val Color = 3				// Bike color
	const val WheelDiameter = 4		// Wheel diameter
	const val Weight = 5			// Bike weight
	const val ThumbController = 6	// Thumb controller
	const val AutomaticTransmission = 7 // Automatic transmission
	const val EngineType = 8		// Engine type
}
