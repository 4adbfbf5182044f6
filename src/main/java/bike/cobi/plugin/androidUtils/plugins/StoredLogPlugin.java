/*
 * Extends LogPlugin to also record each log line in a file under the external files directory in
 * COBIlogs. It also manages crash stacktrace files in COBIcrashes and hands out FileProvider Uris
 * for compressed logs and crash files. Setup happens in initialize. That runs from the constructor
 * if the storage permissions are already granted, otherwise from the permission listener once they
 * are granted. initialize prunes old files, copies stacktraces from internal storage, opens a log
 * file and starts a background loop. The loop takes queued (level, tag, message) entries, formats
 * them with createLogLine, and appends them through filePlugin. Calls made before initialize are
 * queued. A denied permission or a file that cannot be opened sets fileLoggingUnavailable, which
 * stops queueing and empties the queue.
 */
package bike.cobi.plugin.androidUtils.plugins;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;

import bike.cobi.domain.plugins.IFilePlugin;
import bike.cobi.domain.services.TimeService;
import bike.cobi.plugin.androidUtils.utils.PermissionUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import kotlin.Triple;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StoredLogPlugin extends LogPlugin {

    /**
     * FileProvider authority used by getUriOfFile; it must match the provider declared in the app
     * manifest.
     */
    public static final String AUTHORITY = "bike.cobi.app.fileprovider";
    private static final String TAG = "StoredLogPlugin";

    /**
     * %1$s takes the name part, so "X" gives "/COBIlogs/X_logs_external.txt".
     */
    public static final String EXTERNAL_LOG_FILE_PATH = "/COBIlogs/%1$s" + StoredLogPlugin.EXTERNAL_LOG_FILE_ENDING;
    private static final String LOG_DIRECTORY = "/COBIlogs/";
    private static final String CRASH_DIRECTORY = "/COBIcrashes/";
    private static final String LOG_FILE_ENDING = "_logs.txt";
    private static final String EXTERNAL_LOG_FILE_ENDING = "_logs_external.txt";
    private static final String CRASH_FILE__ENDING = ".stacktrace";
    private static final String LOG_FILENAME = "%1$s" + LOG_FILE_ENDING;
    private static final String EXTERNAL_LOG_FILENAME = "%1$s" + EXTERNAL_LOG_FILE_ENDING;
    /**
     * deleteOldLogFiles keeps index 0 of the newest-first list, so with 1 only the newest file per
     * suffix survives.
     */
    private static final int MAX_OLD_LOG_FILES = 1;

    private IFilePlugin filePlugin;
    /**
     * Non-null means initialize has completed with file logging, and it keeps the writer loop
     * running.
     */
    private FileOutputStream fileOutputStream;
    private final TimeService timeService;
    private final CreateLogLine createLogLine;

    /**
     * Both directories stay null until initialize. The listing helpers then return null or an
     * empty list.
     */
    private File logDirectory;
    private File crashDirectory;

    public StoredLogPlugin(Context context, boolean showLogs, IFilePlugin filePlugin, TimeService timeService, CreateLogLine createLogLine) {
        super(context, showLogs);

        this.filePlugin = filePlugin;
        this.timeService = timeService;
        this.createLogLine = createLogLine;

        // Field initializers, including permissionListener and blockingQueue, run before this
        // body, so the listener already exists here.
        if (PermissionUtil.checkPermissionsGranted(context, true, permissionListener)) {
            initialize();
        }
    }

    private PermissionUtil.PermissionListener permissionListener = new PermissionUtil.PermissionListener() {
        @Override
        public void onPermissionGranted(String permission) {
            // The listener is removed first so it acts only once.
            PermissionUtil.removePermissionListener(permissionListener);
            initialize();
        }

        @Override
        public void onPermissionDenied(String permission, boolean neverAskAgain) {
            PermissionUtil.removePermissionListener(permissionListener);
            // Disables file logging for good and drops entries queued so far.
            fileLoggingUnavailable = true;
            blockingQueue.clear();
        }

        @NonNull
        @Override
        public List<String> requestedPermissions() {
            return new ArrayList<String>() {{
                add(Manifest.permission.READ_EXTERNAL_STORAGE);
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }};
        }
    };

    /**
     * An AsyncTask can be executed only once. initialize starts it only after the log file is
     * open, and the guard on fileOutputStream prevents a second start.
     */
    private AsyncTask<Void, Void, Void> logAsyncTask = new AsyncTask<Void, Void, Void>() {
        @Override
        protected Void doInBackground(Void... params) {
            // The condition is checked only between entries. take blocks while the queue is empty,
            // and an interrupt is printed before the loop waits again.
            while (filePlugin != null && fileOutputStream != null) {
                try {
                    Triple<String, String, String> triple = blockingQueue.take();
                    // The triple is passed in order: level, tag, message, for example ("D",
                    // "FilePlugin", "closeFile").
                    String message = createLogLine.invoke(triple.getFirst(), triple.getSecond(), triple.getThird());
                    // false keeps the stream open for the next line. With FilePlugin the write is
                    // scheduled on its scheduler, so this loop does not wait for disk.
                    filePlugin.writeStringToStream(fileOutputStream, message, false);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    };

    /**
     * A dedicated thread keeps the endless writer loop off AsyncTask's shared default executor.
     */
    private final Executor logExecutor = Executors.newSingleThreadExecutor();

    /**
     * First String is the Loglevel , second is the Tag and last is the message
     */
    private LinkedBlockingQueue<Triple<String, String, String>> blockingQueue = new LinkedBlockingQueue<>();

    /**
     * Set when the log file cannot be written, so nothing more is queued.
     */
    private volatile boolean fileLoggingUnavailable;

    private void appendLogToQueue(String logLevel, String tag, String message) {
        // With showLogs false nothing is queued, matching initialize, which then opens no file.
        if (!showLogs || fileLoggingUnavailable) {
            return;
        }
        blockingQueue.add(new Triple<>(logLevel, tag, message));
    }

    /**
     * Compresses the specified file
     *
     * @param logFile
     * @return the compressed file if successful, null else
     */
    private File compressFile(File logFile) {
        // The zip is placed beside the original: "T_logs.txt" gives "T_logs.txt.zip". The original
        // is kept.
        File compressedFile = new File(logFile.getParentFile(), logFile.getName() + ".zip");
        if (filePlugin.compressFile(logFile, compressedFile)) {
            return compressedFile;
        } else {
            return null;
        }
    }

    private void copyStacktraceToExternalDirectory() {
        // crashDirectory is not internal => external
        for (File f : filePlugin.getInternalStorageDirectory().listFiles()) {
            if (f.getName().endsWith(CRASH_FILE__ENDING)) {
                // getCrashDirectory ends with "/", so the name can be appended directly.
                File newFile = new File(getCrashDirectory() + f.getName());
                filePlugin.copyFile(f, newFile);
            }
        }
    }

    private void deleteOldFiles() {
        List<File> sortedLogFiles = getSortedLogFiles();
        deleteOldLogFiles(sortedLogFiles);

        List<File> sortedExternalLogFiles = getSortedExternalLogFiles();
        deleteOldLogFiles(sortedExternalLogFiles);

        // Every file in the crash directory is deleted, not just older ones.
        File[] crashFiles = getCrashLogsFiles();
        if (crashFiles != null) {
            for (File crashFile : crashFiles) {
                boolean success = crashFile.delete();
                // Uses super.v so this bookkeeping goes to logcat only and is not queued into the
                // log file.
                super.v(TAG, "deleted old crash file with name " + crashFile.getName() + " || success: " + success);
            }
        }
    }

    private void deleteOldLogFiles(List<File> candidates) {
        // For example, newest-first [c, b, a] deletes b and a, plus b.zip and a.zip, and keeps c
        // and its zip. A list of one deletes nothing.
        if (candidates.size() > MAX_OLD_LOG_FILES) {
            for (int i = 1; i < candidates.size(); i++) {
                File file = candidates.get(i);
                boolean success = file.delete();
                super.v(TAG, "deleted old log file with name " + file.getName() + " || success: " + success);

                // Also removes any zip that getCompressedLogPaths made beside this log. A false
                // result when no zip exists is only logged.
                File compressedFile = new File(file.getParentFile(), file.getName() + ".zip");
                boolean compressedFileSuccess = compressedFile.delete();
                super.v(TAG, "deleted old compressed log file with name " + compressedFile.getName() + " || success: " + compressedFileSuccess);
            }
        }
    }

    private String getCrashDirectory() {
        // The result ends with a slash; callers append file names directly.
        return filePlugin.getExternalStorageDirectory().getPath() + CRASH_DIRECTORY;
    }

    private String getLogDirectory() {
        return filePlugin.getExternalStorageDirectory().getPath() + LOG_DIRECTORY;
    }

    private File[] getCrashLogsFiles() {
        return crashDirectory == null ? null : crashDirectory.listFiles();
    }

    private List<File> getSortedExternalLogFiles() {
        return getSortedLogFilesWithSuffix(EXTERNAL_LOG_FILE_ENDING);
    }

    private List<File> getSortedLogFiles() {
        return getSortedLogFilesWithSuffix(LOG_FILE_ENDING);
    }

    private List<File> getSortedLogFilesWithSuffix(String suffix) {
        List<File> filtered = new ArrayList<>();

        // Null before initialize or when the directory cannot be listed, in which case an empty
        // list is returned.
        File[] logFiles = logDirectory == null ? null : logDirectory.listFiles();

        if (logFiles == null) {
            return filtered;
        }

        filtered.addAll(Arrays.asList(logDirectory.listFiles()));

        for (Iterator<File> iterator = filtered.iterator(); iterator.hasNext(); ) {
            File file = iterator.next();
            // Exact suffix match. With "_logs.txt", "X_logs_external.txt" and "X_logs.txt.zip" are
            // both excluded.
            if (!file.getName().endsWith(suffix)) {
                iterator.remove();
            }
        }

        Collections.sort(filtered, FILE_COMPARATOR);

        return filtered;
    }

    /**
     * The arguments are reversed, so files sort by lastModified descending, newest first.
     */
    private static final Comparator<File> FILE_COMPARATOR = (file1, file2) -> Long.compare(file2.lastModified(), file1.lastModified());

    private ArrayList<Uri> getUriOfFiles(@NonNull Collection<? extends File> files) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File f : files) {
            // FileProvider throws IllegalArgumentException for a file outside the paths configured
            // for AUTHORITY.
            uris.add(getUriOfFile(f));
        }
        return uris;
    }

    /**
     * Opens the {@link FileOutputStream} for the specified file.
     * If the file does not exits, this method will try to create it, using {@link File#createNewFile()}.
     *
     * @param filename the name of the file
     * @return the opened {@link FileOutputStream}, or null if an error occurred.
     */
    private FileOutputStream openFile(String filename) {
        File outputFile = new File(getLogDirectory() + filename);
        // Creates COBIlogs if it is missing; the result is ignored.
        outputFile.getParentFile().mkdirs();
        try {
            if (!outputFile.exists()) {
                // A false result from createNewFile means the file could not be created, so null
                // is returned.
                if (!outputFile.createNewFile()) {
                    return null;
                }
            }
            // if the file is newly created, then the filepath needs to be created before. Otherwise, a
            // FileNotFoundException is thrown as the folder does not yet exist.
            return new FileOutputStream(outputFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached on any exception; initialize treats null as file logging being unavailable.
        return null;
    }

    @Override
    public void d(@NonNull String tag, @Nullable String msg) {
        // Every level logs to logcat through super, then queues one entry with a one-letter level.
        super.d(tag, msg);
        appendLogToQueue("D", tag, msg);
    }

    @Override
    public void e(@NonNull String tag, @Nullable String msg) {
        super.e(tag, msg);
        appendLogToQueue("E", tag, msg);
    }

    /**
     * Compresses every plain log, then every external log, each newest first, on the calling
     * thread. Failed compressions are skipped. The zips stay on disk until deleteOldLogFiles
     * removes them together with their log.
     */
    public ArrayList<Uri> getCompressedLogPaths() {
        List<File> compressedFiles = new ArrayList<>();
        List<File> sortedLogFiles = getSortedLogFiles();
        for (File file : sortedLogFiles) {
            File compressed = compressFile(file);
            if (compressed != null) {
                compressedFiles.add(compressed);
            }
        }
        List<File> sortedExternalLogFiles = getSortedExternalLogFiles();
        for (File sortedExternalLogFile : sortedExternalLogFiles) {
            File compressed = compressFile(sortedExternalLogFile);
            if (compressed != null) {
                compressedFiles.add(compressed);
            }
        }
        return getUriOfFiles(compressedFiles);
    }

    public ArrayList<Uri> getCrashLogPaths() {
        File[] crashLogsFiles = getCrashLogsFiles();
        // Returns an empty list when the crash directory is not set up or is empty.
        if (crashLogsFiles != null && crashLogsFiles.length != 0) {
            return getUriOfFiles(Arrays.asList(getCrashLogsFiles()));
        } else {
            return new ArrayList<>();
        }
    }

    public Uri getUriOfFile(File f) {
        return FileProvider.getUriForFile(context, AUTHORITY, f);
    }

    @Override
    public void i(@NonNull String tag, @Nullable String msg) {
        super.i(tag, msg);
        appendLogToQueue("I", tag, msg);
    }

    /**
     * synchronized so the constructor and the permission callback cannot run it at once. With
     * showLogs false, fileOutputStream stays null, so a repeated call repeats the directory setup
     * and pruning.
     */
    synchronized public void initialize() {
        if (fileOutputStream != null) {
            // already initialized
            return;
        }

        logDirectory = new File(getLogDirectory());
        logDirectory.mkdirs();

        crashDirectory = new File(getCrashDirectory());
        crashDirectory.mkdirs();

        // Pruning runs before the copy, so the previous run's crash copies are removed and fresh
        // ones are copied in. It also runs before openFile, so the new log is never a deletion
        // candidate.
        deleteOldFiles();
        copyStacktraceToExternalDirectory();

        super.v(TAG, "initialize > showLogs: " + showLogs);

        // With showLogs false the directories are still set up and pruned, but no log file is
        // opened and no writer starts.
        if (!showLogs) {
            return;
        }

        // The date-time string from timeService names the file, so "T" gives "T_logs.txt".
        fileOutputStream = openFile(String.format(Locale.getDefault(), LOG_FILENAME, timeService.getDateTimeStringForLogging()));
        // If the file cannot be opened, queueing stops and everything queued so far is discarded.
        fileLoggingUnavailable = fileOutputStream == null;
        if (fileLoggingUnavailable) {
            blockingQueue.clear();
            return;
        }
        // Starts the writer on the dedicated executor; queued entries are written first, in order.
        logAsyncTask.executeOnExecutor(logExecutor);
    }

    @Override
    public void toast(@NonNull String tag, @Nullable String text) {
        super.toast(tag, text);
        // Toasts are also recorded in the file at level I.
        appendLogToQueue("I", tag, text);
    }

    @Override
    public void v(@NonNull String tag, @Nullable String msg) {
        super.v(tag, msg);
        appendLogToQueue("V", tag, msg);
    }

    @Override
    public void w(@NonNull String tag, @Nullable String msg) {
        super.w(tag, msg);
        appendLogToQueue("W", tag, msg);
    }

    @Override
    public void wtf(@NonNull String tag, @Nullable String msg) {
        super.wtf(tag, msg);
        // Recorded with the level letter A.
        appendLogToQueue("A", tag, msg);
    }


    @Override
    public void e(@NotNull String tag, @Nullable String msg, @NotNull Throwable tr) {
        super.e(tag, msg, tr);
        // Only the message is queued; the stack trace appears in logcat, not in the file.
        appendLogToQueue("E", tag, msg);
    }
}
