/*
 * Shows a float reading as two large integer digits, an optional small fractional digit after a
 * dot, and an optional unit label. The constructors inflate the layout, inject the theme service,
 * bind the child views and then apply the XML attributes, which decide which parts are hidden and
 * how tall the small area is. setValue rounds each new value and splits it into the digit views,
 * and setFractionEnabled greys out or restores the fractional part. Theme changes recolor the unit
 * label unless custom unit text attributes were given.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.percent.PercentLayoutHelper;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.entities.theming.ThemeBundle;
import bike.cobi.domain.services.theming.IThemeListener;
import bike.cobi.domain.services.theming.ThemeService;
import bike.cobi.domain.utils.MathUtil;
import bike.cobi.lib.logger.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

/**
 * Layout for loading values and units.
 * Attribute <code>hasSmallDigit</code> - show decimals
 * Attribute <code>hasUnit</code> - use and {@link TextView} for displaying the unit
 */
@SuppressWarnings("unused")
public class UnitLayout extends PercentRelativeLayout implements IThemeListener {
	
	private static final String TAG = UnitLayout.class.getSimpleName();
	
	/**
	 * Percentage height of the small layout. Includes the decimal digit, and possibly a TextView displaying the unit
	 */
	private static final float DEFAULT_SMALL_LAYOUT_HEIGHT_RATIO = 0.35f;
	
	private static final int NUMBER_OF_BIG_DIGITS = 2; // TODO only 2 big digits are currently supported
	/**
	 * Largest value two big digits can show; setValue clamps larger values to it.
	 */
	private static final int MAX_BIG_VALUE = 99;
	
	/**
	 * Layout that has a maximum of three digits. The two most significant ones are displayed larger than the least significant digit.
	 */
	@BindView(R.id.unit_small_layout)
	View smallLayout;
	@BindView(R.id.unit_big_first)
	TextView textViewBigFirst;
	@BindView(R.id.unit_big_second)
	TextView textViewBigSecond;
	@BindView(R.id.unit_small)
	TextView textViewSmall;

	/**
	 * Textview for the unit i.e. "km/h" or "rpm"
	 */
	@BindView(R.id.unit_text)
	TextView textViewUnit;

	@BindView(R.id.unit_dot)
	TextView textViewDot;
	
	/**
	 * The actual value we load into the layout
	 */
	private float value;
	
	@Inject
	ThemeService themeService;
	
	private boolean hasSmallDigit = true;
	private boolean hasUnit = true;

	/**
	 * The height ratio of <code>smallLayout</code>
	 */
	private float smallLayoutHeightPercent = DEFAULT_SMALL_LAYOUT_HEIGHT_RATIO;
	
	/**
	 * Stays true whenever hasSmallDigit is false, because setFractionEnabled ignores calls in that
	 * case.
	 */
	private boolean isFractionEnabled = true;
	private int enabledFractionColor;
	private int disabledFractionColor;

	/**
	 * If the custom text attributes for unit <code>TextView</code> should be used
	 */
	private boolean useCustomUnitTextAttributes = false;
	private int customUnitTextColor;
	private float customUnitTextSize;

	public UnitLayout(Context context) {
		this(context, null);
	}

	public UnitLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UnitLayout(Context context, AttributeSet attrs,
	                  int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// The views must be bound before applyStyleAttr changes their visibility and layout
		// params. Injection must come before the listener registration that uses themeService.
		View view = RelativeLayout.inflate(getContext(), R.layout.layout_unit, this);

		InjectionManager.injectModules(this);
		ButterKnife.bind(this, view);

		applyStyleAttr(context, attrs);

		if (!isInEditMode()) {
			themeService.addThemeListener(this);
		}
	}
	
	private void applyStyleAttr(Context context, AttributeSet attrs) {
		// TODO place setup of attributes inside a runnable using ViewTreeObserver for improved performance
		enabledFractionColor = getResources().getColor(R.color.cobiWhite);
		// Fraction colors are read before the null check so that setFractionEnabled also works for
		// views built from code.
		disabledFractionColor = getResources().getColor(R.color.cobiTarmacLight);
		// Without attributes, the visibility flags, unit text styling and small layout height from
		// the inflated layout stay as they are.
		if (attrs == null) {
			return;
		}
		TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.UnitLayout, 0, 0);
		hasSmallDigit = arr.getBoolean(R.styleable.UnitLayout_hasSmallDigit, true);
		hasUnit = arr.getBoolean(R.styleable.UnitLayout_hasUnit, true);
		smallLayoutHeightPercent = arr.getFloat(R.styleable.UnitLayout_smallLayoutHeight, DEFAULT_SMALL_LAYOUT_HEIGHT_RATIO);
		useCustomUnitTextAttributes = arr.getBoolean(R.styleable.UnitLayout_useCustomUnitTextAttributes, false);
		customUnitTextColor = arr.getColor(R.styleable.UnitLayout_customUnitTextColor, getResources().getColor(R.color.cobiWhite ) );
		// Read as pixels and applied with COMPLEX_UNIT_PX below, so the size is not scaled a
		// second time.
		customUnitTextSize = arr.getDimensionPixelSize(R.styleable.UnitLayout_customUnitTextSize, getResources().getDimensionPixelSize(R.dimen.dashboard_medium_text_max));
		arr.recycle();
		if (!hasSmallDigit) {
			textViewDot.setVisibility(View.GONE);
			textViewSmall.setVisibility(View.GONE);
		}
		if (!hasUnit) {
			textViewUnit.setVisibility(View.GONE);
		}
		// The small layout is hidden only when it holds neither the fractional digit nor the unit.
		if (!hasSmallDigit && !hasUnit) {
			smallLayout.setVisibility(View.GONE);
		}
		if (useCustomUnitTextAttributes) {
			textViewUnit.setTextColor(customUnitTextColor);
			textViewUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, customUnitTextSize);
		}
		
		// set smallLayout size
		PercentRelativeLayout.LayoutParams smallLayoutParams = (LayoutParams) smallLayout.getLayoutParams();
		PercentLayoutHelper.PercentLayoutInfo percentInfo = smallLayoutParams.getPercentLayoutInfo();
		// Writing the percentage and setting the params again makes the percent layout size the
		// small area at the new ratio, 0.35 of this layout's height by default.
		percentInfo.heightPercent = smallLayoutHeightPercent;
		smallLayout.setLayoutParams(smallLayoutParams);
	}

	@Override
	public void onActiveThemeChanged(Theme theme) {
		// With custom unit text attributes, the XML color takes precedence over the theme's base
		// color.
		if (!useCustomUnitTextAttributes) {
			textViewUnit.setTextColor(theme.getBaseColor());
		}
	}

	@Override
	public void onAvailableThemesChanged(List<ThemeBundle> themes) {
	}

	@SuppressWarnings("WeakerAccess")
	public void setFractionEnabled(boolean isFractionEnabled) {
		// Does nothing when there is no small digit or the state is unchanged, so colors change
		// only on real transitions.
		if (hasSmallDigit && this.isFractionEnabled != isFractionEnabled) {
			this.isFractionEnabled = isFractionEnabled;

			int color = isFractionEnabled ? enabledFractionColor : disabledFractionColor;
			textViewDot.setTextColor(color);
			textViewSmall.setTextColor(color);
		}
	}

	@SuppressWarnings("WeakerAccess")
	public void setUnit(String unit) {
		textViewUnit.setText(unit);
	}

	public void setValue(float value) {
		// Passes a decimal length of 1 when fractions are enabled and 0 otherwise, then skips the
		// update if the result equals the last value shown. Because value starts at 0, a first
		// call with 0 leaves the inflated default texts in place.
		value = MathUtil.getFloatWithDecimalLength(value, isFractionEnabled ? 1 : 0);
		if (Float.compare(this.value, value) == 0) {
			return;
		}
		this.value = value;

		// With a small digit, 23.7 truncates to 23 and the small digit is round(237) % 10 = 7,
		// which shows 2, 3 and 7. Without a small digit, 23.7 rounds to 24. A value of 150.0 shows
		// 9, 9 and 0.
		String intString = String.valueOf((int) Math.min(MAX_BIG_VALUE, hasSmallDigit ? value : Math.round(value)));
		textViewSmall.setText(String.valueOf(Math.round(value * 10) % 10));
		// Left-pads with zeros to two characters, so 5.2 shows 0 and 5 in the big digits.
		while (intString.length() < NUMBER_OF_BIG_DIGITS) {
			intString = "0" + intString;
		}
		textViewBigFirst.setText(String.valueOf(intString.charAt(0)));
		textViewBigSecond.setText(String.valueOf(intString.charAt(1)));

		Log.v(TAG, "speedObserver > UI km/h speed: " + this.value);
	}
	
}
