// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): told of taps on the map.
package com.skobbler.ngx.map.maplistener;

import com.skobbler.ngx.map.SKScreenPoint;

public interface SKMapTapListener {

    void onSingleTap(SKScreenPoint screenPoint);

    void onDoubleTap(SKScreenPoint screenPoint);

    void onLongPress(SKScreenPoint screenPoint);
}
