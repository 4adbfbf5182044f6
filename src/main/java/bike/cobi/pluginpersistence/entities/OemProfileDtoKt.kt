/*
 * Copies fields one-to-one between the stored OEM profile row and the domain OemProfile in both
 * directions, so neither side loses data.
 */
@file:JvmName("OemProfileDtoKt")

package bike.cobi.pluginpersistence.entities

import bike.cobi.domain.entities.theming.OemProfile

fun OemProfileDto.toDomainProfile(): OemProfile {
    return OemProfile(
        customOemId = customOemId,
        id = id
    )
}

/**
 * Used before writing a domain profile into the oem_profile table.
 */
fun OemProfile.toDto(): OemProfileDto {
    return OemProfileDto(
        customOemId = customOemId,
        id = id
    )
}
