/*
 * A text view that can size its text as a fraction of its parent's height once the parent is
 * measured, never below minTextSize, and can follow the active theme's base color. The constructor
 * injects ThemeService, except in the layout editor, and then reads the styled attributes.
 * Attaching registers the theme listener when themed and schedules the size computation. Detaching
 * unregisters the listener.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.utils.DensityUtil;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.entities.theming.ThemeBundle;
import bike.cobi.domain.services.theming.IThemeListener;
import bike.cobi.domain.services.theming.ThemeService;

import java.util.List;

import javax.inject.Inject;

/**
 * A scalable text view that supports setting the text size in relation to its parent view.
 */
public class PercentTextView extends AppCompatTextView implements IThemeListener {


    /**
     * Passed to getFraction as the default, so a missing percentTextSize leaves the value negative
     * and isParametrized false.
     */
    private static final float UNSPECIFIED = -1.0f;

    private static final int BASE_VALUE = 1;

    private static final int PARENT_BASE_VALUE = 1;

    @Inject
    ThemeService themeService;

    public PercentTextView(Context context) {
        this(context, null);
    }

    public PercentTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            InjectionManager.injectModules(this);
        }

        applyStyleAttr(context, attrs);
    }

    /**
     * this percent text size value in percent of the parent base size (e.g. height)
     */
    private float percentTextSize;

    /**
     * in pixel
     */
    private float minTextSize;

    private boolean themed;

    private void applyStyleAttr(Context context, AttributeSet attrs) {
        // apply style
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PercentTextView);
        // A value of "10%" yields 0.1.
        percentTextSize = a.getFraction(R.styleable.PercentTextView_percentTextSize, BASE_VALUE, PARENT_BASE_VALUE, UNSPECIFIED);
        // Read as whole pixels with 0 as the default, so without the attribute the floor in
        // setPercentTextSize has no effect.
        minTextSize = a.getDimensionPixelSize(R.styleable.PercentTextView_minTextSize, 0);
        themed = a.getBoolean(R.styleable.PercentTextView_themedText, false);
        a.recycle();
    }

    public void ignoreMinTextSize() {
        this.minTextSize = 0;
    }

    /**
     * Call this before the view is attached, because both registering and removing the listener
     * read themed.
     */
    public void ignoreTheme() {
        this.themed = false;
    }

    private boolean isParametrized() {
        return percentTextSize >= 0;
    }

    /**
     * Multiplies the parent size by the fraction, takes the larger of that and minTextSize, then
     * converts the pixels with DensityUtil.pxToDp for setTextSize; e.g. height 400 and 0.1 give 40
     * px, which becomes 48 if minTextSize is 48.
     */
    private void setPercentTextSize(int parentBaseValue) {
        setTextSize(DensityUtil.pxToDp(Math.max(parentBaseValue * percentTextSize, minTextSize)));
    }

    @Override
    public void onAvailableThemesChanged(List<ThemeBundle> bundles) {
        // no need to implement this method
    }

    @Override
    public void onActiveThemeChanged(Theme activeTheme) {
        setTextColor(activeTheme.getBaseColor());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(themed) {
            themeService.addThemeListener(this);
        }
        // The task reads the parent's height when ViewUtil.runOnViewMeasured runs it, not at
        // attach time.
        if (isParametrized() && getParent() != null) {
            ViewUtil.runOnViewMeasured((View) getParent(), new Runnable() {
                @Override
                public void run() {
                    setPercentTextSize(((View) getParent()).getHeight());
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if(themed) {
            themeService.removeThemeListener(this);
        }
        super.onDetachedFromWindow();
    }
}
