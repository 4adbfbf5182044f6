/*
 * Declares the typed view handles and two bindable view models for the new_connection_bar layout,
 * leaving both setters to a concrete subclass. The constructor takes each view already located by
 * the superclass and stores it in a final field, so callers reach views without lookups. The
 * static inflate and bind methods create a binding or attach one to an existing view, using either
 * DataBindingUtil's default component or one passed in, and every path resolves to
 * R.layout.new_connection_bar.
 */
package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.home.HubBatteryViewModel;
import bike.cobi.home.NewConnectionBarViewModel;

import cobi.bike.coreui.battery.HubCombinedBatteryImageView;

public abstract class NewConnectionBarBinding extends ViewDataBinding {
    @NonNull
    public final HubCombinedBatteryImageView batteryIcon;
    @NonNull
    public final TextView batteryTextView;
    @NonNull
    public final TextView bikeNameView;
    @NonNull
    public final ImageButton enterRidingButton;
    @NonNull
    public final ImageView errorIcon;
    @NonNull
    public final ImageButton lockIcon;
    @NonNull
    public final FrameLayout meWillAlignCenterEverythingInside;
    @NonNull
    public final ConstraintLayout newConnectionBar;
    @NonNull
    public final LinearLayout secondLineContainer;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView statusMessageView;
    @NonNull
    public final ImageButton wakeUpButton;
    /**
     * Holds the last value given to the matching setter; the getter returns it as is, null until a
     * setter runs.
     */
    @Bindable
    protected HubBatteryViewModel mBatteryViewModel;
    @Bindable
    protected NewConnectionBarViewModel mViewModel;

    /**
     * Views arrive in alphabetical order of field name; the subclass must pass them in this exact
     * order, because swapping two views of the same type, such as the two TextViews or the three
     * ImageButtons, still compiles but wires the wrong view.
     */
    protected NewConnectionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        HubCombinedBatteryImageView batteryIcon, TextView batteryTextView, TextView bikeNameView,
        ImageButton enterRidingButton, ImageView errorIcon, ImageButton lockIcon,
        FrameLayout meWillAlignCenterEverythingInside, ConstraintLayout newConnectionBar,
        LinearLayout secondLineContainer, ImageView statusIcon, TextView statusMessageView,
        ImageButton wakeUpButton) {
        // _localFieldCount is the number of observable fields the superclass tracks for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.batteryIcon = batteryIcon;
        this.batteryTextView = batteryTextView;
        this.bikeNameView = bikeNameView;
        this.enterRidingButton = enterRidingButton;
        this.errorIcon = errorIcon;
        this.lockIcon = lockIcon;
        this.meWillAlignCenterEverythingInside = meWillAlignCenterEverythingInside;
        this.newConnectionBar = newConnectionBar;
        this.secondLineContainer = secondLineContainer;
        this.statusIcon = statusIcon;
        this.statusMessageView = statusMessageView;
        this.wakeUpButton = wakeUpButton;
    }

    /**
     * Abstract so the subclass can store the model, mark its dirty state and request a rebind.
     */
    public abstract void setBatteryViewModel(@Nullable HubBatteryViewModel batteryViewModel);

    @Nullable
    public HubBatteryViewModel getBatteryViewModel() {
        return mBatteryViewModel;
    }

    public abstract void setViewModel(@Nullable NewConnectionBarViewModel viewModel);

    @Nullable
    public NewConnectionBarViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static NewConnectionBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Convenience overloads fall through to the component-taking versions below with the
        // default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewConnectionBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static NewConnectionBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NewConnectionBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding, adding the view to root
        // only when attachToRoot is true.
        return ViewDataBinding.<NewConnectionBarBinding>inflateInternal(inflater, R.layout.new_connection_bar, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static NewConnectionBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with false means no parent layout params are applied and the caller must
        // add the view itself.
        return ViewDataBinding.<NewConnectionBarBinding>inflateInternal(inflater, R.layout.new_connection_bar, null, false, component);
    }

    @Deprecated
    public static NewConnectionBarBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from new_connection_bar.
        return (NewConnectionBarBinding)bind(component, view, R.layout.new_connection_bar);
    }
}
