package bike.cobi.app.presentation.home.stats;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

/**
 * Pages are recreated from saved state on demand rather than all kept in memory.
 */
class TourStatsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * This must equal the number of cases in getItem, because any other position yields null.
     */
    private static final int NUMBER_OF_PAGES = 2;

    /**
     * These positions equal TOUR_PAGE_CURRENT and TOUR_PAGE_DAY_TOTAL in TourStatsFragment.
     */
    static final int FRAGMENT_CURRENT_STATS = 0;
    static final int FRAGMENT_DAILY_STATS = 1;

    TourStatsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case FRAGMENT_CURRENT_STATS:
                return TourStatsPageFragment.createInstance(TourStatsPageFragment.Type.LAST);
            case FRAGMENT_DAILY_STATS:
                return TourStatsPageFragment.createInstance(TourStatsPageFragment.Type.DAILY);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return NUMBER_OF_PAGES;
    }

    @Override
    public int getItemPosition(Object object) {
        // returning POSITION_NONE means the current data does not matches the data this itemPosition
        // is representing and that its data has changed. It is necessary to force refresh
        // ui when updating datas in tours.
        return PagerAdapter.POSITION_NONE;
    }
}
