/*
 * Shows the new-bike screen and turns the view model's one-shot events into navigation. Choosing
 * customization opens the setup guide at the bike intro step for the active hub. Choosing
 * defaults, or pressing back, closes the screen once the view model reports that defaults were
 * applied.
 */
package bike.cobi.app.presentation.setupguide

import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import bike.cobi.app.R
import bike.cobi.app.arch.ViewModelPropertyForActivity
import bike.cobi.app.databinding.ActivityNewBikeDetectedBinding
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory

import javax.inject.Inject

class NewBikeDetectedActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The factory lambda runs only on first access, so the lateinit field can still be filled by
     * injection in onCreate.
     */
    private val viewModel by ViewModelPropertyForActivity<NewBikeDetectedViewModel>({ viewModelFactory }, NewBikeDetectedViewModel::class.java)

    /**
     * Skips super, so back never closes the screen directly and is treated as choosing defaults.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the view model is first read below, or the lateinit factory throws on
        // access.
        InjectionManager.injectModules(this)

        // Null events are ignored; this screen stays open beneath the started setup guide.
        viewModel.onCustomizationDone.observe(this, Observer { event ->
            event?.let {
                startActivity(
                    SetupGuideActivity.newIntent(
                        this,
                        true,
                        SetupGuideSteps.SCREEN_BIKE_INTRO,
                        it.hubAddress,
                        true
                    )
                )
            }
        })

        viewModel.onChoosingDefaultDone.observe(this, Observer {
            finish()
        })

        // The binding reads the view model, so its click handlers call onCustomizeChosen and
        // onDefaultChosen.
        DataBindingUtil.setContentView<ActivityNewBikeDetectedBinding>(
            this,
            R.layout.activity_new_bike_detected
        ).let {
            it.viewModel = viewModel
        }
    }
}
