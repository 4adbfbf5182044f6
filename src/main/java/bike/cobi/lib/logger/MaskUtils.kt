package bike.cobi.lib.logger

/**
 * Returns a new String that masks this [String].
 *
 * For a regular string it returns it with its two last characters replaced by *.
 * For a single character string it returns "*".
 * For the empty string or `null` this [String] is returned.
 */
fun String?.mask(): String? =
    when {
        isNullOrEmpty() -> this
        // Length is kept: "abcd" gives "ab**" and "ab" gives "**". One character needs its own
        // case because length - 2 would be negative.
        length == 1 -> "*"
        else -> "${substring(0, length - 2)}**"
    }
