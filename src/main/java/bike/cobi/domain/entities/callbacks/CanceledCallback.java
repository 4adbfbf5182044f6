/*
 * Single boolean query that callers poll to learn of cancellation.
 */
package bike.cobi.domain.entities.callbacks;

public interface CanceledCallback {

    boolean isCanceled();

}
