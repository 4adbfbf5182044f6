/*
 * Singleton failure cause, compared by identity as an NrfUpdateFailureCause.
 */
package bike.cobi.domain.entities.connectivity.update

object RequestWasNotSuccessful : NrfUpdateFailureCause()
