/*
 * Two kinds of Google Fit failure, each carrying the service's untyped payload.
 */
package bike.cobi.googlefit

sealed class GoogleFitProblem {
    class ConnectionDeauthorized(val payload: Any) : GoogleFitProblem()
    class UploadFailed(val payload: Any) : GoogleFitProblem()
}
