/*
 * Blank settings row that paints its view with a fixed background color; without a color argument
 * it uses the light gray app color.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.content.Context;
import android.preference.Preference;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.ViewGroup;

import bike.cobi.app.R;
import bike.cobi.app.presentation.utils.ViewUtil;

public class EmptyPreference extends Preference {
	private final int backgroundColor;

	public EmptyPreference(Context context) {
		this(context, ViewUtil.getColor(R.color.cobiLightGray));
	}

	@Override protected View onCreateView(ViewGroup parent) {
		View view = super.onCreateView(parent);
		// Set in onCreateView, so the color is applied each time a row view is created rather than
		// on every bind.
		view.setBackgroundColor(this.backgroundColor);
		return view;
	}

	public EmptyPreference(Context context, @ColorInt int backgroundColor) {
		super(context);
		this.backgroundColor = backgroundColor;
	}}
