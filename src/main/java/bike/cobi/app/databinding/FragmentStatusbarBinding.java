/*
 * Base type for the fragment_statusbar layout binding. It holds the seven views the layout exposes
 * and the two bindable view models. It also offers static factories that either inflate the layout
 * through ViewDataBinding.inflateInternal or attach to a view already inflated from it. The
 * overloads without a component use DataBindingUtil's default component. The setters are abstract;
 * FragmentStatusbarBindingImpl implements them, and the getters return whatever a subclass last
 * stored in the protected fields.
 */
package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.dashboard.BikeBatteryViewModel;
import bike.cobi.dashboard.StatusBarErrorCodeViewModel;

public abstract class FragmentStatusbarBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guidelineTextBaseline;
    @NonNull
    public final Guideline guidelineTextUpperlimit;
    @NonNull
    public final ImageView statusBarBattery;
    @NonNull
    public final TextView statusBarBatteryText;
    @NonNull
    public final ImageView statusBarError;
    @NonNull
    public final ImageView statusBarFrontLight;
    @NonNull
    public final ImageView statusBarRearLight;

    /**
     * Written by the subclass setter and read by getBikeBattery; null until set.
     */
    @Bindable
    protected BikeBatteryViewModel mBikeBattery;
    @Bindable
    protected StatusBarErrorCodeViewModel mErrorCodeViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding and sets how many observer slots a subclass may
     * register. The views arrive already looked up by the subclass.
     */
    protected FragmentStatusbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       Guideline guidelineTextBaseline, Guideline guidelineTextUpperlimit, ImageView statusBarBattery, TextView statusBarBatteryText,
                                       ImageView statusBarError, ImageView statusBarFrontLight, ImageView statusBarRearLight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineTextBaseline = guidelineTextBaseline;
        this.guidelineTextUpperlimit = guidelineTextUpperlimit;
        this.statusBarBattery = statusBarBattery;
        this.statusBarBatteryText = statusBarBatteryText;
        this.statusBarError = statusBarError;
        this.statusBarFrontLight = statusBarFrontLight;
        this.statusBarRearLight = statusBarRearLight;
    }

    /**
     * In FragmentStatusbarBindingImpl this stores the model, marks the battery views dirty and
     * requests a rebind.
     */
    public abstract void setBikeBattery(@Nullable BikeBatteryViewModel viewModel);

    @Nullable
    public BikeBatteryViewModel getBikeBattery() {
        return mBikeBattery;
    }

    /**
     * In FragmentStatusbarBindingImpl this stores the model, marks only the error icon dirty and
     * requests a rebind.
     */
    public abstract void setErrorCodeViewModel(@Nullable StatusBarErrorCodeViewModel errorCodeViewModel);

    @Nullable
    public StatusBarErrorCodeViewModel getErrorCodeViewModel() {
        return mErrorCodeViewModel;
    }

    @NonNull
    public static FragmentStatusbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot follow LayoutInflater.inflate semantics.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentStatusbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentStatusbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_statusbar, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentStatusbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentStatusbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the returned views are detached.
        return (FragmentStatusbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_statusbar, null, false, component);
    }

    public static FragmentStatusbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStatusbarBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses ViewDataBinding's static bind with the layout id, wrapping a view that was already
        // inflated from fragment_statusbar.
        return (FragmentStatusbarBinding) bind(component, view, R.layout.fragment_statusbar);
    }
}
