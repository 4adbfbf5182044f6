package bike.cobi.app.presentation.modules;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment;
import bike.cobi.app.presentation.widgets.view.ModuleIndicatorView;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.services.modules.Module;
import bike.cobi.domain.services.modules.ModuleService;
import bike.cobi.domain.services.peripherals.ExternalInterfaceListener;
import bike.cobi.domain.services.peripherals.ThumbController;
import bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction;
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerMapping;
import bike.cobi.lib.logger.Log;
import bike.cobi.rx.SchedulerFactory;

import butterknife.BindView;

import io.reactivex.Single;

import java.util.Objects;

import javax.inject.Inject;

/**
 * The base fragment for all the screens in the modular-architecture.
 */
abstract public class ModuleFragment<T extends Module> extends BaseFragment
    implements ExternalInterfaceListener{
  public static final String KEY_ARG_MODULE_ID = "module_id";
  public static final String KEY_DISPLAY_MODE = "display_mode";

  @Inject SchedulerFactory schedulers;
  @Inject ThumbController externalInterface;
  @Inject
  ModuleService moduleService;

  protected String moduleId;
  protected ModuleDisplayMode displayMode;

  @Nullable
  @BindView(R.id.module_indicators)
  protected ModuleIndicatorView moduleIndicatorView;

  @Nullable
  @BindView(R.id.experience_clock_layout)
  View viewClock;


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments are required, so a fragment created without them throws here. Neither key is
    // checked, so moduleId or displayMode can still be null. initToolbar later dereferences
    // displayMode whenever an action bar exists.
    Bundle bundle = Objects.requireNonNull(getArguments());
    moduleId = bundle.getString(KEY_ARG_MODULE_ID);
    displayMode = (ModuleDisplayMode) bundle.getSerializable(KEY_DISPLAY_MODE);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (displayMode == ModuleDisplayMode.EXPERIENCE && viewClock != null) {
      viewClock.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initToolbar();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The listener and mapping are only touched in EXPERIENCE mode. onPause repeats the same
    // check, so add/remove and set/restore stay paired.
    if (displayMode == ModuleDisplayMode.EXPERIENCE) {
      // add this fragment as the listener to retrieve the virtual buttons pressed
      externalInterface.addVirtualThumbControllerListener(this);

      // The base method returns true, so subclasses get PICKER unless they override it to return
      // false and get DEFAULT.
      if (shouldOverrideThumbControllerMapping()) {
        externalInterface.setThumbControllerMapping(ThumbControllerMapping.PICKER);
      } else {
        externalInterface.setThumbControllerMapping(ThumbControllerMapping.DEFAULT);
      }
    }
    logEnterEventToAnalytics();
  }

  @Override public void onPause() {
    super.onPause();
    // This reverses onResume. If displayMode changed between the two calls, the listener and
    // mapping would not be undone.
    if (displayMode == ModuleDisplayMode.EXPERIENCE) {
      externalInterface.removeVirtualThumbControllerListener(this);
      externalInterface.restorePreviousThumbControllerMapping();
    }
    logLeaveEventToAnalytics();
  }

  @Override public void onActiveThemeChanged(Theme theme) {
    // Theme changes are applied only in WHEEL or EXPERIENCE mode. In other modes the superclass
    // handler is skipped.
    if (isInDashboardOrExperience()) {
      super.onActiveThemeChanged(theme);
    }
  }

  protected boolean isInDashboardOrExperience() {
         return displayMode == ModuleDisplayMode.WHEEL
         || displayMode == ModuleDisplayMode.EXPERIENCE;
  }

  public void animateComponents(boolean show) {
    animateToolbar(show);
  }

  private void initToolbar(){
    Log.d(getClassTag(), "initToolbar > type: " + displayMode);

    // the up-button depends on whether the display mode shows the toolbar
    AppCompatActivity act = (AppCompatActivity) getActivity();
    // getActivity() or its support action bar may be null, and then the up-button state is left
    // untouched.
    if (act != null && act.getSupportActionBar() != null) {
      baseActivity.setHomeAsUp(displayMode.getShowToolbar());
    }
    if (fragmentToolbar != null) {
      fragmentToolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // In EXPERIENCE mode the parent fragment handles up when one exists, and its result is
          // ignored. Otherwise this fragment decides first and the activity is the fallback.
          if (displayMode == ModuleDisplayMode.EXPERIENCE && parentFragment != null) {
            Log.d(getClassTag(),
                "initToolbar > setNavigationOnClickListener > up-button pressed - calling onUpPressed() on the parent fragment");
            parentFragment.onUpPressed();
          } else {
            Log.d(getClassTag(),
                "initToolbar > setNavigationOnClickListener > up-button pressed - calling onUpPressed() on the fragment");
            if (!onUpPressed()) {
              // let the activity handle the event
              baseActivity.onToolbarUpPressed();
            }
          }
        }
      });
    }
  }

  /**
   * Retrieves the module associated with this fragment
   * @return Single with the module
   */
  public Single<T> getModule() {
    // This is an unchecked cast: T must match the module stored under moduleId, or a
    // ClassCastException surfaces where the value is used. Results arrive on the main scheduler so
    // subscribers can touch views.
    return (Single<T>) moduleService.getModuleById(moduleId).toSingle()
            .observeOn(schedulers.getMain());
  }

  public ModuleDisplayMode getModuleDisplayMode() {
    return displayMode;
  }

  protected String getModuleId() {
    return moduleId;
  }

  /**
   * Log the event when a module screen is opened
   */
  protected void logEnterEventToAnalytics() { }
  /**
   * Log the event when a module screen is closed
   */
  protected void logLeaveEventToAnalytics() { }

  //region --- Thumb Controller Functions ---
  /**
   * This function can be overwritten to specify the need of setting a COBI Thumb Controller mapping
   * different from DEFAULT.
   *
   * In case of returning <code>true</code>, the PICKER mapping is set whenever the screen is resumed in experience mode
   */
  protected boolean shouldOverrideThumbControllerMapping() {
    // Defaults to true, so every subclass gets PICKER in experience mode unless it overrides this.
    return true;
  }

  @Override
  public void onExternalInterfaceAction(ExternalInterfaceAction externalInterfaceAction) {
    // OVERRIDE TO:
    // catch the COBI Thumb Controller events
    // look at 'shouldOverrideThumbControllerMapping' for more details
  }
  //endregion
}
