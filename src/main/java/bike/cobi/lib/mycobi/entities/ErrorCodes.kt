/*
 * Integer error codes for hub lookup, availability, serial-number and ownership failures.
 */
package bike.cobi.lib.mycobi.entities

const val ERROR_CODE_HUB_NOT_FOUND: Int = 2_500_001
const val ERROR_CODE_HUB_NOT_AVAILABLE: Int = 2_500_002
const val ERROR_CODE_SERIALNUMBER_INVALID: Int = 2_500_009

const val ERROR_CODE_HUB_ALREADY_OWNED: Int = 2_500_006
