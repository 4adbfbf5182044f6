// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): the offline map packages. The map server is
// SKPackageServer: the package list (maps.xml) and the packages' files are served over HTTP on this machine. Adding a
// package whose .skm file lies in the given folder installs it: the file is copied into the folder "Maps" of the map
// resources folder, whose .skm files are the installed packages (at the local map version).
package com.skobbler.ngx.packages;

import com.skobbler.ngx.SKMaps;
import com.skobbler.ngx.versioning.SKVersioningManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class SKPackageManager {

    private static final SKPackageManager INSTANCE = new SKPackageManager();

    public static SKPackageManager getInstance() {
        return INSTANCE;
    }

    private SKPackageServer server;

    private synchronized String packageServerUrl() {
        try {
            if (server == null) {
                server = new SKPackageServer();
            }
            return server.url();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static File mapsFolder() {
        String resources = SKMaps.getInstance().getMapInitSettings().getMapResourcesPath();
        return new File(resources != null ? resources : "", "Maps");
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
        File map = new File(folderPath, code + ".skm");
        try {
            mapsFolder().mkdirs();
            Files.copy(map.toPath(), new File(mapsFolder(), map.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public synchronized SKPackage[] getInstalledPackages() {
        List<SKPackage> installed = new ArrayList<>();
        File[] maps = mapsFolder().listFiles((dir, name) -> name.endsWith(".skm"));
        for (File map : maps != null ? maps : new File[0]) {
            installed.add(new SKPackage(map.getName().substring(0, map.getName().length() - 4),
                    SKVersioningManager.getInstance().getLocalMapVersion()));
        }
        return installed.toArray(new SKPackage[0]);
    }

    public synchronized void deleteOfflinePackage(String code) {
        new File(mapsFolder(), code + ".skm").delete();
    }
}
