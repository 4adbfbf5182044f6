/*
 * String helpers: two deprecated wrappers over Kotlin standard-library calls, and a splitter. The
 * splitter cuts a string wherever its Character.getType category changes. In camel-case mode, an
 * upper-case letter that comes before lower-case ones is moved into the following token.
 */
package bike.cobi.stringutils

import java.util.ArrayList

import kotlin.jvm.JvmStatic

object Strings {
    @JvmStatic
    @Deprecated("Use isNullOrEmpty() from Kotlin standard library instead",
            ReplaceWith("charSequence.isNullOrEmpty()"))
    fun isEmpty(charSequence: CharSequence?): Boolean {
        return charSequence == null || charSequence.isEmpty()
    }

    @JvmStatic
    @Deprecated("Use joinToString() from Kotlin standard library instead",
            ReplaceWith("iterable.joinToString(separator = separator)"))
    fun <T> join(iterable: Iterable<T>, separator: String): String {
        return iterable.joinToString(separator = separator)
    }

    @JvmStatic
    private fun splitByCharacterType(str: String, camelCase: Boolean): Array<String> {
        // Needed because chars[0] below would throw on an empty string.
        @Suppress("DEPRECATION")
        if (isEmpty(str)) return emptyArray()
        val chars = str.toCharArray()
        val list = ArrayList<String>()
        var tokenStart = 0
        // For a one-character string the range 1..0 is empty, so the whole string becomes the
        // single final token; digits split from letters too, e.g. "ab12" gives "ab" and "12".
        var currentType = Character.getType(chars[tokenStart])
        ((tokenStart + 1)..(chars.size - 1))
                .forEach { pos ->
                    val type = Character.getType(chars[pos])
                    if (type != currentType) {
                        // an upper-case letter followed by lower-case ones belongs to the next token
                        if (camelCase && type == Character.LOWERCASE_LETTER.toInt() && currentType == Character.UPPERCASE_LETTER.toInt()) {
                            val newTokenStart = pos - 1
                            // No split when the upper-case letter already starts the token: "Foo"
                            // stays one token, while "HTMLParser" gives "HTML" and "Parser".
                            if (newTokenStart != tokenStart) {
                                list.add(String(chars, tokenStart, newTokenStart - tokenStart))
                                tokenStart = newTokenStart
                            }
                        } else {
                            list.add(String(chars, tokenStart, pos - tokenStart))
                            tokenStart = pos
                        }
                        currentType = type
                    }
                }
        // The last token is never added inside the loop, so it is appended here.
        list.add(String(chars, tokenStart, chars.size - tokenStart))
        return list.toTypedArray()
    }

    @JvmStatic
    fun splitByCharacterTypeCamelCase(str: String): Array<String> {
        return splitByCharacterType(str, true)
    }
}
