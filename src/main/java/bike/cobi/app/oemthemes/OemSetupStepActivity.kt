/*
 * Base for setup-step activities that fade a subclass-supplied list of views in on resume and out
 * before navigating. fadeOutAndThen starts the fade-out and runs its action ANIMATION_DELAY_MS
 * later through a Handler, but only while the activity is still at least STARTED. The
 * didPauseIntentionally flag links it to onPause, so a pause caused by the step's own navigation
 * skips a second fade while any other pause hides the views.
 */
package bike.cobi.app.oemthemes

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.annotation.ColorInt
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.View

import bike.cobi.app.R
import bike.cobi.app.presentation.utils.ActivityUtil
import bike.cobi.app.presentation.utils.AnimationUtil

abstract class OemSetupStepActivity : AppCompatActivity() {
    private val handler = Handler()
    /**
     * Set by fadeOutAndThen and cleared by the next onPause.
     */
    private var didPauseIntentionally = false

    abstract val fadingViews: List<View>

    private fun fade(views: List<View>, visible: Boolean) {
        views.forEach{ view ->
            AnimationUtil.toggleFadeInVertical(view, visible)
        }
    }

    fun applyBackgroundColor(@ColorInt color: Int) {
        ActivityUtil.setStatusBarColorIfSupported(this, color)
    }

    open fun fadeIn() {
        fade(fadingViews, true)
    }

    open fun fadeOut() {
        fade(fadingViews, false)
    }

    fun fadeOutAndThen(action: () -> Unit) {
        didPauseIntentionally = true
        fadeOut()
        // An action skipped because the state dropped below STARTED is dropped, not retried later.
        handler.postDelayed({
            //Make sure we haven't gone on to a lower state in the meanwhile
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                action()
            }
        }, ANIMATION_DELAY_MS)
    }

    fun fadeOutAndThenLaunch(activity: Class<out Activity>) {
        fadeOutAndThen { ->
            startActivity(Intent(this, activity))
            overridePendingTransition(R.anim.empty_animation, R.anim.empty_animation)
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.empty_animation, R.anim.empty_animation)
    }

    override fun onBackPressed() {
        fadeOutAndThen {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Replaces the default window transition with R.anim.empty_animation, as finish and
        // fadeOutAndThenLaunch also do.
        overridePendingTransition(R.anim.empty_animation, R.anim.empty_animation)
    }

    override fun onPause() {
        super.onPause()
        if (didPauseIntentionally) {
            didPauseIntentionally = false
        } else {
            fade(fadingViews, false)
        }
    }

    override fun onResume() {
        super.onResume()
        fadeIn()
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)

        // Up goes through onBackPressed, so it fades out first too.
        toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }

        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }
}
