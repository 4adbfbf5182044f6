package bike.cobi.app.presentation.modules.navigation;

import com.skobbler.ngx.map.SKAnnotation;
import com.skobbler.ngx.map.SKMapViewHolder;
import com.skobbler.ngx.map.SKScreenPoint;
import com.skobbler.ngx.map.maplistener.SKAnnotationListener;
import com.skobbler.ngx.map.maplistener.SKMapActionListener;
import com.skobbler.ngx.map.maplistener.SKMapInternationalisationListener;
import com.skobbler.ngx.map.maplistener.SKMapSurfaceCreatedListener;
import com.skobbler.ngx.map.maplistener.SKMapTapListener;
import com.skobbler.ngx.map.maplistener.SKPanListener;
import com.skobbler.ngx.map.maplistener.SKZoomListener;

/**
 * "Base" implementation of all skobbler MapSurface interfaces
 * necessary to have methods there so that not always
 * all of the methods need to be overriden when implementing
 * skobblers interface
 * @see SKPanListener
 * @see SKMapSurfaceCreatedListener
 * @see SKZoomListener
 * @see SKMapActionListener
 * @see SKMapTapListener
 * @see SKAnnotationListener
 * @see SKMapInternationalisationListener
 */
public abstract class SKMapSurfaceBaseListener implements SKPanListener, SKMapSurfaceCreatedListener,
        SKZoomListener, SKMapActionListener, SKMapTapListener, SKAnnotationListener,
        SKMapInternationalisationListener
{
    /**
     * Every callback here does nothing. A subclass overrides only the events it needs, and the
     * rest are dropped silently.
     */
    @Override
    public void onAnnotationSelected(SKAnnotation skAnnotation) {

    }

    @Override
    public void onDoubleTap(SKScreenPoint skScreenPoint) {

    }

    @Override
    public void onInternationalisationCalled(int i) {

    }

    @Override
    public void onLongPress(SKScreenPoint skScreenPoint) {

    }

    @Override
    public void onMapActionDown(SKScreenPoint skScreenPoint) {

    }

    @Override
    public void onMapActionUp(SKScreenPoint skScreenPoint) {

    }

    @Override
    public void onRotateMap() {

    }

    @Override
    public void onSingleTap(SKScreenPoint skScreenPoint) {

    }

    /**
     * Does nothing here. A subclass that must prepare the map once the surface exists has to
     * override this.
     */
    @Override
    public void onSurfaceCreated(SKMapViewHolder skMapViewHolder) {

    }

    @Override
    public void onActionZoom() {

    }

    @Override
    public void onActionPan() {

    }
}
