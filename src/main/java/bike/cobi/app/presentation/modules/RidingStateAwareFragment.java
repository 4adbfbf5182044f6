/*
 * Extends the module fragment so its toolbar and module indicators follow whether the rider is
 * riding. While resumed, it listens to the intelligence service: each recognized activity toggles
 * the toolbar and shows or hides the indicators, and a handler timer hides the indicators again
 * later. A thumb controller action is first checked with the host activity, if the activity
 * implements ExternalInterfaceActionHandler. If it is still unconsumed, the action briefly reveals
 * the indicators and is then passed to a subclass hook.
 */
package bike.cobi.app.presentation.modules;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment;
import bike.cobi.app.presentation.widgets.view.ModuleIndicatorView;
import bike.cobi.domain.services.intelligence.IIntelligenceService;
import bike.cobi.domain.services.intelligence.listener.DeviceOrientation;
import bike.cobi.domain.services.intelligence.listener.IActivityListener;
import bike.cobi.domain.services.modules.Module;
import bike.cobi.domain.services.peripherals.ExternalInterfaceListener;
import bike.cobi.domain.spec.protocol.types.enums.ActivityType;
import bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction;
import bike.cobi.lib.logger.Log;

import javax.inject.Inject;

/**
 * Base class for a fragment which wants toolbar visibility to be depending on the riding state.
 */
public abstract class RidingStateAwareFragment<T extends Module> extends ModuleFragment<T>
    implements IActivityListener, ExternalInterfaceListener {

  /**
   * Milliseconds the indicators stay shown after a thumb controller press; the 3000 below is used
   * after an activity change.
   */
  protected static final int MODULE_INDICATOR_DURATION_PRESSED = 2000;
  protected static final int MODULE_INDICATOR_DURATION_INITIAL = 3000;

  @Inject protected IIntelligenceService intelligenceService;

  /**
   * Each handler and runnable pair is created lazily and reused, so removeCallbacks can cancel a
   * pending run before a new one is posted.
   */
  private Runnable runnableDelayedToggleAnimation;
  private Handler handlerDelayedToggleAnimation;

  private Runnable runnableIndicatorHidingTimer;
  private Handler handlerIndicatorHidingTimer;

  /**
   * Set in onAttach only when the host context implements the handler, and cleared in onDetach.
   */
  @Nullable private ExternalInterfaceActionHandler externalInterfaceActionHandler;

  @Override
  public void onResume() {
    super.onResume();
    // Added in onResume and removed in onPause, so activity callbacks are tied to the resumed
    // period.
    intelligenceService.addActivityListener(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    intelligenceService.removeActivityListener(this);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (fragmentToolbar != null && isInDashboardOrExperience()) {
      // The toolbar is hidden with INVISIBLE, which keeps its layout space so it still gets
      // measured; the progress is applied once measured, before the toolbar is shown again.
      if (isRiding()) {
        // instantly transform the toolbar into a hidden state, after the view has been measured
        fragmentToolbar.setVisibility(View.INVISIBLE);
        ViewUtil.runOnViewMeasured(fragmentToolbar, new Runnable() {
          @Override public void run() {
            setToolbarVisibilityProgress(1f);
            fragmentToolbar.setVisibility(View.VISIBLE);
          }
        });
      }
    }
  }

  protected boolean isRiding() {
    ActivityType lastActivityType = intelligenceService.getLastActivityType();
    // A null or any other activity type counts as not riding.
    return lastActivityType == ActivityType.RIDING;
  }

  @Override
  public void animateComponents(boolean show) {
    super.animateComponents(show);
    // Showing cancels a pending delayed show; hiding leaves it queued.
    if (show && handlerDelayedToggleAnimation != null && runnableDelayedToggleAnimation != null) {
      handlerDelayedToggleAnimation.removeCallbacks(runnableDelayedToggleAnimation);
    }
  }

  protected void animateModuleIndicators(boolean show) {
    if (moduleIndicatorView != null) {
      moduleIndicatorView.toggleIndicators(show);
    }
  }

  /**
   * Animate all visible components and hide them after delayMs.
   *
   * @param delayMs Delay in milliseconds
   */
  public void hideComponentsWithTimer(int delayMs) {
    // While riding, nothing is hidden and no timer is armed.
    if (isRiding()) {
      return;
    }
    if (handlerDelayedToggleAnimation == null) {
      handlerDelayedToggleAnimation = new Handler();
    }
    if (runnableDelayedToggleAnimation == null) {
      runnableDelayedToggleAnimation = new Runnable() {
        @Override
        public void run() {
          // Riding is checked again when the timer fires, so a ride that started during the delay
          // keeps the components hidden.
          if (!isRiding()) {
            animateComponents(true);
          }
        }
      };
    } else {
      // Removing the earlier post restarts the delay: a call with 3000 ms followed by another 1000
      // ms later shows the components 3000 ms after the second call.
      handlerDelayedToggleAnimation.removeCallbacks(runnableDelayedToggleAnimation);
    }
    animateComponents(false);
    handlerDelayedToggleAnimation.postDelayed(runnableDelayedToggleAnimation, delayMs);
  }

  @Override
  public void onActivityRecognized(final ActivityType activityType, final boolean simulated) {
    if (isInDashboardOrExperience()) {
      // All view work for the callback is posted to the UI thread.
      runOnUIThread(new BaseFragment.SafeRunnable() {
        @Override
        public void safeRun() {
          // Without a toolbar the method returns early, so the indicators and the timer are left
          // alone too.
          if (fragmentToolbar == null) {
            return;
          }
          // Riding hides the components and shows the indicators, and any other type does the
          // reverse; either way the hide timer restarts at 3000 ms.
          boolean riding = activityType == ActivityType.RIDING;
          animateComponents(!riding);
          animateModuleIndicators(riding);
          resetIndicatorHidingTimer(MODULE_INDICATOR_DURATION_INITIAL);
        }
      });
    }
  }

  private void resetIndicatorHidingTimer(int duration) {
    if (handlerIndicatorHidingTimer == null) {
      handlerIndicatorHidingTimer = new Handler();
    }
    if (runnableIndicatorHidingTimer == null) {
      runnableIndicatorHidingTimer = new Runnable() {
        @Override
        public void run() {
          // Hides only when the indicators are shown and not in a transition; if they are
          // animating when the timer fires, the hide is skipped and not retried.
          if (moduleIndicatorView != null && moduleIndicatorView.isIndicatorVisible() && !moduleIndicatorView.isIndicatorAnimating()) {
            animateModuleIndicators(false);
          }
        }
      };
    } else {
      handlerIndicatorHidingTimer.removeCallbacks(runnableIndicatorHidingTimer);
    }
    // Handler() binds to the looper of the calling thread, which here is the UI thread via
    // runOnUIThread.
    handlerIndicatorHidingTimer.postDelayed(runnableIndicatorHidingTimer, duration);
  }

  @Override public void onDeviceOrientationRecognized(DeviceOrientation deviceOrientation) {
    // override
  }

  //------------ THUMB CONTROLLER --------------

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Only a host that implements the interface can consume actions first; otherwise the field
    // stays null and every action is handled here.
    if (context instanceof ExternalInterfaceActionHandler) {
      externalInterfaceActionHandler = (ExternalInterfaceActionHandler) context;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Cleared so a detached fragment holds no reference to the previous host.
    externalInterfaceActionHandler = null;
  }

  /**
   * Final so subclasses cannot skip the consumed check; they react through
   * onModuleExternalInterfaceAction instead.
   */
  @Override
  final public void onExternalInterfaceAction(ExternalInterfaceAction externalInterfaceAction) {
    // if the external interface action has been already consumed by another component
    // in the same view, then ignore it and exit.
    if (externalInterfaceActionHandler != null) {
      final int externalInterfaceActionStatus =
              externalInterfaceActionHandler.getExternalInterfaceActionStatus(externalInterfaceAction);
      // Any nonzero status, for example 2 for a traffic warning, stops the action here, with no
      // indicator shown and no module hook called.
      if (externalInterfaceActionStatus != ExternalInterfaceActionHandler.NOT_CONSUMED) {
        Log.v(getClassTag(),
                "onExternalInterfaceAction > action is already consumed. Status: "
                        + externalInterfaceActionStatus);
        return;
      }
    }

    // 1) If the embedded module indicator is not busy doing a transition
    if (moduleIndicatorView != null && !moduleIndicatorView.isIndicatorAnimating()) {
      // a) show the module indicator
      runOnUIThread(new BaseFragment.SafeRunnable() {
        @Override
        public void safeRun() {
          // Each press shows the indicators and restarts the 2000 ms hide timer, so repeated
          // presses keep them visible; a press during a transition skips this, but the module hook
          // below still runs.
          animateModuleIndicators(true);
          // b) reset the timer to hide it
          resetIndicatorHidingTimer(MODULE_INDICATOR_DURATION_PRESSED);
        }
      });
    }

    // then proceeding with standard module-specific reaction
    onModuleExternalInterfaceAction(externalInterfaceAction);
  }

  /**
   * Override to implement the module-specific reaction to the external interface action.
   */
  protected void onModuleExternalInterfaceAction(ExternalInterfaceAction externalInterfaceAction) {
    // nothing to do by default
  }
}
