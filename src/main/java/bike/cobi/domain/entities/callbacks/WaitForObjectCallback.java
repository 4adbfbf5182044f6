/*
 * Receives either a finished result of type T or a failure signal.
 */
package bike.cobi.domain.entities.callbacks;

public interface WaitForObjectCallback<T> {

    void finished(T t);

    void failed();
}
