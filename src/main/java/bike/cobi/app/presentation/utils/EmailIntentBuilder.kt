package bike.cobi.app.presentation.utils

import android.content.Context
import android.content.Intent

/**
 * A builder class for constructing an email intent with optional extra information.
 *
 * @param context The context used for creating the intent.
 * @param recipient The recipient's email address.
 * @param subject The subject of the email.
 *
 * @see EmailIntentFactory
 */
class EmailIntentBuilder(
        private val context: Context,
        private val recipient: String,
        private val subject: String
) {
    /**
     * Holds the entries joined by newlines. If nothing is added it stays empty, and build passes
     * an empty string, so the body starts with the system info.
     */
    private val extraInfoBuilder = StringBuilder()

    /**
     * Appends additional extra information to the email.
     *
     * @param extraInfo The additional extra information to append.
     * @return The EmailIntentBuilder instance for method chaining.
     */
    private fun addExtraInfo(extraInfo: String?): EmailIntentBuilder = apply {
        if (!extraInfo.isNullOrEmpty()) {
            // The newline goes only between entries, never first or last. Account "a" then serial
            // "b" gives "Account name: a\nSerial number: b".
            if (extraInfoBuilder.isNotEmpty()) {
                extraInfoBuilder.append("\n")
            }
            extraInfoBuilder.append(extraInfo)
        }
    }

    /**
     * Adds the account name to the extra information.
     *
     * @param accountName The account name to add.
     * @return The EmailIntentBuilder instance for method chaining.
     */
    fun addAccountName(accountName: String?): EmailIntentBuilder = apply {
        // Null or empty values are skipped, so a label never appears without a value.
        if (!accountName.isNullOrEmpty()) {
            addExtraInfo("Account name: $accountName")
        }
    }

    /**
     * Adds the serial number to the extra information.
     *
     * @param serialNumber The serial number to add.
     * @return The EmailIntentBuilder instance for method chaining.
     */
    fun addSerialNumber(serialNumber: String?): EmailIntentBuilder = apply {
        if (!serialNumber.isNullOrEmpty()) {
            addExtraInfo("Serial number: $serialNumber")
        }
    }

    /**
     * Builds the email intent with the specified parameters and returns it.
     *
     * @return The constructed Intent.
     */
    fun build(): Intent {
        // The attachment list is never passed, so the default empty list applies and the result is
        // always the mailto variant.
        return EmailIntentFactory.getSupportEmailIntentWithAttachment(context, recipient, subject, extraInfoBuilder.toString())
    }
}
