/*
 * Loads SVG text, either from the app's svg/ assets or from a raw string, and renders it into ARGB
 * bitmaps at a chosen density. Colour replacements rewrite the SVG text before parsing, while
 * fill, stroke and display changes are applied by element id to the parsed tree just before
 * drawing. Finished bitmaps can be stored in BitmapLruCache under an MD5 of the source text, the
 * density and the change sets. Settings are guarded by svgSettingsLock and each render takes a
 * snapshot of them; parsing and rendering share svgParsingLock. Asynchronous requests run as
 * AsyncTasks on a cached thread pool and report through WaitForObjectCallback from onPostExecute.
 */
package bike.cobi.app.presentation.widgets.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import bike.cobi.app.presentation.utils.BitmapLruCache;
import bike.cobi.app.presentation.utils.DensityUtil;
import bike.cobi.domain.entities.Size;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.utils.FileUtilKt;
import bike.cobi.lib.javaUtils.HashUtil;
import bike.cobi.lib.logger.Log;
import bike.cobi.stringutils.Strings;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.caverock.androidsvg.SvgExtensionsKt;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SvgAsset {

    private final static String TAG = "SvgAsset";

    /**
     * Selects whether rendering uses DensityUtil.dpDensity or DensityUtil.ipDensity as the scale
     * factor.
     */
    public enum ScaleMode {
        DP,
        IP
    }

    /* Android doesn't have a predefined executor that has the features of our own requirement. what we need:
       * thread pooling
       * threads are reused
       * mulitple jobs are run in parralel, so one task that needs some more time won't stress the others.
     */
    private final static Executor svgRenderingExecutor = Executors.newCachedThreadPool();
    /**
     * One asset per SvgId, filled by init; getSvgAsset(SvgId) returns null for every id until init
     * has run.
     */
    private final static HashMap<SvgId, SvgAsset> SVG_ASSETS = new HashMap<>();
    // for overriding svg originalAssets
    private final Map<String, String> colorChanges = new HashMap<>();
    /**
     * Fill, stroke and display changes are keyed by element id and applied to the parsed tree at
     * render time. Entries only accumulate here; reset does not clear them.
     */
    private final Map<String, Integer> fillChanges = new HashMap<>();
    private final Map<String, Integer> strokeChanges = new HashMap<>();
    private final Map<String, Boolean> displayChanges = new HashMap<>();

    /**
     * Guards the change maps and bitmapDensity, so that a render snapshot sees one consistent set
     * of settings.
     */
    private final Object svgSettingsLock = new Object();
    /**
     * Guards svg and svgString, so that a reparse cannot swap the tree while another thread is
     * rendering it.
     */
    private final Object svgParsingLock = new Object();
    /**
     * Colour replacement always starts from this unmodified text, so repeated replaceColors calls
     * do not compound.
     */
    private String svgStringOriginal;

    private SVG svg;
    private String svgString;
    /**
     * The viewBox size rounded to whole pixels; it is the bitmap size at density 1.
     */
    private Size originalPixelSize;
    private String fileName = "";
    private float bitmapDensity = 1.0F;
    /**
     * Accepts '#' followed by 3 or 6 hex digits, such as "#fff" or "#FFEE38"; "fff" and "#ffff"
     * fail.
     */
    private static final String COLOR_PATTERN = "^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$";

    /**
     * Used only by getSvgAsset(String), which fills in the source text itself.
     */
    private SvgAsset() {
    }

    /**
     * Parses on first use, because the asset constructor only reads the text. The current colour
     * replacements are applied during this parse.
     */
    private void ensureSvg() {
        synchronized (svgParsingLock) {
            if (svg == null) {
                parseSvg(getSvgString(colorChanges));
            }
        }
    }

    /**
     * Renders from a snapshot of the current settings, so setter calls made during rendering do
     * not affect this bitmap.
     */
    private Bitmap generateBitmap(boolean shouldCache) {
        // Copies the fields under the settings lock, like BitmapGenerationAsyncTask.
        float density;
        Map<String, String> colors;
        Map<String, Integer> fills;
        Map<String, Integer> strokes;
        Map<String, Boolean> displays;
        synchronized (svgSettingsLock) {
            density = bitmapDensity;
            colors = new HashMap<>(colorChanges);
            fills = new HashMap<>(fillChanges);
            strokes = new HashMap<>(strokeChanges);
            displays = new HashMap<>(displayChanges);
        }
        return generateBitmap(shouldCache, density, colors, fills, strokes, displays);
    }

    /**
     * The task constructor copies the settings on the calling thread; every caller holds
     * svgSettingsLock at that point.
     */
    private void generateBitmapAsync(WaitForObjectCallback<Bitmap> callback, boolean shouldCache) {
        // svg to bitmap transformation costs a lot. so we create all bitmap generation tasks (requests) as AsyncTask,
        // get the tasks queued and let the svgRenderingExecutor do the work, to avoid main thread interfearence

        new BitmapGenerationAsyncTask(callback, shouldCache).executeOnExecutor(svgRenderingExecutor);
    }

    /**
     * Checks the cache under the MD5 of the raw text alone. On a miss it builds and renders a
     * fresh asset on the worker thread. A null result produces no callback, and failed() is never
     * called.
     */
    public static void getBitmap(final String rawSvgContent, final boolean shouldCache, final ScaleMode scaleMode, WaitForObjectCallback<Bitmap> callback) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                String bitmapKey = HashUtil.md5(rawSvgContent);
                Bitmap cachedBitmap = BitmapLruCache.getInstance().get(bitmapKey);
                if (cachedBitmap != null) return cachedBitmap;
                else {
                    return getSvgAsset(rawSvgContent).getBitmapSync(shouldCache, scaleMode);
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    callback.finished(bitmap);
                }
            }
        }.executeOnExecutor(svgRenderingExecutor);
    }

    /**
     * On success the view is made visible and shows the bitmap; failure leaves the view unchanged.
     */
    private WaitForObjectCallback<Bitmap> getBitmapCallback(final ImageView imageView) {
        return new WaitForObjectCallback<Bitmap>() {
            @Override
            public void finished(Bitmap object) {
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageBitmap(object);
                }

            }

            @Override
            public void failed() {

            }
        };
    }

    /**
     * Empty change maps contribute "", so a plain render is keyed only by the text and the
     * density, for example text + "2.0". Map hash codes depend on content, so equal change sets
     * share a key.
     */
    private String getBitmapKey(Map<String, String> colorChanges,
                                Map<String, Integer> fillChanges,
                                Map<String, Integer> strokeChanges,
                                Map<String, Boolean> displayChanges, float bitmapDensity) {
        return HashUtil.md5(
                svgStringOriginal // don't forget the orginal string to perform color replacement on
                        + bitmapDensity
                        + (colorChanges.isEmpty() ? "" : colorChanges.hashCode())
                        + (fillChanges.isEmpty() ? "" : fillChanges.hashCode())
                        + (strokeChanges.isEmpty() ? "" : strokeChanges.hashCode())
                        + (displayChanges.isEmpty() ? "" : displayChanges.hashCode())
        );
    }

    public static SvgAsset getSvgAsset(SvgId id) {
        return SVG_ASSETS.get(id);
    }

    /**
     * Without replacements this returns the text that was last parsed. Keys are joined into one
     * regex alternation and matched case-sensitively, so "#FFFFFF" does not match the key
     * "#ffffff". Values go through appendReplacement, where '$' and '\' are special; replaceColors
     * admits only hex values.
     */
    private String getSvgString(final Map<String, String> colorChanges) {
        synchronized (svgSettingsLock) {
            if (colorChanges.isEmpty()) return svgString;
            Pattern pattern = Pattern.compile(
                    // regex that matches elements in the changes array
                    // prepare: colorChanges.put("#ffffff", "#ffee38")
                    // that will replace all occurencies of #ffffff with #ffee38 in the svgContent string
                    // therefore the svg file already must contain hex colors int the style tags otherwise, we're out of
                    // filling
                    "(" + Strings.join(colorChanges.keySet(), "|") + ")");
            Matcher m = pattern.matcher(svgStringOriginal);
            StringBuffer ret = new StringBuffer();
            while (m.find()) {
                m.appendReplacement(ret, colorChanges.get(m.group(1)));
            }
            m.appendTail(ret);

            return ret.toString();
        }

    }

    /**
     * Runs only while the registry is empty, so later calls do nothing. It reads every listed file
     * at once, and a missing asset throws IllegalStateException.
     */
    public static void init(Context context) {
        if (SVG_ASSETS.size() > 0) return;

        for (SvgId svgId : SvgId.values()) {
            SVG_ASSETS.put(svgId, new SvgAsset(context, svgId.getFileName()));
        }
    }

    /**
     * Setting the document size to the rounded viewBox makes a render at scale 1 fill exactly
     * originalPixelSize. A parse error is rethrown unchecked.
     */
    private void parseSvg(String svgString) {
        synchronized (svgParsingLock) {
            try {
                this.svgString = svgString;
                this.svg = SVG.getFromString(this.svgString);

                originalPixelSize = new Size(
                        Math.round(svg.getDocumentViewBox().width()),
                        Math.round(svg.getDocumentViewBox().height()));

                svg.setDocumentHeight(originalPixelSize.getHeight());
                svg.setDocumentWidth(originalPixelSize.getWidth());

            } catch (SVGParseException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * With colour replacements the text is reparsed on every render. Fills, strokes and display
     * flags are applied afterwards, because a reparse would drop them. The lock is held through
     * renderToCanvas so the tree stays fixed while it is drawn.
     */
    private void renderSvg(Canvas canvas,
                           final Map<String, String> colorChanges,
                           final Map<String, Integer> fillChanges,
                           final Map<String, Integer> strokeChanges,
                           final Map<String, Boolean> displayChanges) {
        synchronized (svgParsingLock) {
            if (!colorChanges.isEmpty()) parseSvg(getSvgString(colorChanges));
            ensureSvg();

            for (Map.Entry<String, Integer> entry : fillChanges.entrySet()) {
                SvgExtensionsKt.setFill(svg, entry.getKey(), entry.getValue());
            }

            for (Map.Entry<String, Integer> entry : strokeChanges.entrySet()) {
                SvgExtensionsKt.setStroke(svg, entry.getKey(), entry.getValue());
            }

            for (Map.Entry<String, Boolean> entry : displayChanges.entrySet()) {
                SvgExtensionsKt.setDisplay(svg, entry.getKey(), entry.getValue());
            }

            svg.renderToCanvas(canvas);
        }
    }

    /**
     * Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
     */
    private void updateDensity(float density) {
        boolean changed = Float.compare(this.bitmapDensity, density) != 0;

        if (changed) this.bitmapDensity = density;

    }

    private void updateScaleMode(ScaleMode scaleMode) {
        float density = scaleMode == ScaleMode.IP
                ? DensityUtil.ipDensity
                : DensityUtil.dpDensity;

        updateDensity(density);
    }

    /**
     * Sets the density, then renders on the caller's thread.
     */
    public Bitmap getBitmapSync(boolean shouldCache, float density) {
        updateDensity(density);
        return generateBitmap(shouldCache);
    }

    /**
     * Triggers a parse if none has happened yet, because the size is only known after parsing.
     */
    public Size getOriginalPixelSize() {
        ensureSvg();
        return originalPixelSize;
    }

    /**
     * A pair is kept only when both the key and the value are hex colours; invalid pairs are
     * logged and dropped. For example, {"#fff":"#000", "red":"#000"} keeps only the first pair. If
     * no pair survives, the previous replacements stay in place; otherwise they are replaced
     * entirely. The new colours take effect on the next render.
     */
    public void replaceColors(final Map<String, String> changes) {
        Pattern pattern = Pattern.compile(COLOR_PATTERN);
        Map<String, String> allowedChanges = new HashMap<>();

        for (String color : changes.keySet()) {
            boolean isHexFormat = pattern.matcher(color).matches() && pattern.matcher(changes.get(color)).matches();

            if (isHexFormat) {
                allowedChanges.put(color, changes.get(color));
            } else {
                Log.w(TAG, String.format("Invalid Hex Color format detected and removed from replacements! Requested Replacement was : %s -> %s", color, changes.get(color)));
            }
        }

        if (allowedChanges.size() == 0) return;

        synchronized (svgSettingsLock) {
            this.colorChanges.clear();
            this.colorChanges.putAll(allowedChanges);
        }
    }

    /**
     * Reparses the original text, which drops the colour replacements from the current tree. The
     * change maps are left as they are.
     */
    public void reset() {
        parseSvg(svgStringOriginal);
    }

    /**
     * Like setFill and setStroke, this only records the change; it takes effect on the next
     * render.
     */
    public void setDisplay(String id, boolean visible) {
        synchronized (svgSettingsLock) {
            displayChanges.put(id, visible);
        }
    }

    public void setFill(String id, int color) {
        synchronized (svgSettingsLock) {
            fillChanges.put(id, color);
        }
    }

    public void setStroke(String id, int color) {
        synchronized (svgSettingsLock) {
            strokeChanges.put(id, color);
        }
    }

    /**
     * The cache is checked before any drawing. The bitmap size is the viewBox times the density,
     * so a 24x24 viewBox at 2.0 gives 48x48. The canvas is scaled by the same factor so the
     * document fills the bitmap. The result is cached under the same key only when shouldCache is
     * set.
     */
    private Bitmap generateBitmap(boolean shouldCache,
                                  float bitmapDensity,
                                  Map<String, String> colorChanges,
                                  Map<String, Integer> fillChanges,
                                  Map<String, Integer> strokeChanges,
                                  Map<String, Boolean> displayChanges) {

        Bitmap cachedBitmap = BitmapLruCache.getInstance().get(getBitmapKey(
                colorChanges,
                fillChanges,
                strokeChanges,
                displayChanges,
                bitmapDensity));

        if (cachedBitmap != null) return cachedBitmap;

        Bitmap bitmap = Bitmap.createBitmap(
                Math.round(getOriginalPixelSize().getWidth() * bitmapDensity),
                Math.round(getOriginalPixelSize().getHeight() * bitmapDensity),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.scale(bitmapDensity, bitmapDensity);
        renderSvg(canvas, colorChanges, fillChanges, strokeChanges, displayChanges);

        if (shouldCache) {
            BitmapLruCache.getInstance().put(getBitmapKey(
                    colorChanges,
                    fillChanges,
                    strokeChanges,
                    displayChanges,
                    bitmapDensity), bitmap);
        }

        return bitmap;
    }

    /**
     * Parses at once through reset, so malformed text throws IllegalStateException here instead of
     * at the first render.
     */
    public static SvgAsset getSvgAsset(String rawSvgContent) {
        SvgAsset svgAsset = new SvgAsset();
        svgAsset.svgStringOriginal = rawSvgContent;
        svgAsset.svgString = rawSvgContent;
        svgAsset.reset();
        return svgAsset;
    }

    /**
     * The density update and the task's settings copy happen under one lock, so the task sees the
     * density set here.
     */
    public void getBitmap(boolean shouldCache, ScaleMode scaleMode, final WaitForObjectCallback<Bitmap> callback) {
        synchronized (svgSettingsLock) {
            updateScaleMode(scaleMode);
            generateBitmapAsync(callback, shouldCache);
        }
    }

    /**
     * The lock is released before rendering; generateBitmap takes it again to snapshot the
     * settings.
     */
    public Bitmap getBitmapSync(boolean shouldCache, ScaleMode scaleMode) {
        synchronized (svgSettingsLock) {
            updateScaleMode(scaleMode);
        }
        return generateBitmap(shouldCache);
    }

    public void getBitmap(boolean shouldCache, ScaleMode scaleMode, final ImageView imageView) {
        synchronized (svgSettingsLock) {
            updateScaleMode(scaleMode);
            generateBitmapAsync(getBitmapCallback(imageView), shouldCache);
        }
    }

    /**
     * Reads svg/ plus fileName from the app assets into both text fields. Parsing waits until the
     * asset is first used.
     */
    public SvgAsset(Context context, String fileName) {
        try {
            this.fileName = fileName;
            InputStream resourceStream = context.getAssets().open("svg/" + this.fileName);
            svgString = svgStringOriginal = FileUtilKt.readInputStreamToString(resourceStream);
            resourceStream.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void getBitmap(boolean shouldCache, float bitmapDensity, final ImageView imageView) {
        synchronized (svgSettingsLock) {
            updateDensity(bitmapDensity);
            generateBitmapAsync(getBitmapCallback(imageView), shouldCache);
        }
    }

    public void getBitmap(boolean shouldCache, float bitmapDensity, final WaitForObjectCallback<Bitmap> callback) {
        synchronized (svgSettingsLock) {
            updateDensity(bitmapDensity);
            generateBitmapAsync(callback, shouldCache);
        }
    }

    /**
     * The constructor runs on the requesting thread and doInBackground on the executor.
     * onPostExecute delivers the result on the main thread.
     */
    private class BitmapGenerationAsyncTask extends AsyncTask<Void, Void, Bitmap> {
        private final float bitmapDensity;
        private final boolean shouldCache;
        private final WaitForObjectCallback<Bitmap> callback;

        // copy all parameters to be thread safe, because ui thread could change our
        // parameters while generation, and therefore we generate complete wrong content
        // because of mixed imputs from previous and current input
        private final Map<String, String> colorChanges;
        private final Map<String, Integer> fillChanges;
        private final Map<String, Integer> strokeChanges;
        private final Map<String, Boolean> displayChanges;

        BitmapGenerationAsyncTask(WaitForObjectCallback<Bitmap> callback, boolean shouldCache) {
            this.callback = callback;
            this.shouldCache = shouldCache;
            this.bitmapDensity = SvgAsset.this.bitmapDensity;

            this.colorChanges = new HashMap<>(SvgAsset.this.colorChanges);
            this.fillChanges = new HashMap<>(SvgAsset.this.fillChanges);
            this.strokeChanges = new HashMap<>(SvgAsset.this.strokeChanges);
            this.displayChanges = new HashMap<>(SvgAsset.this.displayChanges);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return generateBitmap(shouldCache,
                    bitmapDensity,
                    colorChanges,
                    fillChanges,
                    strokeChanges,
                    displayChanges);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null bitmap produces no callback.
            if (bitmap != null) {
                callback.finished(bitmap);
            }
        }
    }
}
