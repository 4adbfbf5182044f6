package bike.cobi.domain.services.peripherals

/**
 * Declared from least to most severe, so ordinals rise with severity.
 */
enum class ErrorLevel {
    NONE,         // no error present
    WARNING,      // warning present
    ERROR         // error present
}
