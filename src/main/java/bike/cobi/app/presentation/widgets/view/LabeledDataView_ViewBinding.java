/*
 * Wires LabeledDataView's label and data fields to the views with the matching ids, and clears
 * them again on unbind.
 */
package bike.cobi.app.presentation.widgets.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import bike.cobi.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LabeledDataView_ViewBinding implements Unbinder {
    private LabeledDataView target;

    @UiThread
    public LabeledDataView_ViewBinding(LabeledDataView target) {
        // Uses the view itself as the tree to search.
        this(target, target);
    }

    @UiThread
    public LabeledDataView_ViewBinding(LabeledDataView target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another type.
        target.textViewLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'textViewLabel'", PercentTextView.class);
        target.textViewData = Utils.findRequiredViewAsType(source, R.id.data, "field 'textViewData'", ThemedUnitTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LabeledDataView target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewLabel = null;
        target.textViewData = null;
    }
}
