/*
 * Supplies the folder that holds maps.xml and the downloads subfolder.
 */
package bike.cobi.plugin.skobbler.mapdownload;

import java.io.File;

public interface MapDownloadPluginConfiguration {
    File getNavigationFolder();
}
