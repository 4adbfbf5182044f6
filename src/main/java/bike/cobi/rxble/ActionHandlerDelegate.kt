package bike.cobi.rxble

private const val BLE_TIMEOUT_DELAY = 500L
/**
 * These values are private to this file and used only here.
 */
private const val TAG = "ActionHandlerDelegate"
