package bike.cobi.app.presentation.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import bike.cobi.app.CobiApplication;
import bike.cobi.lib.logger.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StorageUtil {
    private static final String TAG = StorageUtil.class.getSimpleName();

    private static final long KIBI = 1024;
    private static final long MIBI = KIBI * KIBI;

    /**
     * Taken from the application instance when the class is loaded.
     */
    private static Context mContext = CobiApplication.getInstance();

    private StorageUtil () {
        //do not create instance
    }

    /**
     * <p>Returns the absolute path to the application specific files directory on the filesystem.</p>
     * <p>{@link Context#getFilesDir()} will be used if there is enough memory of {@param requiredMebibytes} on internal storage,
     * otherwise</p>
     * <p>{@link Context#getExternalFilesDir(String)} will be returned if there is enough memory of {@param requiredMebibytes} on external storage</p>
     * <p>If there is not enough memory on any storage, {@link Context#getFilesDir()} will be returned</p>
     * @param requiredMebibytes Required MB on any storage
     * @return the storage path, or null if no directory is available
     */

    public static String getAppStoragePath(int requiredMebibytes) {
        //use internal storage first
        long internalStorage = getAvailableSpace(Environment.getDataDirectory().getPath());

        // MIBI is a long, so this multiplies in long arithmetic. For example, 4096 MiB gives
        // 4294967296 bytes without int overflow.
        final long requiredBytes = requiredMebibytes * MIBI;//required in Bytes

        // Internal storage wins whenever it has room. External storage is checked only when
        // internal storage lacks room. If the internal files dir is unavailable, control falls
        // through to the fallback below.
        if (internalStorage >= requiredBytes) {
            if (mContext != null && mContext.getFilesDir() != null) {
                return mContext.getFilesDir().getPath();
            }
        } else if (mContext != null && mContext.getExternalFilesDir(null) != null
                && getAvailableSpace(mContext.getExternalFilesDir(null).toString()) >= requiredBytes) {
            //return external storage path
            return mContext.getExternalFilesDir(null).toString();
        }

        // The space requirement is not enforced here: the internal path is tried first, then the
        // external path, and null only when neither exists.
        Log.w(TAG, "getAppStoragePath > There is not enough memory on any storage, but return internal memory");
        if (mContext != null && mContext.getFilesDir() != null) {
            return mContext.getFilesDir().getPath();
        } else if (mContext != null && mContext.getExternalFilesDir(null) != null) {
            //return external storage path
            return mContext.getExternalFilesDir(null).toString();
        }
        return null;
    }

    /**
     * @param path The Path to check for available storage space
     * @return Number of bytes available.
     */
    public static long getAvailableSpace(String path) {
        // A path that StatFs rejects yields 0, which never satisfies a positive requirement.
        StatFs stat = null;
        try {
            stat = new StatFs(path);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "getAvailableSpace > Exception when creating StatF ; message = " + e);
        }

        Method method = null;
        if (stat != null) {
            // This block count times block size is what is returned when the reflective
            // getAvailableBytes lookup or call fails.
            long availableSpace = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
            // prefer getAvailableBytes() if available, looked up via reflection
            try {
                method = stat.getClass().getMethod("getAvailableBytes");
            } catch (NoSuchMethodException e) {
                Log.e(TAG, "getAvailableSpace > Exception at getAvailableSpace method = " + e.getMessage());
            }
            if (method != null) {
                try {
                    Log.v(TAG, "getAvailableSpace > Using new API for getAvailableSpace method");
                    availableSpace = (Long) method.invoke(stat);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    return availableSpace;
                }
            }
            return availableSpace;
        } else {
            return 0;
        }
    }
}
