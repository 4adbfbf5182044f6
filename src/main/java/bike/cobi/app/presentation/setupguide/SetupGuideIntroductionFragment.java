/*
 * Opening setup-guide screen that holds two states in one fragment: a first screen with
 * get-started text and a Next button, and a second screen with text, a bike image and a Done
 * button, switched by animations rather than by replacing fragments. The showingSecondScreen flag,
 * read from the arguments in onCreate, picks the starting state and decides whether back or up
 * returns to the first screen. The toolbar's logout item is shown on the first screen and hidden
 * on the second. Done slides everything out and, after one animation cycle, starts the setup
 * activity at the hub-discovery step.
 */
package bike.cobi.app.presentation.setupguide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import bike.cobi.app.R;
import bike.cobi.app.presentation.utils.AnimationUtil;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.fragment.CustomTabFragment;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;
import bike.cobi.domain.services.user.IUserService;
import bike.cobi.domain.services.user.LogoutReason;
import bike.cobi.lib.logger.Log;
import bike.cobi.lib.style.StyleActivityUtil;
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import javax.inject.Inject;

/**
 * Fragment contains first screen of setup guide. It contains two screens basically.
 */
public class SetupGuideIntroductionFragment extends CustomTabFragment {

    private static final String TAG = "SetupGuideIntroductionFragment";
    /**
     * Argument key read once in onCreate; later switches change only the field.
     */
    private static final String KEY_SHOW_SECOND_SCREEN = "keyShowSecondScreen";
    private static final long ANIMATION_DURATION = 300L; //ms
    /**
     * Rotation in degrees and scale kept on the hexagon cap while the second screen shows; 0 and 1
     * restore it.
     */
    private static final float HEXAGON_CAP_ROTATION = 17f;
    private static final float HEXAGON_CAP_SCALE = 1.3f;
    /**
     * Stagger between related animations, also added to ANIMATION_DURATION in
     * getAnimationCompletionTime.
     */
    private static final long ANIMATION_START_DELAY_MINOR = 200L; //ms

    @BindView(R.id.setup_guide_hexagon) View hexagon;
    @BindView(R.id.setup_guide_hexagon_cap) View hexagonCap;

    @BindView(R.id.setup_guide_start_text_container) View containerGetStartedText;
    @BindView(R.id.setup_guide_button_next) RoundedCobiButton buttonNext;
    @BindView(R.id.setup_guide_bottom_container_next) View containerBottomNext;

    @BindView(R.id.setup_guide_second_text) View secondText;
    @BindView(R.id.setup_guide_bike_image) View bikeImage;
    @BindView(R.id.setup_guide_button_done) RoundedCobiButton buttonDone;
    @BindView(R.id.setup_guide_bottom_container_done) View containerBottomDone;

    /**
     * Injected through the InjectAdapter and used only for logout.
     */
    @Inject IUserService userService;
    /**
     * True while the second screen shows; it starts from the argument and is updated by
     * toggleScreen.
     */
    private boolean showingSecondScreen;
    /**
     * Null until onCreateOptionsMenu runs, which is why toggleToolbar checks it.
     */
    private MenuItem logoutMenuItem;

    public static SetupGuideIntroductionFragment newInstance(boolean showSecondScreenImmediately) {
        final SetupGuideIntroductionFragment fragment = new SetupGuideIntroductionFragment();
        final Bundle arguments = new Bundle();
        // Passing true starts on the second screen, so onViewCreated skips the first-screen entry.
        arguments.putBoolean(KEY_SHOW_SECOND_SCREEN, showSecondScreenImmediately);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Animates entry of the first screen.
     */
    private void toggleFirstScreenComponents(boolean show, long startDelay) {
        AnimationUtil.toggleFadeInVertical(containerGetStartedText, show, startDelay);
        // When showing, the bottom container follows the text by ANIMATION_START_DELAY_MINOR; when
        // hiding, both start together.
        AnimationUtil.toggleFadeInVertical(containerBottomNext, show, startDelay + (show ? ANIMATION_START_DELAY_MINOR : 0));
    }

    private void toggleHexagonCap(boolean show, long startDelay) {
        // show=true returns the cap to no rotation and scale 1, and false tilts and enlarges it
        // around the bottom-left pivot set in onViewCreated.
        hexagonCap.animate()
                .rotation(show ?
                        0f :
                        HEXAGON_CAP_ROTATION)
                .scaleX(show ?
                        1f :
                        HEXAGON_CAP_SCALE)
                .scaleY(show ?
                        1f :
                        HEXAGON_CAP_SCALE)
                .setDuration(ANIMATION_DURATION)
                .setStartDelay(startDelay)
                .start();
    }

    /**
     * @param showingSecondScreen Whether the second screen should be shown.
     */
    private void toggleScreen(boolean showingSecondScreen) {

        // Only the visible screen's button stays enabled, so a tap on the fading one does nothing.
        buttonNext.setEnabled(!showingSecondScreen);
        buttonDone.setEnabled(showingSecondScreen);

        // Going back, the second-screen parts start leaving within 200 ms, while the cap and first
        // screen wait 300 + 200 = 500 ms; going forward the first screen leaves at 0 and the
        // second enters at 500.
        toggleHexagonCap(!showingSecondScreen, showingSecondScreen ?
                0 :
                getAnimationCompletionTime());
        toggleFirstScreenComponents(!showingSecondScreen, showingSecondScreen ?
                0 :
                getAnimationCompletionTime());


        //to switch screens only when the first animation has completed.
        toggleSecondScreenComponents(showingSecondScreen, showingSecondScreen, showingSecondScreen ?
                getAnimationCompletionTime() :
                0);
        // The field is assigned last; the calls above read the parameter, which shadows it.
        this.showingSecondScreen = showingSecondScreen;
    }

    private boolean toggleScreenBackwardsIfAvailable() {
        // Shared by back and up: on the second screen it restores the toolbar, animates back and
        // returns true to consume the event; otherwise false lets the base class handle it.
        if (showingSecondScreen) {
            toggleToolbar(true);
            toggleScreen(false);
            return true;
        }
        return false;
    }

    /**
     * Animates entry of the second screen.
     *
     * @param show True to enter and false to exit.
     */
    private void toggleSecondScreenComponents(boolean show, boolean isEntry, long extraDelay) {

        // Equal flags give RIGHT. toggleScreen always passes equal flags, while onViewCreated's
        // restore (true, false) and Done's exit (false, true) both give LEFT.
        final AnimationUtil.SlideDirection slideDirection = isEntry == show ?
                AnimationUtil.SlideDirection.RIGHT :
                AnimationUtil.SlideDirection.LEFT;
        // Exits of the text and bike wait ANIMATION_START_DELAY_MINOR longer than their entries,
        // while the bottom container does the reverse, so buttons appear after the content and
        // leave before it.
        toggleView(secondText, show, slideDirection, extraDelay + (show ?
                0 :
                ANIMATION_START_DELAY_MINOR));
        toggleView(bikeImage, show, AnimationUtil.SlideDirection.BOTTOM, extraDelay + (show ?
                0 :
                ANIMATION_START_DELAY_MINOR));

        AnimationUtil.toggleFadeInVertical(containerBottomDone, show, extraDelay + (show ? ANIMATION_START_DELAY_MINOR : 0));
    }

    private void toggleToolbar(boolean show) {
        final ViewGroup toolbar = getActivityToolbar();
        // Without an activity toolbar, nothing is changed, including the logout item.
        if (toolbar == null) {
            return;
        }
        // The toolbar is made transparent, the logout item is shown and the title hidden when show
        // is true (the reverse when false), and the toolbar then fades back in.
        toolbar.setAlpha(0f);
        if (logoutMenuItem != null) {
            logoutMenuItem.setVisible(show);

        }

        baseActivity.toggleToolbarTitle(!show);

        toolbar.animate().alpha(1f).start();
    }

    private void toggleView(View view, boolean show, AnimationUtil.SlideDirection slideDirection) {
        toggleView(view, show, slideDirection, 0);
    }

    @Override
    protected String getUrlToPreload() {
        return getString(R.string.getting_started_get_cobi_url);
    }

    @Override
    public boolean onBackPressed() {
        return toggleScreenBackwardsIfAvailable()
                || super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The starting state comes only from the arguments set in newInstance; savedInstanceState
        // is not consulted.
        showingSecondScreen = getArguments().getBoolean(KEY_SHOW_SECOND_SCREEN, false);
        // Required so that onCreateOptionsMenu runs and the logout item is added.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_logout, menu);
        logoutMenuItem = menu.findItem(R.id.menu_item_logout);

        // Applies the current screen's toolbar state now that logoutMenuItem exists.
        toggleToolbar(!showingSecondScreen);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_setup_guide_introduction;
    }

    @Override
    protected int getToolbarTitleResId() {
        return R.string.setup_guide_prepare_cobi;
    }

    @Override
    protected boolean isToolbarElevated() {
        return false;
    }

    @OnClick(R.id.setup_guide_button_done)
    void onDoneClicked() {

        // The hexagon and second-screen parts leave by 500 ms (the latest is the text: 200 ms
        // delay plus 300 ms), which is when the runnable starts the next activity.
        toggleView(hexagon, false, AnimationUtil.SlideDirection.BOTTOM);
        toggleSecondScreenComponents(false, true, 0L);

        UiThreadUtil.runDelayed(new Runnable() {
            @Override
            public void run() {
                Fragment fragment = SetupGuideIntroductionFragment.this;
                // startActivity needs an attached fragment, and the fragment may have been removed
                // during the delay.
                if (!fragment.isAdded()) {
                    return;
                }
                fragment.startActivity(SetupGuideActivity.newIntent(fragment.getActivity(), true, SetupGuideSteps.SCREEN_HUB_DISCOVERY, null, false));
            }
        }, getAnimationCompletionTime());
    }

    @OnClick(R.id.setup_guide_button_next)
    void onNextClicked() {
        toggleScreen(true);
        toggleToolbar(false);
    }

    @OnClick(R.id.setup_guide_no_cobi)
    void onNoCobiClicked() {
        launchUrl(getString(R.string.getting_started_get_cobi_url));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.menu_item_logout) {
            // Logout runs only from the positive button's callback; cancel just closes the dialog.
            new MaterialDialog.Builder(baseActivity)
                    .title(R.string.dialog_msg_wantto_logout_title)
                    .content(R.string.dialog_msg_wantto_logout)
                    .positiveText(android.R.string.yes)
                    .negativeText(android.R.string.cancel)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            Log.d(TAG, "actionLogout clicked and confirmed");
                            userService.logout(LogoutReason.MANUAL);
                        }
                    })
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        final MenuItem menuItem = menu.findItem(R.id.menu_item_logout);
        if (menuItem != null) {
            // Recolours the logout item only when the menu contains it.
            StyleActivityUtil.changeMenuItemColor(baseActivity, menuItem, R.color.cobiTarmac);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onUpPressed() {

        return toggleScreenBackwardsIfAvailable()
                || super.onUpPressed();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pivot depends on the cap's height, so it is set once the view has been measured.
        ViewUtil.runOnViewMeasured(hexagonCap, new Runnable() {
            @Override
            public void run() {
                // rotate and scale the cap around its bottom-left corner
                hexagonCap.setPivotX(0);
                hexagonCap.setPivotY(hexagonCap.getHeight());
            }
        });

        // The hexagon slides in from the bottom in either starting state.
        toggleView(hexagon, true, AnimationUtil.SlideDirection.BOTTOM);
        if (showingSecondScreen) {
            // Starting on the second screen, its parts enter from LEFT and the cap jumps straight
            // to its tilted state without animating; otherwise the first screen fades in.
            toggleSecondScreenComponents(true, false, ANIMATION_START_DELAY_MINOR);
            hexagonCap.setRotation(HEXAGON_CAP_ROTATION);
            hexagonCap.setScaleX(HEXAGON_CAP_SCALE);
            hexagonCap.setScaleY(HEXAGON_CAP_SCALE);
        }
        else {
            toggleFirstScreenComponents(true, ANIMATION_START_DELAY_MINOR);
        }
        // toggleScreen is not called here, so the buttons are set to match the starting screen
        // directly.
        buttonNext.setEnabled(!showingSecondScreen);
        buttonDone.setEnabled(showingSecondScreen);
    }

    private void toggleView(final View view, final boolean appear, final AnimationUtil.SlideDirection slideDirection, final long startDelay) {
        // The slide is deferred until the view is measured, so it runs on a laid-out view; appear
        // selects entering versus leaving.
        ViewUtil.runOnViewMeasured(view, new Runnable() {
            @Override
            public void run() {
                new AnimationUtil.SlideAnimationBuilder(view, appear, slideDirection)
                        .setAnimateAlpha(true)
                        .setAnimateFromOut(true)
                        .setDuration(ANIMATION_DURATION)
                        .setStartDelay(startDelay)
                        .animate();
            }
        });

    }

    private long getAnimationCompletionTime() {
        // 300 + 200 = 500 ms: one animation length plus the stagger, used as the wait before the
        // next stage.
        return ANIMATION_DURATION + ANIMATION_START_DELAY_MINOR;
    }
}
