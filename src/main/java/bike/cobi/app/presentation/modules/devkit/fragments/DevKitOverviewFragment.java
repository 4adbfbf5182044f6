/*
 * Off-ride variant of the integrated DevKit screen, closed by navigating up from the host
 * activity. Back and up first ask the view model to leave the settings view, and fall back to the
 * default handling only when that returns false. onStart places the content container below the
 * toolbar.
 */
package bike.cobi.app.presentation.modules.devkit.fragments;

import android.widget.RelativeLayout;

import bike.cobi.domain.services.devkit.data.DevKitContext;

import java.util.Objects;

public class DevKitOverviewFragment extends DevKitIntegratedFragment {
    @Override
    protected void forceClose() {
        Objects.requireNonNull(getActivity()).onNavigateUp();
    }

    @Override
    protected DevKitContext getDefaultContext() {
        return DevKitContext.OFF_RIDE;
    }

    @Override
    public boolean onBackPressed() {
        return viewModel.switchBackFromSettings() || super.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both views may be absent, so the layout rule is added only when both exist.
        if(containerBelowToolbar != null && fragmentToolbar != null) {
            RelativeLayout.LayoutParams containerBelowToolbarParam = (RelativeLayout.LayoutParams)
                    containerBelowToolbar.getLayoutParams();
            containerBelowToolbarParam.addRule(RelativeLayout.BELOW, fragmentToolbar.getId());
        }
    }

    @Override
    public boolean onUpPressed() {
        return viewModel.switchBackFromSettings() || super.onUpPressed();
    }
}
