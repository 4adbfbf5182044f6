/*
 * Lets the user pick a colour theme for the bike during setup. On view creation the selected theme
 * starts as the theme for the active hub. Themes are then loaded off the main thread, and only
 * bundles whose author id is "cobi" are kept and laid out as circle views with this fragment as
 * click listener. Tapping a circle enlarges it, shrinks the previous one and sends the theme and
 * the circle's screen centre to the listener. The select button either plays the exit animation
 * and reports selectedTheme at its end, or reports it at once.
 */
package bike.cobi.app.presentation.setupguide.bike;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.setupguide.AbstractSetupGuideFragment;
import bike.cobi.app.presentation.setupguide.SetupGuideScreenListener;
import bike.cobi.app.presentation.utils.AnimationUtil;
import bike.cobi.app.presentation.widgets.view.ColorPickerLayoutHelper;
import bike.cobi.app.presentation.widgets.view.ThemeTwoColoredCircleView;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.entities.theming.ThemeBundle;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

public class SetupBikeColorFragment extends AbstractSetupGuideFragment implements View.OnClickListener {

    /**
     * Scale of the currently chosen circle; the previously chosen one returns to 1.0.
     */
    private static final float MAX_SCALE_CIRCLE = 1.5f;
    /**
     * Scale the three background layouts shrink to during either exit animation.
     */
    private static final float BIKE_BACKGROUND_SCALE_MIN = 0.8f;

    @BindView(R.id.setup_bike_color_bike)
    View containerBike;

    @BindView(R.id.setup_bike_color_select)
    View buttonSelect;

    @BindView(R.id.setup_bike_color_title)
    TextView textViewTitle;

    @BindView(R.id.setup_bike_color_name)
    TextView textViewName;

    @BindView(R.id.setup_bike_color_container)
    LinearLayout layoutContainer;

    @BindView(R.id.setup_bike_color_layout_top)
    LinearLayout layoutTop;

    @BindView(R.id.setup_bike_color_layout_center)
    LinearLayout layoutCenter;

    @BindView(R.id.setup_bike_color_layout_bottom)
    LinearLayout layoutBottom;

    /**
     * The circle currently enlarged. It is null until the first selection and is used both to
     * shrink the old circle and to ignore repeat taps on the same one.
     */
    private View viewCurrentTheme;
    /**
     * Theme reported when select is pressed. It is set to the default before any tap, so it is not
     * null from the fragment's own code paths.
     */
    private Theme selectedTheme;

    @Inject
    COBIHubSettingsService hubSettingsService;

    @Inject
    PeripheralBookmarkingService bookmarkingService;

    /**
     * Synchronous lookup for the active hub. It runs again for every laid-out theme through
     * isCurrentTheme, not just once.
     */
    private Theme getDefaultTheme() {
        return themeService.getThemeForHubSync(bookmarkingService.getActiveCOBIHub());
    }

    private void initLayout() {
        // Loading happens on the IO scheduler and the result is handled on the main scheduler,
        // where laying out views is allowed.
        viewSubscriptions.add(
                themeService.getAvailableThemes(bookmarkingService.getActiveCOBIHub())
                .subscribeOn(schedulerFactory.getIo())
                .observeOn(schedulerFactory.getMain())
                .subscribe(themeBundles -> {
                    // Gather all themes by 'cobi' official themers
                    List<Theme> themes = new LinkedList<>();
                    for (ThemeBundle themeBundle: themeBundles) {
                        // getAuthorId() is dereferenced, so every bundle must carry a non-null
                        // author id.
                        if (themeBundle.getAuthorId().equals("cobi")) {
                            themes.addAll(themeBundle.getThemes());
                        }
                    }

                    // The second callback gets each created view with its theme. Passing the
                    // matching one to onClick makes the default circle start enlarged, named and
                    // announced exactly as if the user had tapped it.
                    ColorPickerLayoutHelper.layoutColors(layoutContainer, themes, this,
                            (view, theme) -> {
                                if (isCurrentTheme(theme)) {
                                    onClick(view);
                                }
                                // The callback is a Kotlin function type returning Unit, so
                                // Unit.INSTANCE must be returned from Java.
                                return Unit.INSTANCE;
                            });
                }));
    }

    /**
     * Matching depends on Theme.equals, compared against a fresh default-theme lookup each time.
     */
    private boolean isCurrentTheme(Theme theme) {
        return getDefaultTheme().equals(theme);
    }

    public static SetupBikeColorFragment newInstance() {
        return new SetupBikeColorFragment();
    }

    @Override
    protected void animateEntry() {
        AnimationUtil.toggleFadeInVertical(buttonSelect, true);
        AnimationUtil.toggleFadeInVertical(textViewTitle, true);
        AnimationUtil.toggleFadeInVertical(textViewName, true);
    }

    /**
     * Plays the exit animation with selected = false, so the bike slides right and
     * onBikeColorSelected is not called.
     */
    @Override
    protected boolean animateExit() {
        animateExit(false);
        return true;
    }

    @Override
    public void onClick(final View clickedView) {
        // Views other than theme circles, and a second tap on the current circle, are ignored, so
        // the listener is not told about the same theme twice in a row.
        if (clickedView instanceof ThemeTwoColoredCircleView && clickedView != viewCurrentTheme) {
            clickedView.animate().scaleX(MAX_SCALE_CIRCLE).scaleY(MAX_SCALE_CIRCLE).start();

            if (viewCurrentTheme != null) {
                viewCurrentTheme.animate().scaleX(1.0f).scaleY(1.0f).start();
            }

            viewCurrentTheme = clickedView;

            // The centre uses screen coordinates and integer halves. A circle at (200, 800) that
            // is 61 px wide and 60 px high gives (230, 830).
            final int[] location = new int[2];
            clickedView.getLocationOnScreen(location);

            setupGuideScreenListener.onAnimateThemeChange(((ThemeTwoColoredCircleView) clickedView).getTheme(),
                    location[0] + clickedView.getWidth() / 2,
                    location[1] + clickedView.getHeight() / 2);

            selectedTheme = ((ThemeTwoColoredCircleView) clickedView).getTheme();
            textViewName.setText(selectedTheme.getName());
        }
    }

    @OnClick(R.id.setup_bike_color_select)
    void onSelectClicked() {
        // The listener decides whether the screen change is animated. Without animation the theme
        // is reported immediately.
        if (setupGuideScreenListener.shouldAnimateViewsOnScreenChange()) {
            animateExit(true);
        } else {
            setupGuideScreenListener.onBikeColorSelected(selectedTheme);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The default must be set before initLayout so the select button reports a theme even if
        // no circle is ever tapped.
        selectedTheme = getDefaultTheme();

        initLayout();
    }

    /**
     * Both cases shrink the background layouts, fade out the container and fade the texts and
     * button. With selected = true the bike slides up and the listener gets the theme when the
     * container fade ends; with false the bike slides right and nothing is reported.
     */
    private void animateExit(boolean selected) {
        layoutTop.animate().scaleX(BIKE_BACKGROUND_SCALE_MIN).scaleY(BIKE_BACKGROUND_SCALE_MIN).start();
        layoutCenter.animate().scaleX(BIKE_BACKGROUND_SCALE_MIN).scaleY(BIKE_BACKGROUND_SCALE_MIN).start();
        layoutBottom.animate().scaleX(BIKE_BACKGROUND_SCALE_MIN).scaleY(BIKE_BACKGROUND_SCALE_MIN).start();

        // One animator is built first so the end action can be added only when selected, and it is
        // started once for both cases.
        ViewPropertyAnimator animator = layoutContainer.animate().alpha(0);
        if (selected) {
            animator.withEndAction(new Runnable() {
                @Override public void run() {
                    setupGuideScreenListener.onBikeColorSelected(selectedTheme);
                }
            });
        }
        animator.start();

        AnimationUtil.toggleFadeInVertical(buttonSelect, false);
        AnimationUtil.toggleFadeInVertical(textViewTitle, false);
        AnimationUtil.toggleFadeInVertical(textViewName, false);

        if (selected) {
            containerBike.animate().translationY(getBikeTranslationAmount(containerBike, AnimationUtil.SlideDirection.TOP)).start();
        } else {
            containerBike.animate().translationX(getBikeTranslationAmount(containerBike, AnimationUtil.SlideDirection.RIGHT)).start();
        }
    }

    @Override
    protected int getToolbarTitleResId() {
        return R.string.title_activity_setupguide_bike;
    }

    @Override protected int getLayoutID() {
        return R.layout.fragment_setup_bike_color;
    }
}
