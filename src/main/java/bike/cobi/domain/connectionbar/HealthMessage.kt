/*
 * Messages the connection bar can show; GetConnectionBarState picks one for each hub health
 * status.
 */
package bike.cobi.domain.connectionbar

enum class HealthMessage {
    HubIsSleeping,
    CheckingSystem,
    SomethingWrong,
    UnableToTalkToHub,
    InRecoveryMode,
    WrongEngineSelected,
    FirmwareIsInconsistent,
    AppIsIncompatible,
    HubIsIncompatible,
}
