// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): how an annotation appears on the map.
package com.skobbler.ngx.map;

public final class SKAnimationSettings {

    public static final int ANIMATION_NONE = 0;

    private SKAnimationSettings() {
    }
}
