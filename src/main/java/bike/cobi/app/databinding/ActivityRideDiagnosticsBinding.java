/*
 * Declares typed handles for every view in the ride-diagnostics layout and a slot for its view
 * model, leaving the setter to a concrete subclass. The inflate and bind factories wrap the base
 * class's inflateInternal and bind with the activity_ride_diagnostics layout id. When the caller
 * gives no binding component, they supply the default one, and they cast the result to this type.
 * Callers reach the views through the public final fields instead of looking them up by id.
 */
package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.settings.screens.diagnostics.RideDiagnosticsViewModel;
import bike.cobi.app.presentation.widgets.view.cachedwebview.CachedWebView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class ActivityRideDiagnosticsBinding extends ViewDataBinding {

    /**
     * Protected so a subclass setter can assign it; getViewModel returns whatever was last stored,
     * null until then.
     */
    @Bindable
    protected RideDiagnosticsViewModel mViewModel;
    /**
     * Each view handle is final and assigned once in the constructor from the views passed in by
     * the subclass.
     */
    @NonNull
    public final SwitchCompat captureAllDataSwitch;
    @NonNull
    public final TextView captureAllDataText;
    @NonNull
    public final TextView developerSettingsTitle;
    @NonNull
    public final CachedWebView legalTextWebView;
    @NonNull
    public final MaterialProgressBar materialProgressBar;
    @NonNull
    public final AppCompatButton reportIssueButton;
    @NonNull
    public final AppCompatEditText reportIssueText;
    @NonNull
    public final TextView reportIssueTitle;
    @NonNull
    public final TextView textView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final SwitchCompat uploadRideDataSwitch;

    /**
     * The view parameters follow the alphabetical order of the view names, from
     * captureAllDataSwitch to uploadRideDataSwitch. A subclass must pass the views in exactly this
     * order: swapping two of the same type, such as the two SwitchCompat views, still compiles but
     * binds the wrong view.
     */
    protected ActivityRideDiagnosticsBinding(Object _bindingComponent, View _root,
                                             int _localFieldCount,
                                             SwitchCompat captureAllDataSwitch,
                                             TextView captureAllDataText,
                                             TextView developerSettingsTitle,
                                             CachedWebView legalTextWebView,
                                             MaterialProgressBar materialProgressBar,
                                             AppCompatButton reportIssueButton,
                                             AppCompatEditText reportIssueText,
                                             TextView reportIssueTitle,
                                             TextView textView,
                                             Toolbar toolbar,
                                             SwitchCompat uploadRideDataSwitch) {
        // _localFieldCount sizes the base class's table of observable registrations.
        super(_bindingComponent, _root, _localFieldCount);
        this.captureAllDataSwitch = captureAllDataSwitch;
        this.captureAllDataText = captureAllDataText;
        this.developerSettingsTitle = developerSettingsTitle;
        this.legalTextWebView = legalTextWebView;
        this.materialProgressBar = materialProgressBar;
        this.reportIssueButton = reportIssueButton;
        this.reportIssueText = reportIssueText;
        this.reportIssueTitle = reportIssueTitle;
        this.textView = textView;
        this.toolbar = toolbar;
        this.uploadRideDataSwitch = uploadRideDataSwitch;
    }

    /**
     * Implemented by the concrete binding for this layout; passing null is allowed.
     */
    public abstract void setViewModel(@Nullable RideDiagnosticsViewModel viewModel);

    @Nullable
    public RideDiagnosticsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component from DataBindingUtil, which is null unless one has been
     * registered.
     */
    @NonNull
    public static ActivityRideDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root,
                                                         boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The explicit component is typed as Object; the cast on the result assumes the layout id
     * resolves to this binding class.
     */
    @Deprecated
    @NonNull
    public static ActivityRideDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root,
                                                         boolean attachToRoot,
                                                         @Nullable Object bindingComponent) {
        return (ActivityRideDiagnosticsBinding)inflateInternal(inflater, R.layout.activity_ride_diagnostics, root, attachToRoot, bindingComponent);
    }
    /**
     * Without a parent, the root view is inflated detached and gets no parent layout parameters.
     */
    @NonNull
    public static ActivityRideDiagnosticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityRideDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object bindingComponent) {
        return (ActivityRideDiagnosticsBinding)inflateInternal(inflater, R.layout.activity_ride_diagnostics, null, false, bindingComponent);
    }
    /**
     * Binds a view that was already inflated from activity_ride_diagnostics, using the default
     * component.
     */
    public static ActivityRideDiagnosticsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the layout id along, so the binding for that view can be resolved before the cast to
     * this type.
     */
    @Deprecated
    public static ActivityRideDiagnosticsBinding bind(@NonNull View view,
                                                      @Nullable Object bindingComponent) {
        return (ActivityRideDiagnosticsBinding)bind(bindingComponent, view, R.layout.activity_ride_diagnostics);
    }
}
