/*
 * Lists the four states an upload can be in.
 */
package bike.cobi.domain.services.track

enum class UploadState {
    PENDING,
    RUNNING,
    FINISHED,
    ERROR
}
