package bike.cobi.plugin.androidUtils.plugins

import bike.cobi.Mockable
import bike.cobi.domain.services.TimeService
import javax.inject.Inject

@Mockable
open class CreateLogLine @Inject constructor(
        private val timeService: TimeService){

  /*
   * Create a line in the format below:
   *    vv-----: Date and time
   *                  vv-------------: Log level
   *                        vv--------------------: Tag padded to 20 characters
   *                           vv-------------------------------------------: The actual message
   * 24/09 15:44:16.334/E/HubActivity         /Attempting to connect to hub
   * 24/09 15:44:16.477/I/Krtek               /onConnected
   *
   */
  private fun createLogLine(logLevel: String, tag: String, log: String): String {
    // Pad or cut the tag so the tag column is always exactly 20 characters. For example, "Krtek"
    // gets 15 trailing spaces.
    val tag20 = if (tag.length < TAG_LENGTH) tag + getTagFillerString(TAG_LENGTH - tag.length)
    else tag.substring(0, TAG_LENGTH)

    // Messages are cut to MAX_LOG_LENGTH characters. Every line ends with a newline.
    val trimmedLog = if (log.length > MAX_LOG_LENGTH) log.substring(0, MAX_LOG_LENGTH) else log
    return "${timeService.getDateTimeStringForLogging()}$SEPARATOR$logLevel$SEPARATOR$tag20$SEPARATOR$trimmedLog\n"
  }

  private fun getTagFillerString(numberOfChars: Int): String {
    var filler = ""
    for (i in numberOfChars downTo 1) {
      filler += TAG_FILLER
    }

    return filler
  }

  operator fun invoke(logLevel: String, tag: String, log: String) = createLogLine(logLevel, tag, log)
}
