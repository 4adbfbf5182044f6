/*
 * Settings screen that only supplies an EcoModeSettingsFragment through the base activity's
 * fragment factory method.
 */
package bike.cobi.app.presentation.settings.screens.ecomode;

import bike.cobi.app.presentation.settings.SettingsActivity;
import bike.cobi.app.presentation.settings.SettingsFragment;

public class EcoModeSettingsActivity extends SettingsActivity {

	@Override
	protected SettingsFragment createSettingsFragment() {
		return new EcoModeSettingsFragment();
	}
}
