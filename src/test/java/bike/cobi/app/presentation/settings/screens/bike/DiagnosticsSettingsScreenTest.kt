package bike.cobi.app.presentation.settings.screens.bike

import android.os.Looper
import android.preference.Preference
import android.widget.ListView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.settings.SettingsActivity
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Motor
import bike.cobi.domain.spec.protocol.definitions.Action
import bike.cobi.domain.spec.protocol.definitions.Message
import bike.cobi.domain.spec.protocol.types.enums.ErrorAction
import bike.cobi.domain.spec.protocol.types.enums.ErrorSeverity
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeControl
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class DiagnosticsSettingsScreenTest {

    @Test
    fun anErrorCodeThatTheHubReportsIsListedUnderItsComponent() {
        val intent = SettingsActivity.getIntentForDiagnostics(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()

        // The hub announces one new motor error, then sends it.
        val gateway = InjectionManager.getApplicationGraph().get(MixedGateway::class.java)
        gateway.receive(Message(Action.NOTIFY, Motor.channel().errorsControl(), ErrorCodeControl(ErrorAction.ADDED, 1)))
        gateway.receive(Message(Action.NOTIFY, Motor.channel().errorsStream(), ErrorCodeStream(ErrorSeverity.ERROR, "510")))
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.findViewById<ListView>(android.R.id.list).adapter
        val titles = (0 until list.count).map { (list.getItem(it) as Preference).title.toString() }
        assertEquals(listOf("Motor", "510", "Contact your dealer"), titles)
    }
}
