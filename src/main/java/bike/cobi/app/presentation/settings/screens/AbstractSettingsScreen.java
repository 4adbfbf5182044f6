/*
 * Base class for the settings screens shown inside SettingsActivity. Its constructor injects the
 * shared services, and subclasses build their screen in onPreparePreferenceScreen using the
 * addLink, addSubScreen and addPreferenceToScreen helpers. Most helpers record the preference in
 * preferenceList, except the sub-screen ones. The activity drives onResume and onPause, which flip
 * the resumed flag, bind or unbind the custom tab service and forward the call to every tracked
 * ILifecycleAware preference. onSettingsUpdated refreshes tracked Updateable preferences, but only
 * while the screen is visible. Value getters, setters and sub-screen lookup throw by default, so a
 * subclass must override them for any preference that uses them.
 */
package bike.cobi.app.presentation.settings.screens;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.support.annotation.CallSuper;
import android.support.annotation.StringRes;

import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.settings.ILifecycleAware;
import bike.cobi.app.presentation.settings.SettingsActivity;
import bike.cobi.app.presentation.settings.preferences.LinkPreference;
import bike.cobi.app.presentation.settings.preferences.SubScreenPreference;
import bike.cobi.app.presentation.utils.CustomTabsUtil;
import bike.cobi.domain.config.Config;
import bike.cobi.domain.entities.Updateable;
import bike.cobi.domain.services.analytics.IAnalyticsService;
import bike.cobi.domain.services.mycobi.IMyCobiService;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.user.IUserService;
import bike.cobi.domain.services.user.LogoutReason;
import bike.cobi.domain.utils.TextUtils;
import bike.cobi.lib.chromecustomtabs.CustomTabHandler;
import bike.cobi.lib.logger.Log;
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

public abstract class AbstractSettingsScreen {

	private static final String TAG = "AbstractSettingsScreen";

	/**
	 * Host activity; it is used as the Context for new preferences and dialogs, and as the target
	 * for title changes and custom tab binding.
	 */
	protected final SettingsActivity activity;

	@Inject
	PeripheralBookmarkingService bookmarkingService;

	@Inject
	protected IUserService userService;

	@Inject
	IMyCobiService myCobiService;

	@Inject
	COBIHubSettingsService hubSettingsService;

	@Inject
	protected IAnalyticsService analyticsService;

	protected Dialog loader;
	protected CustomTabHandler customTabHandler;

	private boolean resumed;

	/**
	 * A copy-on-write list lets the loops in onPause, onResume and the UI-thread refresh iterate
	 * over a snapshot, so adding a preference during a loop does not throw
	 * ConcurrentModificationException.
	 */
	private List<Preference> preferenceList = new CopyOnWriteArrayList<>();

	/**
	 * @param activity the activity managing the screen
	 */
	public AbstractSettingsScreen(SettingsActivity activity) {
		this.activity = activity;
		// Injection runs inside the base constructor, so the services are already set before any
		// subclass constructor body runs.
		InjectionManager.injectModules(this);
	}



	/**
	 * A null or empty url leaves the preference without a click listener. The first link creates
	 * the shared handler from its url. When the handler exists but has no uri, the url is stored
	 * and pre-loaded through mayLaunchUrl. Otherwise the handler is kept as is, but each listener
	 * still opens its own url.
	 */
	private void addTabHandlerToLinkPreference(Preference pref, String url){
		if (!TextUtils.isEmpty(url)) {
			if(customTabHandler == null){
				customTabHandler = new CustomTabHandler(url);
			} else if(customTabHandler.getUri() == null){
				customTabHandler.setUri(Uri.parse(url));
				customTabHandler.mayLaunchUrl(Uri.parse(url),null,null);
			}

			pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					CustomTabsUtil.showUrlInChromeCustomTabs(activity,customTabHandler,url, Config.DEFAULT_THEME.getBaseColor());
					return true;
				}
			});
		}
	}

	/**
	 * A null loader counts as not showing.
	 */
	private boolean isLoaderShowing(){
		return loader != null && loader.isShowing();
	}

	/**
	 * Called to build the preference screen.
	 * @param preferenceScreen to be built
	 */
	public abstract void onPreparePreferenceScreen(PreferenceScreen preferenceScreen);

	/**
	 * Delegates clicked {@link Preference}s
	 * @param preference The preference clicked
	 */
	public void onPreferenceClicked(Preference preference){}

	/**
	 * Refreshes all {@link Updateable} preferences on the UI thread while the screen is visible.
	 */
	@CallSuper
	public void onSettingsUpdated(){
		Log.v(TAG, "onSettingsUpdated");
		UiThreadUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The check runs on the UI thread at execution time, so an update posted while
				// paused or while the loader shows is dropped, not queued for later.
				if(!isVisible()) return;

				for (Preference p : preferenceList){
					if(p instanceof Updateable){
						((Updateable) p).update();
					}
				}
			}
		});


	}

	public AbstractSettingsScreen getSubSettings(String tag, Bundle args){
		// The default screen has no sub-screens, so every tag is rejected; screens that host
		// sub-screens override this.
		throw new IllegalArgumentException("No subSettings in " + this.getClass().getSimpleName() + " for key " + tag);
	}

	public boolean isVisible(){
		// A screen counts as visible only between onResume and onPause and while no loader dialog
		// covers it.
		return resumed && !isLoaderShowing();
	}

	@CallSuper
	public void onPause() {
		// Cleared first so that any refresh running from here on sees the screen as hidden.
		resumed = false;

		if(isLoaderShowing()){
			loader.dismiss();
		}

		if(customTabHandler != null){
			// Unbinding here pairs with the bind in onResume, so the service is held only while
			// the screen is resumed.
			customTabHandler.unbindCustomTabsService(activity);
		}

		for(Preference p: preferenceList){
			if(p instanceof ILifecycleAware){
				((ILifecycleAware) p).onPause();
			}
		}
	}

	@CallSuper
	public void onResume() {
		resumed = true;

		if(customTabHandler == null){
			// A placeholder handler with an empty url is created so binding always has an object;
			// a later link whose handler has a null uri fills it in through
			// addTabHandlerToLinkPreference.
			customTabHandler = new CustomTabHandler("");
		}
		customTabHandler.bindCustomTabsService(activity);

		for(Preference p: preferenceList){
			if(p instanceof ILifecycleAware){
				((ILifecycleAware) p).onResume();
			}
		}
	}

	/**
	 * Sets the toolbar title of the parent activity {@link SettingsActivity} to the given resource id
	 * @param titleRes to use as new title of the parent activity {@link SettingsActivity} toolbar
	 */
	protected void setToolbarTitle(@StringRes int titleRes){
		activity.setToolbarTitle(titleRes);
	}

	/**
	 * Sets the toolbar title of the parent activity {@link SettingsActivity} to the given string
	 * @param title to use as new title of the parent activity {@link SettingsActivity} toolbar
	 */
	protected void setToolbarTitle(String title){
		activity.setToolbarTitle(title);
	}

	//--------------------------------------------------------------
	// Stuff for preferences
	//--------------------------------------------------------------

	/**
	 *
	 * @param preference a preference
	 * @return the current preference value
	 */
	public Object getValueForPreference(Preference preference) {
		// Sub-screen entries only open another screen and hold no value, so an empty string is
		// returned for them; every other preference needs a subclass override.
		if(preference instanceof SubScreenPreference){
			return "";
		} else {
			// Any preference the subclass does not handle ends here, and its title is put into the
			// message to identify it.
			throw new IllegalArgumentException("No getter for property \""+preference.getTitle()+"\" defined.");
		}
	}

	/**
	 *
	 * @param preference A preference
	 * @param value The new value, can be all sorts of depending from the preference
	 */
	public void setValueForPreference(Preference preference, Object value) {
		// No preference has a default setter, so every editable preference needs an override in
		// the subclass.
		throw new IllegalArgumentException("No setter for property \""+preference.getTitle()+"\" defined.");
	}

	// -- Stuff for preference creation -- //
	protected Preference addLink(PreferenceGroup parent, @StringRes int titleRes, String url){
		// Plain preference with a null AttributeSet; it is tracked in preferenceList through the
		// three-argument overload.
		Preference pref = new Preference(activity,null);
		addTabHandlerToLinkPreference(pref,url);
		return addPreferenceToScreen(parent, pref, titleRes);
	}

	protected Preference addLink(PreferenceGroup parent, LinkPreference pref){
		addTabHandlerToLinkPreference(pref,pref.getUrl());
		// The title comes from the LinkPreference's own resource rather than from a parameter.
		return addPreferenceToScreen(parent, pref, pref.getLinkTitleRes());
	}

	protected SubScreenPreference addSubScreen(PreferenceGroup parent, @StringRes int titleRes, String key, Class subscreen){
		// Sub-screen entries are added with add=false, so they stay out of preferenceList and
		// receive neither lifecycle calls nor update refreshes.
		SubScreenPreference pref = new SubScreenPreference(activity, this, subscreen);
		pref.setKey(key);
		return addPreferenceToScreen(parent, pref, titleRes, false);
	}

	protected SubScreenPreference addSubScreen(PreferenceGroup parent, String title, String key, Class subscreen){
		SubScreenPreference pref = new SubScreenPreference(activity, this, subscreen);
		pref.setKey(key);
		return addPreferenceToScreen(parent, pref, title, false);
	}

	protected SubScreenPreference addSubScreen(PreferenceGroup parent, @StringRes int titleRes, String key){
		SubScreenPreference pref = new SubScreenPreference(activity, this);
		pref.setKey(key);
		return addPreferenceToScreen(parent, pref, titleRes, false);
	}

	protected <T extends Preference> T addPreferenceToScreen(PreferenceGroup parent, T preference, @StringRes int titleRes){
		// Defaults to tracking the preference, so it takes part in lifecycle forwarding and
		// refreshes.
		return addPreferenceToScreen(parent, preference, titleRes, true);
	}

	protected <T extends Preference> T addPreferenceToScreen(PreferenceGroup parent, T preference, @StringRes int titleRes, boolean add){
		// -1 marks "no title resource", which keeps whatever title the preference already has.
		if(titleRes != -1) preference.setTitle(titleRes);
		parent.addPreference(preference);

		if(add){
			preferenceList.add(preference);
		}
		return preference;
	}

	protected <T extends Preference> T addPreferenceToScreen(PreferenceGroup parent, T preference, String title, boolean add){
		// A null title likewise keeps the existing title.
		if(title != null) preference.setTitle(title);
		parent.addPreference(preference);

		if(add){
			preferenceList.add(preference);
		}
		return preference;
	}

	protected void logout(){
		// Reset the rear light bookmark analytics property
		analyticsService.setProperty("rearlight_bookmarked", "");
		userService.logout(LogoutReason.MANUAL);
	}
}
