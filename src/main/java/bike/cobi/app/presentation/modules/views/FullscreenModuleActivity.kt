/*
 * Fullscreen activity that shows the fragment of the single module named by the "MODULE_ID" intent
 * extra. onCreate gets a FullscreenModuleViewModel, observes its error and module LiveData, and
 * then starts loading. Each module it delivers becomes a fragment through the injected
 * CompositeFragmentCreator and is placed in the module_fullscreen container. An error or a null
 * module closes the activity, and finish returns RESULT_OK with the original intent.
 */
package bike.cobi.app.presentation.modules.views

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import bike.cobi.app.R
import bike.cobi.app.presentation.modules.CompositeFragmentCreator
import bike.cobi.app.presentation.modules.ModuleDisplayMode
import bike.cobi.app.presentation.modules.ModuleFragment
import bike.cobi.app.presentation.widgets.activity.LoggedInActivity
import bike.cobi.domain.services.intelligence.IntelligenceMode
import android.os.Bundle
import javax.inject.Inject

open class FullscreenModuleActivity : LoggedInActivity() {

    /**
     * Open so subclasses can pass a different mode to getOrCreateFragment.
     */
    open fun getModuleDisplayMode() = ModuleDisplayMode.OVERVIEW

    override fun getIntelligenceModeForCurrentActivity(): IntelligenceMode {
        return IntelligenceMode.DISABLED
    }

    override fun getLayoutID() = R.layout.activity_module_fullscreen

    @Inject
    internal lateinit var moduleWrapper: CompositeFragmentCreator

    private var currentModuleFullscreenFragment: ModuleFragment<*>? = null

    override fun onBackPressed() {
        // The shown fragment gets the first chance at the press. Only an explicit true consumes
        // it, so a missing fragment or a false result falls through to the default handling.
        if (currentModuleFullscreenFragment?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }

    override fun onUpPressed(): Boolean {
        finish()
        return true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val model = ViewModelProviders.of(this, viewModelFactory).get(FullscreenModuleViewModel::class.java)

        // Any emission closes the activity, whatever its payload.
        model.moduleErrors.observe(this, Observer { finish() })

        model.activeModule.observe(this, Observer { module ->
            if (module == null) {
                finish()
            } else {
                val fragmentManager = supportFragmentManager
                val fragment = moduleWrapper.getOrCreateFragment(fragmentManager, module, getModuleDisplayMode())
                // Kept so onBackPressed can offer the press to this fragment.
                currentModuleFullscreenFragment = fragment

                // A fragment already in the container is re-attached instead of added again
                val restored = fragmentManager.findFragmentById(R.id.module_fullscreen) != null

                fragmentManager.beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                    .apply {
                        if (restored) {
                            attach(fragment)
                        } else {
                            add(R.id.module_fullscreen, fragment)
                        }
                    }
                    .commit()
            }
        })

        // The !! throws if the extras or the string are absent, so callers must put a "MODULE_ID"
        // string into the intent.
        model.startWithId(intent.extras?.getString("MODULE_ID")!!)
    }

    override fun finish() {
        setResult(Activity.RESULT_OK, intent)
        super.finish()

        // Runs after super.finish, so the closing has no enter animation and the activity fades
        // out.
        overridePendingTransition(0, android.R.anim.fade_out)
    }
}
