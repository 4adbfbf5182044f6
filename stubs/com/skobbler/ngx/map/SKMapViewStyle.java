// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): a map style, a JSON file in a resource folder.
package com.skobbler.ngx.map;

public class SKMapViewStyle {

    private final String resourceFolderPath;
    private final String styleFileName;

    public SKMapViewStyle(String resourceFolderPath, String styleFileName) {
        this.resourceFolderPath = resourceFolderPath;
        this.styleFileName = styleFileName;
    }

    public String getResourceFolderPath() {
        return resourceFolderPath;
    }

    public String getStyleFileName() {
        return styleFileName;
    }
}
