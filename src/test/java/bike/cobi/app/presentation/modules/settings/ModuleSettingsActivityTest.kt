/*
 * Starts the module settings activity, runs the posted work, and checks that its recycler view has
 * more than two adapter items and more than two laid-out rows.
 */
package bike.cobi.app.presentation.modules.settings

import android.os.Looper
import android.support.v7.widget.RecyclerView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class ModuleSettingsActivityTest {

    @Test
    fun theModuleSettingsListTheModulesWithTheirIcons() {
        val activity = Robolectric.buildActivity(ModuleSettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(list.adapter!!.itemCount > 2)
        // The adapter count alone would pass with no row laid out; childCount shows that rows were
        // actually bound.
        assertTrue(list.childCount > 2)
    }
}
