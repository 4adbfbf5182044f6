/*
 * Defines a callable that applies an update to a given COBIHub.
 */
package bike.cobi.lib.dao.provider

import bike.cobi.lib.dao.entities.COBIHub

interface COBIHubUpdater {
    operator fun invoke(hub: COBIHub)
}
