// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): takes the app's GPS fixes, keeps the latest and hands
// it on to the navigation.
package com.skobbler.ngx.positioner;

import com.skobbler.ngx.navigation.SKNavigationManager;

public class SKPositionerManager {

    private static final SKPositionerManager INSTANCE = new SKPositionerManager();

    private volatile SKPosition currentPosition;

    public static SKPositionerManager getInstance() {
        return INSTANCE;
    }

    /** The latest reported fix, null before the first. */
    public SKPosition getCurrentGPSPosition(boolean realPosition) {
        return currentPosition;
    }

    public void reportNewGPSPosition(SKPosition position) {
        currentPosition = position;
        SKNavigationManager.getInstance().positionChanged(position);
    }
}
