/*
 * Draws a horizontally scrollable weather strip for a trip: a bike on a road line, a road tinted
 * by precipitation intensity, falling rain, hail and snow, hail splashes, snow that piles up and
 * melts, clouds per data point, hatched night bands, and a finish flag. setData stores the points,
 * sizes the particle lists, computes night bands and cloud types, and then each draw pass spawns
 * particles over the visible slots, moves and paints them, and invalidates again while anything
 * still moves. Every x position comes from the bottom view's slot width and start x, minus
 * translateX, which scroll and fling gestures change and pass back to the bottom view.
 * setBottomView must run before data is set or a frame is drawn, and the coordinate must be set
 * before setData so nights can be computed.
 */
package bike.cobi.app.presentation.widgets.view.weather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import bike.cobi.app.R;
import bike.cobi.app.infrastructure.utils.EnumResUtil;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.utils.DensityUtil;
import bike.cobi.app.presentation.utils.LinesArray;
import bike.cobi.app.presentation.utils.PaintUtil;
import bike.cobi.app.presentation.utils.PointsArray;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.hub.BikeType;
import bike.cobi.domain.services.weather.entities.PrecipitationPresentation;
import bike.cobi.domain.services.weather.entities.WeatherDataPoint;
import bike.cobi.domain.utils.ColorUtil;
import bike.cobi.domain.utils.MathUtil;
import bike.cobi.domain.utils.SunriseSunsetUtil;

import butterknife.ButterKnife;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.TimeZone;

public class WeatherCardAnimationView extends View implements GestureDetector.OnGestureListener {

    /**
     * Time unit constants used to turn sun times and trip durations into pixels; a day is
     * 86,400,000 ms, which still fits in an int.
     */
    public static final int MILLIS_IN_SECOND = 1000;
    public static final int SECONDS_IN_HOUR = 3600;
    public static final int MILLIS_IN_HOUR = SECONDS_IN_HOUR * MILLIS_IN_SECOND;
    public static final int MILLIS_A_DAY = MILLIS_IN_HOUR * 24;

    private static final String TAG = WeatherCardAnimationView.class.getSimpleName();

    //region PARAM constants
    private static final int PARTICLE_COUNT = Integer.parseInt("100");

    /**
     * Lower bound on the random factor of a rain drop's speed, so no drop falls slower than 40% of
     * its intensity-based speed.
     */
    private static final float MIN_RAIN_SPEED_MULTIPLIER = Float.parseFloat("0.4");
    /**
     * Rain and hail intensities below 50% still fall at half of maxRainDropSpeed.
     */
    private static final float MIN_RAIN_INTENSITY_FOR_SPEED = 0.5f;

    /**
     * Snow intensities below 20% are treated as 20% when the initial flake speed is set.
     */
    private static final float MIN_SNOW_INTENSITY_FOR_SPEED = 0.2f;
    //endregion

    //region SWITCH constants
    private static final float RAIN_SKIP_FACTOR = Float.parseFloat("0.4");
    /**
     * Base factor of the initial snowflake speed, doubled and scaled by intensity and the frame
     * multiplier.
     */
    private static final float SNOW_SPEED = Float.parseFloat("0.4");
    /**
     * The spawn chance for snow is percent divided by this times 100, e.g. 60% intensity gives 0.6
     * / 50, about 1.2% per attempt.
     */
    private static final float SNOW_SKIP_FACTOR = Float.parseFloat("0.5");
    //endregion

    //region DRAWABLES
    /**
     * the front wheel
     */
    @NonNull
    private final BitmapDrawable frontWheel;
    /**
     * the back wheel
     */
    @NonNull
    private final BitmapDrawable backWheel;
    /**
     * the flag shown when u get to the end of your trip
     */
    @NonNull
    private final BitmapDrawable flag;
    /**
     * the flag that stays on the right when the real flag would be out of the view bounds
     */
    @NonNull
    private final BitmapDrawable flagOutOfBounds;
    //endregion

    //region CONSTANTS
    private static final float ROAD_LINE_HEIGHT = 2;
    /**
     * Side length in pixels of the square tile that holds the diagonal hatch lines of the night
     * shading.
     */
    private static final int CYCLE_X = 32;
    /**
     * the maximum value of the precipitation intensity and of the wheel animation progress
     */
    private static final float MAX_INTENSITY = 100f;
    /**
     * the maximum alpha
     */
    private static final float MAX_ALPHA = 255f;
        //endregion

    //region PRIVATE COLOR INTS
        /**
     * the light tarmac
     */
    private final int colorTarmacLight;
    /**
     * the white color
     */
    private final int colorWhite;
        /**
     * the white for the rain
     */
    @NonNull
    private final Paint rainPaint;
    /**
     * the white for the snow
     */
    @NonNull
    private final Paint snowPaint;
    /**
     * this paint represents the white color of the snow that lies down
     */
    @NonNull
    private final Paint snowLyingPaint;

    /**
     * the decelerator for the animation for the scroll
     */
    @NonNull private final Scroller scroller;
    //endregion

    private final int lineHeight;

    /**
     * the trip duration in slots, used to place the flag
     */
    private float tripDuration;

    /**
     * the complete coordinate (we need that to calculate the day and night)
     */
    @Nullable
    private Coordinate coordinate;

    /**
     * the complete list of data we're loading
     */
    @Nullable
    private List<WeatherDataPoint> dataPoints;

    /**
     * Supplies the slot width and start x that place every slot, cloud, night band and the flag,
     * and receives translateX on each scroll.
     */
    private WeatherCardBottomView bottomView;

    //region ANIMATION
    /**
     * the offset in pixels of the animations, that we move when scrolling
     */
    private float translateX;
    /**
     * Change of translateX in the last setTranslateX call; its absolute value feeds the wheel
     * animation progress.
     */
    private float translateDeltaX;

    /**
     * Left edge of the bike in pixels: 32dp while there is data, otherwise the bike is centred.
     */
    private int bikeLeft;

    /**
     * Kept to load the cloud drawables lazily.
     */
    private final Context context;

    /**
     * the Random object to randomize some things
     */
    @NonNull private Random random = new Random();

    private float bikeRotation;

	/**
	 * Set by drawDarkness when the bike overlaps a night band. drawBike runs before drawDarkness
	 * in draw, so the light follows the value from the previous frame.
	 */
	private boolean lightOn;
	/**
	 * Pixel width of civil twilight after sunset; drawDarkness uses it as the slope of each night
	 * band's sides.
	 */
	private float twilightWidth;

    /**
     * Every rain drop ever created for the current data. Drops below the road line stay in the
     * list but are skipped until they are taken from the recycle queue and respawned.
     */
    @Nullable private List<RainDrop> rainDrops;
    /**
     * Hail drops, kept in the same way as rainDrops.
     */
    @Nullable private List<RainDrop> hailDrops;
    /**
     * Rain drops that fell below the road line and can be reused; getRecycledRainDrop polls this
     * before creating a new drop.
     */
    @NonNull private Queue<RainDrop> recycledRainDrops = new ArrayDeque<>();
    /**
     * Reusable hail drops.
     */
    @NonNull private Queue<RainDrop> recycledHailDrops = new ArrayDeque<>();

    /**
     * splashes for the hail
     */
    @Nullable private List<Splash> splashes;
    /**
     * Splashes that fell back below the road line and can be reused.
     */
    @NonNull private Queue<Splash> recycledSplashes = new ArrayDeque<>();

    /**
     * Every snowflake created for the current data; flakes below the line wait in
     * recycledSnowFlakes.
     */
    @Nullable private List<SnowFlake> snowFlakes;
    /**
     * Reusable snowflakes.
     */
    @NonNull private Queue<SnowFlake> recycledSnowFlakes = new ArrayDeque<>();

    /**
     * Maximum initial speed of a hail splash, both sideways and upward.
     */
    private float splashSpeed;
    /**
     * Longest rain drop in pixels. It also scales snow sway, snow build-up and snow melting.
     */
    private float maxRainDropLength;
    /**
     * Rain and hail speed at full intensity, in pixels per multiplier unit.
     */
    private float maxRainDropSpeed;

    /**
     * Y where particles start: the height of the first big cloud plus a margin, so particles seem
     * to fall from under the clouds.
     */
    private int particleStartY;

    /**
     * Big cloud images, used for slots with mostly cloudy skies.
     */
    private static final int[] cloudBitmaps = new int[]{
            R.drawable.ic_weather_cloudy_1,
            R.drawable.ic_weather_cloudy_2,
            R.drawable.ic_weather_cloudy_3,
            R.drawable.ic_weather_cloudy_4,
            R.drawable.ic_weather_cloudy_5,
            R.drawable.ic_weather_cloudy_6,
            R.drawable.ic_weather_cloudy_7
    };

    /**
     * Small cloud images, used for partly cloudy slots; the array has the same length as
     * cloudBitmaps.
     */
    private static final int[] cloudSmallBitmaps = new int[]{
            R.drawable.ic_weather_partly_cloudy_1,
            R.drawable.ic_weather_partly_cloudy_2,
            R.drawable.ic_weather_partly_cloudy_3,
            R.drawable.ic_weather_partly_cloudy_4,
            R.drawable.ic_weather_partly_cloudy_5,
            R.drawable.ic_weather_partly_cloudy_6,
            R.drawable.ic_weather_partly_cloudy_7
    };
    /**
     * Lazily filled caches of the cloud drawables, indexed like the resource arrays.
     */
    private final Drawable[] bigClouds = new Drawable[cloudBitmaps.length];
    private final Drawable[] smallClouds = new Drawable[cloudSmallBitmaps.length];

    /**
     * Random start index into the cloud images, so the sequence of cloud shapes differs between
     * instances.
     */
    private final int cloudOffset = new Random().nextInt(cloudBitmaps.length);
    /**
     * Paint for the front light cone; its radial gradient shader is rebuilt in setBikeType.
     */
    private final Paint lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Paint whose colour is reset for each tinted road part.
     */
    private final Paint precipitationPaint = new Paint(PaintUtil.FillTarmacLightSrc);
    /**
     * Stroke paint for the dividers between road parts of different tint.
     */
    private final Paint precipitationSeparatorPaint = new Paint(PaintUtil.StrokeBlackSrc);

    /**
     * Number of lying-snow samples per screen width: 0.7 × 100 = 70.
     */
    public static final int LYING_SNOW_LENGTH_IN_SCREEN = (int) (Float.parseFloat("0.7") * 100);
    /**
     * Snow height in pixels for samples spread evenly over the whole content width. setData
     * resizes it to 70 per screen width of content.
     */
    private float[] lyingSnow = new float[LYING_SNOW_LENGTH_IN_SCREEN];
    /**
     * Frames since a flake last landed on each sample; older snow melts faster in drawLyingSnow.
     */
    private int[] lyingSnowAge = new int[lyingSnow.length];
    private final Path lyingSnowPath = new Path();

	/**
	 * Cloud type per data point: 2 draws a big cloud, 1 a small cloud, 0 none.
	 */
	private List<Integer> clouds = new ArrayList<>();
    //endregion

    //region GESTURE

    @NonNull private final GestureDetector gestureDetector;

    //endregion

    private boolean mustInvalidate = false;

    //region CONSTRUCT

    public WeatherCardAnimationView(final Context context, final AttributeSet attrs) {
        // Loads the drawables and paints and converts the dp sizes to pixels once, so draw only
        // reads them.
        super(context, attrs);
        this.context = context;

        // The cast requires these resources to be bitmap drawables.
        this.frontWheel = (BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable.ic_weather_bike_wheel);
        this.backWheel = (BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable.ic_weather_bike_wheel);
        this.flag = (BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable.ic_weather_flag);
        this.flagOutOfBounds = (BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable.ic_weather_flag_out_of_bounds);

        this.colorTarmacLight = ViewUtil.getColor(R.color.cobiTarmacLight);
        this.colorWhite = ViewUtil.getColor(R.color.cobiWhite);

        this.rainPaint = new Paint();
        this.rainPaint.setAntiAlias(true);
        this.rainPaint.setColor(ViewUtil.getColor(R.color.cobiWhite_60));
        this.rainPaint.setStrokeCap(Paint.Cap.ROUND);
        this.rainPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.weathercard_particle_width));
        // Copies rainPaint's anti-alias, round cap and stroke width, then switches to solid white;
        // onSizeChanged later adds a vertical fade shader.
        this.snowPaint = new Paint(rainPaint);
        this.snowPaint.setColor(colorWhite);
        this.snowPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.weathercard_particle_width));
        this.snowLyingPaint = new Paint(PaintUtil.FillWhiteAA);
        this.snowLyingPaint.setPathEffect(new CornerPathEffect(getResources().getDimensionPixelSize(R.dimen.weathercard_lying_snow_corner_radius)));
        this.precipitationSeparatorPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.divider_width));

        this.gestureDetector = new GestureDetector(context, this);
        this.scroller = new Scroller(context);

        this.lineHeight = DensityUtil.dpToPx(ROAD_LINE_HEIGHT);
        this.bikeLeft = DensityUtil.dpToPx(32);
        this.splashSpeed = getResources().getDimensionPixelSize(R.dimen.weathercard_splash_speed);
        this.maxRainDropLength = getResources().getDimensionPixelSize(R.dimen.weathercard_max_rain_drop_length);
        this.maxRainDropSpeed = getResources().getDimensionPixelSize(R.dimen.weathercard_average_rain_drop_speed);
        // Loading big cloud 0 here also fills bigClouds[0], which drawClouds reads directly as the
        // common baseline for all clouds.
        this.particleStartY = getBigCloudDrawable(0).getIntrinsicHeight() + getResources().getDimensionPixelSize(R.dimen.weathercard_particle_cloud_margin);
        // Dependency injection and view binding run last, once every final field is set.
        InjectionManager.injectModules(this);
        ButterKnife.bind(this);
    }
    //endregion

    private Paint createShaded(int skip) {
        // Builds the hatched paint for night bands. The returned shader depends on getHeight, so
        // this is only called from onSizeChanged.
        Bitmap shadedLines = Bitmap.createBitmap(CYCLE_X, CYCLE_X, Bitmap.Config.ARGB_8888);
        Canvas shadedLinesCanvas = new Canvas(shadedLines);
        // SRC mode replaces the tile's pixels with the translucent base colour instead of blending
        // onto them.
        shadedLinesCanvas.drawColor(0x302F2F4E, PorterDuff.Mode.SRC);

        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(0x27000000);
        linePaint.setStrokeWidth(3);
        // With skip 8, CYCLE_X * 4 / 3 is 42 in integer math, so x runs -42, -34, … 38, giving 11
        // lines. Each line runs from lower left to upper right past the tile's edges, so the hatch
        // repeats seamlessly.
        for (float x = -CYCLE_X * 4 / 3; x < CYCLE_X * 4 / 3; x += skip) {
            shadedLinesCanvas.drawLine(x -10, CYCLE_X * 4 / 3, x + CYCLE_X + 10, -10, linePaint);
        }

        Paint srcOverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader srcOverShader = new BitmapShader(shadedLines, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Shader gradient = new LinearGradient(0, DensityUtil.dpToPx(20),
                0, getYAboveUnderLine(),
                ViewUtil.getColor(android.R.color.transparent), colorWhite,
                Shader.TileMode.CLAMP);
        // MULTIPLY with the gradient makes the hatch invisible above 20dp and fully visible at the
        // road line.
        Shader srcOverShaderGradient = new ComposeShader(srcOverShader, gradient, new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        srcOverPaint.setShader(srcOverShaderGradient);

        // The gradient and tile are drawn once into a bitmap one tile wide and as tall as the
        // view. The paint that is returned only repeats this bitmap.
        Bitmap shadedBitmap = Bitmap.createBitmap(CYCLE_X, getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(shadedBitmap);
        bitmapCanvas.drawPaint(srcOverPaint);

        srcOverPaint.setShader(new BitmapShader(shadedBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));

        return srcOverPaint;
    }

    //region RENDER
    private void calcNewParticles(float multiplier) {
        // Spawns new particles for each precipitation part of the slots that are at least partly
        // on screen. Each part gets PARTICLE_COUNT / parts attempts per frame, and each attempt
        // succeeds with a chance that grows with intensity.
        int itemCount = dataPoints.size();
        int fromIndex = -1;
        int toIndex = 0;
        for (int index = 0; index < itemCount; index++) {
            // fromIndex is the first slot whose right edge is past the left border; toIndex is the
            // last slot whose left edge is before the right border.
            if (fromIndex < 0 && getSlotXTranslatedPosition(index) + bottomView.getSlotWidth() > 0) {
                fromIndex = index;
            }
            if (getSlotXTranslatedPosition(index) < getWidth()) {
                toIndex = index;
            }
        }
        for (int index = fromIndex; index <= toIndex; index++) {
            WeatherDataPoint dataPoint = dataPoints.get(index);
            int precipitationCount = dataPoint.getPrecipitationPresentation().size();
            if (precipitationCount > 0) {
                // A slot split into parts divides its width evenly, e.g. a 120px slot with 3 parts
                // gives 40px parts.
                float partsWidth = bottomView.getSlotWidth() / precipitationCount;
                for (int partIndex = 0; partIndex < precipitationCount; partIndex++) {
                    PrecipitationPresentation.Precipitation precipitation = dataPoint.getPrecipitationPresentation().get(partIndex).getPrecipitationWithHighestIntensity();
                    if (precipitation != null) {
                        // Part edges are in view coordinates here; parts fully off screen are
                        // skipped and the rest are clipped to the view.
                        float startX = getSlotXTranslatedPosition(index, Alignment.LEFT, partsWidth * partIndex);
                        float endX = getSlotXTranslatedPosition(index, Alignment.LEFT, partsWidth * (partIndex + 1));
                        if (endX >= 0 && startX <= getWidth()) {
                            startX = Math.max(startX, 0);
                            endX = Math.min(endX, getWidth());
                            // Adding translateX back stores particle x in content coordinates,
                            // since every draw method subtracts translateX again.
                            startX += translateX;
                            endX += translateX;
                            // Intensity 0–100 becomes 0–1, e.g. 60 becomes 0.6.
                            float percent = precipitation.getIntensity() / MAX_INTENSITY;
                            if (percent > 0) {
                                // Integer division, so 3 parts get 33 attempts each.
                                int currentPrecipitationParticleCount = PARTICLE_COUNT / precipitationCount;
                                for (int particle = 0; particle < currentPrecipitationParticleCount; particle++) {
                                    switch (precipitation.getType()) {
                                        case RAIN:
                                        case HAIL: {
                                            boolean isHail = precipitation.getType() == PrecipitationPresentation.Precipitation.Type.HAIL;
                                            // percent is compared with a random value in 0–40, so
                                            // 0.6 intensity succeeds about 1.5% of the time.
                                            if (percent > random.nextFloat() * RAIN_SKIP_FACTOR * 100) {
                                                RainDrop rainDrop = isHail ? getRecycledHailDrop() : getRecycledRainDrop();
                                                rainDrop.x = startX + (endX - startX) * random.nextFloat();
                                                rainDrop.y = particleStartY - rainDrop.len;
                                                // startY is a jittered clip line between
                                                // particleStartY and 1.25 × it. drawRainOrHail does
                                                // not draw a drop above it, so drops appear to come
                                                // from different cloud depths.
                                                rainDrop.startY = particleStartY * (1 + random.nextFloat() / 4);
                                                if (isHail) {
                                                    rainDrop.len = getResources().getDimensionPixelSize(R.dimen.weathercard_hail_drop_length);
                                                    // Hail has a fixed length and a speed that does not
                                                    // vary at random.
                                                    rainDrop.speed = maxRainDropSpeed * Math.max(percent, MIN_RAIN_INTENSITY_FOR_SPEED);
                                                } else {
                                                    rainDrop.len = maxRainDropLength * random.nextFloat() * percent;
                                                    // Example: percent 0.3 is raised to 0.5, and a
                                                    // random value of 0.2 is raised to 0.4, so the speed
                                                    // is 0.2 × maxRainDropSpeed.
                                                    rainDrop.speed = maxRainDropSpeed * Math.max(percent, MIN_RAIN_INTENSITY_FOR_SPEED) * Math.max(random.nextFloat(), MIN_RAIN_SPEED_MULTIPLIER);
                                                }
                                            }
                                        }
                                        break;
                                        case SNOW: {
                                            if (percent > random.nextFloat() * SNOW_SKIP_FACTOR * 100) {
                                                SnowFlake snowFlake = getRecycledSnowFlake();
                                                snowFlake.x = startX + (endX - startX) * random.nextFloat();
                                                snowFlake.y = particleStartY * (1 + random.nextFloat() / 4);
                                                snowFlake.t = (float) (2 * Math.PI * random.nextFloat());
                                                // Only the first frame uses this speed; drawSnow
                                                // replaces it with a decaying random speed on each
                                                // frame.
                                                snowFlake.speed = multiplier * SNOW_SPEED * 2 * Math.max(percent, MIN_SNOW_INTENSITY_FOR_SPEED);
                                            }
                                        }
                                        break;
                                        default:
                                            break;
                                    }
                                }
                                // A new particle needs the next frame to move, so draw is asked to
                                // invalidate again.
                                mustInvalidate = true;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills nights with the x ranges of night bands along the content. Each time is mapped
     * linearly so that the first point's timestamp lands at 0 and the end of the last point lands
     * at endX. The method needs a size and a coordinate, so it runs from both setData and
     * onSizeChanged.
     */
    private void calculateNights() {
	    nights.clear();
        // The list is cleared first, so any early return leaves no night bands.
        if (dataPoints == null || dataPoints.size() < 2) return;
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0 || coordinate == null) return;
	    WeatherDataPoint firstNightPoint = dataPoints.get(0);
	    Number dayOffset = firstNightPoint.getGmtOffset();
	    long startTimestamp = firstNightPoint.getTimeStampMillis();
        WeatherDataPoint lastNightPoint = dataPoints.get(dataPoints.size() - 1);
	    float duration = 0;
	    long endTimestamp = 0;
	    if (lastNightPoint.getDate() != null && lastNightPoint.getDuration() != null) {
		    // Duration spans from the first point's start to the last point's end in milliseconds;
		    // it stays 0, which ends the method, when the last point has no date or duration.
		    duration = lastNightPoint.getTimeStampMillis() + lastNightPoint.getDuration().longValue() - startTimestamp;
		    endTimestamp = lastNightPoint.getTimeStampMillis() + lastNightPoint.getDuration().longValue();
        }
	    if (duration <= 0 || endTimestamp <= 0 || dayOffset == null) return;
	    // The GMT offset is multiplied by MILLIS_IN_SECOND, so it is treated as seconds.
	    TimeZone.getDefault().setRawOffset(dayOffset.intValue() * MILLIS_IN_SECOND);
	    float endX = bottomView.getSlotWidth() * dataPoints.size() + bottomView.getStartX();
	    // Steps day by day from one day before the start to two days after the end, so nights that
	    // only partly cover the trip are also found.
	    for (long millis = startTimestamp - MILLIS_A_DAY; millis < startTimestamp + duration + 2 * MILLIS_A_DAY; millis += MILLIS_A_DAY) {
		    Calendar dayCal = Calendar.getInstance();
		    dayCal.setTimeInMillis(millis);
		    Calendar nightCal = Calendar.getInstance();
		    // A night runs from the previous day's sunset to this day's sunrise, hence the
		    // calendar one day earlier.
		    nightCal.setTimeInMillis(millis - MILLIS_A_DAY);
		    long sunrise = SunriseSunsetUtil.getSunriseCalendar(coordinate, dayCal).getTimeInMillis();
		    long sunset = SunriseSunsetUtil.getSunsetCalendar(coordinate, nightCal).getTimeInMillis();
			// Example: endX 1000 and duration 10h; a sunset 2h before the end maps to 1000 - 2 ×
			// 1000 / 10 = 800.
			float startNightX = endX - (endTimestamp - sunset) * endX / duration;
			float endNightX = endX - (endTimestamp - sunrise) * endX / duration;
			// Bands lying fully before the content start or fully past its end are not stored.
			if (startNightX < 0 && endNightX < 0) continue;
		    if (startNightX > endX && endNightX > endX) continue;
			// The PointF holds the band's start x in x and its end x in y.
			nights.add(new PointF(startNightX, endNightX));
		    Calendar twilightCal = SunriseSunsetUtil.getCivilSunsetCalendar(coordinate, nightCal);
		    // The width is twilight time as a share of duration times endX, e.g. 30 minutes over
		    // 10h with endX 1000 gives 50px. The last night found sets the value.
		    if (twilightCal != null)
			    twilightWidth = ((twilightCal.getTimeInMillis() - sunset) / duration) * endX;
        }
    }

    /**
     * Triangle of the front light cone, rebuilt in setBikeType from the bike bounds.
     */
    private final Path lightPath = new Path();
	/**
	 * Reused path for each night trapezoid in drawDarkness.
	 */
	private final Path nightPath = new Path();

	/**
	 * Hatched night paint from createShaded(8); it is null until the first onSizeChanged.
	 */
	private Paint verydark;
    /**
     * Draw the bike,
     * <ul><li>draw the wheels</li><li>draw the bike himself</li><li>draw the light (if visible)</li></ul>
     */
    private void drawBike(@NonNull final Canvas canvas) {
        // The wheels are drawn first so the bike drawable covers them.
        drawWheels(canvas);
        this.bikeDrawable.draw(canvas);
        if (shouldShowFrontLight()) {
            canvas.drawPath(lightPath, lightPaint);
        }
    }

    /**
     * this draws the clouds
     */
    private void drawClouds(@NonNull final Canvas canvas) {
        // Draws one cloud per data point whose type is above 0, centred on its slot. All clouds
        // stand on the bottom edge of the first big cloud.
        for (int cloudIndex = 0; cloudIndex < clouds.size(); cloudIndex++) {
            Integer cloudType = clouds.get(cloudIndex);
            if (cloudType == null || cloudType <= 0) {
                continue;
            }

            float x = getSlotXTranslatedPosition(cloudIndex, Alignment.CENTER, 0);

            @Nullable Drawable drawable;
            if (cloudType == 2) {
                // The image index wraps around 7 images, e.g. cloud offset 5 and slot 4 give image
                // 2.
                drawable = getBigCloudDrawable((cloudIndex + cloudOffset) % cloudBitmaps.length);
            } else {
                drawable = getSmallCloudDrawable((cloudIndex + cloudOffset) % cloudSmallBitmaps.length);
            }

            if (drawable != null) {
                int height = drawable.getIntrinsicHeight();
                int width = drawable.getIntrinsicWidth();
                int left = Math.round(x - width / 2);
                int bottom = bigClouds[0].getIntrinsicHeight();

                drawable.setBounds(left, bottom - height, width + left, bottom);
                drawable.draw(canvas);
            }
        }
    }

	/**
	 * Draws each night band as a trapezoid from the top of the view to the road line. The top edge
	 * is inset by twilightWidth on both sides, so the dark fades in along a slope. The method also
	 * decides whether the bike light is on.
	 */
	private void drawDarkness(final Canvas canvas) {
		lightOn = false;
		float bikeRight = bikeLeft + bikeDrawable.getBounds().width();
		for (int i = 0; i < nights.size(); i++) {
			PointF night = nights.get(i);
			// Band edges are clamped to one twilight width outside the view, so very long nights
			// keep their slopes just off screen.
			float left = Math.max(night.x - translateX, -twilightWidth);
			float right = Math.min(night.y - translateX, getWidth() + twilightWidth);
			if (left < right) {
				nightPath.rewind();
				// Example: a band starting at 400 in view x with a 50px twilight starts its top
				// edge at 450.
				nightPath.moveTo(left + twilightWidth, 0);
				nightPath.lineTo(right - twilightWidth, 0);
				nightPath.lineTo(right, getYAboveUnderLine());
				nightPath.lineTo(left, getYAboveUnderLine());
				nightPath.close();
				canvas.drawPath(nightPath, verydark);
				// The overlap test uses the band's unclamped edges against the bike's left and
				// right.
				if (bikeRight > night.x - translateX && bikeLeft < night.y - translateX)
					lightOn = true;
            }
        }
	}

    /**
     * the minimum height for the lying snow
     */
    private static final float MIN_LYING_SNOW_HEIGHT = 0.5f;

    /**
     * draw the hail
     * @param canvas the canvas to draw into
     */
    private void drawHail(@NonNull final Canvas canvas, float multiplier) {
        // Hail shares the rain logic; the flag adds splashes and sends drops to the hail pool.
        drawRainOrHail(canvas, multiplier, true);
    }

    /**
     * this draws the lying snow from found {@link #snowFlakes}
     * @param canvas the canvas to draw into
     */
    private void drawLyingSnow(@NonNull final Canvas canvas) {
        // Draws the lying snow as a filled outline over the road line and lets every sample melt a
        // little. Nothing is drawn and nothing melts until one sample is higher than
        // MIN_LYING_SNOW_HEIGHT.
        boolean hasLyingSnow = false;
        for (int i = 0; i < lyingSnow.length; i++) {
            if (lyingSnow[i] > MIN_LYING_SNOW_HEIGHT) {
                hasLyingSnow = true;
            }
        }
        if (hasLyingSnow) {
            lyingSnowPath.rewind();
            lyingSnowPath.moveTo(0, getYAboveUnderLine());
            for (int i = 0; i < lyingSnow.length; i++) {
                // Sample i sits at getEndX × i / samples in content space, shifted by translateX
                // into view space.
                lyingSnowPath.lineTo(getEndX() * i / lyingSnow.length - translateX, getYAboveUnderLine() - lyingSnow[i]);
                // Each frame a sample keeps 99.8% of its height minus maxRainDropLength × (1 +
                // age/10) / 4000. With a 40px length, fresh snow loses 0.01px and snow aged 100
                // frames loses 0.11px, never going below 0.
                lyingSnow[i] = Math.max(0, lyingSnow[i] * 0.998f - maxRainDropLength * (1 + (lyingSnowAge[i] / 10f)) / 4000);
                lyingSnowAge[i]++;
            }
            lyingSnowPath.lineTo(getWidth(), getYAboveUnderLine());
            lyingSnowPath.lineTo(getWidth(), getYAboveUnderLine());
            lyingSnowPath.lineTo(0, getYAboveUnderLine());
            canvas.drawPath(lyingSnowPath, snowLyingPaint);
            // Keeps frames coming while snow is still melting.
            mustInvalidate = true;
        }
    }

    /**
     * draw the rain
     * @param canvas the canvas to paint into
     * @param multiplier that determines the delta time calculated between this and previous frame
     */
    private void drawRain(@NonNull final Canvas canvas, final float multiplier) {
        drawRainOrHail(canvas, multiplier, false);
    }

    /**
     * Moves and draws every rain or hail drop still above the road line. All drops are batched
     * into the shared LinesArray and drawn with a single call, and the array is rewound afterwards
     * so the next user starts empty.
     */
    private void drawRainOrHail(@NonNull final Canvas canvas, final float multiplier,
                                boolean isHail) {
        LinesArray linesArray = LinesArray.INSTANCE;
        // Requires setData to have created the lists.
        for (RainDrop rainDrop : isHail ? hailDrops : rainDrops) {
            if (rainDrop.y <= getYAboveUnderLine()) {
                float x = rainDrop.x - translateX;
                final float lineStartX = x;
                final float lineStopX = x;
                // A vertical line from the drop's top to its tail, with both ends clamped to
                // startY, so a drop stays hidden until it passes its clip line.
                linesArray.addLine(lineStartX,
                        Math.max(rainDrop.startY, rainDrop.y),
                        lineStopX,
                        Math.max(rainDrop.startY, rainDrop.y + rainDrop.len));
                // The position advances after the line is queued, so each frame shows where the
                // drop was before this step.
                rainDrop.y += rainDrop.speed * multiplier;
                mustInvalidate = true;
                if (rainDrop.y > getYAboveUnderLine()) {
                    if (isHail) {
                        // A drop that passed the road line goes back to its pool; draw loops skip
                        // it until it is reused.
                        recycledHailDrops.add(rainDrop);
                        Splash splash = getRecycledSplash();
                        splash.x = rainDrop.x;
                        splash.y = getYAboveUnderLine() - 1;
                        // A hail splash starts just above the road line with a random sideways
                        // speed in either direction and a random upward speed.
                        splash.dx = splashSpeed * random.nextFloat() * (random.nextBoolean() ? 1 : -1);
                        splash.dy = -splashSpeed * random.nextFloat();
                    } else {
                        recycledRainDrops.add(rainDrop);
                    }
                }
            }
        }
        linesArray.draw(canvas, rainPaint);
        linesArray.rewind();
    }

    /**
     * will draw the already calculated snowflakes
     */
    private void drawSnow(@NonNull final Canvas canvas, final float multiplier) {
        // Moves and draws snowflakes, but only those above the road line and inside the view
        // horizontally; flakes outside the view keep their position until it scrolls back.
        PointsArray pointsArray = PointsArray.INSTANCE;
        for (SnowFlake snowFlake : snowFlakes) {
            float x = snowFlake.x - translateX;
            if (snowFlake.y <= getYAboveUnderLine() && x >= 0 && x <= getWidth()) {
                // The phase grows 0.04 radians per frame, so each flake sways sideways by up to
                // half of maxRainDropLength.
                snowFlake.t += 0.04f;
                pointsArray.addPoint(x + ((float) Math.sin(snowFlake.t)) * maxRainDropLength / 2, snowFlake.y);
                // Speed decays by 30% each frame and gains a random bit scaled by the frame
                // multiplier. It settles near 0.5 × 0.15 × multiplier / 0.3, about 0.25 ×
                // multiplier on average.
                snowFlake.speed = (snowFlake.speed * 0.7f) + ((0.15f * multiplier) * random.nextFloat());
                snowFlake.y += snowFlake.speed;
                mustInvalidate = true;
                if (snowFlake.y > getYAboveUnderLine()) {
                    recycledSnowFlakes.add(snowFlake);
                    // A landed flake adds snow to the two nearest samples, split linearly. For
                    // example, index 12.3 gives 0.7 × maxRainDropLength / 30 to sample 12 and 0.3
                    // of that to sample 13, and resets their ages.
                    float accurateIndex = lyingSnow.length * (snowFlake.x / getEndX());
                    int index1 = (int) Math.floor(accurateIndex);
                    int index2 = index1 + 1;
                    if (index1 > 0 && index1 < lyingSnow.length) {
                        lyingSnow[index1] = lyingSnow[index1] + maxRainDropLength * ((float) index2 - accurateIndex) / 30;
                        lyingSnowAge[index1] = 0;
                    }
                    if (index2 > 0 && index2 < lyingSnow.length) {
                        lyingSnow[index2] = lyingSnow[index2] + maxRainDropLength * (accurateIndex - (float) index1) / 30;
                        lyingSnowAge[index2] = 0;
                    }
                }
            }
        }
        pointsArray.draw(canvas, snowPaint);
        pointsArray.rewind();
    }

    /**
     * draw the splashes from the hail
     * @param canvas the canvas to paint into
     */
    private void drawSplashes(@NonNull final Canvas canvas, final float multiplier) {
        // Moves hail splashes as points under gravity: each frame dy grows by multiplier / 10
        // until the splash falls back below the road line and is recycled.
        PointsArray pointsArray = PointsArray.INSTANCE;
        for (Splash splash : splashes) {
            if (splash.y <= getYAboveUnderLine()) {
                pointsArray.addPoint(splash.x - translateX, splash.y);
                splash.x += splash.dx;
                splash.y += splash.dy;
                splash.dy += multiplier / 10;
                mustInvalidate = true;
                if (splash.y > getYAboveUnderLine()) {
                    recycledSplashes.add(splash);
                }
            }
        }
        pointsArray.draw(canvas, rainPaint);
        pointsArray.rewind();
    }

    /**
     * draw the underline / road,
     * @param canvas the canvas to paint into
     */
    private void drawUnderlineAndFlag(@NonNull final Canvas canvas) {
        canvas.drawRect(0, getYAboveUnderLine(), getWidth(), getHeight(), PaintUtil.FillTarmacLightSrc);

        float space = bottomView.getSlotWidth();
        int lastColorPercent = -1;
        for (int index = 0; index < dataPoints.size(); index++) {
            List<PrecipitationPresentation> precipitationPresentations = dataPoints.get(index).getPrecipitationPresentation();
            if (precipitationPresentations.isEmpty()) {
                continue;
            }
            int left = Math.round(getSlotXTranslatedPosition(index, Alignment.LEFT, 0));
            float partWidth = space / precipitationPresentations.size();
            for (int precipitationIndex = 0; precipitationIndex < precipitationPresentations.size(); precipitationIndex++) {
                float startX = left + precipitationIndex * partWidth;
                float endX = startX + partWidth;
                // The first part of the first slot is stretched left to the content origin, so the
                // tint begins at content x 0.
                if (index == 0 && precipitationIndex == 0) {
                    startX = -translateX;
                }
                if (endX < 0 || startX > getWidth()) {
                    continue;
                }
                PrecipitationPresentation.Precipitation precipitation = precipitationPresentations.get(precipitationIndex).getPrecipitationWithHighestIntensity();
                if (precipitation == null || precipitation.getIntensity() == 0) {
                    continue;
                }
                //alpha here is the intensity of rain or snow
                int alpha = (int) MathUtil.mapValueToRange(precipitation.getIntensity(), 0, MAX_INTENSITY, 0, PRECIPITATION_COLOR_COUNT);
                precipitationPaint.setColor(ColorUtil.mix(colorTarmacLight, colorWhite, (float)alpha / PRECIPITATION_COLOR_COUNT));
                canvas.drawRect(Math.max(0, startX), getYAboveUnderLine(), Math.min(getWidth(), endX), getHeight(), precipitationPaint);

                // A divider is drawn only between two parts that both have a non-zero step and
                // differ, and only when the part starts on screen.
                if (lastColorPercent != alpha) {
                    if (lastColorPercent > 0 && alpha > 0 && startX >= 0) {
                        canvas.drawLine(startX, getYAboveUnderLine(),
                                startX, getHeight(),
                                precipitationSeparatorPaint);
                    }
                    lastColorPercent = alpha;
                }
            }
        }

        // The flag sits tripDuration slots after the start x, e.g. start 20 and slot 100 with
        // tripDuration 2.5 put it at 270 in content x.
        float flagPosition = bottomView.getStartX() + space * tripDuration;

        // No flag is drawn while its content position is within the bike width plus 48dp.
        if (flagPosition > bikeDrawable.getIntrinsicWidth() + DensityUtil.dpToPx(48)) {
            float left = flagPosition - flag.getIntrinsicWidth() / 2 - translateX;
            float right = left + flag.getIntrinsicWidth();
            // Once the flag would start past the right edge, the out-of-bounds flag is pinned
            // inside the view at the right margin, raised above the bike's bottom by a margin.
            if (left > getWidth()) {
                int flagMarginRight = getResources().getDimensionPixelSize(R.dimen.weathercard_flag_out_of_bounds_margin_right);
                int flagMarginBottom = getResources().getDimensionPixelSize(R.dimen.weathercard_flag_out_of_bounds_margin_bottom);
                left = getWidth() - flagOutOfBounds.getIntrinsicWidth() - flagMarginRight;
                right = left + flagOutOfBounds.getIntrinsicWidth();
                int top = bikeDrawable.getBounds().bottom - flagOutOfBounds.getIntrinsicHeight() - flagMarginBottom;
                int bottom = top + flagOutOfBounds.getIntrinsicHeight();
                flagOutOfBounds.setBounds(Math.round(left), top, Math.round(right), bottom);
                flagOutOfBounds.draw(canvas);
            } else {
                flag.setBounds(Math.round(left), bikeDrawable.getBounds().bottom - flag.getIntrinsicHeight(), Math.round(right), bikeDrawable.getBounds().bottom);
                flag.draw(canvas);
            }
        }
    }

    /**
     * Rotates the canvas around the wheel's centre, draws with the given alpha and restores the
     * saved state, so the rotation does not reach later drawing.
     */
    private void drawWheel(@NonNull final Canvas canvas, @NonNull final Drawable drawable, final int animatedAlpha, float rotation) {
        int state = canvas.save();
        Rect bounds = drawable.getBounds();
        canvas.rotate(rotation, bounds.centerX(), bounds.centerY());
        drawable.setAlpha(animatedAlpha);
        drawable.draw(canvas);
        canvas.restoreToCount(state);
    }

    private void drawWheels(@NonNull final Canvas canvas) {
        // The wheel overlay shows only while progress is above 0. Progress 0–100 maps to alpha
        // 0–255, and translateX % 360 is used as degrees, so each scrolled pixel turns both wheels
        // one degree.
        float transformProgress = currentAnimationProgress;
        if (transformProgress > 0) {
            int alpha = Math.round(MathUtil.mapValueToRangeConstraint(transformProgress, 0, MAX_INTENSITY, 0, MAX_ALPHA));
            float degrees = translateX % 360;
            drawWheel(canvas, backWheel, alpha, degrees);
            drawWheel(canvas, frontWheel, alpha, degrees);
            mustInvalidate = true;
        }
    }
    //endregion


    private List<PointF> nights = new ArrayList<>();
    /**
     * Wheel overlay progress from 0 to 100: scrolling raises it by 5 per pixel and every drawn
     * frame lowers it by 5.
     */
    private float currentAnimationProgress;

    /**
     * Time of the previous frame; 0 means none yet, so the first frame moves nothing.
     */
    private long lastDraw;
    private BikeType bikeType = BikeType.ROAD;
    /**
     * Null until setBikeType runs, which first happens in onSizeChanged.
     */
    private Drawable bikeDrawable = null;

    /**
     * Right edge of the content: start x plus one slot width per data point, or just start x
     * without data.
     */
    private float getEndX() {
        int dataPointSize = dataPoints != null ? dataPoints.size() : 0;
        return bottomView.getStartX() + bottomView.getSlotWidth() * dataPointSize;
    }

    /**
     * @return the maximum possible translateX
     */
    private float getMaxTranslation() {
        // translateX is clamped to this value, so the last slot ends at the view's right edge.
        return getEndX() - getWidth();
    }

    @NonNull
    private Drawable getBigCloudDrawable(final int cloudIndex) {
        // Loads each cloud image on first use and caches it.
        Drawable drawable = bigClouds[cloudIndex];
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(context, cloudBitmaps[cloudIndex]);
            bigClouds[cloudIndex] = drawable;
        }
        return drawable;
    }

    /**
     * Uses the size the parent gives for EXACTLY, caps the preferred size for AT_MOST, and
     * otherwise uses the preferred size.
     */
    private int getMeasurement(final int measureSpec, final int preferred) {
        int specSize = MeasureSpec.getSize(measureSpec);
        int measurement = 0;
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.EXACTLY: // fill parent
                measurement = specSize;
                break;
            case MeasureSpec.AT_MOST: // wrap_content with limit
                measurement = Math.min(preferred, specSize);
                break;
            default:
            case MeasureSpec.UNSPECIFIED: // wrap_content without limit
                measurement = preferred;
                break;
        }
        return measurement;
    }

    @NonNull
    private RainDrop getRecycledHailDrop() {
        // Reuses a fallen hail drop if one is queued; otherwise creates one and adds it to
        // hailDrops, so the list only grows while nothing has fallen yet.
        RainDrop recycled = getRecycledParticle(recycledHailDrops);
        if (recycled == null) {
            recycled = new RainDrop();
            hailDrops.add(recycled);
        }
        return recycled;
    }

    @Nullable
    private <T extends Particle> T getRecycledParticle(Queue<T> recycledQueue) {
        // poll returns null on an empty queue, which tells the callers to create a new particle.
        return recycledQueue.poll();
    }

    @NonNull
    private RainDrop getRecycledRainDrop() {
        // Same pooling for rain drops.
        RainDrop recycled = getRecycledParticle(recycledRainDrops);
        if (recycled == null) {
            recycled = new RainDrop();
            rainDrops.add(recycled);
        }
        return recycled;
    }

    @NonNull
    private SnowFlake getRecycledSnowFlake() {
        // Same pooling for snowflakes.
        SnowFlake recycled = getRecycledParticle(recycledSnowFlakes);
        if (recycled == null) {
            recycled = new SnowFlake();
            snowFlakes.add(recycled);
        }
        return recycled;
    }

    @NonNull
    private Splash getRecycledSplash() {
        // Same pooling for splashes.
        Splash recycled = getRecycledParticle(recycledSplashes);
        if (recycled == null) {
            recycled = new Splash();
            splashes.add(recycled);
        }
        return recycled;
    }

    private float getSlotXTranslatedPosition(int index) {
        return getSlotXTranslatedPosition(index, Alignment.LEFT, 0);
    }

    /**
     * Computes a slot's x in view space: index × slot width + start x, plus half a slot for
     * CENTER, plus the offset, minus translateX. Example: slot 100, start 20, index 3, CENTER,
     * translateX 150 gives 220.
     */
    private float getSlotXTranslatedPosition(int index, Alignment alignment, float offset) {
        float x = (index * bottomView.getSlotWidth()) + bottomView.getStartX();
        if (alignment == Alignment.CENTER) {
            x += bottomView.getSlotWidth() / 2;
        }
        return x + offset - translateX;
    }

    @NonNull
    private Drawable getSmallCloudDrawable(final int cloudIndex) {
        Drawable drawable = smallClouds[cloudIndex];
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(context, cloudSmallBitmaps[cloudIndex]);
            smallClouds[cloudIndex] = drawable;
        }
        return drawable;
    }

    /**
     * Top of the road strip, which lies lineHeight (2dp) above the bottom; particles stop and snow
     * lies here.
     */
    private int getYAboveUnderLine() {
        return getHeight() - lineHeight;
    }

    private boolean hasData() {
        return dataPoints != null && !dataPoints.isEmpty();
    }

    /**
     * The preferred height comes from the weathercard animation height dimension.
     */
    private int measureHeight(final int measureSpec) {
        int preferred = getResources().getDimensionPixelSize(R.dimen.weathercard_animation_height);
        return getMeasurement(measureSpec, preferred);
    }

    /**
     * Scroll position setter used by touch scrolling, fling and reset. It does nothing without
     * data, clamps the value to 0 through getMaxTranslation, adds |delta| × 5 to wheel progress up
     * to 100, and passes the value to the bottom view so both views scroll together.
     */
    private void setTranslateX(float newTranslateX) {
        if (dataPoints == null) {
            return;
        }
        newTranslateX = MathUtil.constrainValue(newTranslateX, 0, getMaxTranslation());
        translateDeltaX = newTranslateX - translateX;
        currentAnimationProgress = Math.min(MAX_INTENSITY, currentAnimationProgress + Math.abs(translateDeltaX) * 5f);
        translateX = newTranslateX;
        if (bottomView != null) {
            bottomView.setAnimationTranslationX(translateX);
        }
        postInvalidateOnAnimation();
    }

    /**
     * The light shows only with data and only while the bike overlapped a night band.
     */
    private boolean shouldShowFrontLight() {
        return hasData() && lightOn;
    }

    private void updateBikeBounds() {
        if (bikeDrawable == null) return;

        this.bikeLeft = hasData() ? DensityUtil.dpToPx(32) : getWidth() / 2 - bikeDrawable.getIntrinsicWidth() / 2;
        int bottom = hasData() ? getYAboveUnderLine() : getHeight();
        bikeDrawable.setBounds(bikeLeft, bottom - bikeDrawable.getIntrinsicHeight(), bikeLeft + bikeDrawable.getIntrinsicWidth(), bottom);
    }

    /**
     * Only the points are dropped; particle lists and lying snow stay and are reused by the next
     * setData.
     */
    public void clearData() {
        this.dataPoints = null;
        updateBikeBounds();
        postInvalidate();
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        super.draw(canvas);
        mustInvalidate = false;
        long now = System.currentTimeMillis();
        long elapsedTime = lastDraw == 0 ? 0 : now - lastDraw;
        lastDraw = now;
        // particle speed scales with the time since the last frame, capped at 33 ms
        float multiplier = DensityUtil.dpToPx(AVG_SPEED_DP) / 600f * Math.min(33f, elapsedTime);

        // While a fling runs, the scroller's current x drives translateX each frame.
        if (scroller.computeScrollOffset()) {
            setTranslateX(scroller.getCurrX());
            mustInvalidate = true;
        }
        if (bikeDrawable != null)
            drawBike(canvas);
        // Without data only the centred bike is drawn.
        if (!hasData()) return;
        calcNewParticles(multiplier);
	    drawDarkness(canvas);
        drawUnderlineAndFlag(canvas);
        drawRain(canvas, multiplier);
        drawHail(canvas, multiplier);
        drawSnow(canvas, multiplier);
        drawSplashes(canvas, multiplier);
        drawLyingSnow(canvas);
        drawClouds(canvas);
        // Progress fades by 5 per frame, so a scroll of 4px (+20) fades out after 4 frames.
        currentAnimationProgress = Math.max(0, currentAnimationProgress - 5f);
        if (mustInvalidate) {
            invalidate();
        }
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    @Override
    public boolean onDown(final MotionEvent e) {
        // Touching the view stops a running fling. Returning true lets the gesture detector
        // consume the down event, so the view keeps getting the rest of the gesture.
        scroller.forceFinished(true);
        postInvalidateOnAnimation();
        return true;
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        scroller.forceFinished(true);
        // Velocity is negated because a finger moving left must increase translateX. The scroller
        // bounds are unlimited, since setTranslateX clamps each position.
        scroller.fling((int) translateX, 0, (int) -velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        postInvalidateOnAnimation();
        return true;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The width spec is passed on as the measured width, and the height is resolved by
        // measureHeight.
        setMeasuredDimension(widthMeasureSpec, measureHeight(heightMeasureSpec));
    }

    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        // Stops parent views from taking over the touch stream during a horizontal drag. distanceX
        // is positive when the finger moves left, which moves the content left.
        getParent().requestDisallowInterceptTouchEvent(true);
        setTranslateX(translateX + distanceX);
        postInvalidateOnAnimation();
        return true;
    }

    @Override
    public void onLongPress(final MotionEvent e) {

    }

    @Override
    public void onShowPress(final MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(final MotionEvent e) {
        // Taps are not consumed.
        return false;
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        // Rebuilds everything that depends on the view's size: the snow fade shader, the night
        // hatch paint, bike and wheel bounds (through setBikeType), and the night bands.
        super.onSizeChanged(w, h, oldw, oldh);
        snowPaint.setShader(new LinearGradient(0f, 0f, 0f, getHeight(), 0xC0FFFFFF, 0x50FFFFFF, Shader.TileMode.CLAMP));
        this.verydark = createShaded(8);
        setBikeType(bikeType);
        calculateNights();
    }

    @Override
    public boolean onTouchEvent(@NonNull final MotionEvent event) {
        // Events the gesture detector does not consume fall back to the default View handling.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * Use this method to reset the WeatherCardAnimationView to its animation start. Attention: This removes ALL drawn
     * particles.
     */
    public void reset() {
        // Empties every particle list and pool, returns the scroll position to 0 and removes the
        // flag. It needs setData to have run first, because the particle lists are created there.
        setTranslationX(0);
        rainDrops.clear();
        hailDrops.clear();
        snowFlakes.clear();
        splashes.clear();
        recycledRainDrops.clear();
        recycledHailDrops.clear();
        recycledSnowFlakes.clear();
        recycledSplashes.clear();
        setTranslateX(0);
        setTripDuration(0);
        Arrays.fill(lyingSnow, 0);
        invalidate();
    }

    /**
     * Loads the bike drawable for the type, places it, and then derives the light cone and wheel
     * bounds from its bounds. Any change to updateBikeBounds therefore moves the light and wheels
     * as well.
     */
    public void setBikeType(BikeType type) {
        bikeType = type;
        @DrawableRes int drawableRes = EnumResUtil.getDrawable(type);
        bikeDrawable = ViewUtil.getDrawable(drawableRes);
        updateBikeBounds();
        Rect b = bikeDrawable.getBounds();

        lightPath.rewind();
        // Example: bounds 0–100 wide, 0–60 high give a triangle at (70,12), (170,12) and (170,60),
        // pointing ahead of the bike.
        float center = b.left + b.width() * .7f;
        lightPath.moveTo(center, b.top + b.height() * .2f);
        lightPath.lineTo(center + b.width(), b.top + b.height() * .2f);
        lightPath.lineTo(center + b.width(), b.top + b.height() * .2f + b.height() * .8f);
        lightPath.close();
        lightPaint.setShader(new RadialGradient(center, b.top + b.height() * .2f, b.width(), ViewUtil.getColor(R.color.cobiWhite_60), ViewUtil.getColor(android.R.color.transparent), Shader.TileMode.CLAMP));

        // The front wheel sits in the bike's bottom-right corner and the back wheel in its
        // bottom-left corner.
        frontWheel.setBounds(
                b.right - frontWheel.getIntrinsicWidth(),
                b.bottom - frontWheel.getIntrinsicHeight(),
                b.right,
                b.bottom);
        backWheel.setBounds(
                b.left,
                b.bottom - backWheel.getIntrinsicHeight(),
                b.left + backWheel.getIntrinsicWidth(),
                b.bottom);
    }

    public void setBottomView(WeatherCardBottomView bottomView) {
        // Must be set before setData or the first draw, since the layout helpers use it without a
        // null check.
        this.bottomView = bottomView;
    }

    public void setCoordinate(@Nullable final Coordinate coordinate) {
        // Nights are only computed when this is non-null at the next setData or size change.
        this.coordinate = coordinate;
    }

    //region LOCATION & COORDINATES
    public void setData(@Nullable final List<WeatherDataPoint> dataPoints) {
        // Null or empty lists are ignored and the previous data is kept.
        if (dataPoints == null || dataPoints.size() <= 0) {
            return;
        }
        this.dataPoints = dataPoints;
        updateBikeBounds();
        // Capacity is sized for PARTICLE_COUNT per point, e.g. 24 points give 2400 slots per list.
        rainDrops = new ArrayList<>(PARTICLE_COUNT * dataPoints.size());
        hailDrops = new ArrayList<>(PARTICLE_COUNT * dataPoints.size());
        splashes = new ArrayList<>(PARTICLE_COUNT * dataPoints.size());
        snowFlakes = new ArrayList<>(PARTICLE_COUNT * dataPoints.size());
        recycledRainDrops.clear();
        recycledHailDrops.clear();
        recycledSnowFlakes.clear();
        recycledSplashes.clear();
        // The lying-snow array needs the measured width, so it is resized only after layout.
        ViewUtil.runOnViewMeasured(this, new Runnable() {
            @Override
            public void run() {
                // Example: width 400 and max translation 1200 give 70 × 1600 / 400 = 280 samples.
                // A zero width would make the ratio infinite, and the int cast turns that into
                // Integer.MAX_VALUE, which the check below rejects.
                int newLyingSnowLength = (int) (LYING_SNOW_LENGTH_IN_SCREEN * ((getMaxTranslation() + getWidth()) / getWidth()));
                if (getWidth() == 0 ||
                        newLyingSnowLength < 0 ||
                        newLyingSnowLength == Integer.MAX_VALUE) {
                    Log.wtf(TAG, "setData > invalid array length!! getWidth = " + getWidth() + " | getMaxTranslation = " + getMaxTranslation() + " | newLyingSnowLength = " + newLyingSnowLength + " | dataPoints.size() = " + dataPoints.size());
                    clearData();
                    return;
                }
                if (lyingSnow.length != newLyingSnowLength) {
                    // copyOf keeps the existing heights and pads new samples with 0.
                    lyingSnow = Arrays.copyOf(lyingSnow, newLyingSnowLength);
                    lyingSnowAge = Arrays.copyOf(lyingSnowAge, newLyingSnowLength);
                }
            }
        });
        // Re-applies the current translation, so it is clamped to the new content width and the
        // bottom view is synced.
        setTranslateX(translateX);
	    calculateNights();
		clouds.clear();
		for (WeatherDataPoint dataPoint : dataPoints) {
            int skyIndexToSet = 0;
            // MOSTLY gives a big cloud and PARTLY a small one; every other cloud value gives none.
            switch (dataPoint.getClouds()) {
                case MOSTLY:
                    skyIndexToSet = 2;
                    break;
                case PARTLY:
                    skyIndexToSet = Math.max(skyIndexToSet, 1);
                    break;
            }
			clouds.add(skyIndexToSet);
		}
	    postInvalidate();
    }

    /**
     * Sets the flag position in slots; 0 places it at the start, where it is hidden near the bike.
     */
    public void setTripDuration(final float tripDuration) {
        this.tripDuration = tripDuration;
        postInvalidate();
    }

    //endregion

    private static final float AVG_SPEED_DP = 50;

    /**
     * Number of tint steps for the road between tarmac and white.
     */
    private static final int PRECIPITATION_COLOR_COUNT = 10;

    /**
     * LEFT places at a slot's left edge, CENTER at its middle.
     */
    private enum Alignment {
        LEFT,
        CENTER
    }

    /**
     * Position in content coordinates; subtracting translateX gives view coordinates.
     */
    private static class Particle {
        float x;
        float y;
    }

    private static class RainDrop extends Particle {
        /**
         * Length of the drawn line in pixels.
         */
        float len;
        /**
         * Pixels fallen per unit of the frame multiplier.
         */
        float speed;
        /**
         * Clip line above which the drop is not drawn.
         */
        float startY;
    }

    private static class Splash extends Particle {
        /**
         * Per-frame movement; dy grows with gravity in drawSplashes.
         */
        float dx;
        float dy;
    }

    private static class SnowFlake extends Particle {
        /**
         * Sway phase in radians, advanced 0.04 per frame.
         */
        float t;
        /**
         * Pixels fallen in the current frame.
         */
        float speed;
    }
}
