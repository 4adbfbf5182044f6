/*
 * Shows a screen whose switch turns a custom branding theme on or off, revealing or hiding a
 * full-screen background view with a circular animation when the setting changes. onCreate injects
 * the view-model factory, binds both view models to the layout, tints the switch, then observes
 * ExclusiveBrandingViewModel's track colour, branding flag and ready signal. Each flag change
 * starts createAnimation forward or reversed on the next pre-draw, and themeRevealShown remembers
 * which state was last revealed so repeated values do not replay it. The status bar colour is
 * recomputed when an animation starts and when ready emits.
 */
package bike.cobi.app.oemthemes

import android.arch.lifecycle.Observer
import android.content.res.ColorStateList
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator

import bike.cobi.app.R
import bike.cobi.app.arch.ViewModelPropertyForActivity
import bike.cobi.app.databinding.ActivityExclusiveBrandingBinding
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.Bindings
import bike.cobi.app.presentation.toViewVisibility
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory
import bike.cobi.app.presentation.utils.ActivityUtil
import bike.cobi.app.presentation.utils.ViewUtil

import io.codetail.animation.SupportAnimator
import io.codetail.animation.ViewAnimationUtils

import javax.inject.Inject

class ExclusiveBrandingActivity : AppCompatActivity() {

    companion object {
        /**
         * Index 0 matches the unchecked state and index 1 the checked state, so every colour array
         * paired with these states must keep that order.
         */
        private val states = arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
        )
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Both view models are created lazily through the injected factory, so neither may be read
     * before injectModules has filled viewModelFactory in onCreate.
     */
    private val viewModel: ExclusiveBrandingViewModel by ViewModelPropertyForActivity({ viewModelFactory }, ExclusiveBrandingViewModel::class.java)
    private val commonViewModel: CommonOemSetupViewModel by ViewModelPropertyForActivity({ viewModelFactory }, CommonOemSetupViewModel::class.java)

    internal var animation: SupportAnimator? = null
    /**
     * Starts false, so a first branding value of true runs a reveal while a first value of false
     * runs nothing.
     */
    internal var themeRevealShown: Boolean = false

    /**
     * The reveal is centred on the screen and grows from radius 0 to the full screen diagonal,
     * e.g. 1080x1920 gives hypot ≈ 2202.8, which covers every corner.
     */
    internal fun createAnimation(view: View, reverse: Boolean = false): SupportAnimator {
        val screenWidth = ViewUtil.getScreenWidth()
        val screenHeight = ViewUtil.getScreenHeight()

        var animation = ViewAnimationUtils.createCircularReveal(
                view,
                screenWidth / 2,
                screenHeight / 2,
                0f,
                Math.hypot(screenWidth.toDouble(), screenHeight.toDouble()).toFloat()
        )

        // The reversed circle is used when branding is switched off, to hide the view.
        if (reverse) {
            animation = animation.reverse()
        }

        animation.interpolator = AccelerateDecelerateInterpolator()
        animation.duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()

        animation.addListener(object: SupportAnimator.AnimatorListener {
            override fun onAnimationEnd() {
                // Visibility is set from the flag as it reads when the animation ends, not when it
                // started; a null flag leaves the view as it is.
                viewModel.customBrandingEnabled.value?.also {
                    view.visibility = it.toViewVisibility()
                }
            }

            override fun onAnimationStart() {
                view.visibility = View.VISIBLE

                // Updating here makes the status bar change colour as the reveal begins.
                updateStatusBarColor()
            }

            override fun onAnimationCancel() {
            }

            override fun onAnimationRepeat() {
            }

        })

        return animation
    }

    private fun prepareToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)

        supportActionBar?.also {
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
        }

        // Navigation simply finishes this activity rather than navigating to a parent screen.
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
    }

    /**
     * Uses the default background when branding is off and the theme background when it is on, and
     * does nothing until all three values are non-null, which is why it also runs when ready
     * emits.
     */
    private fun updateStatusBarColor() {
        viewModel.customBrandingEnabled.value?.also { customBrandingEnabled ->
            viewModel.themeBackgroundColor.value?.also { themeBackgroundColor ->
                viewModel.defaultBackgroundColor.value?.also { defaultBackgroundColor ->
                    val statusBarColor: Int = when (!customBrandingEnabled) {
                        true -> defaultBackgroundColor
                        false -> themeBackgroundColor
                    }

                    ActivityUtil.setStatusBarColorIfSupported(this@ExclusiveBrandingActivity, statusBarColor)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the binding lines below, which read the view models and therefore the
        // injected factory.
        InjectionManager.injectModules(this)

        val binding = DataBindingUtil.setContentView<ActivityExclusiveBrandingBinding>(this, R.layout.activity_exclusive_branding)

        binding.viewModel = viewModel
        binding.commonViewModel = commonViewModel
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = this

        prepareToolbar(binding.toolbar)

        val switchCompat = binding.brandingToggle
        val color = ContextCompat.getColor(this, R.color.cobiWhite)
        // The thumb stays white whether checked or not.
        val colors = intArrayOf(
                color,
                color
        )
        switchCompat.thumbTintList = ColorStateList(states, colors)

        viewModel.switchEnabledTrackColor.observe(this, Observer{
            it?.also {
                val colorGray = ContextCompat.getColor(this@ExclusiveBrandingActivity, R.color.cobiGray)
                // Gray track when unchecked, the observed colour when checked.
                val colorStates = intArrayOf(
                        colorGray,
                        it
                )
                switchCompat.trackTintList = ColorStateList(states, colorStates)
            }
        })

        val brandingToggledBackground = binding.brandingToggledBackground
        viewModel.customBrandingEnabled.observe(this, Observer{ customBrandingEnabledNullable ->
            customBrandingEnabledNullable?.also { customBrandingEnabled ->
                // Run the reveal once the background view has been laid out, then unregister
                val viewTreeObserver = brandingToggledBackground.viewTreeObserver
                // A new listener is added for every emission, but the comparison with
                // themeRevealShown makes true, true start only one reveal.
                viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        if (customBrandingEnabled != themeRevealShown) {
                            themeRevealShown = customBrandingEnabled
                            animation = createAnimation(brandingToggledBackground, !customBrandingEnabled).apply {
                                start()
                            }
                        }

                        // The captured observer may no longer be alive, so the listener is then
                        // removed through the view's current observer instead.
                        when (viewTreeObserver.isAlive) {
                            true  -> viewTreeObserver.removeOnPreDrawListener(this)
                            false -> brandingToggledBackground.viewTreeObserver.removeOnPreDrawListener(this)
                        }

                        // Returning true lets the pending frame draw.
                        return true
                    }
                })

                // The box image follows the flag at once, without waiting for the animation.
                Bindings.setImageResource(binding.oemBox,
                        when (customBrandingEnabled) {
                            true -> R.drawable.oem_box_expanded
                            false -> R.drawable.oem_box_collapsed
                        }
                )
            }

        })

        viewModel.ready.observe(this, Observer{
            updateStatusBarColor()
        })

        // Lets the view model receive this activity's lifecycle events.
        lifecycle.addObserver(viewModel)
    }
}
