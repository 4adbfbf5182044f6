package bike.cobi.app.presentation.settings.preferences;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.TextView;

import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;

/**
 * Button-like row whose click is forwarded to the owning settings screen. It holds no value of its
 * own.
 */
public class ActionPreference extends CobiPreference {

	@ColorInt private final int textColor;

	public ActionPreference(Context context, AbstractSettingsScreen settings) {
		// -1 means no override, so the title keeps the color from the current style.
		this(context, settings, -1);
	}

	public ActionPreference(Context context, AbstractSettingsScreen settings, @ColorInt int textColor) {
		super(context, settings);
		this.textColor = textColor;
	}

	@Override protected void onBindView(View view) {
		super.onBindView(view);
		// The title is recolored only when a color was passed to the constructor.
		if (this.textColor != -1)
			((TextView)view.findViewById(android.R.id.title)).setTextColor(this.textColor);
	}

	@Override protected void onClick() {
		super.onClick();
		settings.onPreferenceClicked(this);
	}
}
