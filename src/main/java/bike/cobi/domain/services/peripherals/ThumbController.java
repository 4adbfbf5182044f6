package bike.cobi.domain.services.peripherals;

import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.plugins.ITelephonePlugin;
import bike.cobi.domain.spec.dataplatform.AppGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.Hub;
import bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction;
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerMapping;
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition;
import bike.cobi.lib.logger.Log;

import java.util.EmptyStackException;
import java.util.Stack;

/**
 * Sends thumb controller actions to the phone plugin while a call is active or ringing, and to
 * listeners otherwise. Keeps a stack of the mappings it set itself, so a temporary mapping can be
 * undone.
 */
public class ThumbController implements ITelephonePlugin.IPhonePluginListener {
    private static final String TAG = ThumbController.class.getSimpleName();
    private static final ThumbControllerMapping DEFAULT_THUMBCONTROLLER_MAPPING = ThumbControllerMapping.DEFAULT;

    private ITelephonePlugin phonePlugin;

    private ThumbControllerMapping currentMapping = DEFAULT_THUMBCONTROLLER_MAPPING;
    /**
     * PropertyObserver to react to ExternalInterfaceActions received from protocol
     */
    public PropertyObserver<ExternalInterfaceAction> externalInterfaceActionObserver
            = new PropertyObserver<ExternalInterfaceAction>() {
        @Override
        public void onValue(final ExternalInterfaceAction action) {
            Log.d(TAG, "ExternalInterfaceAction: " + action.name());

            // An active call is checked before ringing, so while a call is active SELECT always
            // hangs up and never answers.
            if(phonePlugin.isCallActive()) {
                // in active call, call handling with thumb controller
                switch (action) {
                    // Actions not listed in this switch are dropped during an active call and
                    // never reach the listeners.
                    case DOWN:
                    case LEFT:
                        phonePlugin.volumeDown();
                        break;
                    case UP:
                    case RIGHT:
                        phonePlugin.volumeUp();
                        break;

                    case SELECT:
                    case ENTER_BACK:
                        phonePlugin.hangupCall();
                        break;
                }
            } else if(phonePlugin.isRinging()) {
                // phone rings, restricted handling
                switch (action) {
                    // Only SELECT and ENTER_BACK act while ringing; every other action is ignored.
                    case SELECT:
                        phonePlugin.answerCall();
                        break;
                    case ENTER_BACK:
                        phonePlugin.hangupCall();
                        break;
                }

            } else {
                // call handling off, inform listener
                listeners.callAll(new WeakListenerSet.ListenerCaller<ExternalInterfaceListener>() {
                    @Override
                    public void call(ExternalInterfaceListener listener) {
                        listener.onExternalInterfaceAction(action);
                    }
                });
            }
        }
    };

    private PropertyObserver<ThumbControllerMapping> thumbControllerMappingObserver
            = new PropertyObserver<ThumbControllerMapping>() {
        @Override
        public void onValue(ThumbControllerMapping mapping) {
            Log.d(TAG, "ThumbControllerMapping updated to " + mapping.name());
            // Mappings pushed by the hub update currentMapping but are never put on the stack, so
            // a restore returns to the last mapping this class set.
            currentMapping = mapping;
        }
    };

    private WeakListenerSet<ExternalInterfaceListener> listeners
            = new WeakListenerSet<>();

    // used to memorize thumb controller mappings if temporary changes are made
    // this stack will hold ONLY values that have been set BY ThumbController
    private Stack<ThumbControllerMapping> mappingStack;

    public ThumbController(ITelephonePlugin phonePlugin) {
        this.phonePlugin = phonePlugin;
        phonePlugin.addPhonePluginListener(this);
        this.mappingStack = new Stack<>();
        // The stack starts as [DEFAULT]. After a call it goes from [DEFAULT, PICKER] through two
        // pops and one push back to [DEFAULT].
        this.mappingStack.push(currentMapping);

        // phonePlugin is assigned first because the action observer dereferences it on every
        // value.
        AppGateway.addObserver(Hub.externalInterfaceAction, externalInterfaceActionObserver);
        AppGateway.addObserver(Hub.thumbControllerMapping, thumbControllerMappingObserver);
    }

    @Override
    public void onBatteryLevelChanged(BatteryCondition batteryCondition) {
    }

    @Override
    public void onCallActive() {
        Log.d(TAG, "phone starts ringing, setting mapping");
            // Pushes PICKER over the current mapping. Each onCallActive must be matched by exactly
            // one onCallFinished for the stack to return to its earlier depth.
            setThumbControllerMapping(ThumbControllerMapping.PICKER);
    }

    @Override
    public void onCallFinished() {
        Log.d(TAG, "call finished, resetting thumb controller mapping");
        restorePreviousThumbControllerMapping();
    }


    /**
     * removes a listener for all actions
     *
     * @param listener an external interface listener
     */
    public void removeVirtualThumbControllerListener(final ExternalInterfaceListener listener) {
        listeners.remove(listener);
    }

    /**
     * replaces the current thumb controller mapping on the stack or sets a new mapping if the
     * stack is empty
     *
     * Use this method if you don't want to leave behind the previous state of the mapping stack!
     *
     * @see ThumbController#setThumbControllerMapping(ThumbControllerMapping)
     *
     * @param currentMapping the new thumb controller mapping
     */
    public void replaceThumbControllerMapping(final ThumbControllerMapping currentMapping) {
        // A pop plus the push inside setThumbControllerMapping keeps the stack depth unchanged. On
        // an empty stack only the push happens, leaving one entry.
        if(!mappingStack.isEmpty())
            mappingStack.pop();
        else
            Log.e(TAG, "Thumb controller stack was empty! We can handle this gracefully, but " +
                    "it still shouldn't happen!");

        setThumbControllerMapping(currentMapping);
    }

    /**
     * restores the previous thumb controller mapping
     * if the stack is empty, the default mapping is applied
     */
    public void restorePreviousThumbControllerMapping() {
        Log.v(TAG, "restoring previous mapping. mapping stack: " + mappingStack.toString());

        // Needs at least two entries. With one or zero entries the EmptyStackException path pushes
        // DEFAULT, so the stack ends as [DEFAULT] in both cases.
        try {
            // pop current value
            mappingStack.pop();
            // pop previous value, it is pushed again when set
            ThumbControllerMapping previous = mappingStack.pop();
            setThumbControllerMapping(previous);
        } catch(EmptyStackException e) {
            e.printStackTrace();

            // should never get here; apply default mapping instead of leaving the
            // thumb controller behind in a weird state
            Log.wtf(TAG, "setting default mapping");
            setThumbControllerMapping(DEFAULT_THUMBCONTROLLER_MAPPING);
        }
    }

    /**
     * Set the thumb controller mapping to incoming value.
     * @param currentMapping new mapping
     */
    public void setThumbControllerMapping(final ThumbControllerMapping currentMapping) {
        Log.d(TAG,
                "changing ThumbControllerMapping from " + this.currentMapping + " to "
                        + currentMapping.name());
        // Every call pushes, so repeated sets without a matching restore keep growing the stack.
        mappingStack.push(currentMapping);
        this.currentMapping = currentMapping;
        AppGateway.write(Hub.thumbControllerMapping, currentMapping);
    }

    /**
     * adds a listener to get informed about external interface actions that are not consumed
     * by call handling. Null listeners are ignored.
     *
     * @param listener a interface listener
     */
    public void addVirtualThumbControllerListener(final ExternalInterfaceListener listener) {
        if (listener == null) {
            return;
        }

        listeners.add(listener);
    }

    /**
     * fetches the current thumb controller mapping
     *
     * @return the current mapping
     */
    public ThumbControllerMapping getCurrentThumbControllerMapping() {
        return currentMapping;
    }
}
