/*
 * Attaches MultiplePivotScalingView's top and bottom fields to the views with the matching ids, as
 * plain Views, and nulls them on unbind.
 */
package bike.cobi.app.presentation.widgets.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import bike.cobi.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MultiplePivotScalingView_ViewBinding implements Unbinder {
    private MultiplePivotScalingView target;

    @UiThread
    public MultiplePivotScalingView_ViewBinding(MultiplePivotScalingView target) {
        // The view searches its own hierarchy.
        this(target, target);
    }

    @UiThread
    public MultiplePivotScalingView_ViewBinding(MultiplePivotScalingView target, View source) {
        this.target = target;

        // Throws, naming the field, if the id is not found in source.
        target.scaleLayoutTop = Utils.findRequiredView(source, R.id.scale_layout_top, "field 'scaleLayoutTop'");
        target.scaleLayoutBottom = Utils.findRequiredView(source, R.id.scale_layout_bottom, "field 'scaleLayoutBottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiplePivotScalingView target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scaleLayoutTop = null;
        target.scaleLayoutBottom = null;
    }
}
