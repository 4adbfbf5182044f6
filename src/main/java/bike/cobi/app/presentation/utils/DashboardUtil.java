/*
 * Tells callers whether an external interface action counts as consumed while the smart screen is
 * active.
 */
package bike.cobi.app.presentation.utils;

import android.app.Activity;

import bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction;
import bike.cobi.plugin.androidUtils.utils.SmartScreenUtil;

import static bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction.DOWN;
import static bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction.LEFT;
import static bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction.RIGHT;
import static bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction.SELECT;
import static bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction.UP;

public class DashboardUtil {
    public static boolean isActionConsumedBySmartScreen(Activity activity, ExternalInterfaceAction action) {
        // This is true only when the smart screen is active and the action is one of LEFT, RIGHT,
        // UP, DOWN or SELECT. Any other action, or an inactive smart screen, gives false.
        if (SmartScreenUtil.isSmartScreenActive(activity)
                && (action == LEFT || action == RIGHT || action == UP || action == DOWN || action == SELECT)) {
            return true;
        }

        return false;
    }
}
