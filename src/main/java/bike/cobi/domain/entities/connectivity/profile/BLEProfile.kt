package bike.cobi.domain.entities.connectivity.profile

import java.util.UUID

/**
 * Each ID[name, of peripheral]Profile implements this, so they can be enlisted and the developer
 * has to provide the advertised services required to identify itself (for scanning/filtering...)
 */
abstract class BLEProfile {
    /**
     * Service UUIDs that identify this profile when scanning or filtering.
     */
    abstract val advertisedServices: Set<UUID>
}
