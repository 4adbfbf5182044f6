/*
 * Keeps the view's minimum width at the width of the text with digits measured as "9", so text
 * with the same number of digits does not shift when the digits change. The numberOfDigitsToFix
 * attribute limits how many digits are replaced; the width is recomputed when the text length or
 * the text size changes.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.domain.utils.StringUtil;

public class FixedDigitSizeTextView extends PercentTextView {

    private int numberOfDigitToFix = UNDEFINED;
    private static final String WIDEST_DIGIT = "9";
    private static final int UNDEFINED = -1;

    public FixedDigitSizeTextView(Context context) {
        super(context);
    }

    public FixedDigitSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedDigitSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyleAttr(context, attrs);
    }

    private void applyStyleAttr(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedDigitSizeTextView);
        numberOfDigitToFix = a.getInt(R.styleable.FixedDigitSizeTextView_numberOfDigitsToFix, UNDEFINED);
        a.recycle();
    }

    private int getTextWidth(CharSequence text) {
        String pattern = "";
        int digitSkipCount = 0;

        // Digits before the last numberOfDigitToFix keep their own width, and without the
        // attribute every digit is replaced. If StringUtil counts 4 digits in "12.34" and the
        // attribute is 2, the measured pattern is "12.99".
        if (numberOfDigitToFix != UNDEFINED) {
            digitSkipCount = StringUtil.getNumberOfDigits(text.toString()) - numberOfDigitToFix;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                if (digitSkipCount > 0) {
                    digitSkipCount--;
                    pattern += c;
                } else {
                    pattern += WIDEST_DIGIT;
                }
            } else {
                pattern += c;
            }
        }
        return Math.round(getPaint().measureText(pattern, 0, pattern.length()));
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if (text == null) {
            text = "";
        }
        // The minimum width is recomputed only when the old text is empty or the length differs,
        // so same-length updates keep it.
        if (TextUtils.isEmpty(getText()) || getText().length() != text.length()) {
            setMinWidth(getTextWidth(text));
        }
        super.setText(text, type);
    }

    @Override
    public void setTextSize(float size) {
        boolean changed = getTextSize() != size;
        super.setTextSize(size);
        if (changed) {
            setMinWidth(getTextWidth(getText()));
        }
    }
}
