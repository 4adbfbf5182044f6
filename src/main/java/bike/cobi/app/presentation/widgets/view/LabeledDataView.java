/*
 * Shows a label above a value with a unit, inflated from a layout and bound through ButterKnife.
 * init inflates and binds the two text views, builds a ring-with-dot icon for the label, then
 * applies optional color attributes. That order matters because the attributes are written to the
 * bound views. Callers fill the view either piece by piece or from a SidebarDataSlot. They can
 * also animate the label smaller or show the icon beside it.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import bike.cobi.app.R;
import bike.cobi.app.presentation.dashboard.sidebar.SidebarDataSlot;
import bike.cobi.app.presentation.utils.DensityUtil;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.drawable.ThemedShapedDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.jetbrains.annotations.Nullable;

public class LabeledDataView extends LinearLayout {
    private static final int ANIMATION_DURATION = 300;
    /**
     * Sizes are in ip and are converted to pixels through DensityUtil.ipToPx.
     */
    private static final float ICON_INNER_CIRCLE_SIZE_IP = 5.0f;
    private static final float ICON_SIZE_IP = 13.0f;
    private static final float ICON_STROKE_WIDTH_IP = 1.0f;

    /**
     * Scale that the label shrinks to while active.
     */
    private static final float SHRINK_AMOUNT = 0.8f;

    private LayerDrawable iconActiveRoute;

    @BindView(R.id.label)
    PercentTextView textViewLabel;

    @BindView(R.id.data)
    ThemedUnitTextView textViewData;

    public LabeledDataView(Context context) {
        // Delegates with no attribute set to the two-argument constructor, which runs init.
        this(context, null);
    }

    private void applyStyleAttr(Context context, @Nullable AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LabeledDataView);

        // Each color is applied only when it is set in XML; otherwise the layout's own colors
        // stay. For the label, ignoreTheme is called before the explicit color is set.
        if (typedArray.hasValue(R.styleable.LabeledDataView_labelTextColor)) {
            textViewLabel.ignoreTheme();
            @ColorInt int labelColor = typedArray.getColor(R.styleable.LabeledDataView_labelTextColor, ViewUtil.getColor(R.color.cobiTarmac));
            textViewLabel.setTextColor(labelColor);
        }
        if (typedArray.hasValue(R.styleable.LabeledDataView_dataTextColor)) {
            @ColorInt int dataColor = typedArray.getColor(R.styleable.LabeledDataView_dataTextColor, ViewUtil.getColor(R.color.cobiTarmac));
            textViewData.setTextColor(dataColor);
        }

        typedArray.recycle();
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        inflate(getContext(), R.layout.layout_labeled_data, this);
        ButterKnife.bind(this);
        iconActiveRoute = new LayerDrawable(new Drawable[]{
                new ThemedShapedDrawable.Builder()
                        .setFill(false)
                        .setStrokeWidth(DensityUtil.ipToPx(ICON_STROKE_WIDTH_IP))
                        .setSize(DensityUtil.ipToPx(ICON_SIZE_IP), DensityUtil.ipToPx(ICON_SIZE_IP))
                        .build(),
                new ThemedShapedDrawable.Builder()
                        .setSize(DensityUtil.ipToPx(ICON_INNER_CIRCLE_SIZE_IP), DensityUtil.ipToPx(ICON_INNER_CIRCLE_SIZE_IP))
                        .build()
        });
        // Insets the inner dot by half the size difference on every side, which centers it in the
        // ring. Example: if 13 ip is 26 px and 5 ip is 10 px, the margin is 8, and 8 + 10 + 8 =
        // 26. Integer division drops half a pixel when the difference is odd.
        int margin = (DensityUtil.ipToPx(ICON_SIZE_IP) - DensityUtil.ipToPx(ICON_INNER_CIRCLE_SIZE_IP)) / 2;
        iconActiveRoute.setLayerInset(1, margin, margin, margin, margin);

        // Runs after ButterKnife.bind because it writes to the bound text views.
        applyStyleAttr(context, attrs);
    }

    public String getData() {
        return textViewData.getText().toString();
    }

    public String getLabel() {
        return textViewLabel.getText().toString();
    }

    public void setData(String data) {
        // Commas become dots, so "12,5" is shown as "12.5". A null argument throws
        // NullPointerException.
        this.textViewData.setData(data.replace(",", "."));
    }

    public void setDataSlot(@Nullable SidebarDataSlot dataSlot) {
        // A null slot leaves the current label, value and unit unchanged.
        if (dataSlot != null) {
            textViewLabel.setText(dataSlot.getType().getResID());
            setData(dataSlot.getValue());
            setUnit(dataSlot.getUnit());
        }
    }

    public void setLabel(String label) {
        ViewUtil.setTextUiThread(textViewLabel, label);
    }

    public void setUnit(String unit) {
        textViewData.setUnit(unit);
    }

    public void shrinkLabel(boolean active) {
        // A pivot at the left edge and bottom keeps the label's bottom-left corner in place while
        // it scales. The height is read now, so before layout it is 0 and the label scales toward
        // its top-left corner instead.
        textViewLabel.setPivotX(0f);
        textViewLabel.setPivotY(textViewLabel.getHeight());
        // When active, the label shrinks to 80 percent. When inactive, it animates back to full
        // size, taking 300 ms either way.
        float scale = active ? SHRINK_AMOUNT : 1;
        textViewLabel.animate()
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(ANIMATION_DURATION)
                .start();
    }

    public void toggleLabelIcon(boolean isOnActiveRoute) {
        // The icon goes in the end (right) compound slot at its intrinsic size. Passing false
        // removes it.
        textViewLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, isOnActiveRoute ? iconActiveRoute : null, null);
    }

    public void toggleUnit(boolean visible) {
        textViewData.setUnitVisibility(visible);
    }

    public LabeledDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
}
