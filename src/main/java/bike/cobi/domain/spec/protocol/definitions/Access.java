/*
 * Maps each access level to the actions it allows, held in unmodifiable sets; NOTIFY belongs to no
 * level.
 */
package bike.cobi.domain.spec.protocol.definitions;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public enum Access {

    READ_ONLY(Collections.unmodifiableSet(EnumSet.of(Action.READ))),
    WRITE_ONLY(Collections.unmodifiableSet(EnumSet.of(Action.WRITE))),
    READ_WRITE(Collections.unmodifiableSet(EnumSet.of(Action.READ, Action.WRITE)));

    public final Set<Action> actions;

    Access(Set<Action> actions) {
        this.actions = actions;
    }

}
