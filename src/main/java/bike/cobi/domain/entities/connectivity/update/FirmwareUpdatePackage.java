/*
 * Decides whether a newer hub firmware package can be offered by comparing the installed and
 * required versions with the newest stored package and, in API mode, with the version the backend
 * offers. In API mode it downloads the package, checks its MD5 and unpacks it into a per-device
 * folder with one subfolder per version. Later, prepareFirmwareImages loads the newest stored
 * package into in-memory images. The firmware directory and the cached
 * latestDownloadedFirmwareVersion are shared by both steps. Every lookup of the newest stored
 * version also deletes all other version folders, and the image getters hold nothing until
 * prepareFirmwareImages has succeeded.
 */
package bike.cobi.domain.entities.connectivity.update;

import bike.cobi.domain.APIHubIdentifier;
import bike.cobi.domain.SerialNumber;
import bike.cobi.domain.entities.ErrorResponse;
import bike.cobi.domain.entities.callbacks.NetworkCallback;
import bike.cobi.domain.entities.connectivity.update.firmwarepackage.FirmwareManifest;
import bike.cobi.domain.entities.connectivity.update.firmwarepackage.archiveinputstream.ArchiveInputStream;
import bike.cobi.domain.entities.hub.AvailableFirmware;
import bike.cobi.domain.plugins.IFilePlugin;
import bike.cobi.domain.plugins.IMyCobiPlugin;
import bike.cobi.domain.plugins.connectivity.IConnectivityConfiguration;
import bike.cobi.domain.services.peripherals.firmwareupdate.FirmwareAvailabilityCheckFailReason;
import bike.cobi.domain.utils.ByteConverter;
import bike.cobi.domain.utils.FirmwareVersioningUtil;
import bike.cobi.domain.utils.ZIPUtil;
import bike.cobi.lib.logger.Log;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.io.FilesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FirmwareUpdatePackage {
    public static final String FIRMWARE_FOLDER = "/firmware";

    /**
     * Read from the root of the newest version folder and names the SoC and MCU files by paths
     * relative to that folder.
     */
    public static final String MANIFEST_FILENAME = "manifest.json";

    /**
     * LOCAL uses only packages already stored on external storage and never calls the API, while
     * API asks the backend and downloads into internal storage.
     */
    public enum FirmwareLocation {API, LOCAL}

    /**
     * A single check may call more than one method, because a failed download reports
     * onFirmwareCheckFailed and may then also offer the stored package.
     */
    public interface IFirmwareUpdateFileListener {
        void onFirmwareUpdateAvailable(AvailableFirmware availableFirmware, boolean updateRequired);

        void onFirmwareCheckFailed(FirmwareAvailabilityCheckFailReason reason);

        void onNoFirmwareUpdateAvailable();

        void onAppUpdateRequired();
    }

    private static final String TAG = "FirmwareUpdatePackage";
    private static final int NORDIC_MBR_SIZE = 1000;


    private final IMyCobiPlugin API;
    private final IFilePlugin filePlugin;
    private IConnectivityConfiguration connectivityConfiguration;
    /**
     * Fixed at construction from the firmware location and device name, and each child is named
     * after the firmware version it holds.
     */
    private final File firmwareDirectory;

    /**
     * The image fields below are set only by prepareFirmwareImages and stay at 0, null or false
     * until it succeeds; later failures do not clear them.
     */
    private int nrfImageType = 0;
    private byte[] nrfBootloaderImage;
    private byte[] nrfSoftdeviceImage;
    private byte[] nrfAppImage;
    private byte[] nrfAppInitData;
    private byte[] picAppImage;
    private boolean isPICAppImageCompressed = false;

    /**
     * Cached result of the newest-version lookup, refreshed at the start of each check and after a
     * successful extraction, and read again inside the asynchronous callbacks.
     */
    private String latestDownloadedFirmwareVersion = null;

    public FirmwareUpdatePackage(String deviceName, IMyCobiPlugin MyCobiAPI, IFilePlugin filePlugin, IConnectivityConfiguration connectivityConfiguration) {
        this.API = MyCobiAPI;
        this.filePlugin = filePlugin;
        this.connectivityConfiguration = connectivityConfiguration;

        if (connectivityConfiguration.getFirmwareLocation() == FirmwareLocation.LOCAL) {
            this.firmwareDirectory = filePlugin.getFile(filePlugin.getExternalStorageDirectory() + "/" + FIRMWARE_FOLDER + "/" + deviceName);
        } else {
            this.firmwareDirectory = filePlugin.getFile(filePlugin.getInternalStorageDirectory() + "/" + FIRMWARE_FOLDER + "/" + deviceName);
        }
    }

    /**
     * Recursively removes every entry whose name differs from version and logs any failure instead
     * of throwing; for example, with folders 1.2.0 and 1.3.0 and version 1.3.0, only 1.2.0 is
     * removed. A null listing means nothing is deleted.
     */
    private void deleteUpdatesExcept(String version) {
        Log.d(TAG, "deleting downloaded firmware except version " + version);
        if (firmwareDirectory.exists()) {
            File[] folders = firmwareDirectory.listFiles();
            if (folders == null) return;
            for (File folder : folders) {
                String folderVersion = folder.getName();
                if (!folderVersion.equals(version)) {
                    Log.i(TAG, "deleting downloaded firmware version " + folderVersion);
                    try {
                        FilesKt.deleteRecursively(folder);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * On any IOException, including a missing file, the newest stored package is deleted and null
     * is returned, so the caller must check for null.
     */
    private ArchiveInputStream getArchiveInputStream(String socFirmwarePath) {
        try {
            FileInputStream fileInputStream = new FileInputStream(filePlugin.getFile(socFirmwarePath));
            // The caller owns the returned stream and must close it.
            return new ArchiveInputStream(fileInputStream, NORDIC_MBR_SIZE, 4);
        } catch (IOException e) {
            Log.e(TAG, "firmware file " + socFirmwarePath + " not found or could not be opened.");
            deleteFirmware();
            return null;
        }
    }

    /**
     * The version is re-read from disk, which also prunes the other version folders, and the other
     * two constructor arguments are fixed values instead of data from a download.
     */
    private AvailableFirmware getAvailableFirmwareFromLatestDownloaded() {
        return new AvailableFirmware("already checked at download time", getLatestDownloadedFirmwareVersion(), "");
    }

    /**
     * Keeps the first entry name and replaces it whenever compareVersions(latest, name, false) is
     * negative, then deletes every other entry, so calling it has side effects. It shares the
     * instance lock with the extraction block, so it never sees a half-written folder.
     */
    private synchronized String getLatestDownloadedFirmwareVersion() {
        String latest = null;
        if (firmwareDirectory.exists()) {
            File[] files = firmwareDirectory.listFiles();
            if (files == null) return null;
            for (File f : files) {
                if (latest == null || FirmwareVersioningUtil.compareVersions(latest, f.getName(), false) < 0) {
                    latest = f.getName();
                }
            }
        }

        if (latest != null) {
            Log.i(TAG, "found local firmware update: " + latest);
            deleteUpdatesExcept(latest);
        }

        return latest;
    }

    public void checkAndDownloadUpdate(@NotNull SerialNumber hubserialnumber, @Nullable String apiKey, @NotNull String currentFirmwareVersion, @NotNull String requiredFirmwareVersion, @NotNull IMyCobiPlugin.FirmwareBranch firmwareBranch, final IFirmwareUpdateFileListener listener) {
        try {
            // Only this first strict comparison catches NumberFormatException; an unparsable
            // version from the hub ends the check as HUB_COMMUNICATION_FAILURE before any disk or
            // network access.
            if (FirmwareVersioningUtil.compareVersions(currentFirmwareVersion, requiredFirmwareVersion, true) > 0) {
                Log.w(TAG, "installed firmware " + currentFirmwareVersion + " is newer than required by hub (" + requiredFirmwareVersion + "). app update required.");
                listener.onAppUpdateRequired();
                return;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Log.wtf(TAG, "hub transmitted invalid firmware string!");
            listener.onFirmwareCheckFailed(FirmwareAvailabilityCheckFailReason.HUB_COMMUNICATION_FAILURE);
            return;
        }

        // Refreshing here also prunes older folders, so both branches below see at most one stored
        // version.
        latestDownloadedFirmwareVersion = getLatestDownloadedFirmwareVersion();

        if (connectivityConfiguration.getFirmwareLocation() == FirmwareLocation.LOCAL) {
            Log.i(TAG, "using local firmware source");
            if (latestDownloadedFirmwareVersion != null) {
                // A forced update offers the stored version even if it is not newer than the
                // installed one, and always marks it as required.
                if (connectivityConfiguration.getRequireFirmwareUpdate()) {
                    Log.d(TAG, "enforcing firmware update, available local version: " + latestDownloadedFirmwareVersion);
                    listener.onFirmwareUpdateAvailable(getAvailableFirmwareFromLatestDownloaded(), true);
                } else if (FirmwareVersioningUtil.compareVersions(latestDownloadedFirmwareVersion, currentFirmwareVersion, false) > 0) {
                    Log.i(TAG, "local firmware version \"" + latestDownloadedFirmwareVersion + "\" is ready to install.");
                    listener.onFirmwareUpdateAvailable(getAvailableFirmwareFromLatestDownloaded(), FirmwareVersioningUtil.isHubFirmwareUpdateRequired(currentFirmwareVersion, requiredFirmwareVersion));
                } else {
                    Log.w(TAG, "local firmware available, but is older than installed and not enforcing update. nothing to install.");
                    listener.onNoFirmwareUpdateAvailable();
                }

            } else {
                Log.e(TAG, "local firmware source selected, but no local firmware available!");
                listener.onNoFirmwareUpdateAvailable();
            }
        } else {
            Log.i(TAG, "checking API for firmware update from installed version " + currentFirmwareVersion + ", to required version: " + requiredFirmwareVersion + ", branch " + firmwareBranch);
            // The result arrives asynchronously, so every listener call in this branch happens
            // inside these callbacks.
            API.checkForFirmwareUpdate(new APIHubIdentifier(hubserialnumber, apiKey), currentFirmwareVersion, requiredFirmwareVersion, firmwareBranch, new NetworkCallback<AvailableFirmware>() {
                @Override
                public void finished(final AvailableFirmware availableFirmware) {
                    final String latestAvailableFirmwareVersion = availableFirmware.getFirmwareVersion();

                    // No download happens when the stored version is at least the online one; for
                    // example, with stored 2.1, online 2.1 and installed 2.0, the stored 2.1 is
                    // offered, but with installed 2.1 and no forcing nothing is offered.
                    if (latestDownloadedFirmwareVersion != null && FirmwareVersioningUtil.compareVersions(latestDownloadedFirmwareVersion, latestAvailableFirmwareVersion, false) >= 0) {
                        if (latestDownloadedFirmwareVersion != null && (connectivityConfiguration.getRequireFirmwareUpdate() || FirmwareVersioningUtil.compareVersions(currentFirmwareVersion, latestDownloadedFirmwareVersion, false) < 0)) {
                            Log.i(TAG, "no newer firmware online, but already downloaded is ready to be applied");
                            listener.onFirmwareUpdateAvailable(getAvailableFirmwareFromLatestDownloaded(), connectivityConfiguration.getRequireFirmwareUpdate() || FirmwareVersioningUtil.isHubFirmwareUpdateRequired(currentFirmwareVersion, requiredFirmwareVersion));
                        } else {
                            Log.i(TAG, "no new firmware online. all good.");
                            listener.onNoFirmwareUpdateAvailable();
                        }
                    } else {
                        Log.i(TAG, "new firmware available, version " + latestAvailableFirmwareVersion);
                        Log.i(TAG, "downloading from " + availableFirmware.getUri());
                        // The whole package is delivered in memory as one byte array before it is
                        // checked or written to disk.
                        API.getFirmwareUpdate(availableFirmware, new NetworkCallback<byte[]>() {


                            @Override
                            public void failed() {
                                failed(FirmwareAvailabilityCheckFailReason.DOWNLOAD_FAILED);
                            }

                            @Override
                            public void onErrorResponse(ErrorResponse error) {
                                // A network error is reported as NO_INTERNET_CONNECTION, and any
                                // other error goes through failed() as DOWNLOAD_FAILED.
                                if (error == ErrorResponse.NETWORK_ERROR)
                                    failed(FirmwareAvailabilityCheckFailReason.NO_INTERNET_CONNECTION);
                                else
                                    failed();
                            }

                            // The failure is reported first, and if the stored version is newer
                            // than the installed one it is also offered, so the listener can
                            // receive two callbacks.
                            private void failed(FirmwareAvailabilityCheckFailReason reason) {
                                Log.e(TAG, "firmware download failed");
                                listener.onFirmwareCheckFailed(reason);
                                if (latestDownloadedFirmwareVersion != null && FirmwareVersioningUtil.compareVersions(currentFirmwareVersion, latestDownloadedFirmwareVersion, false) < 0) {
                                    Log.i(TAG, "but already downloaded is ready to be applied");
                                    listener.onFirmwareUpdateAvailable(getAvailableFirmwareFromLatestDownloaded(), connectivityConfiguration.getRequireFirmwareUpdate() || FirmwareVersioningUtil.isHubFirmwareUpdateRequired(currentFirmwareVersion, requiredFirmwareVersion));
                                }
                            }

                            @Override
                            public void finished(byte[] result) {
                                Log.i(TAG, "firmware downloaded");
                                try {
                                    // The MD5 of the whole download is compared with the API
                                    // checksum; spaces are removed from the hex string and both
                                    // sides are lowercased so that formatting alone cannot cause a
                                    // mismatch.
                                    MessageDigest md = MessageDigest.getInstance("MD5");
                                    md.reset();
                                    byte[] digest = md.digest(result);

                                    String md5Digest = ByteConverter.bytesToHex(digest).replace(" ", "").toLowerCase();

                                    if (availableFirmware.getChecksum().toLowerCase().equals(md5Digest)) {
                                        Log.i(TAG, "firmware checksum match");
                                        Log.d(TAG, "extracting firmware to folder " + firmwareDirectory.getAbsolutePath());
                                        InputStream source = new ByteArrayInputStream(result);
                                        // Naming the folder after the online version makes it the
                                        // newest entry for every later lookup.
                                        File target = filePlugin.getFile(firmwareDirectory, latestAvailableFirmwareVersion);
                                        // Unpacked under the lock the lookups take, so a check running meanwhile
                                        // does not take the half-unpacked folder for a ready package.
                                        synchronized (FirmwareUpdatePackage.this) {
                                            ZIPUtil.extractZIP(target, source);

                                            // The cache is updated before pruning so that
                                            // deleteUpdatesExcept keeps the folder that was just
                                            // unpacked.
                                            latestDownloadedFirmwareVersion = latestAvailableFirmwareVersion;
                                            deleteUpdatesExcept(latestDownloadedFirmwareVersion);
                                        }

                                        // Here the listener gets the backend's AvailableFirmware
                                        // rather than the placeholder built from disk.
                                        listener.onFirmwareUpdateAvailable(availableFirmware, connectivityConfiguration.getRequireFirmwareUpdate() || FirmwareVersioningUtil.isHubFirmwareUpdateRequired(currentFirmwareVersion, requiredFirmwareVersion));
                                    } else {
                                        Log.e(TAG, "firmware checksum mismatch. downloaded firmware unusable.");
                                        Log.e(TAG, "expected " + availableFirmware.getChecksum() + " gotten: " + md5Digest + ".");
                                        // On a mismatch the downloaded bytes are never written,
                                        // and failed() reports DOWNLOAD_FAILED and may offer an
                                        // older stored package.
                                        failed();
                                    }
                                } catch (NoSuchAlgorithmException e) {
                                    e.printStackTrace();
                                    failed();
                                }
                            }
                        });
                    }
                }

                @Override
                public void failed() {
                    failed(FirmwareAvailabilityCheckFailReason.API_ERROR);
                }

                @Override
                public void onErrorResponse(ErrorResponse error) {
                    // NOT_FOUND becomes NOT_AVAILABLE, which the code below treats as "no update"
                    // rather than as an error when the installed version equals the required one.
                    if (error == ErrorResponse.NETWORK_ERROR)
                        failed(FirmwareAvailabilityCheckFailReason.NO_INTERNET_CONNECTION);
                    else if (error == ErrorResponse.NOT_FOUND)
                        failed(FirmwareAvailabilityCheckFailReason.NOT_AVAILABLE);
                    else
                        failed();
                }

                // Decides from the installed, required and stored versions what to report when the
                // check itself failed, so a usable stored package can still be offered while
                // offline.
                private void failed(FirmwareAvailabilityCheckFailReason reason) {
                    Log.i(TAG, "check for new firmware unsuccessful");
                    // When the installed version already equals the required one, a newer stored
                    // package is offered; otherwise NOT_AVAILABLE means no update and any other
                    // reason is a failure.
                    if (FirmwareVersioningUtil.compareVersions(currentFirmwareVersion, requiredFirmwareVersion, true) == 0) {
                        if (latestDownloadedFirmwareVersion != null && FirmwareVersioningUtil.compareVersions(currentFirmwareVersion, latestDownloadedFirmwareVersion, false) < 0) {
                            Log.i(TAG, "but already downloaded is ready to be applied");
                            listener.onFirmwareUpdateAvailable(getAvailableFirmwareFromLatestDownloaded(), FirmwareVersioningUtil.isHubFirmwareUpdateRequired(currentFirmwareVersion, requiredFirmwareVersion));
                        } else if (reason == FirmwareAvailabilityCheckFailReason.NOT_AVAILABLE) {
                            listener.onNoFirmwareUpdateAvailable();
                        } else {
                            listener.onFirmwareCheckFailed(reason);
                        }
                    } else if (FirmwareVersioningUtil.compareVersions(currentFirmwareVersion, requiredFirmwareVersion, true) > 0) {
                        Log.w(TAG, "we need an app update to support this hub");
                        listener.onAppUpdateRequired();
                    } else if (FirmwareVersioningUtil.compareVersions(currentFirmwareVersion, requiredFirmwareVersion, true) < 0
                            && latestDownloadedFirmwareVersion != null
                            && FirmwareVersioningUtil.compareVersions(latestDownloadedFirmwareVersion, requiredFirmwareVersion, true) == 0) {
                        Log.i(TAG, "but already downloaded is ready to be applied");
                        listener.onFirmwareUpdateAvailable(getAvailableFirmwareFromLatestDownloaded(), FirmwareVersioningUtil.isHubFirmwareUpdateRequired(currentFirmwareVersion, requiredFirmwareVersion));
                    } else {
                        // The installed version is below the required one and no stored package
                        // matches the required version, so only the failure can be reported.
                        Log.i(TAG, "firmware is outdated, but API doesn't offer newer one. this could be because of an API error.");
                        listener.onFirmwareCheckFailed(reason);
                    }
                }
            });
        }
    }

    /**
     * The lookup first prunes every other version, so deleting the newest folder normally leaves
     * the firmware directory empty; a failed delete is only logged.
     */
    public void deleteFirmware() {
        String latest = getLatestDownloadedFirmwareVersion();
        if (latest == null) {
            Log.i(TAG, "no firmware downloaded, nothing to delete.");
            return;
        }
        if (!filePlugin.deleteRecursively(filePlugin.getFile(firmwareDirectory, latest))) {
            Log.e(TAG, "could not delete firmware version " + latest);
        }
    }

    /**
     * The getters return the stored arrays as they are, without copying, and are null until
     * prepareFirmwareImages succeeds.
     */
    public byte[] getNRFAppImage() {
        return nrfAppImage;
    }

    public byte[] getNRFAppInitData() {
        return nrfAppInitData;
    }

    public byte[] getNRFBootloaderImage() {
        return nrfBootloaderImage;
    }

    public byte[] getNRFSoftDeviceImage() {
        return nrfSoftdeviceImage;
    }

    /**
     * Content type read from the SoC archive, and 0 until images are prepared.
     */
    public int getNrfImageType() {
        return nrfImageType;
    }

    public byte[] getPICAppImage() {
        return picAppImage;
    }

    /**
     * True when the manifest's mcu section names a compressed file, and meaningful only when an
     * mcu section exists.
     */
    public boolean isPICAppImageCompressed() {
        return isPICAppImageCompressed;
    }

    /**
     * Returns true once the SoC image has been read, even if the MCU file is missing. It returns
     * false when there is no stored package, the folder is missing, or the SoC file is missing or
     * cannot be opened; the last two cases also delete the package. Each version lookup prunes
     * folders again, and the lock keeps it from reading a folder while it is being extracted.
     */
    public synchronized boolean prepareFirmwareImages() {

        Log.i(TAG, "preparing firmware files...");
        if (getLatestDownloadedFirmwareVersion() != null) {
            try {
                File firmwareLocation = filePlugin.getFile(firmwareDirectory, getLatestDownloadedFirmwareVersion());
                if (firmwareLocation.exists()) {
                    String manifestString = filePlugin.readStringFromFile(filePlugin.getFile(firmwareLocation, MANIFEST_FILENAME));

                    FirmwareManifest firmwareManifest = new Gson().fromJson(manifestString, FirmwareManifest.class);
                    File socFirmwareFile = filePlugin.getFile(firmwareLocation, firmwareManifest.soc.path);
                    if (socFirmwareFile.exists()) {
                        Log.d(TAG, "SoC firmware file found");
                        ArchiveInputStream inputStream = getArchiveInputStream(socFirmwareFile.getAbsolutePath());
                        if (inputStream == null) {
                            return false;
                        }
                        try {
                            // Header values are read first, and the bytes the stream still reports
                            // as available become the app image.
                            this.nrfImageType = inputStream.getContentType();
                            this.nrfAppInitData = inputStream.getApplicationInit();
                            this.nrfBootloaderImage = new byte[inputStream.bootloaderImageSize()];
                            this.nrfSoftdeviceImage = new byte[inputStream.softDeviceImageSize()];
                            this.nrfAppImage = new byte[inputStream.available()];
                            inputStream.read(this.nrfAppImage);
                        } finally {
                            // The stream is closed even if reading fails, and an IOException then
                            // reaches the outer catch, which deletes the package.
                            inputStream.close();
                        }
                    } else {
                        Log.e(TAG, "no SoC Firmware present. firmware image corrupt, deleting...");
                        deleteFirmware();
                        return false;
                    }

                    // The MCU part is optional, and its compressed file is used whenever the
                    // manifest names one.
                    if (firmwareManifest.mcu != null) {
                        isPICAppImageCompressed = firmwareManifest.mcu.compressed != null;
                        File mcuFirmwareFile;
                        if (isPICAppImageCompressed) {
                            Log.d(TAG, "MCU image is compressed");
                            mcuFirmwareFile = filePlugin.getFile(firmwareLocation, firmwareManifest.mcu.compressed.getPath());
                        } else {
                            Log.d(TAG, "MCU image is uncompressed");
                            mcuFirmwareFile = filePlugin.getFile(firmwareLocation, firmwareManifest.mcu.uncompressed.getPath());
                        }
                        if (mcuFirmwareFile.exists()) {
                            Log.d(TAG, "MCU firmware file found");
                            // The whole MCU file is read into memory; if it is missing,
                            // picAppImage keeps its previous value, which is null on the first
                            // run.
                            this.picAppImage = FilesKt.readBytes(mcuFirmwareFile);
                        } else {
                            Log.w(TAG, "no MCU Firmware present.");
                        }
                    }
                    return true;
                }
            } catch (IOException e) {
                // Any IOException deletes the newest package, so later lookups no longer find it,
                // and the method falls through to return false.
                deleteFirmware();
            }
        }
        return false;
    }
}
