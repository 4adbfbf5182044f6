/*
 * Base settings row that holds the AbstractSettingsScreen, which subclasses ask for values and
 * notify of clicks. Every title, summary and widget-layout setter is wrapped to run through
 * UiThreadUtil, so background code can change the row.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.content.Context;
import android.preference.Preference;
import android.support.annotation.LayoutRes;

import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil;

public class CobiPreference extends Preference {
	protected final AbstractSettingsScreen settings;

	public CobiPreference(Context context, AbstractSettingsScreen settings) {
		super(context, null);
		this.settings = settings;
	}

	public void setSummary(final CharSequence summary) {
		UiThreadUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CobiPreference.super.setSummary(summary);
			}
		});
	}

	public void setTitle(final CharSequence title) {
		UiThreadUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CobiPreference.super.setTitle(title);
			}
		});
	}

	/**
	 * After swapping the layout it calls notifyChanged, which asks the hosting list to redraw the
	 * row with the new widget.
	 */
	public void setWidgetLayoutResource(@LayoutRes final int layoutId) {
		UiThreadUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CobiPreference.super.setWidgetLayoutResource(layoutId);
				CobiPreference.super.notifyChanged();
			}
		});
	}

	public void setSummary(final int summaryResId) {
		UiThreadUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CobiPreference.super.setSummary(summaryResId);
			}
		});
	}

	public void setTitle(final int titleResId) {
		UiThreadUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CobiPreference.super.setTitle(titleResId);
			}
		});

	}
}
