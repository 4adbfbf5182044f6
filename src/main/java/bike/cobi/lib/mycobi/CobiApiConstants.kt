package bike.cobi.lib.mycobi

import android.os.Build

internal object CobiApiConstants {

    /** Sent with every request: the app, Android's version and the phone's model. */
    val USER_AGENT: String = "COBI/android/${Build.VERSION.RELEASE}/${Build.MODEL}"

    /** The app's OAuth client, sent with every token request (placeholders like the other clients'). */
    const val CLIENT_ID = "YOUR_COBI_CLIENT_ID"
    const val CLIENT_SECRET = "YOUR_COBI_CLIENT_SECRET"
}
