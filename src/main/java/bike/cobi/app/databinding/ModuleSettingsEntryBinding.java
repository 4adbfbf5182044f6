/*
 * Declares the typed view handles and two bindable slots, a ModuleEntry and a
 * ModuleSettingsViewModel, for one row of the module settings list. It also provides static entry
 * points to inflate the module_settings_entry layout or attach to an existing view. The
 * constructor only stores the four views it receives; a concrete subclass supplies them and
 * implements both setters. Non-deprecated factories pass DataBindingUtil's default component on to
 * the overloads that take an explicit component.
 */
package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.modules.settings.ModuleEntry;
import bike.cobi.app.presentation.modules.settings.ModuleSettingsViewModel;

public abstract class ModuleSettingsEntryBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageButton moduleDragAnchor;
    @NonNull
    public final ImageButton moduleModifier;
    @NonNull
    public final TextView moduleName;
    @NonNull
    public final View moduleSetupView;
    /**
     * Row data; written by the subclass setModule and returned unchanged by getModule.
     */
    @Bindable
    protected ModuleEntry mModule;
    /**
     * Handler for row actions; written by the subclass setViewModel.
     */
    @Bindable
    protected ModuleSettingsViewModel mViewModel;

    protected ModuleSettingsEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageButton moduleDragAnchor, ImageButton moduleModifier, TextView moduleName,
            View moduleSetupView) {
        // _localFieldCount sizes the base class's table of observed fields for the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.moduleDragAnchor = moduleDragAnchor;
        this.moduleModifier = moduleModifier;
        this.moduleName = moduleName;
        this.moduleSetupView = moduleSetupView;
    }

    /**
     * Subclasses store the entry and schedule a rebind.
     */
    public abstract void setModule(@Nullable ModuleEntry module);

    @Nullable
    public ModuleEntry getModule() {
        return mModule;
    }

    /**
     * Subclasses store the view model and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable ModuleSettingsViewModel viewModel);

    @Nullable
    public ModuleSettingsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ModuleSettingsEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the row comes back unattached, which suits adapters that add the
        // view themselves.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ModuleSettingsEntryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params are applied to the row root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ModuleSettingsEntryBinding bind(@NonNull View view) {
        // Wraps a view already inflated from module_settings_entry instead of inflating anew.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ModuleSettingsEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal returns a ViewDataBinding, so the cast relies on the layout mapping to a
        // subclass of this type.
        return (ModuleSettingsEntryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.module_settings_entry, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ModuleSettingsEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ModuleSettingsEntryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.module_settings_entry, null, false, bindingComponent);
    }
    @Deprecated
    public static ModuleSettingsEntryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes the layout id so the base bind can match the view to this layout.
        return (ModuleSettingsEntryBinding)bind(bindingComponent, view, bike.cobi.app.R.layout.module_settings_entry);
    }
}
