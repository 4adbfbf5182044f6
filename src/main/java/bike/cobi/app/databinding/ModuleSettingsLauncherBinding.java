/*
 * Declares the typed view handles and a bindable ModuleSettingsLauncherViewModel slot for the
 * module settings launcher layout. It offers static entry points that inflate
 * module_settings_launcher or attach to an existing view. The constructor only stores the two
 * guidelines, the image view and the auto-resizing text view it receives; a concrete subclass
 * supplies them and implements setViewModel. Non-deprecated factories pass DataBindingUtil's
 * default component to the overloads that take an explicit component, which call inflateInternal
 * or bind and cast the result.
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

import bike.cobi.app.R;
import bike.cobi.app.presentation.home.modulelist.items.ModuleSettingsLauncherViewModel;
import bike.cobi.app.presentation.widgets.view.AutoResizeTextView;

public abstract class ModuleSettingsLauncherBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guideline2;
    @NonNull
    public final Guideline guidelineLeft;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final AutoResizeTextView textView;
    @Bindable
    protected ModuleSettingsLauncherViewModel mViewModel;

    protected ModuleSettingsLauncherBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline guideline2, Guideline guidelineLeft, ImageView imageView, AutoResizeTextView textView) {
        // _localFieldCount sizes the base class's table of observed fields for the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline2 = guideline2;
        this.guidelineLeft = guidelineLeft;
        this.imageView = imageView;
        this.textView = textView;
    }

    public abstract void setViewModel(@Nullable ModuleSettingsLauncherViewModel viewModel);

    @Nullable
    public ModuleSettingsLauncherViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ModuleSettingsLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the view comes back unattached while root still supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ModuleSettingsLauncherBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout params are applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ModuleSettingsLauncherBinding bind(@NonNull View view) {
        // Wraps a view already inflated from module_settings_launcher rather than inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ModuleSettingsLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on the layout mapping to a subclass of this type, since inflateInternal
        // returns a ViewDataBinding.
        return (ModuleSettingsLauncherBinding) ViewDataBinding.inflateInternal(inflater, R.layout.module_settings_launcher, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ModuleSettingsLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ModuleSettingsLauncherBinding) ViewDataBinding.inflateInternal(inflater, R.layout.module_settings_launcher, null, false, bindingComponent);
    }
    @Deprecated
    public static ModuleSettingsLauncherBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes the layout id so the base bind can match the view to this layout.
        return (ModuleSettingsLauncherBinding)bind(bindingComponent, view, bike.cobi.app.R.layout.module_settings_launcher);
    }
}
