/*
 * A RoundedCobiButton that holds back its setup and theming until its first exact measurement, but
 * only when a PercentViewHelper built from its attributes is parametrized. applyStyleAttr creates
 * the helper. init and onActiveThemeChanged return early until onMeasure sees EXACTLY width and
 * height and sets measured. onMeasure then passes that exact size to the helper, reruns init when
 * the helper returns true, and reapplies the active theme before the normal measuring.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.util.AttributeSet;

import bike.cobi.app.presentation.utils.PercentViewHelper;
import bike.cobi.domain.entities.theming.Theme;

public class PercentRoundedCobiButton extends RoundedCobiButton {


    private PercentViewHelper percentViewHelper;

    /**
     * Set to true on the first measure pass with exact width and height and not reset anywhere
     * here; it gates init and theming only while the helper is parametrized.
     */
    private boolean measured;

    public PercentRoundedCobiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void applyStyleAttr(Context context, AttributeSet attrs) {
        super.applyStyleAttr(context, attrs);
        percentViewHelper = new PercentViewHelper(context, attrs);
    }

    @Override
    protected void init() {
        if(percentViewHelper.isParametrized() && !measured) {
            return;
        }

        super.init();
    }

    @Override
    public void onActiveThemeChanged(Theme theme) {
        if(percentViewHelper.isParametrized() && !measured) {
            return;
        }
        super.onActiveThemeChanged(theme);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY &&
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            measured = true;

            if (percentViewHelper.isParametrized()) {
                if(percentViewHelper.setViewPadding(this, MeasureSpec.getSize(widthMeasureSpec),
                        MeasureSpec.getSize(heightMeasureSpec))) {
                    // By now measured is true, so this call gets past the guard and runs the
                    // superclass setup.
                    init();
                }

                // force redraw
                Theme activeTheme = themeService.getActiveThemeSync();
                // The theme is applied only when theming is enabled and the service returns an
                // active theme; a null theme is skipped.
                if(themingEnabled && activeTheme != null) {
                    super.onActiveThemeChanged(activeTheme);
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
