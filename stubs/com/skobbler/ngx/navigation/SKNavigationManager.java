// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): runs a navigation along the current route of
// SKRouteManager, from its start until the first GPS fix. With each position (the start's on the main thread) it
// tells its listener the distance and time left and the distance to the next point of the route; each next point is
// advised once, by an instruction ("In 350 meters, go straight on to the next point", the last one "..., you reach
// your destination") and a visual advice, whose image is a plain solid arrow (or a disc for the arrival). The
// destination is reached within 20 m of it; a reroute calculates the route anew from the current position.
package com.skobbler.ngx.navigation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;

import com.skobbler.ngx.SKCoordinate;
import com.skobbler.ngx.positioner.SKPosition;
import com.skobbler.ngx.positioner.SKPositionerManager;
import com.skobbler.ngx.routing.SKRouteManager;
import com.skobbler.ngx.routing.SKRouteSettings;
import com.skobbler.ngx.util.SKDistanceUnitType;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class SKNavigationManager {

    private static final SKNavigationManager INSTANCE = new SKNavigationManager();
    private static final double ARRIVAL_RADIUS_METERS = 20;
    private static final double CYCLING_SPEED_METERS_PER_SECOND = 15 / 3.6;

    private volatile SKNavigationSettings.SKNavigationMode navigationMode = SKNavigationSettings.SKNavigationMode.DISABLED;
    private volatile SKNavigationListener navigationListener;
    private SKDistanceUnitType distanceUnit = SKDistanceUnitType.DISTANCE_UNIT_KILOMETER_METERS;
    /** Index of the route point ahead, and of the last one advised. */
    private int nextPoint;
    private volatile int advisedPoint;

    public static SKNavigationManager getInstance() {
        return INSTANCE;
    }

    public void setNavigationListener(SKNavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    /** The value of the running navigation's SKNavigationMode, DISABLED's when none runs. */
    public int getNavigationMode() {
        return navigationMode.getValue();
    }

    public void startNavigation(SKNavigationSettings settings) {
        List<SKCoordinate> route = SKRouteManager.getInstance().getCurrentRouteCoordinates();
        synchronized (this) {
            navigationMode = settings.getNavigationMode();
            distanceUnit = settings.getDistanceUnit();
            nextPoint = 1;
            advisedPoint = 0;
        }
        SKPosition position = SKPositionerManager.getInstance().getCurrentGPSPosition(true);
        if (position == null && !route.isEmpty()) {
            position = new SKPosition(route.get(0).getLatitude(), route.get(0).getLongitude(), 0, 0, 0);
        }
        if (position != null) {
            SKPosition start = position;
            new Handler(Looper.getMainLooper()).post(() -> positionChanged(start));
        }
    }

    public void stopNavigation() {
        navigationMode = SKNavigationSettings.SKNavigationMode.DISABLED;
    }

    /** Draws the advice image: a solid arrow pointing ahead in the route's colour, or a disc for the arrival. */
    public void renderVisualAdviceImage(SKNavigationState.SKCrossingDescriptor crossingDescriptor, String imagePath,
                                        SKVisualAdviceColor colors) {
        float[] rgba = colors.getRouteStreetColor() != null ? colors.getRouteStreetColor() : new float[]{0, 0, 0, 1};
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(Math.round(rgba[3] * 255), Math.round(rgba[0] * 255), Math.round(rgba[1] * 255), Math.round(rgba[2] * 255)));
        Bitmap image = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        if (crossingDescriptor.arrival) {
            canvas.drawCircle(48, 48, 36, paint);
        } else {
            Path arrow = new Path();
            arrow.moveTo(48, 8);
            arrow.lineTo(88, 48);
            arrow.lineTo(60, 48);
            arrow.lineTo(60, 88);
            arrow.lineTo(36, 88);
            arrow.lineTo(36, 48);
            arrow.lineTo(8, 48);
            arrow.close();
            canvas.drawPath(arrow, paint);
        }
        try (FileOutputStream out = new FileOutputStream(imagePath)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // the advice shows no image
        }
    }

    /** Called by the stand-in's positioner with each fix. */
    public void positionChanged(SKPosition position) {
        SKNavigationListener listener = navigationListener;
        List<SKCoordinate> route = SKRouteManager.getInstance().getCurrentRouteCoordinates();
        if (navigationMode == SKNavigationSettings.SKNavigationMode.DISABLED || listener == null || route.size() < 2) {
            return;
        }
        int advised = advisedPoint;
        SKNavigationState state = advance(position.getCoordinate(), route);
        if (state == null) {
            stopNavigation();
            listener.onDestinationReached();
            return;
        }
        listener.onUpdateNavigationState(state);
        if (advised != advisedPoint) {
            int toAdvice = state.getCurrentAdviceDistanceToAdvice();
            String distance = distanceUnit == SKDistanceUnitType.DISTANCE_UNIT_MILES_FEET
                    ? Math.round(toAdvice * 3.28084) + " feet" : toAdvice + " meters";
            listener.onVisualAdviceChanged(true, true, state);
            listener.onSignalNewAdviceWithInstruction("In " + distance
                    + (state.getFirstCrossingDescriptor().arrival ? ", you reach your destination" : ", go straight on to the next point"));
        }
    }

    /** Moves on past the route points reached; null at the destination, else the state, the point ahead advised. */
    private synchronized SKNavigationState advance(SKCoordinate here, List<SKCoordinate> route) {
        int last = route.size() - 1;
        nextPoint = Math.min(nextPoint, last);
        while (nextPoint < last && here.distanceTo(route.get(nextPoint)) <= ARRIVAL_RADIUS_METERS) {
            nextPoint++;
        }
        double toAdvice = here.distanceTo(route.get(nextPoint));
        if (nextPoint == last && toAdvice <= ARRIVAL_RADIUS_METERS) {
            return null;
        }
        double toDestination = toAdvice;
        for (int i = nextPoint + 1; i <= last; i++) {
            toDestination += route.get(i - 1).distanceTo(route.get(i));
        }
        advisedPoint = nextPoint;
        return new SKNavigationState((int) Math.round(toAdvice), (int) Math.round(toDestination),
                (int) Math.round(toDestination / CYCLING_SPEED_METERS_PER_SECOND), nextPoint == last);
    }

    /** Called by the stand-in's SKRouteManager.forceReroute(): while navigating, the route from here to its end. */
    public void reroute() {
        SKNavigationListener listener = navigationListener;
        SKPosition position = SKPositionerManager.getInstance().getCurrentGPSPosition(true);
        List<SKCoordinate> route = SKRouteManager.getInstance().getCurrentRouteCoordinates();
        SKRouteSettings.SKRouteMode mode = SKRouteManager.getInstance().getCurrentRouteMode();
        if (navigationMode == SKNavigationSettings.SKNavigationMode.DISABLED || position == null || route.isEmpty()) {
            return;
        }
        synchronized (this) {
            nextPoint = 1;
            advisedPoint = 0;
        }
        if (listener != null) {
            listener.onReRoutingStarted();
        }
        SKRouteSettings settings = new SKRouteSettings();
        settings.setRouteMode(mode != null ? mode : SKRouteSettings.SKRouteMode.BICYCLE_FASTEST);
        settings.setStartCoordinate(position.getCoordinate());
        settings.setDestinationCoordinate(route.get(route.size() - 1));
        SKRouteManager.getInstance().calculateRoute(settings);
    }
}
