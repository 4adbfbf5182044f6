// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): told of a change of the label languages.
package com.skobbler.ngx.map.maplistener;

public interface SKMapInternationalisationListener {

    void onInternationalisationCalled(int result);
}
