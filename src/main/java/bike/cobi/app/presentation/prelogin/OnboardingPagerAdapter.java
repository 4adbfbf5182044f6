package bike.cobi.app.presentation.prelogin;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The pages of the onboarding screen: the intro video, then the five feature pages in the order of
 * their texts (app, navigation, charging, thumb controller, ambient light).
 */
public class OnboardingPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 6;

    public OnboardingPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new OnboardingVideoFragment();
            case 1:
                return new OnboardingAppFragment();
            case 2:
                return new OnboardingNavigationFragment();
            case 3:
                return new OnboardingChargingFragment();
            case 4:
                return new OnboardingThumbControllerFragment();
            default:
                return new OnboardingAmbisenseFragment();
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
