/*
 * Shows the privacy preferences screen: switches for crash reporting and analytics, plus an entry
 * that opens the privacy policy in a Custom Tab. Switches start from the view model's initial
 * values, and each toggle goes to the view model, whose Boolean result decides whether the switch
 * accepts the change.
 */
package bike.cobi.app.privacy

import android.net.Uri
import android.os.Bundle
import android.support.customtabs.CustomTabsIntent
import android.support.v7.preference.Preference
import android.support.v7.preference.PreferenceFragmentCompat
import android.support.v7.preference.SwitchPreferenceCompat
import bike.cobi.app.R
import bike.cobi.app.injection.InjectionManager
import bike.cobi.domain.config.Config
import javax.inject.Inject

class PrivacyFragment : PreferenceFragmentCompat() {

    @Inject
    lateinit var viewModel: PrivacyViewModel

    private fun showPrivacyPolicy() {
        val uri = Uri.parse(getString(R.string.privacy_policy_url))
        val intent = CustomTabsIntent.Builder()
            .setToolbarColor(Config.DEFAULT_THEME.baseColor)
            .build()
        // activity!! throws if the fragment is not attached.
        intent.launchUrl(activity!!, uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must precede super.onCreate, since PreferenceFragmentCompat calls
        // onCreatePreferences from there and that reads viewModel.
        InjectionManager.injectModules(this)

        super.onCreate(savedInstanceState)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The keys below must match those in privacy_prefs, or the casts fail.
        setPreferencesFromResource(R.xml.privacy_prefs, rootKey)

        (findPreference("crashReportingEnabled") as SwitchPreferenceCompat).apply {
            // Throws if the view model has no initial value yet.
            isChecked = viewModel.initialValueOfCrashReportingEnabled!!
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                return@OnPreferenceChangeListener viewModel.dispatchChangeOfCrashReportingEnabled(
                    newValue as Boolean
                )
            }
        }
        (findPreference("analyticsEnabled") as SwitchPreferenceCompat).apply {
            isChecked = viewModel.initialValueOfAnalyticsEnabled!!
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                return@OnPreferenceChangeListener viewModel.dispatchChangeOfAnalyticsEnabled(
                    newValue as Boolean
                )
            }
        }
        findPreference("privacyPolicy").apply {
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                showPrivacyPolicy()
                // Returning true marks the click as handled.
                true
            }
        }
    }
}
