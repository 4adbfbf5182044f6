package bike.cobi.domain.services.preferences

import bike.cobi.Mockable

import javax.inject.Inject
import javax.inject.Singleton

@Mockable
@Singleton
open class PartNumberFormatService @Inject constructor() {

    /**
     * This function formats a given part number by
     * inserting separator characters (=PART_NUMBER_SEPARATOR_SIGN).
     * If the given part number is null, empty or shorter than
     * PART_NUMBER_LENGTH, null will be returned.
     */
    fun formatPartNumber(rawPartNumber: String?): String? {
        if (rawPartNumber == null || rawPartNumber.isEmpty()) {
            return null
        }

        // Input longer than ten characters is kept whole, with the extra characters after the last
        // separator.
        if (rawPartNumber.length < PART_NUMBER_LENGTH) {
            return null
        }

        val result = StringBuilder(rawPartNumber)

        result.insert(
            PART_NUMBER_FIRST_AREA_SEPARATOR_INDEX,
            PART_NUMBER_SEPARATOR_SIGN
        )

        result.insert(
            PART_NUMBER_SECOND_AREA_SEPARATOR_INDEX,
            PART_NUMBER_SEPARATOR_SIGN
        )

        result.insert(
            PART_NUMBER_THIRD_AREA_SEPARATOR_INDEX,
            PART_NUMBER_SEPARATOR_SIGN
        )

        return result.toString()
    }

    companion object {
        const val PART_NUMBER_LENGTH: Int = 10
        /**
         * Separator positions 1, 5 and 9 yield groups of 1, 3, 3 and 3 characters.
         */
        const val PART_NUMBER_FIRST_AREA_SEPARATOR_INDEX: Int = 1
        const val PART_NUMBER_SECOND_AREA_SEPARATOR_INDEX: Int = 5
        const val PART_NUMBER_THIRD_AREA_SEPARATOR_INDEX: Int = 9
        const val PART_NUMBER_SEPARATOR_SIGN: Char = '.'
    }
}
