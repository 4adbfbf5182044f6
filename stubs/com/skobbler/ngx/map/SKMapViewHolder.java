// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): the view that holds the map view. Once attached
// it reports the map surface as created; it turns touches into the map's tap, long-press, pan and action callbacks.
package com.skobbler.ngx.map;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.skobbler.ngx.map.maplistener.SKAnnotationListener;
import com.skobbler.ngx.map.maplistener.SKMapActionListener;
import com.skobbler.ngx.map.maplistener.SKMapInternationalisationListener;
import com.skobbler.ngx.map.maplistener.SKMapSurfaceCreatedListener;
import com.skobbler.ngx.map.maplistener.SKMapTapListener;
import com.skobbler.ngx.map.maplistener.SKPanListener;
import com.skobbler.ngx.map.maplistener.SKZoomListener;

/**
 * Only taps, long presses, touch down and up, and one-finger pans reach the map here. The zoom,
 * annotation and internationalisation listeners are stored but never called, and pinch zoom and
 * rotation are not handled, whereas the SKMaps holder also zooms and rotates the map by gestures.
 */
public class SKMapViewHolder extends FrameLayout {

    private final SKMapSurfaceView mapSurfaceView;
    private final GestureDetector gestureDetector;
    private SKPanListener panListener;
    private SKMapSurfaceCreatedListener mapSurfaceCreatedListener;
    private SKZoomListener zoomListener;
    private SKMapActionListener mapActionListener;
    private SKMapTapListener mapTapListener;
    private SKAnnotationListener mapAnnotationListener;
    private SKMapInternationalisationListener internationalisationListener;

    public SKMapViewHolder(Context context) {
        super(context);
        mapSurfaceView = new SKMapSurfaceView(context);
        addView(mapSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (mapActionListener != null) {
                    mapActionListener.onMapActionDown(new SKScreenPoint(e.getX(), e.getY()));
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mapTapListener != null) {
                    mapTapListener.onSingleTap(new SKScreenPoint(e.getX(), e.getY()));
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mapTapListener != null) {
                    mapTapListener.onDoubleTap(new SKScreenPoint(e.getX(), e.getY()));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mapTapListener != null) {
                    mapTapListener.onLongPress(new SKScreenPoint(e.getX(), e.getY()));
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!mapSurfaceView.getMapSettings().isMapPanningEnabled()) {
                    return false;
                }
                mapSurfaceView.animateToLocation(mapSurfaceView.pointToCoordinate(new SKScreenPoint(
                        mapSurfaceView.getWidth() / 2f + distanceX, mapSurfaceView.getHeight() / 2f + distanceY)), 0);
                if (panListener != null) {
                    panListener.onActionPan();
                }
                return true;
            }
        });
    }

    public SKMapSurfaceView getMapSurfaceView() {
        return mapSurfaceView;
    }

    public void setPanListener(SKPanListener panListener) {
        this.panListener = panListener;
    }

    public void setMapSurfaceCreatedListener(SKMapSurfaceCreatedListener mapSurfaceCreatedListener) {
        this.mapSurfaceCreatedListener = mapSurfaceCreatedListener;
    }

    public void setZoomListener(SKZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    public void setMapActionListener(SKMapActionListener mapActionListener) {
        this.mapActionListener = mapActionListener;
    }

    public void setMapTapListener(SKMapTapListener mapTapListener) {
        this.mapTapListener = mapTapListener;
    }

    public void setMapAnnotationListener(SKAnnotationListener mapAnnotationListener) {
        this.mapAnnotationListener = mapAnnotationListener;
    }

    public void setInternationalisationListener(SKMapInternationalisationListener internationalisationListener) {
        this.internationalisationListener = internationalisationListener;
    }

    /** The plain map has nothing to stop while paused. */
    public void onPause() {
    }

    /**
     * This is empty here, as is onPause. In the SDK these pause and resume the map's drawing.
     */
    public void onResume() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The surface is reported as created one message after attaching, not by a real drawing
        // surface.
        post(() -> {
            if (mapSurfaceCreatedListener != null && isAttachedToWindow()) {
                mapSurfaceCreatedListener.onSurfaceCreated(this);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mapActionListener != null) {
            mapActionListener.onMapActionUp(new SKScreenPoint(event.getX(), event.getY()));
        }
        return handled || super.onTouchEvent(event);
    }
}
