package bike.cobi.app.presentation.dashboard

/**
 * Sealed: its subclasses (RegularLegalWarning, USLegalWarning) sit beside it in this package.
 */
sealed class LegalWarningType(val layoutResource: Int)
