/*
 * Collects missing runtime permissions, asks the system for them in batches through one activity,
 * and passes the results to weak listeners that declared interest in each permission.
 * checkPermissionsGranted queues missing permissions when requesting is allowed.
 * requestPendingPermissions then sends the whole queue in one request, but only when no request is
 * already in flight. The activity must forward its results to onRequestPermissionsResult, which
 * clears the in-flight flag, notifies listeners and sends anything queued meanwhile. Permissions
 * the user denied permanently are remembered and not queued again.
 */
package bike.cobi.plugin.androidUtils.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.utils.CollectionUtil;
import bike.cobi.lib.logger.Log;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;

public final class PermissionUtil {

    private static final String TAG = "PermissionUtil";
    private static final int REQUEST_CODE_PERMISSION = 100;
    /**
     * Also serves as the lock guarding both permission sets and the ongoing flag.
     */
    private static final HashSet<String> PENDING_PERMISSIONS = new HashSet<>();
    private static final HashSet<String> PERMANENTLY_DENIED_PERMISSIONS = new HashSet<>();
    private static final WeakListenerSet<PermissionListener> PERMISSION_LISTENERS = new WeakListenerSet<>();
    /**
     * Activity used for requests started from checkPermissionsGranted; held weakly and cleared by
     * passing null to setPermissionRequester.
     */
    private static WeakReference<Activity> permissionRequester;
    /**
     * True from the moment a request is sent until its result arrives, which stops a second
     * request from being sent on top of it.
     */
    private static boolean permissionRequestOngoing;

    private PermissionUtil() {

    }

    private static void addPendingPermission(@NonNull final String permission) {
        synchronized (PENDING_PERMISSIONS) {
            // Permanently denied permissions are dropped here, so checking them again never
            // triggers another system request.
            if (!PERMANENTLY_DENIED_PERMISSIONS.contains(permission)) {
                PENDING_PERMISSIONS.add(permission);
            }
        }
    }

    public static void addPermissionListener(PermissionListener permissionListener) {
        PERMISSION_LISTENERS.add(permissionListener);
    }

    public static boolean checkPermissionsGranted(Context context, boolean canRequest, PermissionListener permissionListener) {
        addPermissionListener(permissionListener);
        // The listener is registered before the check, so it receives the callbacks for any
        // request this check triggers.
        return checkPermissionsGranted(context, canRequest, CollectionUtil.toArray(permissionListener.requestedPermissions(), String.class));
    }

    public static boolean isPermissionRequestOngoing() {
        return permissionRequestOngoing;
    }

    private static void onPermissionDenied(@NonNull final String permission) {
        PERMISSION_LISTENERS.callAll(new WeakListenerSet.ListenerCaller<PermissionListener>() {
            @Override
            public void call(PermissionListener permissionListener) {
                // Listeners only hear about permissions they listed in requestedPermissions.
                if (permissionListener.requestedPermissions().contains(permission)) {
                    permissionListener.onPermissionDenied(permission, false);
                }
            }
        });
    }

    private static void onPermissionGranted(@NonNull final String permission) {
        PERMISSION_LISTENERS.callAll(new WeakListenerSet.ListenerCaller<PermissionListener>() {
            @Override
            public void call(PermissionListener permissionListener) {
                if (permissionListener.requestedPermissions().contains(permission)) {
                    permissionListener.onPermissionGranted(permission);
                }
            }
        });
    }

    private static void onPermissionPermanentlyDenied(@NonNull final String permission) {
        synchronized (PENDING_PERMISSIONS) {
            PERMANENTLY_DENIED_PERMISSIONS.add(permission);
        }
        PERMISSION_LISTENERS.callAll(new WeakListenerSet.ListenerCaller<PermissionListener>() {
            @Override
            public void call(PermissionListener permissionListener) {
                if (permissionListener.requestedPermissions().contains(permission)) {
                    permissionListener.onPermissionDenied(permission, true);
                }
            }
        });
    }

    public static void onRequestPermissionsResult(Activity activity,
                                                  int requestCode,
                                                  @NonNull String[] permissions,
                                                  @NonNull int[] grantResults) {
        synchronized (PENDING_PERMISSIONS) {
            permissionRequestOngoing = false;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // A denied permission for which the system no longer wants a rationale shown is
                // treated as permanently denied; otherwise the user may still be asked again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    Log.e(TAG, "permission request permanently denied! " + permissions[i]);
                    onPermissionPermanentlyDenied(permissions[i]);
                } else {
                    Log.e(TAG, "permission request denied! " + permissions[i]);
                    onPermissionDenied(permissions[i]);
                }
            } else {
                Log.v(TAG, "permission request granted! " + permissions[i]);
                onPermissionGranted(permissions[i]);
            }
        }
        // Permissions queued while the request was in flight are sent now, using the activity that
        // delivered this result.
        if (!PENDING_PERMISSIONS.isEmpty()) {
            requestPendingPermissions(activity);
        }
    }

    public static void removePermissionListener(PermissionListener permissionListener) {
        PERMISSION_LISTENERS.remove(permissionListener);
    }

    private static void requestPendingPermissions(@NonNull Activity activity) {
        synchronized (PENDING_PERMISSIONS) {
            if (PENDING_PERMISSIONS.isEmpty() || permissionRequestOngoing) {
                return;
            }
            permissionRequestOngoing = true;
            // The queue is copied and cleared before requesting, so checks made while the dialog
            // is open start a fresh batch.
            String[] pendingPermission = CollectionUtil.toArray(PENDING_PERMISSIONS, String.class);
            PENDING_PERMISSIONS.clear();
            ActivityCompat.requestPermissions(activity,
                    pendingPermission,
                    REQUEST_CODE_PERMISSION);
        }
    }

    public static void setPermissionRequester(Activity activity) {
        if (activity == null) {
            permissionRequester = null;
        } else {
            permissionRequester = new WeakReference<>(activity);
            // A newly registered activity immediately sends anything queued while no requester was
            // set.
            if (!PENDING_PERMISSIONS.isEmpty()) {
                requestPendingPermissions(activity);
            }
        }
    }

    /**
     * checks if permission is granted or not
     *
     * @param context        calling context
     * @param canRequest     flag indicate if request is allowed if not granted
     * @param permissionList list of permission to check
     * @return true if all permissions are granted.
     */
    public static boolean checkPermissionsGranted(Context context,
                                                  boolean canRequest,
                                                  String... permissionList) {
        synchronized (PENDING_PERMISSIONS) {
            boolean permissionsGranted = true;
            // With canRequest false the loop returns at the first missing permission. With
            // canRequest true, every missing permission is queued and the result is false; for
            // example, with CAMERA granted and LOCATION missing, only LOCATION is queued.
            for (String permission : permissionList) {
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                    if (canRequest) {
                        permissionsGranted = false;
                        addPendingPermission(permission);
                    } else {
                        return false;
                    }
                }
            }
            // The request is sent only if the requester activity is still alive; otherwise the
            // queued permissions wait for setPermissionRequester or a later result.
            if (!permissionsGranted && permissionRequester != null) {
                Activity activity = permissionRequester.get();
                if (activity != null) {
                    requestPendingPermissions(activity);
                }
            }
            return permissionsGranted;
        }
    }

    public interface PermissionListener {
        void onPermissionDenied(String permission, boolean permanent);

        void onPermissionGranted(String permission);

        @NonNull
        List<String> requestedPermissions();
    }
}
