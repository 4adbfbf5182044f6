package bike.cobi.app.presentation.widgets.fragment

/**
 * Interface that should be implemented by fragments or children that have custom up-pressed
 * handling.
 */
interface ICanPressUp {
    /**
     * Indicates whether the up-press was "handled", meaning the default up-handling should not be
     * performed (and instead the method itself will have done the needed work). Else, the default
     * up-handling should take place.
     */
    fun onUpPressed(): Boolean
}
