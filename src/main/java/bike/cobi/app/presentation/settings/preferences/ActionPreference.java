/*
 * Shows a clickable settings row that passes each click to its settings screen and can recolor the
 * title text. The private constructor keeps a separate flag for whether a color was given, so the
 * value 0 from the first constructor is never applied as a color.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.TextView;

import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;

public class ActionPreference extends CobiPreference {

	/**
	 * Used only when hasTextColor is true.
	 */
	@ColorInt private final int textColor;
	private final boolean hasTextColor;

	public ActionPreference(Context context, AbstractSettingsScreen settings) {
		// No override, so the title keeps the color from the current style.
		this(context, settings, 0, false);
	}

	public ActionPreference(Context context, AbstractSettingsScreen settings, @ColorInt int textColor) {
		this(context, settings, textColor, true);
	}

	private ActionPreference(Context context, AbstractSettingsScreen settings, @ColorInt int textColor, boolean hasTextColor) {
		super(context, settings);
		this.textColor = textColor;
		this.hasTextColor = hasTextColor;
	}

	@Override protected void onBindView(View view) {
		super.onBindView(view);
		// The title view belongs to the framework row layout bound in super.onBindView, so this
		// lookup has to run after that call.
		if (this.hasTextColor)
			((TextView)view.findViewById(android.R.id.title)).setTextColor(this.textColor);
	}

	@Override protected void onClick() {
		super.onClick();
		settings.onPreferenceClicked(this);
	}
}
