/*
 * Wraps a Manifest in a protected field; getManifest returns null until other code assigns it.
 */
package bike.cobi.domain.entities.connectivity.update.firmwarepackage.archiveinputstream.manifest;

public class ManifestFile {
    protected Manifest manifest;
    public ManifestFile() {
    }

    public Manifest getManifest() {
        return manifest;
    }
}
