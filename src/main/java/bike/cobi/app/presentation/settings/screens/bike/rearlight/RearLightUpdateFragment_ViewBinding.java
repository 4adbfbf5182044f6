/*
 * Binds viewLed from the inflated layout on top of the parent's bindings, and clears it on unbind
 * before the parent clears its own.
 */
package bike.cobi.app.presentation.settings.screens.bike.rearlight;

import android.support.annotation.UiThread;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.presentation.setupguide.hub.HubUpdateFragment_ViewBinding;

import butterknife.internal.Utils;

public class RearLightUpdateFragment_ViewBinding extends HubUpdateFragment_ViewBinding {
    private RearLightUpdateFragment target;

    @UiThread
    public RearLightUpdateFragment_ViewBinding(RearLightUpdateFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView fails, naming the field in its message, if the layout lacks
        // rear_light_update_led.
        target.viewLed = Utils.findRequiredView(source, R.id.rear_light_update_led, "field 'viewLed'");
    }

    @Override
    public void unbind() {
        RearLightUpdateFragment target = this.target;
        // A second unbind throws, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewLed = null;

        super.unbind();
    }
}
