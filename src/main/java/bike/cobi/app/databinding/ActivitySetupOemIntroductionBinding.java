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
import bike.cobi.app.oemthemes.OemSetupIntroductionViewModel;
import bike.cobi.app.presentation.widgets.view.CenteredToolbar;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;

/**
 * Typed handle on the activity_setup_oem_introduction layout. It has one final field per view with
 * an id, and the two included layouts appear as nested bindings. The view models are held here but
 * written only through the abstract setters.
 */
public abstract class ActivitySetupOemIntroductionBinding extends ViewDataBinding {
    @NonNull
    public final Guideline boxLeftGuideline;
    @NonNull
    public final Guideline boxRightGuideline;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final BikeWhiteWithShadowBinding include;
    @NonNull
    public final RoundedCobiButton next;
    @NonNull
    public final ImageView oemBox;
    @NonNull
    public final LayoutOemLogoOrNameBinding oemNameTitle;
    @NonNull
    public final TextView setupSubtitle;
    @NonNull
    public final TextView skipButton;
    @NonNull
    public final CenteredToolbar toolbar;
    @Bindable
    protected CommonOemSetupViewModel mCommonViewModel;
    @Bindable
    protected OemSetupIntroductionViewModel mViewModel;

    protected ActivitySetupOemIntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                  Guideline boxLeftGuideline, Guideline boxRightGuideline, ConstraintLayout constraintLayout,
                                                  BikeWhiteWithShadowBinding include, RoundedCobiButton next, ImageView oemBox,
                                                  LayoutOemLogoOrNameBinding oemNameTitle, TextView setupSubtitle, TextView skipButton,
                                                  CenteredToolbar toolbar) {
        // _localFieldCount is the number of observable slots the subclass may watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.boxLeftGuideline = boxLeftGuideline;
        this.boxRightGuideline = boxRightGuideline;
        this.constraintLayout = constraintLayout;
        this.include = include;
        // Registers the included binding as a child so that rebinds, invalidation and lifecycle
        // changes reach it. The field must be assigned first, because its value is what gets
        // registered.
        setContainedBinding(this.include);
        this.next = next;
        this.oemBox = oemBox;
        this.oemNameTitle = oemNameTitle;
        // As with include, the logo-or-name layout becomes a child binding of this one.
        setContainedBinding(this.oemNameTitle);
        this.setupSubtitle = setupSubtitle;
        this.skipButton = skipButton;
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
    public static ActivitySetupOemIntroductionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the binder which binding to build. The cast holds only when the view
        // is the root of activity_setup_oem_introduction.
        return (ActivitySetupOemIntroductionBinding) bind(bindingComponent, view, R.layout.activity_setup_oem_introduction);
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
    public static ActivitySetupOemIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivitySetupOemIntroductionBinding) inflateInternal(inflater, R.layout.activity_setup_oem_introduction, root, attachToRoot, bindingComponent);
    }

    /**
     * @param inflater         The LayoutInflater used to inflate the view.
     * @param bindingComponent The DataBindingComponent or null.
     * @return The inflated view.
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated()
    @NonNull
    public static ActivitySetupOemIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the root's layout parameters are not
        // resolved against any container.
        return (ActivitySetupOemIntroductionBinding) inflateInternal(inflater, R.layout.activity_setup_oem_introduction, null, false, bindingComponent);
    }

    /**
     * @param view The root view of the inflated layout.  Normally, this is the
     *             result of otherwise calling {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     * @return The bound view.
     */
    public static ActivitySetupOemIntroductionBinding bind(@NonNull View view) {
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
    public static ActivitySetupOemIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The inflated view.
     */
    @NonNull
    public static ActivitySetupOemIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public CommonOemSetupViewModel getCommonViewModel() {
        return mCommonViewModel;
    }

    /**
     * Both view-model setters accept null; the bound views then receive null values.
     */
    public abstract void setCommonViewModel(@Nullable CommonOemSetupViewModel commonViewModel);

    @Nullable
    public OemSetupIntroductionViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable OemSetupIntroductionViewModel viewModel);
}
