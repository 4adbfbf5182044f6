/*
 * Shows RoundedCobiButton in a bare activity and checks that the enabled music style gives its
 * face the theme's base colour. Switching to the disabled style and back to the enabled one must
 * give the same colour again. The face colour is read from the first layer of the button's
 * LayerDrawable background.
 */
package bike.cobi.app.presentation.widgets.view

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.domain.config.Config
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class RoundedCobiButtonTest {

    /** The music play button is disabled (a style without theming) and enabled again while it is shown. */
    @Test
    fun aShownButtonStyledThemedAgainTakesTheThemesColour() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val button = RoundedCobiButton(activity)
        button.setStyle(R.style.COBI_Button_Bordered_Icon_Music_Enabled)
        activity.setContentView(button)
        // Fails with a cast or null error if the background is not a LayerDrawable whose first
        // layer is a GradientDrawable with a colour list.
        fun faceColour() = ((button.background as LayerDrawable).getDrawable(0) as GradientDrawable).color!!.defaultColor
        val themed = faceColour()

        button.setStyle(R.style.COBI_Button_Bordered_Icon_Music_Disabled)
        button.setStyle(R.style.COBI_Button_Bordered_Icon_Music_Enabled)

        assertEquals(Config.DEFAULT_THEME.baseColor, themed)
        assertEquals(themed, faceColour())
    }
}
