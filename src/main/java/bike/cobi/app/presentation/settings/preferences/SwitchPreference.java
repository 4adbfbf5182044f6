/*
 * Acts as a compound preference whose widget is a switch, giving the parent class the switch
 * layout and the id of its toggle view; theme changes are ignored.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.content.Context;

import bike.cobi.app.R;
import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.domain.entities.theming.Theme;

public class SwitchPreference extends CompoundPreference {
    public SwitchPreference(Context context, AbstractSettingsScreen settingsScreen) {
        super(context, settingsScreen);
    }

    @Override
    protected int getItemID() {
        return R.id.toggle;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.preference_widget_switch;
    }

    @Override
    public void onActiveThemeChanged(Theme theme) {
    }
}
