package bike.cobi.app.presentation.widgets.fragment

/**
 * Interface that should be implemented by fragments or children that have custom back handling.
 */
interface ICanPressBack {
    /**
     * Indicates whether the back was "handled", meaning the default back-handling should not be
     * done (and instead the method itself will have done the needed work). Else, the default
     * back-handling should take place.
     */
    fun onBackPressed(): Boolean
}
