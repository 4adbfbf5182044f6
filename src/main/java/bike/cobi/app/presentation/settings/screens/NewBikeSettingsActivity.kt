/*
 * Opens the new bike settings screen by inflating its layout; newIntent builds the explicit intent
 * that starts it.
 */
package bike.cobi.app.presentation.settings.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import bike.cobi.app.R

class NewBikeSettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_bike_settings)
    }

    companion object {
        /**
         * JvmStatic lets Java callers use NewBikeSettingsActivity.newIntent without going through
         * Companion.
         */
        @JvmStatic
        fun newIntent(context: Context) = Intent(context, NewBikeSettingsActivity::class.java)
    }
}
