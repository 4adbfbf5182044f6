/*
 * Settings fragment that puts a custom header layout at the top of the base class's list once the
 * base view setup in super.onViewCreated has run.
 */
package bike.cobi.app.presentation.settings.screens.ecomode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.presentation.settings.SettingsFragment;

public class EcoModeSettingsFragment extends SettingsFragment {

	private View layoutHeader;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Add the custom header
		layoutHeader = LayoutInflater.from(getActivity()).inflate(R.layout.layout_eco_mode_settings_header, null);
		// The header is inflated with a null parent, so the list supplies its layout parameters
		// when it is added.
		listView.addHeaderView(layoutHeader);
	}
}
