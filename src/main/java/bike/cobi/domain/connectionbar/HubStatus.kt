/*
 * Declares the sealed HubStatus root and three derived flags, each a type or identity check
 * against particular subclasses or singleton objects.
 */
package bike.cobi.domain.connectionbar

sealed class HubStatus

/** 是否可以進入騎行。 */
val HubStatus.canEnterRide: Boolean get() = this is CanRideNow || (this is UsbConnected && isRideable)

// 當前狀態下是否顯示電池
val HubStatus.isHubBatteryVisible: Boolean
    get() = this !is SystemCheck

// 推薦進入恢復模式
val HubStatus.isRecoveryRecommended: Boolean
    get() = this is RecoveryMode || this == FirmwareInconsistent || this == PicBricked
            || this == NrfBricked || this == UnknownError
