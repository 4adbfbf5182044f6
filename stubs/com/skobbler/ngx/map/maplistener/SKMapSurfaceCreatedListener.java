// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): told of the map surface being ready.
package com.skobbler.ngx.map.maplistener;

import com.skobbler.ngx.map.SKMapViewHolder;

public interface SKMapSurfaceCreatedListener {

    void onSurfaceCreated(SKMapViewHolder mapViewHolder);
}
