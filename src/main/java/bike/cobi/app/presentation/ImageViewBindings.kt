/*
 * Swaps an image to match a cloud authorization state by playing an out animation, changing the
 * drawable, then playing an in animation.
 */
package bike.cobi.app.presentation

import android.animation.Animator
import android.animation.AnimatorInflater
import android.databinding.BindingAdapter
import android.widget.ImageView

import androidx.core.animation.doOnEnd

import bike.cobi.app.R
import bike.cobi.coreviewmodels.setupguide.HubAuthorizationViewModel

@BindingAdapter("animateImage")
fun ImageView.animateImage(cloudIcon: HubAuthorizationViewModel.CloudIcon?) {
    cloudIcon ?: return
    val targetImageResource = when (cloudIcon) {
        HubAuthorizationViewModel.CloudIcon.Authorizing ->R.drawable.ic_logo_surf
        HubAuthorizationViewModel.CloudIcon.AuthorizationFailed -> R.drawable.ic_cross_red
        HubAuthorizationViewModel.CloudIcon.AuthorizationSucceeded -> R.drawable.ic_checkmark_blue
    }
    // Both animators are inflated fresh on each call, so every binding update runs its own pair.
    val animatorIn: Animator = AnimatorInflater.loadAnimator(context, R.animator.hub_screen_view_in_animator)
    val animatorOut: Animator = AnimatorInflater.loadAnimator(context, R.animator.hub_screen_view_out_animator).also { it.setTarget(this) }
    // The image changes only after the out animation ends, so the old icon is the one that
    // animates out.
    animatorOut.doOnEnd {
        setImageResource(targetImageResource)
        animatorIn.setTarget(this)
        animatorIn.start()
    }

    animatorOut.start()

}
