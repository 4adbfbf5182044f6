/*
 * Maps each chooser state to which parts of the view are visible.
 */
package bike.cobi.domain.entities.contacts

enum class ContactChooserState(
    val showContainer: Boolean,
    val showPicker: Boolean,
    val showPermissionError: Boolean,
    val showNoContacts: Boolean
) {
    HIDDEN(false, false, false, false),
    SHOWN(true, true, false, false),
    ERROR_PERMISSION(true, false, true, false),
    ERROR_NO_CONTACTS(true, false, false, true);

    /**
     * True only for the two error states, both of which also show the container.
     */
    val showErrorContainer: Boolean get() { return this.showPermissionError || this.showNoContacts }
}
