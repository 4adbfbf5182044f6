/*
 * Provides helpers for the bike settings screen. They show or hide the exclusive branding entry,
 * open the bike weight dialog, confirm hub hibernation or reset, and launch the setup guide. They
 * also open the hub sharing page in a custom tab and build rear light intents. The confirmation
 * helpers return true as soon as the dialog is shown, before the user answers. They run the given
 * callback only when the positive button is tapped, and cancelling does nothing.
 */
package bike.cobi.app.presentation.settings.screens

import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.customtabs.CustomTabsIntent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v7.preference.Preference

import bike.cobi.app.R
import bike.cobi.app.presentation.settings.preferences.BikeWeightPreferenceFragment
import bike.cobi.app.presentation.settings.screens.bike.rearlight.RearLightActivity
import bike.cobi.app.presentation.setupguide.SetupGuideActivity
import bike.cobi.domain.config.Config
import bike.cobi.lib.account.AccountManagerHelper

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

import kotlin.ExperimentalUnsignedTypes

fun NewBikeSettingsFragment.toggleExclusiveBrandingOptions(viewModel: GeneralBikeSettingsViewModel) {
    // The entry starts hidden and appears only once the view model emits true; null emissions
    // leave it as it is.
    findPreference(getString(R.string.exclusiveBrandingPref)).isVisible = false
    viewModel.hasExclusiveBranding.observe(viewLifecycleOwner, Observer {
        if (it != null) findPreference(getString(R.string.exclusiveBrandingPref)).isVisible = it
    })
}

@ExperimentalUnsignedTypes
fun Fragment.showBikeWeightChoices(prefKey: String) {
    BikeWeightPreferenceFragment.newInstance(prefKey)
        .apply {
            // Setting this fragment as target with request code 0 lets the dialog reach its caller
            // through getTargetFragment.
            setTargetFragment(this@showBikeWeightChoices, 0)
            // The fragment manager of the calling fragment hosts the dialog under this fixed tag.
            show(this@showBikeWeightChoices.fragmentManager, "android.support.v7.preference.PreferenceFragment.DIALOG")
        }
}

fun FragmentActivity.askToTurnOffHub(onYes: () -> Unit): Boolean {
    MaterialDialog.Builder(this)
        .title(R.string.settings_hibernate_dialog_title)
        .content(R.string.settings_hibernate_dialog_message)
        .positiveText(R.string.settings_hibernate_dialog_continue_button)
        .negativeText(R.string.settings_hibernate_dialog_cancel_button)
        .onPositive(MaterialDialog.SingleButtonCallback { _, _ -> onYes() })
        .show()
    return true
}

fun FragmentActivity.askToResetHub(onYes: () -> Unit): Boolean {
    MaterialDialog.Builder(this)
        .title(R.string.settingsBikeDelete)
        .content(R.string.settingsBikeDeleteConfirm)
        .positiveText(android.R.string.yes)
        .negativeText(android.R.string.cancel)
        .onPositive(MaterialDialog.SingleButtonCallback { _, _ -> onYes() })
        .show()
    return true
}

fun FragmentActivity.showDeactivationErrorDialog() {
    MaterialDialog.Builder(this)
        .content(R.string.settingsBikeDeleteFailed)
        .positiveText(android.R.string.yes)
        .show()
}

fun NewBikeSettingsFragment.showSetupGuideStepForPreference(stepCode: Int, hubId: String?) {
    val startSetupGuideIntent = SetupGuideActivity.newIntent(
        activity,
        false,
        stepCode,
        hubId,
        false
    )
    // The guide is started from the activity with request code 1, so the activity's
    // onActivityResult gets the outcome, not this fragment's.
    requireActivity().startActivityForResult(startSetupGuideIntent, 1)
}

fun FragmentActivity.shareHub(): Boolean {
    val accountManagerHelper = AccountManagerHelper.getInstance(applicationContext)
    // Without a current account nothing opens, yet true is still returned.
    val account = accountManagerHelper.getCurrentAccount() ?: return true
    // The account name is formatted into the sharing URL string resource.
    val url = resources.getString(
        R.string.bike_settings_hub_sharing_url,
        account.name
    )
    // The custom tab toolbar uses the base color of the default theme.
    CustomTabsIntent.Builder()
        .setToolbarColor(Config.DEFAULT_THEME.baseColor)
        .build()
        .launchUrl(this, Uri.parse(url))
    return true
}

// RearLightActivity page codes: 1 opens the search page, 3 the details page
fun Context.getIntentForRearLightSettings(it: Pair<String, RearLightPageType>): Intent =
    when (it.second) {
        // SEARCH maps to the intro screen constant, and the string in first is passed unchanged to
        // either page.
        RearLightPageType.SEARCH -> RearLightActivity.newIntent(this, RearLightActivity.SCREEN_REARLIGHT_INTRO, it.first)
        RearLightPageType.DETAILS -> RearLightActivity.newIntent(this, RearLightActivity.SCREEN_REARLIGHT_DETAIL, it.first)
    }
