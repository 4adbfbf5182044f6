/*
 * Turns an e-bike motor vendor and a numeric drive mode into a display name read from
 * comma-separated string resources. The drive mode number indexes the vendor's list; a number
 * outside the list falls back to its own digits, and an unknown vendor gets an empty list, so it
 * always falls back. Bosch eMTB bikes read a separate list.
 */
package bike.cobi.app.infrastructure

import android.content.res.Resources
import bike.cobi.app.R
import bike.cobi.domain.services.ebike.IDriveModeNameResolver
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DriveModeNameResolver @Inject constructor(private val resources: Resources) : IDriveModeNameResolver {

    /**
     * Read and split once, on the first lookup, then reused by every later call; the eMTB list is
     * not cached here.
     */
    private val driveModeNames: Map<MotorInterfaceId, List<String>> by lazy {
        mapOf(
                MotorInterfaceId.BOSCH to resources.getString(R.string.engine_type_1_drivemodes).split(','),
                MotorInterfaceId.BOSCH_2013 to resources.getString(R.string.engine_type_2_drivemodes).split(','),
                MotorInterfaceId.IMPULSE to resources.getString(R.string.engine_type_3_drivemodes).split(','),
                MotorInterfaceId.TRANZX to resources.getString(R.string.engine_type_4_drivemodes).split(','),
                MotorInterfaceId.BROSE to resources.getString(R.string.engine_type_5_drivemodes).split(','),
                MotorInterfaceId.GO_SWISS to resources.getString(R.string.engine_type_8_drivemodes).split(',')
        )
    }

    override fun getDriveModeName(engineVendor: MotorInterfaceId, driveMode: Int, isEMtb: Boolean): String =
            when {
                engineVendor == MotorInterfaceId.BOSCH && isEMtb -> {
                    // This list is read from the resources again on each call instead of coming
                    // from the cached map.
                    val driveModes = resources.getString(R.string.engine_type_1_drivemodes_emtb).split(',')
                    // "eMTB" keeps its own casing, every other name is upper-cased
                    (driveModes.getOrNull(driveMode) ?: driveMode.toString()).let { driveModeName ->
                        if (driveModeName.equals("eMTB", ignoreCase = true))
                            driveModeName else driveModeName.toUpperCase()
                    }
                }
                else -> {
                    // Example: drive mode 7 for a vendor with four names gives "7".
                    val driveModes = driveModeNames[engineVendor] ?: emptyList()
                    (driveModes.getOrNull(driveMode) ?: driveMode.toString()).toUpperCase()
                }
            }

}
