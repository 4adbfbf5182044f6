package bike.cobi.plugin.skobbler.util;

import bike.cobi.domain.entities.callbacks.CanceledCallback;
import bike.cobi.domain.entities.callbacks.ProgressCallback;
import bike.cobi.lib.logger.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadUtil {

    private static final String TAG = "DownloadUtil";
    /**
     * Download file from url and optionally report progress
     *
     * @param url             Url to download from
     * @param out             The file to write to
     * @param callback        An optional progress listener
     * @param canceledTracker An optional interface that provides an isCanceled property. When this is set to true, the download is immediately canceled
     * @return true on success, false on failure
     */
    public static boolean download(URL url, File out, ProgressCallback<?> callback, CanceledCallback canceledTracker) {
        Log.v(TAG, "downloading: " + url + " to " + out);

        // Checked before connecting, so a cancel made beforehand opens no connection and leaves
        // the file untouched.
        if (canceledTracker != null && canceledTracker.isCanceled()) {
            return false;
        }
        HttpURLConnection urlConnection = null;
        InputStream input = null;
        FileOutputStream output = null;
        try {
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            // This is -1 when the server sends no length, which the progress guard below relies
            // on.
            int fileLength = urlConnection.getContentLength();
            input = urlConnection.getInputStream();
            output = new FileOutputStream(out);

            byte data[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                // guard against streams that do not provide a content-length
                if (callback != null && fileLength > 0) {
                    // total is a long, so 100 * total cannot overflow int. For example, 2048 of
                    // 8192 bytes gives 25.
                    callback.progressUpdated((int) ((100 * total) / fileLength));
                }
                output.write(data, 0, count);
                // The chunk just read is written before the cancel check, so the loop stops on a
                // chunk boundary.
                if (canceledTracker != null && canceledTracker.isCanceled()) {
                    break;
                }
            }
            output.close();
            urlConnection.disconnect();
            // A cancel deletes the partial file and returns false without calling finished or
            // failed.
            if (canceledTracker != null && canceledTracker.isCanceled()) {
                out.delete();
                return false;
            }
            if (callback != null) {
                callback.finished(null);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception removes the partial output and reports failed.
            closeQuietly(output);
            closeQuietly(input);
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            out.delete();
            if (callback != null) {
                callback.failed();
            }
        }
        return false;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
