/*
 * Carries a list of integer errors, keeping their order and any duplicates.
 */
package bike.cobi.domain.spec.protocol.types.structs

data class ErrorAcknowledgement(
    @JvmField val errors: List<Int>,
)
