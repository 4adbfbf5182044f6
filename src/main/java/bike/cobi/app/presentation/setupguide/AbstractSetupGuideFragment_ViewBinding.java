/*
 * Binds AbstractSetupGuideFragment's optional bike image from the source view, clears it on
 * unbind, and then defers to the base binding; subclass bindings chain through this class.
 */
package bike.cobi.app.presentation.setupguide;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class AbstractSetupGuideFragment_ViewBinding extends BaseFragment_ViewBinding {
    private AbstractSetupGuideFragment target;

    @UiThread
    public AbstractSetupGuideFragment_ViewBinding(AbstractSetupGuideFragment target, View source) {
        super(target, source);

        this.target = target;

        // The optional lookup leaves the field null when the layout lacks this id, which matches
        // the @Nullable field.
        target.imageBike = Utils.findOptionalViewAsType(source, R.id.layout_bike_with_shadow_bike, "field 'imageBike'", ImageView.class);
    }

    @Override
    public void unbind() {
        AbstractSetupGuideFragment target = this.target;
        // Nulling target before the fields makes a second unbind throw instead of repeating the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageBike = null;

        super.unbind();
    }
}
