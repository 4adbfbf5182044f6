package bike.cobi.app.presentation.dashboard

/**
 * Because the constructor is private, only classes declared inside this class body can extend it.
 */
abstract class LegalWarningType private constructor(val layoutResource: Int)
