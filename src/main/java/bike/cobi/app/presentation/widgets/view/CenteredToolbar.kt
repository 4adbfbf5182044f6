/*
 * Shows the toolbar title in its own centered, single-line, end-ellipsized text view instead of
 * the built-in title. The text appearance and color are stored whenever they are set and applied
 * at once to any existing title view. They are also applied to the view when setTitle first
 * creates it, so styling may come before or after the title. The default appearance is read during
 * construction.
 */
package bike.cobi.app.presentation.widgets.view

import android.content.Context
import android.support.v7.app.ActionBar
import android.support.v7.appcompat.R
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.TintTypedArray
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

class CenteredToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : Toolbar(context, attrs, defStyleAttr) {
    private var titleText: AppCompatTextView? = null
    private var titleTextAppearance: Int = 0
    private var titleTextColor: Int = 0

    init {
        applyDefaultTextAppearance(attrs, defStyleAttr)
    }

    /**
     * Reads titleTextAppearance from the AppCompat Toolbar attributes, giving 0 when it is absent,
     * and passes it through setTitleTextAppearance so it is stored for title views created later.
     */
    private fun applyDefaultTextAppearance(attrs: AttributeSet?, defStyleAttr: Int) {
        val array = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.Toolbar, defStyleAttr, 0)
        val defaultAppearance = array.getResourceId(R.styleable.Toolbar_titleTextAppearance, 0)
        array.recycle()
        setTitleTextAppearance(context, defaultAppearance)
    }

    private val View.isAdded: Boolean
        get() = parent == this@CenteredToolbar

    /**
     * Returns null until a non-empty title has created the view.
     */
    override fun getTitle(): CharSequence? = titleText?.text

    /**
     * A null or empty title returns without changes, so any title already shown stays as it was.
     */
    override fun setTitle(title: CharSequence?) {
        if (!TextUtils.isEmpty(title)) {
            var titleText = titleText
            if (titleText == null) {
                titleText = AppCompatTextView(context).apply {
                    isSingleLine = true
                    ellipsize = TextUtils.TruncateAt.END
                    // Zero counts as "not set" for both fields, so a color value of 0 is not
                    // applied to a new view.
                    if (titleTextAppearance != 0) {
                        setTextAppearance(context, titleTextAppearance)
                    }
                    if (titleTextColor != 0) {
                        setTextColor(titleTextColor)
                    }
                    gravity = Gravity.CENTER
                    layoutParams = Toolbar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT).apply {
                        gravity = Gravity.CENTER
                    }
                }
                this.titleText = titleText
            }
            titleText.text = title

            // The view is added only when it is not already a child, since adding a view that
            // already has a parent throws.
            if (!titleText.isAdded) {
                addView(titleText)
            }
        }
    }

    override fun setTitleTextAppearance(context: Context?, resId: Int) {
        titleText?.setTextAppearance(context, resId)
        titleTextAppearance = resId
    }

    override fun setTitleTextColor(color: Int) {
        titleText?.setTextColor(color)
        titleTextColor = color
    }
}
