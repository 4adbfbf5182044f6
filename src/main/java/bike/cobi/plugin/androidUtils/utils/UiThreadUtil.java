package bike.cobi.plugin.androidUtils.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public class UiThreadUtil {

    /**
     * Created lazily on first use and always bound to the main looper, whichever thread triggers
     * it.
     */
    private static volatile Handler handler;

    private UiThreadUtil() {

    }

    public static void cancelCallback(Runnable runnable) {
        if (handler == null) {
            init();
        }
        // Removes every pending post of this same Runnable instance.
        handler.removeCallbacks(runnable);
    }

    private static synchronized void init() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * This is to deterministically verify if you calling thread is UI or not.
     * Any thread running on UI looper (main looper) is considered UI thread.
     *
     * @return true if current thread is running in main looper else false.
     */
    public static boolean isThisUIThread() {
        // Uses the main looper directly, so this works before the handler exists.
        return (Thread.currentThread().equals(Looper.getMainLooper().getThread()));
    }

    /**
     * Run runnable after the given delay in UI thread.
     * note: delay is not the precise delay. Implementations uses a handler
     * to trigger this so it might execute before or after requested delay.
     *
     * @param runnable   Runnable to be invoked on UI thread.
     * @param delayInMs delay after which runnable is executed
     */
    public static void runDelayed(Runnable runnable, long delayInMs) {
        if (handler == null) {
            init();
        }
        handler.postDelayed(runnable, delayInMs);
    }

    /**
     * run Runnable on UI thread.
     * if callee is running on UI thread then runnable will be executed
     * in the caller thread itself.
     * if callee is running on background thread then runnable will be
     * executed on the UI thread. Execution on UI thread is asynchronous.
     * Callee will exit as soon as runnable is posted in UI queue.
     *
     * @param runnable Runnable to be invoked on UI thread.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (handler == null) {
            init();
        }
        // On the main thread this runs synchronously before returning, ahead of anything already
        // queued; runOnUiThreadAsync always queues.
        if (Thread.currentThread().equals(handler.getLooper().getThread())) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * forces to run Runnable in async fashion on UI thread.
     * if callee is running on UI thread as well then also runnable
     * will be executed on the UI thread. Execution on UI thread is asynchronous.
     * Callee will exit as soon as runnable is posted in UI queue.
     *
     * @param runnable Runnable to be invoked on UI thread.
     */
    public static void runOnUiThreadAsync(Runnable runnable) {
        if (handler == null) {
            init();
        }
        handler.post(runnable);
    }

    /**
     * forces to run Runnable on UI thread and wait until it is finish its run.
     * if callee is running on background thread then calling method will wait
     * until runnable is finished on UI thread. Then it will return.
     * if callee is running on UI thread then runnable will be executed
     * in the caller thread itself.
     *
     * @param runnable Runnable to be invoked on UI thread.
     */
    public static void runOnUiThreadSync(final Runnable runnable) {
        if (handler == null) {
            init();
        }
        final Thread thisThread = Thread.currentThread();
        // Runs inline on the main thread, because posting and then waiting there would block the
        // very looper that has to run it.
        if (thisThread.equals(handler.getLooper().getThread())) {
            runnable.run();
        } else {
            final AtomicBoolean finished = new AtomicBoolean();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                    // Set and notified under the same monitor the waiter checks, so the notify
                    // cannot fall between the waiter's check and its wait().
                    synchronized (finished) {
                        finished.set(true);
                        finished.notifyAll();
                    }
                }
            });
            synchronized (finished) {
                boolean interrupted = false;
                // The loop also covers spurious wakeups; only the flag ends the wait.
                while (!finished.get()) {
                    try {
                        finished.wait();
                    } catch (InterruptedException e) {
                        // keep waiting until the runnable has finished
                        interrupted = true;
                    }
                }
                if (interrupted) {
                    thisThread.interrupt();
                }
            }
        }
    }
}
