/*
 * Declares the color setup screen's binding: it holds references to the layout's views and its two
 * included bindings, along with the bindable common and color view models. Concrete subclasses
 * supply the two setters. The static inflate and bind methods build an instance for the
 * activity_setup_oem_color layout, either from a LayoutInflater or from an already inflated view.
 * Overloads without a component pass the default data binding component.
 */
package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Every view reference is final and set once by the constructor, so a view's identity never
 * changes for the life of the binding.
 */
public abstract class ActivitySetupOemColorBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.support.constraint.ConstraintLayout constraintLayout;
    /**
     * Included bindings rather than plain views; their own variables, such as the bike type, are
     * set through them.
     */
    @NonNull
    public final bike.cobi.app.databinding.BikeWhiteWithShadowBinding include;
    @NonNull
    public final bike.cobi.app.presentation.widgets.view.RoundedCobiButton next;
    @NonNull
    public final bike.cobi.app.databinding.LayoutOemLogoOrNameBinding oemNameTitle;
    @NonNull
    public final android.view.View setupBikeColorContainer;
    @NonNull
    public final android.view.View setupGuideRevealingBackground;
    @NonNull
    public final android.widget.TextView setupSubtitle;
    @NonNull
    public final android.widget.TextView themeNameText;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    /**
     * Protected backing fields read by the getters; the subclass setters write them before
     * requesting a rebind.
     */
    @Bindable
    protected bike.cobi.app.oemthemes.CommonOemSetupViewModel mCommonViewModel;
    @Bindable
    protected bike.cobi.app.oemthemes.OemSetupColorViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observed fields the subclass uses.
     */
    protected ActivitySetupOemColorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.constraint.ConstraintLayout constraintLayout
        , bike.cobi.app.databinding.BikeWhiteWithShadowBinding include
        , bike.cobi.app.presentation.widgets.view.RoundedCobiButton next
        , bike.cobi.app.databinding.LayoutOemLogoOrNameBinding oemNameTitle
        , android.view.View setupBikeColorContainer
        , android.view.View setupGuideRevealingBackground
        , android.widget.TextView setupSubtitle
        , android.widget.TextView themeNameText
        , android.support.v7.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.include = include;
        // Registering both included bindings as contained lets this binding track their changes
        // and pending work.
        setContainedBinding(this.include);
        this.next = next;
        this.oemNameTitle = oemNameTitle;
        setContainedBinding(this.oemNameTitle);
        this.setupBikeColorContainer = setupBikeColorContainer;
        this.setupGuideRevealingBackground = setupGuideRevealingBackground;
        this.setupSubtitle = setupSubtitle;
        this.themeNameText = themeNameText;
        this.toolbar = toolbar;
    }
    /**
     * Implementations store the value, mark it dirty and schedule a rebind; the getter returns
     * whatever was last stored, possibly null.
     */
    public abstract void setCommonViewModel(@Nullable bike.cobi.app.oemthemes.CommonOemSetupViewModel CommonViewModel);
    @Nullable
    public bike.cobi.app.oemthemes.CommonOemSetupViewModel getCommonViewModel() {
        return mCommonViewModel;
    }
    public abstract void setViewModel(@Nullable bike.cobi.app.oemthemes.OemSetupColorViewModel ViewModel);
    @Nullable
    public bike.cobi.app.oemthemes.OemSetupColorViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static ActivitySetupOemColorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the result of inflateInternal; the cast holds only if the layout resource yields a
     * binding of this type.
     */
    @Deprecated
    @NonNull
    public static ActivitySetupOemColorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivitySetupOemColorBinding)inflateInternal(inflater, bike.cobi.app.R.layout.activity_setup_oem_color, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySetupOemColorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySetupOemColorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the returned root view is not attached anywhere.
        return (ActivitySetupOemColorBinding)inflateInternal(inflater, bike.cobi.app.R.layout.activity_setup_oem_color, null, false, bindingComponent);
    }
    /**
     * Binds an existing view that was inflated from activity_setup_oem_color, instead of inflating
     * a new one.
     */
    public static ActivitySetupOemColorBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySetupOemColorBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (ActivitySetupOemColorBinding)bind(bindingComponent, view, bike.cobi.app.R.layout.activity_setup_oem_color);
    }
}
