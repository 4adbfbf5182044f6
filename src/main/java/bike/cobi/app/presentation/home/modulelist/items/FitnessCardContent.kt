/*
 * Immutable holder for one fitness card's display values and progress.
 */
package bike.cobi.app.presentation.home.modulelist.items

data class FitnessCardContent(
        val enabled: Boolean,
        val valueText: String,
        val unit: String,
        val segment: Int,
        val progress: Byte
)
