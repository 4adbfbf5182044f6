/*
 * Holds four image indicators, one per side, each shown only when it has both a background and an
 * icon resource. Resource ids come from XML attributes into three parallel arrays indexed by the
 * INDICATOR_ constants, and updateIndicators pushes them onto the bound ImageViews. A slot whose
 * id is 0 counts as absent. The attributes are read before init inflates and binds the layout,
 * because updateIndicators needs both. The whole view is GONE after init. The isIndicator queries
 * check one slot, or, in the no-argument forms, every slot that has an icon.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntRange;
import android.support.annotation.Size;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import bike.cobi.app.R;
import bike.cobi.app.presentation.utils.ViewUtil;

import butterknife.BindViews;
import butterknife.ButterKnife;

public class ModuleIndicatorView extends RelativeLayout {
    private static final int NUMBER_OF_INDICATORS = 4;

    /**
     * Indices into indicators and the three arrays. They follow the order of the ids in the
     * BindViews annotation.
     */
    public static final int INDICATOR_LEFT = 0;
    public static final int INDICATOR_TOP = 1;
    public static final int INDICATOR_RIGHT = 2;
    public static final int INDICATOR_BOTTOM = 3;

    @BindViews({R.id.module_indicator_left, R.id.module_indicator_top, R.id.module_indicator_right, R.id.module_indicator_bottom})
    ImageView[] indicators;

    /**
     * Read from XML. When true, updateIndicators forces every indicator VISIBLE, even one without
     * an icon.
     */
    private boolean alwaysVisible;
    /**
     * Cached slide distance per slot; 0 means not yet computed.
     */
    private final int[] indicatorSlideAmounts = new int[NUMBER_OF_INDICATORS];
    private final int[] indicatorBackgrounds = new int[NUMBER_OF_INDICATORS];
    private final int[] indicatorIcons = new int[NUMBER_OF_INDICATORS];

    public ModuleIndicatorView(Context context) {
        this(context, null);
    }

    public ModuleIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModuleIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyleAttr(context, attrs);
        init();
    }

    private void applyStyleAttr(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ModuleIndicatorView);

        // Icons default to 0, which setIcon treats as absent.
        indicatorBackgrounds[INDICATOR_LEFT] = typedArray.getResourceId(R.styleable.ModuleIndicatorView_indicatorBackgroundLeft, R.drawable.hex_tarmac_left_with_shadow);
        indicatorBackgrounds[INDICATOR_TOP] = typedArray.getResourceId(R.styleable.ModuleIndicatorView_indicatorBackgroundTop, R.drawable.hex_tarmac_top);
        indicatorBackgrounds[INDICATOR_RIGHT] = typedArray.getResourceId(R.styleable.ModuleIndicatorView_indicatorBackgroundRight, R.drawable.hex_tarmac_right);
        indicatorBackgrounds[INDICATOR_BOTTOM] = typedArray.getResourceId(R.styleable.ModuleIndicatorView_indicatorBackgroundBottom, R.drawable.hex_tarmac_bottom);

        indicatorIcons[INDICATOR_LEFT] = typedArray.getResourceId(R.styleable.ModuleIndicatorView_indicatorIconLeft, 0);
        indicatorIcons[INDICATOR_TOP] = typedArray.getResourceId(R.styleable.ModuleIndicatorView_indicatorIconTop, 0);
        indicatorIcons[INDICATOR_RIGHT] = typedArray.getResourceId(R.styleable.ModuleIndicatorView_indicatorIconRight, 0);
        indicatorIcons[INDICATOR_BOTTOM] = typedArray.getResourceId(R.styleable.ModuleIndicatorView_indicatorIconBottom, 0);

        alwaysVisible = typedArray.getBoolean(R.styleable.ModuleIndicatorView_indicatorAlwaysVisible, false);

        typedArray.recycle();
    }

    private int getIndicatorSlideAmount(int indicator, boolean vertical) {
        // The cache fills on first use with the background's intrinsic height when vertical, or
        // its width otherwise. It keeps that value for later calls, whichever axis they ask for,
        // until a background change resets it to 0. A drawable of zero size is looked up again on
        // every call.
        if (indicatorSlideAmounts[indicator] == 0) {
            Drawable indicatorDrawable = ViewUtil.getDrawable(indicatorBackgrounds[indicator]);
            indicatorSlideAmounts[indicator] = vertical
                    ? indicatorDrawable.getIntrinsicHeight()
                    : indicatorDrawable.getIntrinsicWidth();
        }

        return indicatorSlideAmounts[indicator];
    }

    private void init() {
        inflate(getContext(), R.layout.layout_module_indicator, this);
        ButterKnife.bind(this);
        updateIndicators();
        // Only this container is hidden; the indicators keep the visibility that updateIndicators
        // gave them.
        setVisibility(GONE);
    }

    private void setIcon(ImageView indicator, @DrawableRes int backgroundId, @DrawableRes int iconId) {
        // Both ids must be positive. With a background but the default icon 0, the indicator is
        // set GONE. A valid pair does not make the indicator visible again.
        if (backgroundId > 0 && iconId > 0) {
            indicator.setBackground(ViewUtil.getDrawable(backgroundId));
            indicator.setImageDrawable(ViewUtil.getDrawable(iconId));
        } else {
            indicator.setVisibility(GONE);
        }
    }

    private void setIndicatorAvailability(@Size(NUMBER_OF_INDICATORS) boolean[] availabilities) {
        for (int i = 0; i < NUMBER_OF_INDICATORS; i++) {
            // Only unavailable slots are touched: their ids and cached size are zeroed and the
            // view is hidden. Available slots keep their state.
            if (!availabilities[i]) {
                indicatorBackgrounds[i] = 0;
                indicatorSlideAmounts[i] = 0;
                indicatorIcons[i] = 0;
                ViewUtil.setVisibility(indicators[i], false);
            }
        }
    }

    private void setIndicatorDrawables(@Size(NUMBER_OF_INDICATORS) @DrawableRes int[] drawables, boolean areBackgrounds) {
        for (int i = 0; i < NUMBER_OF_INDICATORS; i++) {
            if (areBackgrounds) {
                indicatorBackgrounds[i] = drawables[i];
                // A new background may differ in size, so its cached slide amount is cleared.
                indicatorSlideAmounts[i] = 0;
            } else {
                indicatorIcons[i] = drawables[i];
            }
        }
        updateIndicators();
    }

    private void toggleIndicatorImmediate(int indicatorPosition, boolean visible) {

    }

    private void updateIndicators() {
        for (int i = 0; i < NUMBER_OF_INDICATORS; i++) {
            setIcon(indicators[i], indicatorBackgrounds[i], indicatorIcons[i]);

            // Runs after setIcon, so alwaysVisible overrides the GONE set for a slot that lacks an
            // icon.
            if (alwaysVisible) {
                indicators[i].setVisibility(VISIBLE);
            }

            if (indicators[i].getVisibility() != VISIBLE) {
                toggleIndicatorImmediate(i, false);
            }
        }
    }

    public boolean isIndicatorAnimating() {
        for (int i = 0; i < NUMBER_OF_INDICATORS; i++) {
            // Slots without an icon are skipped. With no icons at all the loop finds nothing and
            // the result is true.
            if (indicatorIcons[i] != 0) {
                if (!isIndicatorAnimating(i)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Example: with a width of 40, a translationX of 0, 40 or -40 counts as at rest, while 20
     * counts as animating. The comparison is exact, so a value such as 39.9 also counts as
     * animating.
     */
    public boolean isIndicatorAnimating(@IntRange(from = INDICATOR_LEFT, to = INDICATOR_BOTTOM) int indicatorPosition) {
        View indicator = indicators[indicatorPosition];
        // Returns true when either axis does not rest at 0 or at the indicator's full width or
        // height.
        return !((indicator.getTranslationY() == 0 || Math.abs(indicator.getTranslationY()) == indicator.getHeight())
                && (indicator.getTranslationX() == 0 || Math.abs(indicator.getTranslationX()) == indicator.getWidth()));
    }

    public boolean isIndicatorVisible() {
        for (int i = 0; i < NUMBER_OF_INDICATORS; i++) {
            // As in isIndicatorAnimating, only slots with an icon count, and the result is true
            // when none has one.
            if (indicatorIcons[i] != 0) {
                if (!isIndicatorVisible(i)) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean isIndicatorVisible(@IntRange(from = INDICATOR_LEFT, to = INDICATOR_BOTTOM) int indicatorPosition) {
        // Reads the child at that index of this layout, not the indicators array. It matches the
        // INDICATOR_ constant only while the inflated layout lists its children in that order.
        return getChildAt(indicatorPosition).getVisibility() == VISIBLE;
    }

    public void setIndicatorAvailability(boolean hasLeft, boolean hasTop, boolean hasRight, boolean hasBottom) {

    }

    public void setIndicatorBackgrounds(@DrawableRes int leftDrawableRes, @DrawableRes int topDrawableRes, @DrawableRes int rightDrawableRes, @DrawableRes int bottomDrawableRes) {

    }

    public void setIndicatorIcons(@DrawableRes int leftDrawableRes, @DrawableRes int topDrawableRes, @DrawableRes int rightDrawableRes, @DrawableRes int bottomDrawableRes) {

    }

    public void toggleIndicators(boolean onScreen) {

    }

    public void toggleSingleIndicator(boolean onScreen, int indicatorPositionIndex) {

    }
}
