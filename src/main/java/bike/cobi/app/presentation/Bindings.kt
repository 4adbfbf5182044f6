/*
 * Data binding adapters that turn bound values into view changes: SVG images, visibility switches
 * with or without fades and slides, drawable resources, arc progress and a battery icon. Each
 * method is exposed as a static method through @JvmStatic, and data binding calls it with the view
 * and the new value. The SVG and battery adapters get their bitmaps through a
 * WaitForObjectCallback, so the image is set inside that callback rather than when the method
 * returns.
 */
package bike.cobi.app.presentation

import android.animation.ObjectAnimator
import android.databinding.BindingAdapter
import android.graphics.Bitmap
import android.support.annotation.DrawableRes
import android.view.View
import android.widget.ImageView

import bike.cobi.app.infrastructure.utils.EnumResUtil
import bike.cobi.app.presentation.utils.AnimationUtil
import bike.cobi.app.presentation.widgets.drawable.SvgAsset
import bike.cobi.app.presentation.widgets.drawable.SvgId
import bike.cobi.app.presentation.widgets.view.PercentageArcView
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition

object Bindings {

    @BindingAdapter("android:svgImage")
    @JvmStatic
    fun setSvgAsset(view: ImageView, value: String) {
        val asset = SvgAsset(view.context, value)
        // A failure leaves whatever image the view already shows.
        asset.getBitmap(true, SvgAsset.ScaleMode.IP, object : WaitForObjectCallback<Bitmap> {
            override fun finished(bmp: Bitmap?) {
                view.setImageBitmap(bmp)
            }

            override fun failed() {}
        })
    }

    @BindingAdapter(value = ["android:visibilityGoneOnFalse"])
    @JvmStatic
    fun setVisibilityGoneOnFalse(view: View, value: Boolean) {
        if (value) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    @BindingAdapter(value = ["android:visibilityInvisibleOnFalse"])
    @JvmStatic
    fun setVisibility(view: View, value: Boolean) {
        if (value) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.INVISIBLE
        }
    }

    @BindingAdapter(value = ["visibilityFullscreenFade"])
    @JvmStatic
    fun setVisibilityFullscreenFade(view: View, makeVisible: Boolean) {
        // INVISIBLE and GONE both count as hidden, so a GONE view bound to false returns early and
        // plays no fade-out.
        val isCurrentlyVisible = view.visibility == View.VISIBLE

        if (isCurrentlyVisible == makeVisible) return

        if (makeVisible)
            AnimationUtil.fadeIn(view, 0, FULLSCREEN_ANIMATION_SHOW_DURATION)
        else
            AnimationUtil.fadeOut(view, 0, FULLSCREEN_ANIMATION_HIDE_DURATION)
    }

    @BindingAdapter(value = ["helpLinkVisibility"])
    @JvmStatic
    fun setHelpLinkVisibility(view: View, value: Boolean) {
        if (value) {
            view.visibility = View.VISIBLE
            // Slides the view up from 100 px below its resting place over 500 ms, while hiding is
            // immediate and has no animation.
            ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 100f, 0f)
                    .setDuration(HELP_LINK_REVEAL_ANIMATION_DURATION.toLong())
                    .start()
        } else {
            view.visibility = View.INVISIBLE
        }
    }

    /**
     * Binds an Int drawable resource id given to android:src straight to setImageResource.
     */
    @BindingAdapter(value = ["android:src"])
    @JvmStatic
    fun setImageResource(imageView: ImageView, @DrawableRes imageRes: Int) {
        imageView.setImageResource(imageRes)
    }

    @BindingAdapter(value = ["arcProgressNoAnimation"])
    @JvmStatic
    fun setArcProgress(view: PercentageArcView, percentage: Float) {
        view.setProgressWithoutAnimation(percentage)
    }

    @BindingAdapter(value = ["batteryState"])
    @JvmStatic
    fun setBatteryState(view: ImageView, batteryState: BatteryCondition?) {
        if (batteryState != null) {
            val bitmapBuilder = EnumResUtil.BatteryBitmapBuilder()
            bitmapBuilder.percentage(batteryState.batteryLevel.toInt())
            bitmapBuilder.svgAsset(SvgAsset.getSvgAsset(SvgId.STATUS_BAR_BATTERY))
            // Only a finished bitmap checks attachment, so a view detached by then keeps its old
            // image, while a failure clears the image either way.
            bitmapBuilder.build(object : WaitForObjectCallback<Bitmap> {
                override fun failed() {
                    view.setImageBitmap(null)
                }

                override fun finished(bitmap: Bitmap) {
                    if (view.isAttachedToWindow) {
                        view.setImageBitmap(bitmap)
                    }
                }
            })
        } else {
            view.setImageBitmap(null)
        }
    }

    /**
     * The units of the two fullscreen durations depend on AnimationUtil, but the help-link
     * duration goes to setDuration, which takes milliseconds.
     */
    private const val FULLSCREEN_ANIMATION_SHOW_DURATION = 200
    private const val FULLSCREEN_ANIMATION_HIDE_DURATION = 100
    private const val HELP_LINK_REVEAL_ANIMATION_DURATION = 500
}
