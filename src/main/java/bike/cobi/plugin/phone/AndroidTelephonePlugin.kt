/*
 * Bridges Android's phone services to ITelephonePlugin. Two broadcast receivers are registered on
 * the application context at construction. One keeps callState current, which also backs isRinging
 * and isCallActive; the other forwards battery changes to the listeners. Dialing, answering,
 * hanging up, volume and vibration go straight to system services, behind Android version checks,
 * and security failures are logged rather than thrown. Pushed and polled battery readings share
 * one conversion into a BatteryCondition.
 */
package bike.cobi.plugin.phone

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.telecom.TelecomManager
import android.telephony.TelephonyManager

import bike.cobi.domain.entities.WeakListenerSet
import bike.cobi.domain.entities.contacts.Contact
import bike.cobi.domain.plugins.AppInformation
import bike.cobi.domain.plugins.ITelephonePlugin
import bike.cobi.domain.plugins.PhoneInformation
import bike.cobi.domain.spec.protocol.types.enums.BatteryState
import bike.cobi.domain.spec.protocol.types.enums.MobileOs
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition
import bike.cobi.domain.utils.chargingLevelToBatteryState
import bike.cobi.lib.logger.Log
import bike.cobi.plugin.androidUtils.utils.PermissionUtil

/**
 * The phone's side of calls and battery, on Android's telephony, telecom, audio, vibrator and
 * battery services. Listeners hear the battery level and when a call starts (rings or is dialed)
 * and ends.
 */
@SuppressLint("MissingPermission")
class AndroidTelephonePlugin(context: Context) : ITelephonePlugin {

    /**
     * The receivers are registered on this application context, so they are not tied to the
     * lifetime of the context the caller passed in.
     */
    private val context: Context = context.applicationContext
    private val listeners = WeakListenerSet<ITelephonePlugin.IPhonePluginListener>()

    /**
     * Written by the call receiver and read by isRinging and isCallActive from any thread. It
     * starts idle, so a call already in progress at construction is not seen until the next state
     * broadcast.
     */
    @Volatile
    private var callState: String = TelephonyManager.EXTRA_STATE_IDLE

    private val callStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without the state extra is ignored and leaves callState unchanged.
            val newState = intent.getStringExtra(TelephonyManager.EXTRA_STATE) ?: return
            // Only crossings between idle and non-idle notify. Idle to RINGING or OFFHOOK fires
            // onCallActive, and RINGING or OFFHOOK back to idle fires onCallFinished. RINGING to
            // OFFHOOK (answering) fires nothing.
            val wasIdle = callState == TelephonyManager.EXTRA_STATE_IDLE
            callState = newState
            val isIdle = newState == TelephonyManager.EXTRA_STATE_IDLE
            if (wasIdle && !isIdle) {
                listeners.callAll { it.onCallActive() }
            } else if (!wasIdle && isIdle) {
                listeners.callAll { it.onCallFinished() }
            }
        }
    }

    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val condition = batteryConditionOf(intent)
            listeners.callAll { it.onBatteryLevelChanged(condition) }
        }
    }

    /**
     * Registration happens once, in init, so listeners added later hear only the broadcasts that
     * arrive after they were added.
     */
    init {
        this.context.registerReceiver(callStateReceiver, IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
        this.context.registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    override fun isRinging(): Boolean = callState == TelephonyManager.EXTRA_STATE_RINGING

    /**
     * OFFHOOK covers a call being dialed, active or on hold, not only a connected call.
     */
    override fun isCallActive(): Boolean = callState == TelephonyManager.EXTRA_STATE_OFFHOOK

    override fun vibrate(timeInMillis: Long) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // VibrationEffect exists from Android 8; older versions take the duration directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(timeInMillis, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(timeInMillis)
        }
    }

    override fun volumeUp() = adjustCallVolume(AudioManager.ADJUST_RAISE)

    override fun volumeDown() = adjustCallVolume(AudioManager.ADJUST_LOWER)

    /**
     * It changes only the voice-call stream, not media volume. Flags 0 means no volume UI is
     * shown.
     */
    private fun adjustCallVolume(direction: Int) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, direction, 0)
    }

    /** Calls the contact's primary number; false when it has none or the call can't be placed. */
    override fun startCall(contact: Contact): Boolean {
        // Without a primary number nothing is started and the result is false.
        val number = contact.primaryPhoneNumber?.number ?: return false
        // Uri.fromParts escapes the number as the scheme-specific part. NEW_TASK is needed because
        // startActivity is called from a non-activity context.
        val intent = Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // RuntimeException covers both a SecurityException (CALL_PHONE not granted) and an
        // ActivityNotFoundException.
        return try {
            context.startActivity(intent)
            true
        } catch (e: RuntimeException) {
            Log.e(AndroidTelephonePlugin::class.java.simpleName, "startCall > $e")
            false
        }
    }

    /** Answers a ringing call (Android 8 and later). */
    override fun answerCall() {
        // Below Android 8 nothing happens and nothing is reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                telecomManager().acceptRingingCall()
            } catch (e: SecurityException) {
                Log.e(AndroidTelephonePlugin::class.java.simpleName, "answerCall > $e")
            }
        }
    }

    /** Ends the ongoing or ringing call (Android 9 and later). */
    override fun hangupCall() {
        // Below Android 9 nothing happens and nothing is reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                telecomManager().endCall()
            } catch (e: SecurityException) {
                Log.e(AndroidTelephonePlugin::class.java.simpleName, "hangupCall > $e")
            }
        }
    }

    private fun telecomManager() = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager

    override fun addPhonePluginListener(listener: ITelephonePlugin.IPhonePluginListener) {
        listeners.add(listener)
    }

    override fun removePhonePluginListener(listener: ITelephonePlugin.IPhonePluginListener) {
        listeners.remove(listener)
    }

    override fun getPhoneInformation(): PhoneInformation =
        PhoneInformation(Build.MANUFACTURER, Build.MODEL, MobileOs.ANDROID, Build.VERSION.RELEASE)

    override fun getAppInformation(): AppInformation {
        val packageManager = context.packageManager
        // versionName may be null, in which case it becomes an empty string.
        val versionName = packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        return AppInformation(context.applicationInfo.loadLabel(packageManager).toString(), versionName, context.packageName)
    }

    /** The call permissions; asks for the missing ones when requestPermission is set. */
    override fun checkPermissions(requestPermission: Boolean): Boolean {
        // ANSWER_PHONE_CALLS exists only from Android 8, the same threshold answerCall uses.
        val permissions = mutableListOf(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            permissions.add(Manifest.permission.ANSWER_PHONE_CALLS)
        }
        return PermissionUtil.checkPermissionsGranted(context, requestPermission, *permissions.toTypedArray())
    }

    /**
     * Registering a null receiver for this sticky action returns the last battery intent without
     * registering anything. That intent may be null, which batteryConditionOf handles.
     */
    override fun getBatteryState(): BatteryCondition =
        batteryConditionOf(context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)))

    /** Level in percent; CHARGING while plugged in and charging, else by level. */
    private fun batteryConditionOf(batteryIntent: Intent?): BatteryCondition {
        // A null intent or a missing extra gives -1 for the level and the scale.
        val level = batteryIntent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = batteryIntent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        // This also prevents division by a zero scale. The result is then level 0 and UNKNOWN.
        if (level < 0 || scale <= 0) {
            return BatteryCondition(0, BatteryState.UNKNOWN)
        }
        // Integer division truncates, e.g. level 37 of scale 50 gives 74, and level 1 of scale 3
        // gives 33.
        val percent = level * 100 / scale
        val status = batteryIntent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        // Only the CHARGING status forces CHARGING; FULL and every other status are mapped from
        // the percent.
        val state = if (status == BatteryManager.BATTERY_STATUS_CHARGING) BatteryState.CHARGING
        else chargingLevelToBatteryState(percent)
        return BatteryCondition(percent.toShort(), state)
    }
}
