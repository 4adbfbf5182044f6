/*
 * Binds the clock view of DevKitExperienceFragment by id after the base module binding has run. On
 * unbind it clears that field before the base class clears its own. A second unbind throws,
 * because target is already null.
 */
package bike.cobi.app.presentation.modules.devkit.fragments;

import android.support.annotation.UiThread;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.presentation.modules.ModuleFragment_ViewBinding;

import butterknife.internal.Utils;

public class DevKitExperienceFragment_ViewBinding extends ModuleFragment_ViewBinding {
    private DevKitExperienceFragment target;

    @UiThread
    public DevKitExperienceFragment_ViewBinding(DevKitExperienceFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the layout has no view with this id.
        target.clockView = Utils.findRequiredView(source, R.id.experience_clock_layout, "field 'clockView'");
    }

    @Override
    public void unbind() {
        DevKitExperienceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clockView = null;

        super.unbind();
    }
}
