// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): told of a pan of the map.
package com.skobbler.ngx.map.maplistener;

public interface SKPanListener {

    void onActionPan();
}
