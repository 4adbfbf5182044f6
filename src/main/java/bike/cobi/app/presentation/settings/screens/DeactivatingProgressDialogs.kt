package bike.cobi.app.presentation.settings.screens

import android.app.Activity
import android.app.Dialog
import android.view.WindowManager
import bike.cobi.app.R

// Shows a fullscreen loading dialog; the fullscreen window flag is cleared so the status bar stays visible.
fun Activity.createAndShowDeactivatingProgressDialog(): Dialog {
    // The Material fullscreen theme lets the dialog cover the whole screen, including behind the
    // status bar.
    val d = Dialog(this, android.R.style.Theme_Material_NoActionBar_Fullscreen)
    d.setContentView(R.layout.dialog_loading_fullscreen)
    val window = d.window
    val wlp = window?.attributes

    if (window != null && wlp != null) {
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
    }
    // Reassigning the attributes makes the window apply the changed flags; editing the returned
    // object alone does not.
    d.window?.attributes = wlp
    d.show()
    return d
}
