package bike.cobi.app.presentation.widgets.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import bike.cobi.app.presentation.utils.ViewUtil;

/**
 * PagerAdapter for displaying images in a viewpager.
 * The widths of the image views can be normalized, so that all image views get the width of the narrowest
 * (proportionally scaled) drawable in the pager, to prevent weird edges and scaling between the images.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private final int[] drawableResIds;

    @LayoutRes
    private final int layoutResId;

    @IdRes
    private final int imageViewResId;

    private final LayoutInflater layoutInflater;

    /**
     * Whether the image widths should be equalized to all have the width of the narrowest drawable, when being scaled
     * proportionally.
     */
    private boolean forceSameWidth;

    /**
     * Width to force on the ImageViews containing the drawables, if {@link #forceSameWidth} is enabled.
     * The width is calculated only once and then cached.
     */
    private int targetWidth = 0;

    /**
     * Returns the shared page width. Each drawable is scaled down to the container height, never
     * up, and the narrowest result wins. Example: with height 400, an 800x600 drawable gives
     * 400/600 × 800 = 533, a 300x200 one stays 300, so the result is 300.
     */
    private int getTargetWidth(final int containerHeight) {
        // Zero means not yet computed. Once set, the value is kept even if the container height
        // changes later.
        if (targetWidth != 0) return targetWidth;

        for (@DrawableRes int drawableResId : drawableResIds) {
            Drawable drawable = ViewUtil.getDrawable(drawableResId);

            float aspectRatio;

            // scale bitmap down to fit into container, but do not scale it up if it already is too small
            if (containerHeight >= drawable.getIntrinsicHeight()) {
                aspectRatio = 1.0f;
            } else {
                aspectRatio = (float) containerHeight / drawable.getIntrinsicHeight();
            }

            // keep aspect ratio
            int scaledWidth = (int) (drawable.getIntrinsicWidth() * aspectRatio);

            // if some drawable was existing already before, check whether this one is the smallest yet
            if (targetWidth != 0) {
                scaledWidth = Math.min(targetWidth, scaledWidth);
            }

            // set new target width
            targetWidth = scaledWidth;
        }

        return targetWidth;
    }

    /**
     * Creates a new ImagePagerAdapter, that manages the display of the specified drawables within page views using
     * the viewPageLayout in the given context.
     *
     * @param context layout inflater context
     * @param drawableResIds drawables to be loaded into the page views
     * @param viewPageLayout layout to use for the contents of a single page.
     * @param imageViewId id of the imageview on the layout used to display the drawable.
     */
    public ImagePagerAdapter(@NonNull Context context,
                             @NonNull int[] drawableResIds,
                             @LayoutRes int viewPageLayout,
                             @IdRes int imageViewId) {
        this.drawableResIds = drawableResIds;
        this.layoutResId = viewPageLayout;
        this.imageViewResId = imageViewId;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // remove view from pager
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return drawableResIds.length;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // inflate a layout as used by this adapter
        ViewGroup layout = (ViewGroup) layoutInflater.inflate(layoutResId, null);

        //add image to view
        final ImageView imageView = (ImageView) layout.findViewById(imageViewResId);

        // scale image width, if requested - this will be done once the container is measured
        if (forceSameWidth) {
            // The target width needs the container height, which is only known after measuring.
            ViewUtil.runOnViewMeasured(container, new Runnable() {
                @Override
                public void run() {
                    imageView.getLayoutParams().width = getTargetWidth(container.getHeight());
                    imageView.requestLayout();
                }
            });
        }

        imageView.setImageResource(drawableResIds[position]);

        // insert the layout into the container
        container.addView(layout);
        return layout;
    }


    /**
     * @param forceSameWidth whether the drawables shall be stretched to the same width (in visual comparison to each
     *                       other)
     */
    public void setForceSameWidth(boolean forceSameWidth) {
        this.forceSameWidth = forceSameWidth;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity is enough.
        // destroyItem relies on the same when it casts the key to View.
        return view == object;
    }
}
