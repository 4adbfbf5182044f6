/*
 * Base for activity key handlers: the constructor keeps the activity and has InjectionManager fill
 * the injected ThumbController field.
 */
package bike.cobi.app;

import android.app.Activity;
import android.view.KeyEvent;

import bike.cobi.app.injection.InjectionManager;
import bike.cobi.domain.services.peripherals.ThumbController;

import javax.inject.Inject;

public abstract class BaseKeyHandler {

    @Inject
    ThumbController externalInterface;
    protected final Activity activity;

    public BaseKeyHandler(final Activity activity) {
        this.activity = activity;
        InjectionManager.injectModules(this);
    }

    /**
     * Ignores every key here, so subclasses override it only for keys they need.
     */
    public void onKeyDown(int keyCode, KeyEvent event){
        // Only active in subclasses
    }

}
