/*
 * Holds one sidebar entry: its data type plus a preformatted value and unit.
 */
package bike.cobi.app.presentation.dashboard.sidebar

data class SidebarDataSlot(
        var type: SidebarDataType,
        var value: String,
        var unit: String,
)
