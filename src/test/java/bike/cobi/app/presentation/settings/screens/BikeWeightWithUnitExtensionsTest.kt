/*
 * Checks in a Robolectric test how a bike weight stored in kilograms is turned into text: in
 * kilograms it keeps one decimal, and in pounds it is converted and shown as a whole number.
 */
package bike.cobi.app.presentation.settings.screens

import android.app.Application
import bike.cobi.domain.entities.Units
import bike.cobi.domain.services.peripherals.activehubsettings.BikeWeightWithUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BikeWeightWithUnitExtensionsTest {

    @Test
    fun bikeWeightSummaryKeepsOneDecimalInKilogramsAndTruncatesPounds() {
        val resources = RuntimeEnvironment.getApplication().resources
        // The default locale is saved here and restored in the finally block, so switching it to
        // US for the formatting cannot leak into later tests in the same process.
        val default = Locale.getDefault()
        Locale.setDefault(Locale.US)
        try {
            // 12.34 kg comes out as "12.3 kg", with one decimal place and the US dot as separator.
            assertEquals("12.3 kg", BikeWeightWithUnit(12.34, Units.Weight.KG).getBikeWeightText(resources, Locale.US))
            // The value is stored in kilograms: 10 kg are 22.05 lbs.
            assertEquals("22 lbs", BikeWeightWithUnit(10.0, Units.Weight.LBS).getBikeWeightText(resources, Locale.US))
        } finally {
            Locale.setDefault(default)
        }
    }
}
