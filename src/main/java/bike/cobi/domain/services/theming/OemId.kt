/*
 * False for null, empty or the literal "cobi"; otherwise true.
 */
package bike.cobi.domain.services.theming

val String?.supportsOemTheme: Boolean
    get() = !this.isNullOrEmpty() && this != "cobi"
