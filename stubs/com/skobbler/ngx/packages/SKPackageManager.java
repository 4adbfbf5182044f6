// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): the offline map packages. The map server is
// SKPackageServer: the package list (maps.xml) and the packages' files are served over HTTP on this machine from the
// folder "packages" in the map resources folder; none is installed at first. Adding a package whose .skm file lies in the given folder installs
// it (at the local map version).
package com.skobbler.ngx.packages;

import com.skobbler.ngx.SKMaps;
import com.skobbler.ngx.versioning.SKVersioningManager;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class SKPackageManager {

    private static final SKPackageManager INSTANCE = new SKPackageManager();

    private final Map<String, SKPackage> installed = new LinkedHashMap<>();

    public static SKPackageManager getInstance() {
        return INSTANCE;
    }

    private SKPackageServer server;

    private synchronized String packageServerUrl() {
        try {
            if (server == null) {
                String resources = SKMaps.getInstance().getMapInitSettings().getMapResourcesPath();
                server = new SKPackageServer(new File(resources != null ? resources : "", "packages"));
            }
            return server.url();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getMapsXMLPathForCurrentVersion() {
        return packageServerUrl() + "maps.xml";
    }

    public SKPackageURLInfo getURLInfoForPackageWithCode(String code, String folder, boolean withTextures) {
        String base = packageServerUrl() + code;
        return new SKPackageURLInfo(base + ".skm", "", base + ".zip");
    }

    /** @return 0 when the package's .skm file is in the folder and it is installed, -1 otherwise */
    public synchronized int addOfflinePackage(String folderPath, String code) {
        if (!new File(folderPath, code + ".skm").isFile()) {
            return -1;
        }
        installed.put(code, new SKPackage(code, SKVersioningManager.getInstance().getLocalMapVersion()));
        return 0;
    }

    public synchronized SKPackage[] getInstalledPackages() {
        return installed.values().toArray(new SKPackage[0]);
    }

    public synchronized void deleteOfflinePackage(String code) {
        installed.remove(code);
    }
}
