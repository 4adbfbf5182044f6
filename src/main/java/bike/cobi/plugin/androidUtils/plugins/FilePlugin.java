/*
 * Implements the domain file interface on Android: ZIP compression and extraction through ZIPUtil,
 * channel copying, recursive deletion, lookup of the app's cache, internal and external
 * directories, and string reading and writing. Reads, copies and compression run on the calling
 * thread. Flushing, writing and closing a FileOutputStream are instead handed to the scheduler
 * that schedulerProvider returns, and their IOExceptions are only logged. So a caller never sees a
 * write or close fail.
 */
package bike.cobi.plugin.androidUtils.plugins;

import android.content.Context;

import bike.cobi.domain.plugins.IFilePlugin;
import bike.cobi.domain.utils.ZIPUtil;
import bike.cobi.lib.logger.Log;
import bike.cobi.rx.SingleThreadSchedulerProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Singleton
public class FilePlugin implements IFilePlugin {

    private static final String TAG = "FilePlugin";

    /**
     * Used only to resolve the cache, internal files and external files directories.
     */
    private final Context context;
    private final SingleThreadSchedulerProvider schedulerProvider;

    @Inject
    public FilePlugin(Context context, SingleThreadSchedulerProvider schedulerProvider) {
        this.context = context;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void closeFile(@Nullable FileOutputStream fileOutputStream) {
        Log.d(TAG, "closeFile");
        // A null stream is ignored and nothing is scheduled.
        if (fileOutputStream == null) {
            return;
        }

        // Flush comes before close so buffered bytes reach the file. Any IOException is logged
        // inside the task and never reaches the caller.
        schedulerProvider.invoke().scheduleDirect(() -> {
            try {
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                Log.e(TAG, "Failed to closeFile", e);
            }
        });

    }

    @Override
    public void compressChildFiles(File crashDirectory) {
        String[] files = crashDirectory.list();
        // Each entry, subdirectories included, goes through compressInPlace. The returned file is
        // ignored, so a failed entry is skipped silently.
        for (String file : files) {
            compressInPlace(new File(crashDirectory, file));
        }
    }

    @Override
    public boolean compressFile(@NotNull File src, @NotNull File dst) {
        return ZIPUtil.compressFile(src, dst);
    }

    @Override
    public File compressInPlace(File src) {
        // For example, "crash.stacktrace" becomes "crash.stacktrace.zip". A name already ending in
        // ".zip" returns null and is left untouched.
        if (!src.getName().endsWith(".zip")) {
            File compressedFile = new File(src.getPath() + ".zip");
            if (compressFile(src, compressedFile)) {
                // The original is deleted only after a successful compression. If that delete
                // fails, null is returned even though the zip exists.
                if (src.delete()) {
                    return compressedFile;
                }
            }
        }
        return null;
    }

    @Override
    public void copyFile(File src, File dst) {
        // Both channels are closed once the transfer completes or fails. Failures are
        // logged, not thrown.
        try (FileChannel inChannel = new FileInputStream(src).getChannel();
             FileChannel outChannel = new FileOutputStream(dst).getChannel()) {
            // Copies the whole source, from position 0 to its current size, into the destination.
            // FileOutputStream truncates any existing destination first.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } catch (IOException e) {
            Log.e(TAG, "Failed to copyFile", e);
        }
    }

    @Override
    public boolean decompressFile(File src, File dst) {
        return ZIPUtil.extractZIP(src, dst);
    }

    @Override
    public File decompressInPlace(File src) {
        //Only decompress .zip files
        if (src.getName().endsWith(".zip")) {
            // The path is captured before the zip is deleted, because the result name is derived
            // from it.
            String filePath = src.getPath();
            File parentDir = src.getParentFile();
            // Extracts into the zip's own directory.
            if (decompressFile(src, parentDir)) {
                if (src.delete()) {
                    //Remove .zip in filepath
                    File decompressedFile = new File(filePath.substring(0, filePath.length() - 4));
                    if (decompressedFile.exists()) {
                        return decompressedFile;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public boolean decompressStream(InputStream is, File dst) {
        // The stream overload of extractZIP takes the destination first, unlike decompressFile.
        return ZIPUtil.extractZIP(dst, is);
    }

    @Override
    public boolean deleteRecursively(File src) {
        try {
            // Returns false when any part could not be deleted. Exceptions are turned into false
            // as well.
            return FilesKt.deleteRecursively(src);
        } catch (Exception e) {
            Log.e(TAG, "error while deleting file " + src + ": " + e);
            return false;
        }
    }

    @Override
    public File getCacheFile(String fileName) {
        // Only builds the path; no file is created.
        return new File(context.getCacheDir(), fileName);
    }

    @Override
    public File getExternalStorageDirectory() {
        // getExternalFilesDir(null) returns null when external storage is unavailable.
        return context.getExternalFilesDir(null);
    }

    @Override
    public File getFile(String filePath) {
        return new File(filePath);
    }

    @Override
    public File getFile(File parent, String file) {
        return new File(parent, file);
    }

    @Override
    public File getInternalStorageDirectory() {
        return context.getFilesDir();
    }

    @Override
    @Nullable
    public String readStringFromFile(File file) {
        // Loads the whole file into memory as UTF-8. An IOException from readText propagates to
        // the caller.
        return FilesKt.readText(file, Charsets.UTF_8);
    }

    @Override
    @Nullable
    public String readStringFromStream(FileInputStream stream) {
        try {
            ByteArrayOutputStream content = new ByteArrayOutputStream();

            // Reads in 1 KB chunks until read returns -1.
            byte[] buffer = new byte[1024];
            int byteCount;

            while ((byteCount = stream.read(buffer)) != -1) {
                content.write(buffer, 0, byteCount);
            }

            // The stream is closed here once it has been fully read, so callers must not reuse it.
            stream.close();

            // Decodes with the platform default charset, unlike readStringFromFile, which always
            // uses UTF-8.
            return content.toString();
        } catch (IOException e) {
            Log.e(TAG, "Failed to readStringFromStream", e);
            return null;
        }
    }

    @Override
    public void writeStringToStream(@Nullable FileOutputStream fileOutputStream, String data, boolean close) {
        if (fileOutputStream == null) {
            return;
        }

        schedulerProvider.invoke().scheduleDirect(() -> {
            try {
                // getBytes uses the default charset. Passing close=false leaves the stream open
                // for later appends, which is how StoredLogPlugin's writer loop uses it.
                fileOutputStream.write(data.getBytes());
                if (close) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "Failed to writeStringToStream", e);
            }
        });

    }
}
