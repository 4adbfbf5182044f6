/*
 * Lets the user pick a Theme from a list in which each row shows the theme's base color as a round
 * bullet beside its name, with the current theme checked. The settings row shows the selected
 * theme's bullet, and its name as the summary. Clicks are passed to the settings screen instead of
 * opening the dialog that ArrayDialogPreference builds.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListAdapter;

import bike.cobi.app.R;
import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.app.presentation.widgets.view.CircularImageView;
import bike.cobi.domain.entities.theming.Theme;

public class ColorPreference extends ArrayDialogPreference {

	public ColorPreference(Context context, AbstractSettingsScreen settings, Theme[] themes) {
		super(context, settings, themes);
		// Adds the bullet widget that onBindView fills with the theme color.
		setWidgetLayoutResource(R.layout.preference_widget_bullet);
	}

	@Override protected ListAdapter createAdapter(final Object[] values) {
		ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(getContext(), R.layout.preference_color_listitem, android.R.id.text1, values) {
			@Override public View getView(int index, View view, ViewGroup parent) {
				View v = super.getView(index, view, parent);
				CircularImageView bullet = (CircularImageView)v.findViewById(R.id.bullet);

				// Rows map one to one onto the array passed to createAdapter.
				Theme theme = (Theme)values[index];
				if (theme != null) {
					bullet.setImageDrawable(new ColorDrawable(theme.getBaseColor()));

					CheckedTextView text = (CheckedTextView)v.findViewById(android.R.id.text1);
					text.setText(theme.getName());

					// Themes are matched by name rather than by identity, so a different Theme
					// instance with the same name still shows as checked.
					if (getValue() != null && theme.getName().equals(getValue().getName()))
						text.setChecked(true);
					else
						text.setChecked(false);
				}

				return v;
			}
		};

		return adapter;
	}

	@SuppressWarnings("ConstantConditions") @Override protected void onBindView(View view) {
		super.onBindView(view);
		CircularImageView bullet = (CircularImageView)view.findViewById(R.id.bullet);
		Theme theme = getValue();
		if (theme != null)
			bullet.setImageDrawable(new ColorDrawable(theme.getBaseColor()));
	}

	/**
	 * super is not called, so the DialogPreference click handling that opens the dialog is
	 * skipped.
	 */
	@Override protected void onClick() {
		this.settingsScreen.onPreferenceClicked(this);
	}

	@Override public void update() {
		// With no theme set, the previous summary stays as it was instead of being cleared.
		Theme theme = getValue();
		if (theme != null)
			setSummary(theme.getName());
	}

	@SuppressWarnings("ConstantConditions") @Nullable @Override public Theme getValue() {
		return ((Theme)this.settingsScreen.getValueForPreference(this));
	}
}
