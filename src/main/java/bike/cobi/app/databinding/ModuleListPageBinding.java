/*
 * Declares the holder type for the module list page layout. It has no view fields, only a bindable
 * ModuleListPageViewModel with its getter, plus static factories that inflate module_list_page or
 * bind an existing view and return this type. A subclass provides setViewModel and moves the view
 * model's values into the layout.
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

import bike.cobi.app.R;
import bike.cobi.app.presentation.home.modulelist.items.ModuleListPageViewModel;

public abstract class ModuleListPageBinding extends ViewDataBinding {

    /**
     * Set by the subclass's setViewModel and returned as is by getViewModel; it is null until set.
     */
    @Bindable
    protected ModuleListPageViewModel mViewModel;


    protected ModuleListPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // The local field count is handed straight to the base class, since this class observes
        // nothing itself.
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable ModuleListPageViewModel viewModel);

    @Nullable
    public ModuleListPageViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ModuleListPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ModuleListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // inflateInternal inflates module_list_page with no parent, so the root is not attached,
        // and the result is cast to this type.
        return (ModuleListPageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.module_list_page, null, false, bindingComponent);
    }


    @NonNull
    public static ModuleListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ModuleListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies the layout parameters for the inflated page.
        return (ModuleListPageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.module_list_page, root, attachToRoot, bindingComponent);
    }

    public static ModuleListPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ModuleListPageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from module_list_page instead of inflating a new one.
        return (ModuleListPageBinding)bind(bindingComponent, view, R.layout.module_list_page);
    }
}
