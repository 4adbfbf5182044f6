/*
 * Ways a module can be shown; only OVERVIEW, SETUP and EXPERIENCE show a toolbar.
 */
package bike.cobi.app.presentation.modules

enum class ModuleDisplayMode(val showToolbar: Boolean) {
    CARD(false), WHEEL(false), OVERVIEW(true), SETUP(true), EXPERIENCE(true)
}
