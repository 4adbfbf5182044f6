package bike.cobi.domain

/**
 * Logs an error that has already been handled.
 */
interface ILogHandledError {

    /**
     * As an operator, callers can write logHandledError(error) directly.
     */
    operator fun invoke(error: Throwable)
}
