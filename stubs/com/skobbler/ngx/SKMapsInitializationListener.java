// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): told when SKMaps.initializeSKMaps is done.
package com.skobbler.ngx;

public interface SKMapsInitializationListener {

    void onLibraryInitialized(boolean isSuccessfullyInitialized);

    void onLibraryAlreadyInitialized();
}
