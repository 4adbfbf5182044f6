/*
 * Hosts a two-page ViewPager of tour statistics and keeps a host listener told which tour view is
 * showing. The pager adapter is created in onViewCreated; each page change and each resume
 * recomputes a TourStatsState from the recorder service, the active-tour service and the current
 * page, and passes it on when the host context implements TourStatsStateListener. On resume it
 * also posts an adapter refresh to the UI thread so pages rebuild with fresh data, and hides the
 * whole fragment view while no tours are recorded.
 */
package bike.cobi.app.presentation.home.stats;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment;
import bike.cobi.domain.services.tourstats.ITourStatsRecorderService;
import bike.cobi.domain.services.tourstats.ITourStatsService;
import bike.cobi.domain.utils.CollectionUtil;
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil;

import butterknife.BindView;

import com.rd.PageIndicatorView;

import javax.inject.Inject;

/**
 * Manage the ViewPager which display tours and their stats.
 */

public class TourStatsFragment extends BaseFragment {

    /**
     * Page indexes accepted by setTourPage; they match the adapter's positions, 0 for the current
     * or last tour and 1 for the day total.
     */
    public static final int TOUR_PAGE_CURRENT = 0;
    public static final int TOUR_PAGE_DAY_TOTAL = 1;

    @Inject
    ITourStatsRecorderService tourRecorderService;
    @Inject
    ITourStatsService activeTourService;

    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.page_indicator) PageIndicatorView pageIndicator;

    private TourStatsPagerAdapter tourStatsPagerAdapter;
    private TourStatsStateListener tourStatsStateListener;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_tour_stats;
    }

    private void initView() {
        tourStatsPagerAdapter = new TourStatsPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(tourStatsPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if (tourStatsStateListener != null) {
                    tourStatsStateListener.onStateChanged(getCurrentTourStatsState());
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Checks for a last tour first, so with no tours the result is EMPTY whatever page is shown;
     * otherwise page 0 yields ACTIVE or LAST depending on whether a tour is running, and any other
     * page yields TOTAL, e.g. a last tour present while on page 1 gives TOTAL.
     */
    public TourStatsState getCurrentTourStatsState() {

        TourStatsState tourStatsState;
        if (tourRecorderService.getLastTour() == null) {
            tourStatsState = TourStatsState.EMPTY;
        } else {
            if (viewPager.getCurrentItem() == TourStatsPagerAdapter.FRAGMENT_CURRENT_STATS) {
                if (activeTourService.hasActiveTour()) {
                    tourStatsState = TourStatsState.ACTIVE;
                } else {
                    tourStatsState = TourStatsState.LAST;
                }
            } else {
                tourStatsState = TourStatsState.TOTAL;
            }
        }
        return tourStatsState;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The listener is the hosting context itself, taken only when it implements the interface;
        // otherwise state changes go unreported.
        if (context instanceof TourStatsStateListener) {
            tourStatsStateListener = (TourStatsStateListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps a detached fragment from calling into its former host.
        tourStatsStateListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        updateFragmentState();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    public void setTourPage(@IntRange(from = TOUR_PAGE_CURRENT, to = TOUR_PAGE_DAY_TOTAL) int page) {
        viewPager.setCurrentItem(page);
    }

    public void updateFragmentState() {
        if (tourStatsStateListener != null) {
            tourStatsStateListener.onStateChanged(getCurrentTourStatsState());
        }


        // Together with the adapter answering POSITION_NONE for every item, this notification
        // makes the pager recreate its pages, so each page reloads its figures.
        UiThreadUtil.runOnUiThreadAsync(new SafeRunnable() {
            @Override
            public void safeRun() {
                // "Force" a data change notification so the stats views are refreshed
                // when the fragment is resumed.
                tourStatsPagerAdapter.notifyDataSetChanged();
            }
        });

        // Display the view only when there is at least one tour available
        boolean hasTours = !CollectionUtil.isEmpty(tourRecorderService.getAllTours());
        // getView is null before the view is created or after it is destroyed, so visibility is
        // applied only when a view exists.
        View view = getView();
        if (view == null) {
            return;
        }
        ViewUtil.setVisibility(view, hasTours);
    }
}
