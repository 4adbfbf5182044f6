/*
 * Holds the header and separator rows, which need no binding.
 */
package bike.cobi.app.presentation.modules.settings

import android.support.v7.widget.RecyclerView
import android.view.View

internal class StaticContentViewHolder(view: View) : RecyclerView.ViewHolder(view)
