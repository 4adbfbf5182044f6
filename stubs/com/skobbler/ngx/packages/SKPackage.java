// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): an installed offline map package.
package com.skobbler.ngx.packages;

public class SKPackage {

    private final String name;
    private final int version;

    SKPackage(String name, int version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }
}
