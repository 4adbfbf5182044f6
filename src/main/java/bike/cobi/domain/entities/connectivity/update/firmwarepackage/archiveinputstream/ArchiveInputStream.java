package bike.cobi.domain.entities.connectivity.update.firmwarepackage.archiveinputstream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a Nordic DFU zip (softdevice, bootloader and application images with their init packets). The served DFU
 * library does the work; this class gives it the name the firmware package uses.
 */
public class ArchiveInputStream extends no.nordicsemi.android.dfu.internal.ArchiveInputStream {

    /**
     * @param mbrSize size of the master boot record in front of the softdevice image
     * @param types   the image types to read (bit mask of softdevice 1, bootloader 2, application 4)
     */
    public ArchiveInputStream(InputStream stream, int mbrSize, int types) throws IOException {
        super(stream, mbrSize, types);
    }
}
