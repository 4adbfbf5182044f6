/*
 * Reports how an operation ended: either onSuccess, or onFailedWithError with a code and a
 * message.
 */
package bike.cobi.intelligence.util;

public interface Callback {
    void onSuccess();

    void onFailedWithError(int errorCode, String errorMessage);
}
