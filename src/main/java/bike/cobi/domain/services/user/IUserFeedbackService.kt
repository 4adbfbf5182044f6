/*
 * Starts sending user feedback; the feedback text passed in may be null.
 */
package bike.cobi.domain.services.user

interface IUserFeedbackService {
    fun launchFeedbackSender(userFeedback: String?)
}
