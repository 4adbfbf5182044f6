/*
 * Maps numeric DFU op codes and response status codes to log lines, choosing the log level per
 * value; any value not listed is logged as an error with the number included.
 */
package bike.cobi.domain.entities.connectivity.update

import bike.cobi.lib.logger.Log

/**
 * Response and receipt-notification codes (16, 17) and the receipt request (8) log at debug,
 * commands 1 to 7 at info; e.g. 17 logs the chunk-transmitted message at debug.
 */
fun logDfuOpCode(tag: String, opCode: Int) {
    when (opCode) {
        16 -> Log.d(tag, "OP_CODE_RESPONSE_CODE. DFU process response")
        17 -> Log.d(tag, "OP_CODE_PACKET_RECEIPT_NOTIFICATION. all packets of current chunk transmitted")
        1 -> Log.i(tag, "OP_CODE_START_DFU. start DFU command and firmware sizes transmitted")
        2 -> Log.i(tag, "OP_CODE_INIT_DFU_PARAMS. init DFU params transmission complete")
        3 -> Log.i(tag, "OP_CODE_RECEIVE_FIRMWARE_IMAGE. firmware transmission complete")
        4 -> Log.i(tag, "OP_CODE_VALIDATE. firmware validation")
        5 -> Log.i(tag, "OP_CODE_ACTIVATE_AND_RESET")
        6 -> Log.i(tag, "OP_CODE_RESET received")
        7 -> Log.i(tag, "OP_CODE_REPORT_RECEIVED_BYTES")
        8 -> Log.d(tag, "OP_CODE_PACKET_RECEIPT_NOTIF_REQ received")
        else -> Log.e(tag, "Unknown op code: $opCode")
    }
}

/**
 * Only status 1 logs at debug; every other value, listed or not, logs at error.
 */
fun logDfuResponseStatusCode(tag: String, responseStatusCode: Int) {
    when (responseStatusCode) {
        1 -> Log.d(tag, "SUCCESS")
        2 -> Log.e(tag, "INVALID_STATE")
        3 -> Log.e(tag, "NOT SUPPORTED")
        4 -> Log.e(tag, "DATA_SIZE_EXCEEDS_LIMIT")
        5 -> Log.e(tag, "CRC_ERROR")
        6 -> Log.e(tag, "OPERATION_FAILED")
        else -> Log.e(tag, "Unknown response status code: $responseStatusCode")
    }
}
