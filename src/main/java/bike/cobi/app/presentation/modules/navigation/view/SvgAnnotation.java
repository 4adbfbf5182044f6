/*
 * Base for map annotations drawn from an SVG bitmap. Each instance owns an SKAnnotation whose view
 * is a custom ImageView that paints the latest bitmap delivered by a render callback. Subclasses
 * pick an id base and a running counter, and start renders whose results arrive through
 * getBitmapCallback. The instance registers as a theme listener on construction; onPause and
 * onResume remove and re-add it.
 */
package bike.cobi.app.presentation.modules.navigation.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.modules.navigation.MapViewHandler;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.entities.theming.ThemeBundle;
import bike.cobi.domain.services.theming.IThemeListener;
import bike.cobi.domain.services.theming.ThemeService;

import com.skobbler.ngx.map.SKAnnotation;
import com.skobbler.ngx.map.SKAnnotationView;
import com.skobbler.ngx.map.SKScreenPoint;

import java.util.List;

import javax.inject.Inject;

public abstract class SvgAnnotation implements IThemeListener
{
    /**
     * Static counters shared by all instances of a subclass; they only grow until that subclass's
     * clearAnnotationCount resets them, after which ids repeat.
     */
    protected static int ANNOTATION_BIKE_COUNT = 0;
    protected static int ANNOTATION_DESTINATION_COUNT = 0;
    /**
     * Base ids separate the two kinds: the first bike gets 1000, the second 1001, and the first
     * destination 2000.
     */
    protected static final int ANNOTATION_BASE_ID_BIKE = 1000;
    protected static final int ANNOTATION_BASE_ID_DESTINATION = 2000;

    @Inject protected ThemeService themeService;

    protected MapViewHandler mMapViewHandler;
    protected SKAnnotation annotation;

    private boolean isAdded;
    private Bitmap bitmap;

    /**
     * Injection must come first because themeService is used on the last line. The id comes from
     * subclass overrides that run before the subclass constructor body has set its own fields.
     */
    protected SvgAnnotation(MapViewHandler mapViewHandler)
    {
        InjectionManager.injectModules(this);
        mMapViewHandler = mapViewHandler;
        annotation = new SKAnnotation(getAnnotationBaseId() + getAndIncreaseAnnotationCount());
        annotation.setAnnotationView(createAnnotationView());
        themeService.addThemeListener(this);
    }

    private SKAnnotationView createAnnotationView()
    {
        SKAnnotationView annotationView = new SKAnnotationView();
        annotationView.setView(createImageView());

        return annotationView;
    }

    /**
     * Draws the bitmap unscaled at the top-left and sizes itself to the bitmap; until a bitmap
     * arrives it draws nothing and falls back to the normal ImageView measure.
     */
    private ImageView createImageView()
    {
        return new ImageView(mMapViewHandler.getContext()) {
            @Override
            protected void onDraw(Canvas canvas)
            {
                if (bitmap != null)
                {
                    canvas.drawBitmap(bitmap, 0, 0, null);
                }
            }

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
            {
                if (bitmap != null)
                {
                    setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
                }
                else
                {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        };
    }

    /**
     * Reads the bitmap's height, so it expects a non-null bitmap; a 64 px tall bitmap gives an
     * offset of (0, 32).
     */
    private void setBitmap(Bitmap bitmap)
    {
        this.bitmap = bitmap;
        annotation.setOffset(new SKScreenPoint(0, this.bitmap.getHeight() /2));
    }

    protected abstract int getAnnotationBaseId();

    protected abstract int getAndIncreaseAnnotationCount();

    public SKAnnotation getAnnotation()
    {
        return annotation;
    }

    /**
     * On success stores the bitmap and then runs endAction, so endAction sees the new bitmap in
     * place; on failure the previous bitmap stays and endAction does not run.
     */
    protected WaitForObjectCallback<Bitmap> getBitmapCallback(@Nullable final Runnable endAction)
    {
        return new WaitForObjectCallback<Bitmap>() {
            @Override
            public void finished(Bitmap element)
            {
                setBitmap(element);

                if (endAction != null)
                {
                    endAction.run();
                }
            }

            @Override
            public void failed()
            {
                // Just do nothing
            }
        };
    }

    /**
     * Only a flag kept for callers through setAdded; nothing here adds the annotation to or
     * removes it from the map.
     */
    public boolean isAdded()
    {
        return isAdded;
    }

    /**
     * Empty, so subclasses override only the theme events they need.
     */
    @Override
    public void onActiveThemeChanged(Theme newTheme)
    {

    }

    @Override
    public void onAvailableThemesChanged(List<ThemeBundle> availableTheme)
    {

    }

    /**
     * Pairs with onResume to stop and restart theme callbacks.
     */
    public void onPause()
    {
        themeService.removeThemeListener(this);
    }

    public void onResume()
    {
        themeService.addThemeListener(this);
    }

    public void setAdded(boolean isAdded)
    {
        this.isAdded = isAdded;
    }

    public void setAnnotation(SKAnnotation annotation)
    {
        this.annotation = annotation;
    }

}
