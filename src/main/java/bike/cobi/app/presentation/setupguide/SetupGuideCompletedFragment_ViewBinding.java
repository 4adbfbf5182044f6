/*
 * Binding for the completed screen. After the parent binds the bike image, it binds the background
 * image and the complete button, and routes button taps to onCompleteClicked. unbind clears the
 * fields, then detaches the click listener before handing off to the parent. The button reference
 * is kept so that the listener can be removed later.
 */
package bike.cobi.app.presentation.setupguide;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetupGuideCompletedFragment_ViewBinding extends AbstractSetupGuideFragment_ViewBinding {
    private SetupGuideCompletedFragment target;

    /**
     * Holds the button so that unbind can remove the click listener set on it.
     */
    private View view2131428115;

    @UiThread
    public SetupGuideCompletedFragment_ViewBinding(final SetupGuideCompletedFragment target, View source) {
        super(target, source);

        this.target = target;

        target.imageViewBikeBackground = Utils.findRequiredViewAsType(source, R.id.layout_bike_background, "field 'imageViewBikeBackground'", ImageView.class);
        View view;
        // The message names both the field and the click method, because a missing button breaks
        // both bindings.
        view = Utils.findRequiredView(source, R.id.setup_completed_button, "field 'buttonComplete' and method 'onCompleteClicked'");
        target.buttonComplete = Utils.castView(view, R.id.setup_completed_button, "field 'buttonComplete'", RoundedCobiButton.class);
        view2131428115 = view;
        // The debouncing listener filters rapid repeated taps before it calls onCompleteClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCompleteClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SetupGuideCompletedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewBikeBackground = null;
        target.buttonComplete = null;

        // Removing the listener drops its reference to the fragment, so the button no longer calls
        // into an unbound target.
        view2131428115.setOnClickListener(null);
        view2131428115 = null;

        super.unbind();
    }
}
