package bike.cobi.domain.entities.connectivity.update.firmwarepackage.archiveinputstream.manifest;

/**
 * The manifest.json of a Nordic DFU zip, as the served DFU library reads it.
 */
public class Manifest extends no.nordicsemi.android.dfu.internal.manifest.Manifest {
}
