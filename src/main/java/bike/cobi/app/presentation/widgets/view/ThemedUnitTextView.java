/*
 * Shows a value followed by a separator and a unit, such as "12\nkm". Every text update rebuilds a
 * SpannableString. From the first separator to the end, the text is shrunk to 45% and colored with
 * either the unit color or full transparency. The result is posted through the UI-thread helper,
 * so the setters may run off the main thread.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import bike.cobi.app.R;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.utils.TextUtils;

public class ThemedUnitTextView extends PercentTextView {

	private static final float UNIT_SIZE_RATIO = 0.45F;
	private static final char UNIT_SEPARATOR_LINE = '\n';
	private static final char UNIT_SEPARATOR_SPACE = ' ';

	/**
	 * These spans are static, so every instance of the view shares the same span objects.
	 */
	private static final ForegroundColorSpan TRANSPARENT_COLOR_SPAN = new ForegroundColorSpan(ViewUtil.getColor(android.R.color.transparent));
	private static final RelativeSizeSpan UNIT_SIZE_SPAN = new RelativeSizeSpan(UNIT_SIZE_RATIO);

    private ForegroundColorSpan unitColorSpan;
    private String unit;
    private boolean showUnit;
	private boolean useSpaceSeparator;

	public ThemedUnitTextView(Context context) {
		super(context);
	}

	public ThemedUnitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ThemedUnitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private char getUnitSeparator() {
		if (useSpaceSeparator) {
			return UNIT_SEPARATOR_SPACE;
		} else {
			return UNIT_SEPARATOR_LINE;
		}
	}

	private void updateText(String newText) {
		SpannableString spannableString = new SpannableString(newText);
		// Only the first separator counts. Text without one is shown plain, with no size or color
		// span.
		if (newText.indexOf(getUnitSeparator()) >= 0) {
			// For "12\nkm" the span covers indexes 2 to 5, which is "\nkm". The value "12" keeps
			// full size.
			spannableString.setSpan(UNIT_SIZE_SPAN, newText.indexOf(getUnitSeparator()), newText.length(), 0);
			// When the unit is hidden, the transparent span keeps its space, so the value does not
			// shift.
			spannableString.setSpan((showUnit && unitColorSpan != null) ? unitColorSpan : TRANSPARENT_COLOR_SPAN,
					newText.indexOf(getUnitSeparator()), newText.length(), 0);
		}
		ViewUtil.setTextUiThread(this, spannableString);
	}

	private void updateText() {
		// Re-spans the current text. Switching the separator does not rewrite the text; it only
		// changes which character is searched for.
		updateText(getText().toString());
	}

	@Override
	public void onActiveThemeChanged(Theme theme) {
		// The theme argument is not read. A theme change just rebuilds the unit color span.
		setForegroundColorSpanEnabled(true);
	}

	public void setData(String data) {
		updateText(data + getUnitSeparator() + unit);
	}

	public void setForegroundColorSpanEnabled(boolean enabled) {
		if (enabled) {
			unitColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_lightAlpha20));
		} else {
			unitColorSpan = null;
		}
		updateText();
	}

	public void setUnit(String unit) {
        // Setting an equal unit returns at once, with no redraw.
        if (TextUtils.equals(this.unit, unit)) {
			return;
		}

        this.unit = unit;
        if (getText().toString().indexOf(getUnitSeparator()) >= 0) {
            // Keeps everything up to and including the separator and appends the new unit. For
            // example, "12\nkm" with "mi" becomes "12\nmi". If there is no separator, the unit is
            // only stored and used by the next setData.
            updateText(getText().toString().substring(0, getText().toString().indexOf(getUnitSeparator()) + 1) + unit);
        }
	}

	public void setUnitVisibility(boolean visible) {
		showUnit = visible;
		updateText();
	}

	public void setUseSpaceSeparator(boolean useSpaceSeparator) {
		this.useSpaceSeparator = useSpaceSeparator;
		updateText();
	}

}
