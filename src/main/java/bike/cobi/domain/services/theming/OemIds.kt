/*
 * Wraps OEM ids; construction throws IllegalArgumentException on empty sets.
 */
package bike.cobi.domain.services.theming

data class OemIds (val value: Set<String>) {
      init {
          require(value.isNotEmpty()) { "Set of OEM ids must not be empty" }
      }
}
