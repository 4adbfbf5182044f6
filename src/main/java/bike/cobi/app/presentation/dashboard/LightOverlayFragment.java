/*
 * Overlay fragment that takes over the thumb controller while it is attached. On attach it injects
 * itself, listens to virtual controller actions and switches the mapping to PICKER. On detach it
 * removes the listener and restores the earlier mapping.
 */
package bike.cobi.app.presentation.dashboard;

import android.content.Context;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment;
import bike.cobi.domain.services.peripherals.ExternalInterfaceListener;
import bike.cobi.domain.services.peripherals.ThumbController;
import bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction;
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerMapping;

import javax.inject.Inject;

public class LightOverlayFragment extends BaseFragment implements ExternalInterfaceListener {

    @Inject
    ThumbController thumbController;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must come before the next two lines, because thumbController is null until
        // then.
        InjectionManager.injectModules(this);
        thumbController.addVirtualThumbControllerListener(this);
        // The earlier mapping is put back in onDetach, so attach and detach calls must come in
        // pairs.
        thumbController.setThumbControllerMapping(ThumbControllerMapping.PICKER);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        thumbController.removeVirtualThumbControllerListener(this);
        thumbController.restorePreviousThumbControllerMapping();
    }

    @Override
    public void onExternalInterfaceAction(ExternalInterfaceAction externalInterfaceAction) {
        // Every action reaches the default branch and does nothing, so while attached the
        // controller input is taken but never acted on.
        switch(externalInterfaceAction) {

            default:
                //Ignore all actions
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_lightoverlay;
    }
}
