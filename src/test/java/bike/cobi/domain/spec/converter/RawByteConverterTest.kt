/*
 * Encodes a tour-status notification in both wire formats and checks that decoding gives back an
 * equal message. It also checks that the schema validator accepts the decoded message and rejects
 * a cadence write whose value is out of range.
 */
package bike.cobi.domain.spec.converter

import bike.cobi.domain.spec.protocol.App
import bike.cobi.domain.spec.protocol.Motor
import bike.cobi.domain.spec.protocol.definitions.Action
import bike.cobi.domain.spec.protocol.definitions.Message
import bike.cobi.domain.spec.protocol.types.enums.TourStatus
import bike.cobi.domain.spec.schema.runtime.MessageValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RawByteConverterTest {

    @Test
    fun messageSurvivesTheWireAndPassesItsSchema() {
        val message = Message(Action.NOTIFY, App.tourStatus, TourStatus.PAUSED)

        // decodeV2 yields a collection, so single() also asserts that the encoded bytes held
        // exactly one message.
        val decodedV2 = decodeV2<TourStatus>(encodeV2(message)).single()
        val decodedV1 = decode<TourStatus>(encode(message, 8))

        assertEquals(message, decodedV2)
        assertEquals(message, decodedV1)
        assertTrue(MessageValidator().isValid(decodedV2))
    }

    @Test
    fun payloadOutOfItsRangeFailsTheSchema() {
        val validator = MessageValidator()
        assertTrue(validator.isValid(Message(Action.WRITE, Motor.cadence, 90.toShort())))
        // The two messages differ only in the payload value, so the rejection of 300 comes from
        // the range check on the value and not from the action or the property.
        assertFalse(validator.isValid(Message(Action.WRITE, Motor.cadence, 300.toShort())))
    }
}
