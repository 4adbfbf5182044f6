// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): thrown when the SDK is used before it is initialised.
package com.skobbler.ngx;

public class SKMapsInitializationException extends RuntimeException {

    public SKMapsInitializationException(String message) {
        super(message);
    }
}
