/*
 * Puts an arrow drawable in a button's right compound slot, or clears it.
 */
package bike.cobi.app.presentation

import android.databinding.BindingAdapter
import android.graphics.drawable.Drawable
import android.support.v7.widget.AppCompatButton

import bike.cobi.app.R

@BindingAdapter("showDrawableArrow")
fun AppCompatButton.showArrow(isVisible: Boolean) {
    val drawable: Drawable? = if (isVisible) {
        context.getDrawable(R.drawable.ic_right_arrow_dark)?.apply {
            // setCompoundDrawables uses the drawable's bounds, so the intrinsic size is set here,
            // and false clears all four slots.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        } }
    else null
    setCompoundDrawables(null, null, drawable, null)
}
