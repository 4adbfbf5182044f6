// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): told of touches on the map and its rotation.
package com.skobbler.ngx.map.maplistener;

import com.skobbler.ngx.map.SKScreenPoint;

public interface SKMapActionListener {

    void onMapActionDown(SKScreenPoint screenPoint);

    void onMapActionUp(SKScreenPoint screenPoint);

    void onRotateMap();
}
