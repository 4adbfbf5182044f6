// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): the SDK's own log, which the plain stand-in does not
// write; it takes the calls.
package com.skobbler.ngx.util;

public final class SKLogging {

    private SKLogging() {
    }

    public static void enableLogs(boolean enabled) {
    }

    public static void initLoggingToFile(String folderPath, String filePath, String key) {
    }
}
