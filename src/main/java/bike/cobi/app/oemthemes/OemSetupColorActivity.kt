/*
 * Drives the bike-colour step of the OEM setup flow by showing one two-coloured circle per
 * available theme and painting the screen in the chosen theme's base colour. A tap on a circle
 * sends the circle's screen centre and theme to OemSetupColorViewModel, and the tapped circle is
 * enlarged. The view model answers through LiveData: currentTheme sets the background directly,
 * while animateColorChange plays a circular reveal from the tapped point. isAnimatingBackground is
 * shared between those two observers so that a plain theme update does not overwrite the colour
 * while a reveal is running. The close event either finishes the activity or fades out and opens
 * the bike-name step.
 */
package bike.cobi.app.oemthemes

import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout

import bike.cobi.app.R
import bike.cobi.app.arch.ViewModelPropertyForActivity
import bike.cobi.app.databinding.ActivitySetupOemColorBinding
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory
import bike.cobi.app.presentation.utils.AnimationUtil
import bike.cobi.app.presentation.utils.ViewUtil
import bike.cobi.app.presentation.widgets.view.ColorPickerLayoutHelper
import bike.cobi.app.presentation.widgets.view.ThemeTwoColoredCircleView
import bike.cobi.domain.entities.theming.Theme

import javax.inject.Inject

import io.codetail.animation.SupportAnimator
import io.codetail.animation.ViewAnimationUtils

import kotlin.math.hypot

class OemSetupColorActivity : OemSetupStepActivity() {

    private lateinit var binding: ActivitySetupOemColorBinding
    /**
     * Holds the one circle currently enlarged, or null before any circle has been focused.
     */
    private var currentThemeCircleWithFocus: View? = null
    /**
     * True only between the reveal animation's start and its end or cancel; while it is true the
     * currentTheme observer leaves the background alone.
     */
    internal var isAnimatingBackground = false

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    internal val viewModel: OemSetupColorViewModel
            by ViewModelPropertyForActivity({ viewModelFactory }, OemSetupColorViewModel::class.java)

    private val commonViewModel: CommonOemSetupViewModel
            by ViewModelPropertyForActivity({ viewModelFactory }, CommonOemSetupViewModel::class.java)

    /**
     * Animates both axes to the same absolute scale over the platform's medium animation time, so
     * repeated calls never compound.
     */
    private fun scaleTo(target: View, scale: Float) {
        val anim = target.animate()
        anim.scaleX(scale)
        anim.scaleY(scale)
        anim.duration = target.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        anim.start()
    }

    /**
     * Shrinks the previously focused circle back to 1.0 before enlarging the new one to 1.5, so at
     * most one circle stays enlarged; on the first call there is nothing to shrink.
     */
    internal fun scaleToFocused(view: View) {
        currentThemeCircleWithFocus?.let { scaleTo(it, SCALE_NORMAL) }
        currentThemeCircleWithFocus = view
        scaleTo(view, SCALE_FOCUS)
    }

    override lateinit var fadingViews: List<View>

    override fun fadeIn() {
        super.fadeIn()
        // The bike starts 25 dp above its resting place and slides down by the same amount, ending
        // where the layout puts it. If the included layout or its bike view is missing, the method
        // returns before the colour container fades in.
        binding.include?.layoutBikeWithShadowBike?.let {
            val margin = ViewUtil.dpToPixels(25)
            it.translationY = - margin
            it.animate()
                    .translationYBy(margin)
                    .setInterpolator(LinearInterpolator())
                    .setDuration(250)
        } ?: return

        AnimationUtil.fadeIn(binding.setupBikeColorContainer)
    }

    override fun fadeOut() {
        super.fadeOut()
        // Mirrors fadeIn by sliding the bike up 25 dp; the colour container fades out only when
        // the bike view exists.
        binding.include?.layoutBikeWithShadowBike?.let {
            it.animate()
                    .translationYBy(-ViewUtil.dpToPixels(25))
                    .setInterpolator(LinearInterpolator())
                    .setDuration(250)
        } ?: return
        AnimationUtil.fadeOut(binding.setupBikeColorContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the view models are first used, because their factory
        // lambda reads the lateinit viewModelFactory.
        InjectionManager.injectModules(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_setup_oem_color)
        binding.viewModel = viewModel
        binding.commonViewModel = commonViewModel
        binding.lifecycleOwner = this
        // Defaults to false when the extra is absent, which is the same value launchAsPartOfSetUp
        // stores.
        viewModel.launchedInStandalone = intent.getBooleanExtra(KEY_LAUNCH_STANDALONE, false)

        setSupportActionBar(binding.toolbar)

        // The !! requires the included layout and its bike view to be present; otherwise onCreate
        // throws here.
        fadingViews = listOf(binding.next, binding.include?.layoutBikeWithShadowBike!!, binding.setupSubtitle)

        binding.next.setOnClickListener { view: View -> viewModel.onNextPressed() }
        viewModel.close.observe(this, Observer {
            // The view model decides whether this step ends the flow (finish) or continues to the
            // bike-name step.
            if (viewModel.shouldExitOnNext) {
                finish()
            } else {
                fadeOutAndThenLaunch(OemSetupBikeNameActivity::class.java)
            }
        })

        // theme colour circles
        viewModel.availableThemes.observe(this, Observer {
            it?.let { themes ->
                binding.setupBikeColorContainer.let {
                    val llAvailableColors = it as LinearLayout
                    // The first callback handles taps; the second receives a view with its theme
                    // and is used only to focus the circle of the default theme.
                    ColorPickerLayoutHelper.layoutColors(
                            llAvailableColors,
                            themes,
                            View.OnClickListener { v ->
                                if (v is ThemeTwoColoredCircleView) {
                                    // The circle's on-screen centre becomes the origin of the
                                    // reveal animation that the view model triggers through
                                    // animateColorChange.
                                    val loc = ViewUtil.getLocationOnScreen(v)
                                    viewModel.onThemeSelected(Pair(loc.centerX(), loc.centerY()), v.theme)
                                    scaleToFocused(v)
                                }
                            },
                            { v, theme ->
                                if (viewModel.isDefaultTheme(theme)) {
                                    scaleToFocused(v)
                                }
                            })
                }
            }
        })

        // full container background colour
        viewModel.currentTheme.observe(this, Observer<Theme?> {
            if (it == null) return@Observer
            it.let { theme ->

                if (!isAnimatingBackground) {
                    applyBackgroundColor(theme.baseColor)
                    binding.constraintLayout.setBackgroundColor(theme.baseColor)
                }

            }
        })

        // full container animation colour
        viewModel.animateColorChange.observe(this, Observer {
            if (it == null) return@Observer
            it.let { animClickedColorPair ->

                val context = this
                val colorView = binding.setupGuideRevealingBackground
                // The event carries the colour and an (x, y) origin, which is the centre of the
                // tapped circle.
                val color = animClickedColorPair.first

                val x = animClickedColorPair.second.first
                val y = animClickedColorPair.second.second

                colorView.setBackgroundColor(color)
                // The end radius is the screen diagonal, so the circle covers the screen from any
                // origin; on a 1080 × 1920 screen hypot gives about 2203 px, which still reaches
                // the far corner when the reveal starts at a corner.
                val anim: SupportAnimator = ViewAnimationUtils.createCircularReveal(
                        colorView,
                        x,
                        y,
                        0.0f,
                        hypot(ViewUtil.getScreenWidth().toDouble(), ViewUtil.getScreenHeight().toDouble()).toFloat())
                anim.interpolator = AccelerateDecelerateInterpolator()
                anim.duration = context.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()

                anim.addListener(object : SupportAnimator.AnimatorListener {
                    override fun onAnimationStart() {
                        isAnimatingBackground = true
                        colorView.visibility = View.VISIBLE
                    }

                    // End and cancel both clear the flag, hide the reveal view and commit the
                    // colour to the real backgrounds, so the screen ends in the chosen colour
                    // either way.
                    override fun onAnimationEnd() {
                        isAnimatingBackground = false
                        colorView.visibility = View.GONE
                        applyBackgroundColor(color)
                        binding.constraintLayout.setBackgroundColor(color)
                    }

                    override fun onAnimationCancel() {
                        isAnimatingBackground = false
                        colorView.visibility = View.GONE
                        applyBackgroundColor(color)
                        binding.constraintLayout.setBackgroundColor(color)
                    }

                    override fun onAnimationRepeat() {
                    }
                })

                anim.start()
            }
        })
    }

    companion object {

        private val SCALE_FOCUS = 1.5f
        private val SCALE_NORMAL = 1.0f

        private val KEY_LAUNCH_STANDALONE = "launch-standalone"

        /**
         * The launch functions only build the Intent; starting it is left to the caller.
         */
        private fun createLaunchIntent(ctx: Context, launchAsStandalone: Boolean): Intent {
            val i = Intent(ctx, OemSetupColorActivity::class.java)
            i.putExtra(KEY_LAUNCH_STANDALONE, launchAsStandalone)
            return i
        }

        fun launchAsPartOfSetUp(ctx: Context) : Intent {
            return createLaunchIntent(ctx, false)
        }

        fun launchStandalone(ctx: Context) : Intent {
            return createLaunchIntent(ctx, true)
        }
    }
}
