/*
 * Shows the hub status layout and adds no behavior of its own beyond that.
 */
package bike.cobi.app.presentation.hub

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import bike.cobi.app.R

class HubStatusActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hub_status)
    }
}
