package bike.cobi.domain.utils;

/**
 * Compares dotted version numbers ("major.minor.patch") part by part as numbers, so "1.10.0" is above "1.9.3".
 * A hub firmware is compatible with the app when its major and minor match the supported version; the patch may
 * differ.
 */
public final class FirmwareVersioningUtil {

    private static final int MAJOR_AND_MINOR = 2;

    private FirmwareVersioningUtil() {
    }

    /**
     * Returns a negative number, zero or a positive number as first is below, equal to or above second. Missing
     * parts count as 0 ("1.7" equals "1.7.0").
     *
     * @param majorAndMinorOnly compare only the first two parts, ignoring the patch
     * @throws NumberFormatException when a part is not a number
     */
    public static int compareVersions(String first, String second, boolean majorAndMinorOnly) {
        String[] firstParts = first.split("\\.");
        String[] secondParts = second.split("\\.");
        int count = Math.max(firstParts.length, secondParts.length);
        if (majorAndMinorOnly) {
            count = Math.min(count, MAJOR_AND_MINOR);
        }
        for (int i = 0; i < count; i++) {
            int a = i < firstParts.length ? Integer.parseInt(firstParts[i]) : 0;
            int b = i < secondParts.length ? Integer.parseInt(secondParts[i]) : 0;
            if (a != b) {
                return Integer.compare(a, b);
            }
        }
        return 0;
    }

    /**
     * The hub runs an older major/minor than the app supports.
     */
    public static boolean isHubFirmwareUpdateRequired(String installedVersion, String supportedVersion) {
        return compareVersions(installedVersion, supportedVersion, true) < 0;
    }

    /**
     * The hub runs a newer major/minor than the app supports.
     */
    public static boolean isAppUpdateRequired(String installedVersion, String supportedVersion) {
        return compareVersions(installedVersion, supportedVersion, true) > 0;
    }
}
