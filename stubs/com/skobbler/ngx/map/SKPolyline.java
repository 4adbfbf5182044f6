// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): a line through coordinates, to be drawn on the map.
package com.skobbler.ngx.map;

import com.skobbler.ngx.SKCoordinate;

import java.util.ArrayList;
import java.util.List;

public class SKPolyline {

    private final List<SKCoordinate> nodes = new ArrayList<>();

    public void setNodes(List<SKCoordinate> nodes) {
        this.nodes.clear();
        this.nodes.addAll(nodes);
    }
}
