// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): where the files of a map package are downloaded from.
package com.skobbler.ngx.packages;

public class SKPackageURLInfo {

    private final String mapURL;
    private final String texturesURL;
    private final String nameBrowserFilesURL;

    SKPackageURLInfo(String mapURL, String texturesURL, String nameBrowserFilesURL) {
        this.mapURL = mapURL;
        this.texturesURL = texturesURL;
        this.nameBrowserFilesURL = nameBrowserFilesURL;
    }

    public String getMapURL() {
        return mapURL;
    }

    /** Empty for a package without textures. */
    public String getTexturesURL() {
        return texturesURL;
    }

    /** The .zip of the package's name browser files. */
    public String getNameBrowserFilesURL() {
        return nameBrowserFilesURL;
    }
}
