package bike.cobi.app;

import android.app.Activity;
import android.view.KeyEvent;

import bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction;

/**
 * Lets the keys of a d-pad or keyboard act as the thumb controller: each key is handed to the
 * thumb controller as the action the hub would send for the same button.
 */
public class KeyHandler extends BaseKeyHandler {

    public KeyHandler(final Activity activity) {
        super(activity);
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        ExternalInterfaceAction action = getAction(keyCode);
        if (action != null) {
            externalInterface.externalInterfaceActionObserver.onValue(action);
        }
    }

    private static ExternalInterfaceAction getAction(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                return ExternalInterfaceAction.UP;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return ExternalInterfaceAction.DOWN;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return ExternalInterfaceAction.LEFT;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return ExternalInterfaceAction.RIGHT;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                return ExternalInterfaceAction.SELECT;
            default:
                return null;
        }
    }
}
