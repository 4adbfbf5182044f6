/*
 * Settings row with a toggle widget whose checked state mirrors a Boolean stored on the settings
 * screen. Subclasses supply the widget layout and the button id. onBindView injects dependencies,
 * finds the button, writes each check change back to the screen, registers for theme changes and
 * syncs the view. update() reapplies the active theme and the stored value, and does nothing until
 * a view has been bound.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CompoundButton;

import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.domain.entities.Updateable;
import bike.cobi.domain.entities.theming.ThemeBundle;
import bike.cobi.domain.services.theming.IThemeListener;
import bike.cobi.domain.services.theming.ThemeService;

import java.util.List;

import javax.inject.Inject;

public abstract class CompoundPreference extends CobiPreference implements Updateable, IThemeListener {

	/**
	 * Null until the first bind, which is why update() and setChecked check it.
	 */
	protected CompoundButton item;

	@Inject ThemeService themeService;

	public CompoundPreference(Context context, AbstractSettingsScreen settings) {
		super(context, settings);
		// getLayoutID is called from the constructor, before subclass fields are set, so it must
		// not depend on them.
		setWidgetLayoutResource(getLayoutID());
	}

	@IdRes abstract protected int getItemID();

	@LayoutRes abstract protected int getLayoutID();

	@Override protected void onBindView(@NonNull View view) {
		super.onBindView(view);
		// Injection happens here rather than in the constructor, so themeService stays null until
		// the first bind.
		InjectionManager.injectModules(this);
		item = (CompoundButton)view.findViewById(getItemID());
		item.setOnCheckedChangeListener((button, isChecked) -> settings.setValueForPreference(CompoundPreference.this, isChecked));
		themeService.addThemeListener(this);
		update();
	}

	@Override protected void onClick() {
		super.onClick();
		// Toggling fires the listener set in onBindView, which stores the new value on the screen.
		item.setChecked(!item.isChecked());
	}

	@Override public void onAvailableThemesChanged(List<ThemeBundle> list) {

	}

	public void setChecked(boolean checked) {
		// Skipping an unchanged state stops update() from echoing the stored value back to the
		// screen through the change listener.
		if (item != null && item.isChecked() != checked)
			item.setChecked(checked);
	}

	@Override public void update() {
		if (item != null) {
			onActiveThemeChanged(themeService.getActiveThemeSync());
			Boolean checked = (Boolean)settings.getValueForPreference(this);
			// A missing (null) value is shown as unchecked.
			setChecked(checked != null && checked == true);
		}
	}
}
