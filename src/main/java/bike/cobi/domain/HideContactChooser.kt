/*
 * A field-free AppStateAction singleton, so every instance sent is identical.
 */
package bike.cobi.domain

object HideContactChooser : AppStateAction()
