/*
 * Tells whether a thumb controller interface counts as having enough buttons.
 */
@file:JvmName("ThumbControllerInterfaceIdExtensionsKt")

package bike.cobi.domain.extension

import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerInterfaceId

/**
 * Only these four values return true, so every other value, including any added later, returns
 * false.
 */
fun ThumbControllerInterfaceId.hasEnoughButtons(): Boolean =
    this == ThumbControllerInterfaceId.COBI ||
        this == ThumbControllerInterfaceId.TRANZX_DP27 ||
        this == ThumbControllerInterfaceId.BOSCH_NYON ||
        this == ThumbControllerInterfaceId.BOSCH_KIOX
