/*
 * Returns true when any listed activation error is a NetworkError; an empty list gives false.
 */
@file:JvmName("HubActivationResponseKt")

package bike.cobi.domain.entities.hub

fun Error.hasNetworkError(): Boolean = errors.filterIsInstance<NetworkError>().isNotEmpty()
