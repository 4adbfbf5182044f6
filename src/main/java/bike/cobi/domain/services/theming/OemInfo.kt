/*
 * An OEM's name and optional logo; hasLogo excludes null and empty.
 */
package bike.cobi.domain.services.theming

data class OemInfo(val name: String, val logo: String?) {
      val hasLogo: Boolean get() = !logo.isNullOrEmpty()
}
