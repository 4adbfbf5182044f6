/*
 * Hosts the hub guide navigation graph from activity_hub_guide and overrides back handling. On six
 * error destinations, back navigates forward to the hub selector through explicit actions instead
 * of popping the stack. Every other destination falls through to the default back behaviour.
 */
package bike.cobi.app.presentation.setupguide.hub

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import androidx.navigation.Navigation
import bike.cobi.app.R

class HubGuideActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hub_guide)
    }

    // from the hub error screens, back leads to the hub selector
    override fun onBackPressed() {
        val navController = Navigation.findNavController(this, R.id.hub_guide_nav_host_fragment)
        // If no destination is set yet, the id is null, so the else branch runs and the default
        // back handling applies.
        when (navController.currentDestination?.id) {
            R.id.airHubBluetoothOff -> {
                navController.navigate(R.id.actionAirHubBluetoothOffToHubSelector)
            }
            R.id.airHubNotFound -> {
                navController.navigate(R.id.actionAirHubNotFoundToHubSelector)
            }
            R.id.airHubConnectionLost -> {
                navController.navigate(R.id.actionAirHubConnectionLostToHubSelector)
            }
            R.id.airHubNoInternet -> {
                navController.navigate(R.id.actionAirHubNoInternetToHubSelector)
            }
            R.id.airHubUnknown -> {
                navController.navigate(R.id.actionAirHubUnknownToHubSelector)
            }
            R.id.airHubLocked -> {
                navController.navigate(R.id.actionAirHubLockedToHubSelector)
            }
            // for all other pages, assume we just come from the last screen.
            else -> super.onBackPressed()
        }
    }
}
