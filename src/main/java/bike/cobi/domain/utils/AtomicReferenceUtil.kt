package bike.cobi.domain.utils

import java.util.concurrent.atomic.AtomicReference

/**
 * Replaces the value with transform(value) atomically. When another thread changes the value in
 * between, transform runs again on the new value. (AtomicReference.updateAndGet needs API 24.)
 */
inline fun <T> AtomicReference<T>.update(transform: (T) -> T) {
    while (true) {
        val current = get()
        if (compareAndSet(current, transform(current))) return
    }
}
