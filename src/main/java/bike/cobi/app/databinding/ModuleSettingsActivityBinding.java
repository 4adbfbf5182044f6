/*
 * Declares the typed view handles and the bindable view model slot for the module settings
 * activity layout. It also offers static entry points that either inflate that layout or attach to
 * an existing view. The constructor only stores the five views it is handed; a concrete subclass
 * supplies them and implements setViewModel. Each non-deprecated factory passes DataBindingUtil's
 * default component to the overload that takes an explicit component. That overload calls
 * inflateInternal or bind with R.layout.module_settings_activity and casts the result.
 */
package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.modules.settings.ModuleSettingsViewModel;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;

public abstract class ModuleSettingsActivityBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bottomBackgroundView;
    @NonNull
    public final RoundedCobiButton btnBecomeDeveloper;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final View toolbar;
    @Bindable
    protected ModuleSettingsViewModel mViewModel;

    protected ModuleSettingsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView bottomBackgroundView, RoundedCobiButton btnBecomeDeveloper, RecyclerView recyclerView,
            TextView textView3, View toolbar) {
        // _localFieldCount tells the base class how many observable fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBackgroundView = bottomBackgroundView;
        this.btnBecomeDeveloper = btnBecomeDeveloper;
        this.recyclerView = recyclerView;
        this.textView3 = textView3;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable bike.cobi.app.presentation.modules.settings.ModuleSettingsViewModel viewModel);

    @Nullable
    public bike.cobi.app.presentation.modules.settings.ModuleSettingsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ModuleSettingsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the view comes back unattached, while root still supplies its
        // layout parameters, as with LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ModuleSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view's layout params are not resolved against any
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ModuleSettingsActivityBinding bind(@NonNull View view) {
        // Wraps a view already inflated from module_settings_activity instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ModuleSettingsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the layout maps to a subclass of this type, since inflateInternal
        // returns a plain ViewDataBinding.
        return (ModuleSettingsActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.module_settings_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ModuleSettingsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ModuleSettingsActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.module_settings_activity, null, false, bindingComponent);
    }
    @Deprecated
    public static ModuleSettingsActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Takes the layout id so the base bind knows which layout the view came from.
        return (ModuleSettingsActivityBinding)bind(bindingComponent, view, bike.cobi.app.R.layout.module_settings_activity);
    }
}
