/*
 * Adds percentage progress reports to the finished-or-failed result callback.
 */
package bike.cobi.domain.entities.callbacks;

public interface WaitForObjectCallbackWithProgress<T> extends WaitForObjectCallback<T>{
    void onProgress(double percentage);
}
