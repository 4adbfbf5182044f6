/*
 * Lists nine kinds of status icon; each constant's ordinal follows declaration order, so
 * reordering them changes ordinals.
 */
package bike.cobi.domain.connectionbar

/** 狀態顯示的圖標的種類 */
@Deprecated("Use `HubStatusIcon` instead.", replaceWith = ReplaceWith("HubStatusIcon"))
enum class StatusIconType {
    RideIsPausing,
    CanStartNewRide,
    SomethingWrong,
    HubIsSleeping,
    SomethingWrongWithBattery,
    HubIsInRecoveryMode,
    WrongEngineSelected,
    BluetoothError,
    ShouldUpgradeStuff,
}
