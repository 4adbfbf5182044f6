/*
 * Binding adapter that replaces a TextView's text using an out animator and an in animator loaded
 * from resources. It does nothing when the text is unchanged.
 */
package bike.cobi.app.presentation

import android.animation.AnimatorInflater
import android.databinding.BindingAdapter
import android.widget.TextView
import androidx.core.animation.doOnEnd
import bike.cobi.app.R

@BindingAdapter("animateText")
fun TextView.animateText(text: String?) {
    if (this.text == text) {
        return
    }

    val animatorIn =
        AnimatorInflater.loadAnimator(context, R.animator.hub_screen_view_in_animator)

    val animatorOut =
        AnimatorInflater.loadAnimator(context, R.animator.hub_screen_view_out_animator)

    val currentText = this.text
    // Blank text has nothing to animate out, so the new text is set and only the in animator runs.
    // Otherwise the text is swapped in doOnEnd, after the out animation finishes.
    if (currentText.isBlank() || this.text == null) {
        this.text = text
        animatorIn.setTarget(this)
        animatorIn.start()
    } else {
        animatorOut.setTarget(this)
        animatorOut.doOnEnd {
            this.text = text
            animatorIn.setTarget(this)
            animatorIn.start()
        }

        animatorOut.start()
    }
}
