/*
 * Data-binding adapters that render an SVG into an ImageView, from either raw markup or a file
 * name opened with the view's context. SvgAsset.getBitmap renders it, and its callback sets the
 * bitmap on the view. Null or empty input leaves the view as it is.
 */
package bike.cobi.app.presentation

import android.databinding.BindingAdapter
import android.graphics.Bitmap
import android.widget.ImageView
import bike.cobi.app.presentation.widgets.drawable.SvgAsset
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback

private fun SvgAsset.applyOn(view: ImageView) {
    this.getBitmap(true, SvgAsset.ScaleMode.IP, object : WaitForObjectCallback<Bitmap> {
        override fun finished(bmp: Bitmap?) {
            view.setImageBitmap(bmp)
        }

        override fun failed() {
        }
    })
}

@BindingAdapter("svgContent")
fun ImageView.setSvgContent(rawSvg: String?) {
    if (!rawSvg.isNullOrEmpty()) {
        SvgAsset.getSvgAsset(rawSvg).applyOn(this)
    }
}

@BindingAdapter("svgFileName")
fun ImageView.setSvgFileName(svgFileName: String?) {
    if (!svgFileName.isNullOrEmpty()) {
        SvgAsset(context, svgFileName).applyOn(this)
    }
}
