/*
 * Binds TourStatsFragment's pager and page indicator from the inflated layout and clears them
 * again on unbind, after which the base binding unbinds its own views.
 */
package bike.cobi.app.presentation.home.stats;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment_ViewBinding;

import butterknife.internal.Utils;

import com.rd.PageIndicatorView;

public class TourStatsFragment_ViewBinding extends BaseFragment_ViewBinding {

    private TourStatsFragment target;

    @UiThread
    public TourStatsFragment_ViewBinding(TourStatsFragment target, View source) {
        super(target, source);
        this.target = target;

        // Required lookups throw when the id is missing or the view has another type, so a layout
        // mismatch fails at bind time.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'pageIndicator'", PageIndicatorView.class);
    }

    @Override
    public void unbind() {
        TourStatsFragment target = this.target;
        // A second unbind call throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.viewPager = null;
        target.pageIndicator = null;

        super.unbind();
    }
}
