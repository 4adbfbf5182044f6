/*
 * Describes the phone's maker, model, OS and OS version; strings default empty, OS to ANDROID.
 */
package bike.cobi.domain.plugins

import bike.cobi.domain.spec.protocol.types.enums.MobileOs

data class PhoneInformation(
    val manufacturer: String = "",
    val model: String = "",
    val os: MobileOs = MobileOs.ANDROID,
    val osVersion: String = ""
)
