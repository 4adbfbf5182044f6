/*
 * Binds ModuleIndicatorView's indicators array to the four side ImageViews, and clears it on
 * unbind.
 */
package bike.cobi.app.presentation.widgets.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import bike.cobi.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ModuleIndicatorView_ViewBinding implements Unbinder {
    private ModuleIndicatorView target;

    @UiThread
    public ModuleIndicatorView_ViewBinding(ModuleIndicatorView target) {
        // The view searches its own hierarchy.
        this(target, target);
    }

    @UiThread
    public ModuleIndicatorView_ViewBinding(ModuleIndicatorView target, View source) {
        this.target = target;

        // The order left, top, right, bottom is what makes INDICATOR_LEFT through INDICATOR_BOTTOM
        // index the right views. Each lookup throws, naming the field, if its id is absent or the
        // view is not an ImageView.
        target.indicators = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.module_indicator_left, "field 'indicators'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.module_indicator_top, "field 'indicators'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.module_indicator_right, "field 'indicators'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.module_indicator_bottom, "field 'indicators'", ImageView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        ModuleIndicatorView target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicators = null;
    }
}
