/*
 * Declares the binding type for the legal-warning layout. It holds the checkbox, OK button and two
 * text views found in the inflated layout, and stores title, content and view-model variables
 * while leaving their setters to a concrete implementation. The static inflate and bind helpers
 * all funnel into inflateInternal or bind with this layout's resource id, supplying the default
 * binding component when none is given.
 */
package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class LayoutLegalWarningBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.CheckBox dashboardTrafficWarningCheckbox;
    @NonNull
    public final bike.cobi.app.presentation.widgets.view.RoundedCobiButton dashboardTrafficWarningOk;
    @NonNull
    public final android.widget.TextView textView4;
    @NonNull
    public final android.widget.TextView warningTitle;
    @Bindable
    protected String mContent;
    @Bindable
    protected String mTitle;
    @Bindable
    protected bike.cobi.app.presentation.dashboard.ILegalWarningViewModel mViewModel;

    /**
     * _localFieldCount sets how many observables a subclass may register; the view references are
     * final and assigned only here.
     */
    protected LayoutLegalWarningBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox dashboardTrafficWarningCheckbox
        , bike.cobi.app.presentation.widgets.view.RoundedCobiButton dashboardTrafficWarningOk
        , android.widget.TextView textView4
        , android.widget.TextView warningTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dashboardTrafficWarningCheckbox = dashboardTrafficWarningCheckbox;
        this.dashboardTrafficWarningOk = dashboardTrafficWarningOk;
        this.textView4 = textView4;
        this.warningTitle = warningTitle;
    }
    /**
     * Each subclass decides whether storing a variable schedules a rebind; the getters just return
     * the stored field.
     */
    public abstract void setContent(@Nullable String Content);
    @Nullable
    public String getContent() {
        return mContent;
    }
    public abstract void setTitle(@Nullable String Title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    public abstract void setViewModel(@Nullable bike.cobi.app.presentation.dashboard.ILegalWarningViewModel ViewModel);
    @Nullable
    public bike.cobi.app.presentation.dashboard.ILegalWarningViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * With attachToRoot false, the root supplies only layout parameters and the inflated view is
     * not added to it.
     */
    @NonNull
    public static LayoutLegalWarningBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutLegalWarningBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static LayoutLegalWarningBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutLegalWarningBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LayoutLegalWarningBinding) ViewDataBinding.inflateInternal(inflater, bike.cobi.app.R.layout.layout_legal_warning, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static LayoutLegalWarningBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (LayoutLegalWarningBinding) ViewDataBinding.inflateInternal(inflater, bike.cobi.app.R.layout.layout_legal_warning, null, false, bindingComponent);
    }
    @Deprecated
    public static LayoutLegalWarningBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (LayoutLegalWarningBinding)bind(bindingComponent, view, bike.cobi.app.R.layout.layout_legal_warning);
    }
}
