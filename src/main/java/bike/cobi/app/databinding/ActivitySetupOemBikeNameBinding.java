/*
 * Declares the typed binding for the bike-name setup layout. It holds final references to the
 * layout's views and to one included binding, plus the two bindable view-model references that a
 * concrete subclass sets and binds. The static inflate and bind methods pass this layout's
 * resource id to the library's inflation or binding entry points and cast the result to this type,
 * using the default binding component when none is given.
 */
package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Abstract, so a subclass must supply setViewModel, setCommonViewModel and the binding logic. This
 * class only keeps the view references and the two model fields.
 */
public abstract class ActivitySetupOemBikeNameBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.support.constraint.ConstraintLayout constraintLayout;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final bike.cobi.app.databinding.BikeWhiteWithShadowBinding include;
    @NonNull
    public final bike.cobi.app.presentation.widgets.view.RoundedCobiButton next;
    @NonNull
    public final android.widget.EditText setupBikeNameInput;
    @NonNull
    public final android.widget.TextView setupSubtitle;
    @NonNull
    public final bike.cobi.app.presentation.widgets.view.CenteredToolbar toolbar;
    /**
     * Both models are read through the getters below and stay null until their setters run.
     */
    @Bindable
    protected bike.cobi.app.oemthemes.CommonOemSetupViewModel mCommonViewModel;
    @Bindable
    protected bike.cobi.app.oemthemes.OemSetupBikeNameViewModel mViewModel;

    protected ActivitySetupOemBikeNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.constraint.ConstraintLayout constraintLayout
        , android.widget.FrameLayout container
        , bike.cobi.app.databinding.BikeWhiteWithShadowBinding include
        , bike.cobi.app.presentation.widgets.view.RoundedCobiButton next
        , android.widget.EditText setupBikeNameInput
        , android.widget.TextView setupSubtitle
        , bike.cobi.app.presentation.widgets.view.CenteredToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.container = container;
        this.include = include;
        // Marks the included layout's binding as contained in this one, so its rebinds are driven
        // through this binding.
        setContainedBinding(this.include);
        this.next = next;
        this.setupBikeNameInput = setupBikeNameInput;
        this.setupSubtitle = setupSubtitle;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable bike.cobi.app.oemthemes.OemSetupBikeNameViewModel ViewModel);
    @Nullable
    public bike.cobi.app.oemthemes.OemSetupBikeNameViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setCommonViewModel(@Nullable bike.cobi.app.oemthemes.CommonOemSetupViewModel CommonViewModel);
    @Nullable
    public bike.cobi.app.oemthemes.CommonOemSetupViewModel getCommonViewModel() {
        return mCommonViewModel;
    }
    @NonNull
    public static ActivitySetupOemBikeNameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Both short overloads fall back to the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySetupOemBikeNameBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySetupOemBikeNameBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySetupOemBikeNameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast expects this layout resource to inflate to this binding type.
        return (ActivitySetupOemBikeNameBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, bike.cobi.app.R.layout.activity_setup_oem_bike_name, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ActivitySetupOemBikeNameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root with attachToRoot false returns the inflated view unattached to any parent.
        return (ActivitySetupOemBikeNameBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, bike.cobi.app.R.layout.activity_setup_oem_bike_name, null, false, bindingComponent);
    }
    @Deprecated
    public static ActivitySetupOemBikeNameBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that is already inflated, so the view must come from this same layout.
        return (ActivitySetupOemBikeNameBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, bike.cobi.app.R.layout.activity_setup_oem_bike_name);
    }
}
