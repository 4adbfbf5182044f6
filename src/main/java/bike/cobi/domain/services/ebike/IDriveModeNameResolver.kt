package bike.cobi.domain.services.ebike

import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId

/**
 * This interface maps protocol level drive modes to user-visible names.
 */
interface IDriveModeNameResolver {
    /**
     * driveMode is the raw protocol value; the name depends on engineVendor and isEMtb.
     */
    fun getDriveModeName(
        engineVendor: MotorInterfaceId,
        driveMode: Int,
        isEMtb: Boolean = false,
    ): String
}
