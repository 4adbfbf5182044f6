/*
 * A CompoundPreference whose toggle is a checkbox: it supplies the widget layout and the id of the
 * button inside it, and leaves theme changes unhandled.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.content.Context;

import bike.cobi.app.R;
import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.domain.entities.theming.Theme;

public class CheckboxPreference extends CompoundPreference {

	public CheckboxPreference(Context context, AbstractSettingsScreen settings) {
		super(context, settings);
	}

	@Override protected int getItemID() {
		return R.id.checkbox;
	}

	@Override protected int getLayoutID() {
		return R.layout.preference_widget_checkbox;
	}

	/**
	 * CompoundPreference.update calls this on every refresh; here it does nothing.
	 */
	@Override public void onActiveThemeChanged(Theme theme) {

	}
}
