package bike.cobi.app.presentation.settings.screens

/**
 * Which page of the rear light settings opens: the search for a rear light, or the details of the
 * one the hub has.
 */
enum class RearLightPageType {
    SEARCH,
    DETAILS
}
