/*
 * Single-choice dialog over enum constants. The list shows the strings EnumUtil makes from the
 * constants, and the summary uses EnumResUtil's name for the current value. A tap still stores the
 * Enum itself, because ArrayDialogPreference takes the stored value from its own array.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ListAdapter;

import bike.cobi.app.infrastructure.utils.EnumResUtil;
import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.app.presentation.utils.EnumUtil;

public class EnumPreference extends ArrayDialogPreference {
	public EnumPreference(Context context, AbstractSettingsScreen settings, Enum[] values) {
		super(context, settings, values);
	}

	@Override protected ListAdapter createAdapter(Object[] values) {
		// Only the adapter receives strings, and their positions match the enum array, so which
		// still indexes the right constant.
		return super.createAdapter(EnumUtil.enumArrayToStringArray((Enum[])values));
	}

	@Nullable @Override protected CharSequence getValueDisplayName() {
		return EnumResUtil.getName(getValue());
	}

	@SuppressWarnings("ConstantConditions") @Nullable @Override public Enum getValue() {
		return ((Enum)this.settingsScreen.getValueForPreference(this));
	}
}
