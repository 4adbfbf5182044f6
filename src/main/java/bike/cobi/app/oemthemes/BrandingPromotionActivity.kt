/*
 * Shows the OEM branding promotion screen. onCreate injects dependencies, inflates the data-bound
 * layout wired to the view model, and finishes the activity when the view model's close event
 * fires. Back presses go to the view model instead of closing directly, so the screen is marked as
 * shown before it closes.
 */
package bike.cobi.app.oemthemes

import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import bike.cobi.app.R
import bike.cobi.app.arch.ViewModelPropertyForActivity
import bike.cobi.app.databinding.ActivityBrandingPromotionBinding
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory

import javax.inject.Inject

class BrandingPromotionActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The factory is passed as a lambda and read through viewModelFactory, which is only assigned
     * by injectModules in onCreate.
     */
    private val viewModel: BrandingPromotionViewModel by ViewModelPropertyForActivity({ viewModelFactory }, BrandingPromotionViewModel::class.java)

    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the binding setup below, which reads viewModel and therefore
        // viewModelFactory.
        InjectionManager.injectModules(this)
        DataBindingUtil.setContentView<ActivityBrandingPromotionBinding>(this, R.layout.activity_branding_promotion)
            .apply {
                // Lets LiveData bound in the layout update the views while this activity is in an
                // active lifecycle state.
                lifecycleOwner = this@BrandingPromotionActivity
                viewModel = this@BrandingPromotionActivity.viewModel
            }

        viewModel.close.observe(this, Observer<Unit> {
            finish()
        })
    }
}
