/*
 * Declares the views and view-model field of layout_legal_warning_us, plus static factories that
 * either inflate that layout or bind an existing view of it. A subclass supplies setViewModel and
 * the work of applying values to the views. getViewModel just returns whatever was last stored in
 * mViewModel.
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
import android.widget.ScrollView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.dashboard.ILegalWarningViewModel;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;

public abstract class LayoutLegalWarningUsBinding extends ViewDataBinding {

    @NonNull
    public final RoundedCobiButton warningDismissButton;

    @NonNull
    public final TextView warningDismissHint;

    @NonNull
    public final ImageView warningIcon;

    @NonNull
    public final TextView warningText;

    @NonNull
    public final ScrollView warningTextScroller;

    @NonNull
    public final TextView warningTitle;

    /**
     * Bindable, so a setter can announce a change through notifyPropertyChanged; the subclass's
     * setViewModel writes it.
     */
    @Bindable
    protected ILegalWarningViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register;
     * the views arrive already found by the subclass.
     */
    protected LayoutLegalWarningUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RoundedCobiButton warningDismissButton,
        TextView warningDismissHint,
        ImageView warningIcon,
        TextView warningText,
        ScrollView warningTextScroller,
        TextView warningTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.warningDismissButton = warningDismissButton;
        this.warningDismissHint = warningDismissHint;
        this.warningIcon = warningIcon;
        this.warningText = warningText;
        this.warningTextScroller = warningTextScroller;
        this.warningTitle = warningTitle;
    }

    public abstract void setViewModel(@Nullable ILegalWarningViewModel viewModel);

    @Nullable
    public ILegalWarningViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the process-wide default DataBindingComponent, which may be null when none was set.
     */
    @NonNull
    public static LayoutLegalWarningUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overloads that take an explicit component; inflateInternal inflates the layout
     * and creates its binding in one step.
     */
    @Deprecated
    @NonNull
    public static LayoutLegalWarningUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutLegalWarningUsBinding>inflateInternal(inflater, R.layout.layout_legal_warning_us, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the caller must add the root view to a hierarchy itself.
     */
    @NonNull
    public static LayoutLegalWarningUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutLegalWarningUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutLegalWarningUsBinding>inflateInternal(inflater, R.layout.layout_legal_warning_us, null, false, component);
    }

    /**
     * Binds an already inflated view of layout_legal_warning_us instead of inflating a new one.
     */
    public static LayoutLegalWarningUsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutLegalWarningUsBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutLegalWarningUsBinding)bind(component, view, R.layout.layout_legal_warning_us);
    }
}
