/*
 * Base for dialog settings rows whose values live on an AbstractSettingsScreen. It refreshes
 * through update() on resume. Title and summary changes go through UiThreadUtil, so subclasses can
 * call them from other threads.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.content.Context;
import android.preference.DialogPreference;

import bike.cobi.app.presentation.settings.ILifecycleAware;
import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.domain.entities.Updateable;
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil;

public abstract class CobiDialogPreference extends DialogPreference implements ILifecycleAware, Updateable {

	protected final AbstractSettingsScreen settingsScreen;

	public CobiDialogPreference(Context context, AbstractSettingsScreen settings) {
		super(context, null);
		this.settingsScreen = settings;
		// Non-persistent, so DialogPreference does not also keep its own copy of the value in
		// shared preferences.
		this.setPersistent(false);
	}

	@Override public void onResume() {
		update();
	}

	@Override public void onPause() {

	}

	/**
	 * The argument is captured as final for the Runnable, which calls the framework setter through
	 * UiThreadUtil.
	 */
	public void setSummary(final CharSequence summary) {
		UiThreadUtil.runOnUiThread(new Runnable() {
			@Override public void run() {
				CobiDialogPreference.super.setSummary(summary);
			}
		});
	}

	/**
	 * Keeps the dialog title equal to the row title; the int overload below sets only the row
	 * title.
	 */
	public void setTitle(final CharSequence title) {
		UiThreadUtil.runOnUiThread(new Runnable() {
			@Override public void run() {
				CobiDialogPreference.super.setTitle(title);
				CobiDialogPreference.this.setDialogTitle(title);
			}
		});
	}

	public void setSummary(final int summaryResId) {
		UiThreadUtil.runOnUiThread(new Runnable() {
			@Override public void run() {
				CobiDialogPreference.super.setSummary(summaryResId);
			}
		});
	}

	public void setTitle(final int titleResId) {
		UiThreadUtil.runOnUiThread(new Runnable() {
			@Override public void run() {
				CobiDialogPreference.super.setTitle(titleResId);
			}
		});
	}
}
