/*
 * Lists the inputs a contact chooser can act on: scroll left or right, select, cancel.
 */
package bike.cobi.app.presentation.modules.devkit

enum class ContactChooserAction {
    SCROLL_LEFT,
    SCROLL_RIGHT,
    SELECT,
    CANCEL
}
