/*
 * Finds the activity's background and revealing-background views and assigns them to its fields,
 * then clears both on unbind.
 */
package bike.cobi.app.presentation.setupguide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import bike.cobi.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SetupGuideActivity_ViewBinding implements Unbinder {
    private SetupGuideActivity target;

    @UiThread
    public SetupGuideActivity_ViewBinding(SetupGuideActivity target) {
        // When no root is given, the window's decor view is searched, so any view in the
        // activity's hierarchy can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetupGuideActivity_ViewBinding(SetupGuideActivity target, View source) {
        this.target = target;

        // Both views are required: findRequiredView throws if the layout lacks either id, and the
        // field name is included in the message.
        target.background = Utils.findRequiredView(source, R.id.setup_guide_background, "field 'background'");
        target.viewRevealingBackground = Utils.findRequiredView(source, R.id.setup_guide_revealing_background, "field 'viewRevealingBackground'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SetupGuideActivity target = this.target;
        // target is cleared first, so any later unbind throws instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.background = null;
        target.viewRevealingBackground = null;
    }
}
