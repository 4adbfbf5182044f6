// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): told of the map data versions.
package com.skobbler.ngx.versioning.listeners;

public interface SKMapVersioningListener {

    void onMapVersionSet(int versionId);

    void onNewVersionDetected(int newVersionId);

    void onNoNewVersionDetected();

    void onVersionFileDownloadTimeout();
}
