/*
 * Declares three callbacks: connection bar initialization, layout updates and firmware updates.
 */
package bike.cobi.app.presentation.home

interface ConnectionBarListener {
    fun onConnectionBarInitialized()
    fun onConnectionBarLayoutUpdated()
    fun updateFirmware()
}
