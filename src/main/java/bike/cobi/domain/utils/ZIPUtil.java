/*
 * Compresses one file into a single-entry zip and extracts zip archives into a directory.
 * Extraction reads the entries in order, creating directories and writing each file entry to a
 * path resolved under the target directory. Any IOException stops extraction, closes the stream,
 * deletes the whole target directory and returns false; this includes an entry that resolves
 * outside the target. Both operations report their outcome as a boolean and log instead of
 * throwing.
 */
package bike.cobi.domain.utils;

import bike.cobi.lib.logger.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import kotlin.io.FilesKt;

import org.jetbrains.annotations.NotNull;

public class ZIPUtil {

    public static final String TAG = ZIPUtil.class.getSimpleName();

    /**
     * Writes input as one entry, named after input's file name without its parent path, into
     * output, which is created or overwritten. Returns true only once the whole file has been
     * copied.
     */
    public static boolean compressFile(@NotNull File input, @NotNull File output) {
        byte[] buffer = new byte[1024];
        try (FileOutputStream fileOutputStream = new FileOutputStream(output);
             ZipOutputStream zipOutputStream = new ZipOutputStream(fileOutputStream);
             FileInputStream fileInputStream = new FileInputStream(input)) {

            ZipEntry zipEntry = new ZipEntry(input.getName());
            zipOutputStream.putNextEntry(zipEntry);

            int readLength;
            int sum = 0;
            // read returns -1 at end of file, which ends the loop. sum counts the bytes copied and
            // is used only in the log line.
            while ((readLength = fileInputStream.read(buffer)) > 0) {
                sum += readLength;
                zipOutputStream.write(buffer, 0, readLength);
            }

            fileInputStream.close();

            zipOutputStream.closeEntry();
            zipOutputStream.flush();
            zipOutputStream.close();

            Log.d(TAG, "written contents of " + input.getName() + " to " + output.getName() + ", bytes: " + sum);

            return true;
        } catch (IOException ex) {
            ex.printStackTrace();
            Log.wtf(TAG, "could not compress file " + input.getName());
        }

        return false;
    }

    /**
     * Returns false without touching dir when file cannot be opened. Otherwise the stream is
     * handed to the overload below, which closes it.
     */
    public static boolean extractZIP(File file, File dir) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return extractZIP(dir, fileInputStream);
    }

    public static boolean extractZIP(File dir, InputStream inputStream) {
        ZipInputStream zis = null;
        BufferedInputStream buf_ins = new BufferedInputStream(inputStream);
        try {
            String filename;
            // The result of mkdirs is not checked. If dir cannot be created, opening the first
            // output file raises an IOException and the failure path runs.
            dir.mkdirs();
            zis = new ZipInputStream(buf_ins);
            byte[] buffer = new byte[1024];
            int count;
            // The trailing separator keeps the prefix check exact. With dir "/data/fw", a target
            // "/data/fw2/x" does not start with "/data/fw/" and is rejected.
            String dirPath = dir.getCanonicalPath() + File.separator;

            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {

                filename = ze.getName();

                // reject entries that would be written outside of the target directory
                File target = new File(dir, filename);
                if (!target.getCanonicalPath().startsWith(dirPath)) {
                    throw new IOException("zip entry outside of target directory: " + filename);
                }

                // Need to create directories if not exists, or
                // it will generate an Exception...
                if (ze.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are created here because an entry for a nested file may arrive
                // before its directory entry, or without one.
                target.getParentFile().mkdirs();
                try (FileOutputStream fout = new FileOutputStream(target)) {
                    // Copies the current entry until read returns -1, which marks the end of this
                    // entry, not of the archive.
                    while ((count = zis.read(buffer)) != -1) {
                        fout.write(buffer, 0, count);
                    }
                }
                zis.closeEntry();
            }

            zis.close();
        } catch (IOException e) {
            Log.wtf(TAG, "firmware extraction failed");
            try {
                if (zis != null) {
                    zis.close();
                } else {
                    buf_ins.close();
                }
            } catch (IOException ignored) {
            }
            // Removes dir and everything under it, including files written from earlier entries
            // and anything that was already there, so partial output is discarded.
            FilesKt.deleteRecursively(dir);
            return false;
        }
        return true;
    }
}
