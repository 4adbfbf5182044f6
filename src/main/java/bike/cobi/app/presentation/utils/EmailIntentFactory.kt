package bike.cobi.app.presentation.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import bike.cobi.app.R
import bike.cobi.lib.logger.Log

/**
 * A utility class for creating email intents with optional extra information and attachments.
 *
 * @see EmailIntentBuilder
 */
object EmailIntentFactory {

    /**
     * Constructs the email body with system information and additional extra information.
     *
     * @param context The context used to access system information.
     * @param extraInfo The additional extra information to include in the email body.
     * @return The constructed email body.
     */
    private fun getSupportEmailBody(context: Context, extraInfo: String?): String {
        // If the package lookup fails, both stay empty and the version part reads " ()".
        var versionName = ""
        var versionCode = ""
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = packageInfo.versionName
            versionCode = packageInfo.versionCode.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(EmailIntentFactory::class.java.simpleName, "Error finding version name and version code", e)
        }

        return StringBuilder().apply {
            // No separator goes between extraInfo and the formatted template, so any spacing must
            // come from the template text.
            if (!extraInfo.isNullOrEmpty()) {
                append(extraInfo)
            }
            append(
                context.getString(
                    R.string.support_email_body,
                    Build.MANUFACTURER + Build.PRODUCT,
                    Build.VERSION.RELEASE.toString(),
                    "$versionName ($versionCode)"
                )
            )
        }.toString()
    }

    /**
     * Creates an intent to send an email to the customer support email address.
     *
     * @param context The context used for creating the intent.
     * @return The constructed Intent.
     */
    fun getSupportEmailIntent(context: Context): Intent {
        // No extra info and no attachments are passed, so this always yields the mailto intent.
        val to = context.getString(R.string.support_email_recipient)
        val subject = context.getString(R.string.support_email_subject)
        return getSupportEmailIntentWithAttachment(context, to, subject)
    }

    /**
     * Creates an intent to send an email with the specified recipient, subject, extra information, and optional attachments.
     *
     * @param context The context used for creating the intent.
     * @param recipient The recipient's email address.
     * @param subject The subject of the email.
     * @param extraInfo Optional extra information to include in the email body.
     * @param attachmentPaths Optional list of URIs of files to attach to the email.
     * @return The constructed Intent.
     */
    @JvmOverloads
    fun getSupportEmailIntentWithAttachment(
            context: Context,
            recipient: String,
            subject: String,
            extraInfo: String? = null,
            attachmentPaths: ArrayList<Uri> = arrayListOf()
    ): Intent {
        // @JvmOverloads gives Java callers overloads that drop the trailing defaulted parameters.
        val intent: Intent
        // Only a non-empty list takes the multi-send path, with the body and subject as extras and
        // the files in EXTRA_STREAM.
        if (attachmentPaths.isNotEmpty()) {
            intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, getSupportEmailBody(context, extraInfo))
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachmentPaths)
            }
        } else {
            // Without attachments, subject and body are passed in a mailto URI
            val body = Uri.encode(getSupportEmailBody(context, extraInfo))
            // Encoding keeps '&', '?', spaces and newlines from breaking the query, e.g. "a&b"
            // becomes "a%26b".
            val subjectTitle = Uri.encode(subject)
            val uri = Uri.parse("mailto:$recipient?subject=$subjectTitle&body=$body")

            // ACTION_SENDTO with a mailto URI targets apps that handle mailto links.
            intent = Intent(Intent.ACTION_SENDTO).apply {
                data = uri
            }
        }
        return intent
    }
}
