/*
 * Each layout pass measures the text area inside the compound padding and hands it to fitText.
 * fitText steps the size down from the layout's size one pixel at a time until fits reports that a
 * StaticLayout at that size is no taller than the area and within maxLines. A text change requests
 * a new layout, so the fit is redone for the new text.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A text view that shrinks its text until it fits the view's box (down to a minimum size), so long
 * labels stay whole in fixed-size cards. The size given in the layout is the largest it uses.
 */
public class AutoResizeTextView extends AppCompatTextView {

    private static final float MIN_TEXT_SIZE_SP = 8f;
    private static final float STEP_PX = 1f;

    private final float maxTextSize;
    private final float minTextSize;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once at construction, so later setTextSize calls from fitText do not raise the
        // largest size.
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (width > 0 && height > 0) {
            fitText(width, height);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        requestLayout();
    }

    private void fitText(int width, int height) {
        float size = maxTextSize;
        // From 20 px with a 16 px minimum (8 sp at density 2), it tries 20, 19, 18 and so on,
        // stopping at 16 if none fits; Math.max below keeps a fractional minimum from being
        // undershot.
        while (size > minTextSize && !fits(size, width, height)) {
            size -= STEP_PX;
        }
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, minTextSize));
        }
    }

    private boolean fits(float size, int width, int height) {
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        StaticLayout layout = new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        return layout.getHeight() <= height && (getMaxLines() < 0 || layout.getLineCount() <= getMaxLines());
    }
}
