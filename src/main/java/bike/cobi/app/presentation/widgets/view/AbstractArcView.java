/*
 * Base for square views that draw arcs with a round-capped stroke paint, giving subclasses colors,
 * a gap angle and a size-based scale factor. Colors and the gap come from styled attributes,
 * either from XML or from setStyle. When themed, which is the default, the view registers with the
 * injected ThemeService and takes its base and accent colors from the active theme. It falls back
 * to the attribute colors while no theme is held. onMeasure forces a square at the smaller offered
 * side.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.annotation.StyleRes;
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

public abstract class AbstractArcView extends View implements IThemeListener {

    protected static final int WIDTH_BASE_REFERENCE_IN_DP = 140;
    /**
     * Read once when the class loads; ARC_PADDING is half of it, the amount a stroke centered on
     * an arc's path reaches beyond that path.
     */
    protected static final int STROKE_WIDTH_IN_PX = ViewUtil.getResources().getDimensionPixelSize(R.dimen.arc_stroke_width);
    protected static final int ARC_PADDING_IN_PX = STROKE_WIDTH_IN_PX / 2;

    protected int spaceDegree;
    protected final Paint ARC_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF BOUNDS = new RectF();
    protected float scaleFactor = 1f;

    @Inject ThemeService themeService;
    private int baseColor;
    private int darkColor;
    protected Theme theme;
    private boolean themed = true;

    public AbstractArcView(Context context) {
        super(context);
        // Injection has to come before applyAttr, because applyStyleArray uses themeService when
        // the view is themed.
        InjectionManager.injectModules(this);
        ARC_PAINT.setStyle(Paint.Style.STROKE);
        ARC_PAINT.setStrokeCap(Paint.Cap.ROUND);
        // No attributes are read here, so theme stays null and the colors are the unset fields (0)
        // until setStyle is called.
        spaceDegree = getResources().getInteger(R.integer.arc_space_degrees);

    }

    public AbstractArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        InjectionManager.injectModules(this);
        applyAttr(context, attrs);
        ARC_PAINT.setStyle(Paint.Style.STROKE);
        ARC_PAINT.setStrokeCap(Paint.Cap.ROUND);
        spaceDegree = getResources().getInteger(R.integer.arc_space_degrees);

    }

    private void applyStyleArray(TypedArray attributes) {
        baseColor = attributes.getColor(R.styleable.AbstractArcView_arcBaseColor, Color.WHITE);
        darkColor = attributes.getColor(R.styleable.AbstractArcView_arcDarkColor, Color.BLACK);
        themed = attributes.getBoolean(R.styleable.AbstractArcView_arcThemed, true);
        spaceDegree = attributes.getInteger(R.styleable.AbstractArcView_arcSpaceDegrees, ViewUtil.getResources().getInteger(R.integer.arc_space_degrees));
        // The TypedArray must not be used after recycle, so every attribute is read above first.
        attributes.recycle();

        if (themed) {
            themeService.addThemeListener(this);
            theme = themeService.getActiveThemeSync();
        }
    }

    protected void applyAttr(Context context, AttributeSet attr) {
        applyStyleArray(context.obtainStyledAttributes(attr, R.styleable.AbstractArcView));
    }

    @ColorInt
    protected int getAccentColor() {
        // Example: themed but no active theme read yet, so theme is null and darkColor is
        // returned.
        return themed && theme != null? theme.getAccentColor(): darkColor;
    }

    @ColorInt
    protected int getBaseColor() {
        return themed && theme != null? theme.getBaseColor(): baseColor;
    }

    protected int getSpaceDegree() {
        return spaceDegree;
    }

    @Override
    public void onActiveThemeChanged(Theme theme) {
        // Ignores the argument and reads the active theme again from the service; invalidate then
        // redraws with the new colors.
        this.theme = themeService.getActiveThemeSync();
        invalidate();
    }

    @Override
    public void onAvailableThemesChanged(List<ThemeBundle> availableThemes) {
        // do nothing on this
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Example: offered 300 by 200 px, both dimensions become exactly 200 px.
        int minValue = width > height ? height : width;
        super.onMeasure(MeasureSpec.makeMeasureSpec(minValue, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(minValue, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped so the previous factor stays. Example: a side equal to 70 dp
        // gives 70 / 140 = 0.5.
        if(w > 0 && h > 0) {
            //Set scale factor
            scaleFactor = DensityUtil.pxToDp(Math.min(w, h)) / (float) WIDTH_BASE_REFERENCE_IN_DP;
        }
    }

    public void setStyle(@StyleRes int style) {
        // Reads the same attributes from a style resource; a style that leaves arcThemed unset
        // counts as themed and registers with the theme service.
        applyStyleArray(getContext().obtainStyledAttributes(style, R.styleable.AbstractArcView));
    }
}
