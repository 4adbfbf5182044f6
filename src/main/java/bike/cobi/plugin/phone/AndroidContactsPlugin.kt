/*
 * Exposes Android contacts gated on the READ_CONTACTS permission. A BehaviorRelay holds whether
 * permission is granted, starting at false, and it is updated at construction, on explicit checks
 * and from permission callbacks. Contact observation is delegated to ObserveContacts, which
 * receives the availability stream.
 */
package bike.cobi.plugin.phone

import android.Manifest
import android.content.Context

import bike.cobi.domain.entities.contacts.Contact
import bike.cobi.domain.plugins.IContactsPlugin
import bike.cobi.lib.logger.Log
import bike.cobi.plugin.androidUtils.utils.PermissionUtil

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay

import io.reactivex.Observable

import javax.inject.Inject

/**
 * [IContactsPlugin] implementation for Android
 */
class AndroidContactsPlugin @Inject constructor(
    private val context: Context,
    private val observeContacts: ObserveContacts
) : IContactsPlugin, PermissionUtil.PermissionListener {

    /**
     * BehaviorRelay replays the latest value, so late subscribers to observeAvailability get the
     * current state at once.
     */
    private val permissionsGrantedPublisher: Relay<Boolean> = BehaviorRelay.createDefault(false)

    init {
        // Checks without prompting so the relay reflects the current grant state before anyone
        // subscribes.
        checkPermissions(false)
    }

    private fun checkForPermissions(requestIfNeeded: Boolean): Boolean {
        return PermissionUtil.checkPermissionsGranted(context, requestIfNeeded, this)
    }

    override fun checkPermissions(requestIfNeeded: Boolean) {
        permissionsGrantedPublisher.accept(checkForPermissions(requestIfNeeded))
    }

    /**
     * distinctUntilChanged drops repeats. For example, the initial false followed by a false from
     * a denial is emitted only once.
     */
    override fun observeAvailability(): Observable<Boolean> = permissionsGrantedPublisher.distinctUntilChanged()

    override fun observeContacts(): Observable<List<Contact>> = observeContacts.invoke { observeAvailability() }

    override fun onPermissionDenied(permission: String, permanent: Boolean) {
        Log.v(AndroidContactsPlugin::class.java.simpleName, "onPermissionDenied > permission: $permission")
        PermissionUtil.removePermissionListener(this)
        permissionsGrantedPublisher.accept(false)
    }

    override fun onPermissionGranted(permission: String) {
        Log.v(AndroidContactsPlugin::class.java.simpleName, "onPermissionGranted > permission: $permission")
        // Permission is checked again here rather than assumed to be true, and the listener stays
        // registered until the check passes.
        checkForPermissions(false).let { permissionsGranted ->
            permissionsGrantedPublisher.accept(permissionsGranted)
            if (!permissionsGranted) {
                return
            }
            PermissionUtil.removePermissionListener(this)
        }
    }

    override fun requestedPermissions(): MutableList<String> {
        return arrayListOf(
            Manifest.permission.READ_CONTACTS
        )
    }
}
