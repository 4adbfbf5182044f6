/*
 * A framework Preference that shows a link row from its own layout. Its title text is filled in
 * when the view is created, and the target URL is resolved once, at construction.
 */
package bike.cobi.app.presentation.settings.preferences

import android.content.Context
import android.preference.Preference
import android.support.annotation.StringRes
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bike.cobi.app.R

class LinkPreference(context: Context, @StringRes val linkTitleRes: Int, @StringRes linkTargetRes: Int): Preference(context) {
    init {
        layoutResource = R.layout.preference_widget_link
    }

    /**
     * The URL is resolved once, so later locale changes do not update it.
     */
    val url: String = context.getString(linkTargetRes)

    override fun onCreateView(parent: ViewGroup): View {
        val view = super.onCreateView(parent)
        val linkTextView = view.findViewById<TextView>(R.id.link)
        linkTextView.text = context.getString(this.linkTitleRes)

        return view
    }
}
