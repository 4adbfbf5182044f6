package bike.cobi.domain.spec.utils;

import bike.cobi.domain.entities.WeakListenerSet;

/**
 * The gateway's name for a weakly held, copy-on-write observer set: the same thing as {@link WeakListenerSet}.
 */
public class CopyOnWriteWeakSet<T> extends WeakListenerSet<T> {
}
