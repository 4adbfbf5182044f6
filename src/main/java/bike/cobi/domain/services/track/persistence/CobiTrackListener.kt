/*
 * Callbacks for reading a track: each decoded message with its timestamp, a read failure, and end
 * of file.
 */
package bike.cobi.domain.services.track.persistence

import bike.cobi.domain.spec.protocol.definitions.Message

interface CobiTrackListener {
    fun onReadError()

    fun onEndOfFileReached()

    fun <T> onMessageRead(message: Message<T>, timestamp: Long)
}
