/*
 * Declares the typed handle for the wheel_devkit layout: its two views as final fields and the
 * devkit module as a bindable variable, with static inflate and bind methods that cast the binding
 * ViewDataBinding creates for R.layout.wheel_devkit to this type. The subclass's setDevkitModule
 * stores the module in mDevkitModule and schedules the rebind that fills both views.
 */
package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.domain.services.modules.DevKitModule;

/**
 * Holds the wheel_devkit views, the module icon and name on the dashboard wheel, plus the bindable
 * devkit module.
 */
public abstract class WheelDevkitBinding extends ViewDataBinding {
    @Bindable
    protected DevKitModule mDevkitModule;

    public abstract void setDevkitModule(@Nullable DevKitModule devkitModule);

    @Nullable
    public DevKitModule getDevkitModule() {
        return mDevkitModule;
    }

    /**
     * _localFieldCount goes on to ViewDataBinding; the two views arrive already looked up from the
     * inflated layout.
     */
    protected WheelDevkitBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView devkitModuleIcon,
        TextView devkitModuleName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.devkitModuleIcon = devkitModuleIcon;
        this.devkitModuleName = devkitModuleName;
    }
    @NonNull
    public final ImageView devkitModuleIcon;
    @NonNull
    public final TextView devkitModuleName;
    /**
     * Uses the default binding component; with attachToRoot false the layout takes root's layout
     * params but is not added to it.
     */
    @NonNull
    public static WheelDevkitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WheelDevkitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (WheelDevkitBinding)inflateInternal(inflater, bike.cobi.app.R.layout.wheel_devkit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WheelDevkitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WheelDevkitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (WheelDevkitBinding)inflateInternal(inflater, bike.cobi.app.R.layout.wheel_devkit, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from wheel_devkit rather than inflating a new one.
     */
    public static WheelDevkitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WheelDevkitBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (WheelDevkitBinding)bind(bindingComponent, view, bike.cobi.app.R.layout.wheel_devkit);
    }
}
