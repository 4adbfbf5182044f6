/*
 * Binds the three stat text views of TourStatsPageFragment and routes clicks on the page view to
 * showStopTourDialog; unbind clears the fields and the click listener before the base binding
 * unbinds.
 */
package bike.cobi.app.presentation.home.stats;

import android.support.annotation.UiThread;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment_ViewBinding;
import bike.cobi.app.presentation.widgets.view.ThemedUnitTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TourStatsPageFragment_ViewBinding extends BaseFragment_ViewBinding {

    private TourStatsPageFragment target;
    /**
     * Kept so unbind can remove the click listener installed on it.
     */
    private View view2131428296;

    @UiThread
    public TourStatsPageFragment_ViewBinding(final TourStatsPageFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.textViewDistance = Utils.findRequiredViewAsType(source, R.id.textViewDistance, "field 'textViewDistance'", ThemedUnitTextView.class);
        target.textViewSpeed = Utils.findRequiredViewAsType(source, R.id.textViewSpeed, "field 'textViewSpeed'", ThemedUnitTextView.class);
        target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", ThemedUnitTextView.class);

        // Looked up as a required view, so a layout without this id fails during binding.
        view = Utils.findRequiredView(source, R.id.viewPage, "method 'showStopTourDialog'");
        view2131428296 = view;

        // The debouncing listener drops further clicks until the UI thread's next posted task, so
        // a fast double tap opens only one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.showStopTourDialog(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        TourStatsPageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.textViewDistance = null;
        target.textViewSpeed = null;
        target.textViewTime = null;

        // Clearing the listener drops the view's reference to the fragment held through the
        // anonymous listener.
        view2131428296.setOnClickListener(null);
        view2131428296 = null;

        super.unbind();
    }
}
