package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.oemthemes.CommonOemSetupViewModel;
import bike.cobi.app.oemthemes.OemSetupSummaryViewModel;
import bike.cobi.app.presentation.widgets.view.CenteredToolbar;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;

/**
 * Typed handle on the activity_setup_oem_summary layout. It has one final field per view with an
 * id, and the two included layouts appear as nested bindings. The view models are held here but
 * written only through the abstract setters.
 */
public abstract class ActivitySetupOemSummaryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bikeBackgroundImage;
    @NonNull
    public final Guideline bikeVisualLeft;
    @NonNull
    public final Guideline bikeVisualRight;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final TextView explanationText;
    @NonNull
    public final BikeWhiteWithShadowBinding include;
    @NonNull
    public final RoundedCobiButton next;
    @NonNull
    public final LayoutOemLogoOrNameBinding oemNameTitle;
    @NonNull
    public final TextView setupSubtitle;
    @NonNull
    public final CenteredToolbar toolbar;
    @Bindable
    protected CommonOemSetupViewModel mCommonViewModel;
    @Bindable
    protected OemSetupSummaryViewModel mViewModel;

    protected ActivitySetupOemSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             ImageView bikeBackgroundImage, Guideline bikeVisualLeft, Guideline bikeVisualRight,
                                             ConstraintLayout constraintLayout, TextView explanationText,
                                             BikeWhiteWithShadowBinding include, RoundedCobiButton next,
                                             LayoutOemLogoOrNameBinding oemNameTitle, TextView setupSubtitle, CenteredToolbar toolbar) {
        // _localFieldCount is the number of observable slots the subclass may watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.bikeBackgroundImage = bikeBackgroundImage;
        this.bikeVisualLeft = bikeVisualLeft;
        this.bikeVisualRight = bikeVisualRight;
        this.constraintLayout = constraintLayout;
        this.explanationText = explanationText;
        this.include = include;
        // Registers the included binding as a child so that rebinds, invalidation and lifecycle
        // changes reach it. The field must be assigned first, because its value is what gets
        // registered.
        setContainedBinding(this.include);
        this.next = next;
        this.oemNameTitle = oemNameTitle;
        // As with include, the logo-or-name layout becomes a child binding of this one.
        setContainedBinding(this.oemNameTitle);
        this.setupSubtitle = setupSubtitle;
        this.toolbar = toolbar;
    }

    /**
     * @param view             The root view of the inflated layout.  Normally, this is the result
     *                         of otherwise calling {@link #inflate(LayoutInflater, ViewGroup,
     *                         boolean, Object)}.
     * @param bindingComponent The DataBindingComponent or null.
     * @return The bound view.
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated()
    public static ActivitySetupOemSummaryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the binder which binding to build. The cast holds only when the view
        // is the root of activity_setup_oem_summary.
        return (ActivitySetupOemSummaryBinding) bind(bindingComponent, view, R.layout.activity_setup_oem_summary);
    }

    /**
     * @param inflater         The LayoutInflater used to inflate the view.
     * @param root             The root to be used for inflating the view.
     * @param attachToRoot     Whether the inflated view should be attached to the root.
     *                         This will impact the LayoutParams of the inflated view.
     * @param bindingComponent The DataBindingComponent or null.
     * @return The inflated view.
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated()
    @NonNull
    public static ActivitySetupOemSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivitySetupOemSummaryBinding) inflateInternal(inflater, R.layout.activity_setup_oem_summary, root, attachToRoot, bindingComponent);
    }

    /**
     * @param inflater         The LayoutInflater used to inflate the view.
     * @param bindingComponent The DataBindingComponent or null.
     * @return The inflated view.
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated()
    @NonNull
    public static ActivitySetupOemSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the root's layout parameters are not
        // resolved against any container.
        return (ActivitySetupOemSummaryBinding) inflateInternal(inflater, R.layout.activity_setup_oem_summary, null, false, bindingComponent);
    }

    /**
     * @param view The root view of the inflated layout.  Normally, this is the
     *             result of otherwise calling {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     * @return The bound view.
     */
    public static ActivitySetupOemSummaryBinding bind(@NonNull View view) {
        // Passes the app-wide default component, which is null unless one was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root     The root to be used for inflating the view.
     * @param attachToRoot Whether the inflated view should be attached to the root.
     *                     This will impact the LayoutParams of the inflated view.
     * @return The inflated view.
     */
    @NonNull
    public static ActivitySetupOemSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The inflated view.
     */
    @NonNull
    public static ActivitySetupOemSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public CommonOemSetupViewModel getCommonViewModel() {
        return mCommonViewModel;
    }

    /**
     * Takes null as well; the getter then returns null.
     */
    public abstract void setCommonViewModel(@Nullable CommonOemSetupViewModel commonViewModel);

    @Nullable
    public OemSetupSummaryViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable OemSetupSummaryViewModel viewModel);
}
