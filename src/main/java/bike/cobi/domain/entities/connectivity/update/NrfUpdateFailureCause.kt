/*
 * Sealed base for update failure causes, so a when over them can be exhaustive.
 */
package bike.cobi.domain.entities.connectivity.update

sealed class NrfUpdateFailureCause
