/*
 * Declares the holder type for the walk-mode overlay layout. It exposes the guideline, icon, text
 * view and constraint layout as public final fields and keeps a bindable WalkModeViewModel. Its
 * static factories either inflate the layout or bind a view that already exists, and return the
 * result as this type. A subclass supplies setViewModel and the code that moves values into the
 * views.
 */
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
import bike.cobi.app.presentation.dashboard.ebike.WalkModeViewModel;

public abstract class LayoutWalkmodeOverlayBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineTextTop;

  @NonNull
  public final ImageView ivWalkmode;

  @NonNull
  public final ConstraintLayout layoutWalkmode;

  @NonNull
  public final TextView tvWalkmode;

  /**
   * Written by the subclass's setViewModel and returned unchanged by getViewModel; it is null
   * until a view model is set.
   */
  @Bindable
  protected WalkModeViewModel mViewModel;

  protected LayoutWalkmodeOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineTextTop, ImageView ivWalkmode, ConstraintLayout layoutWalkmode,
      TextView tvWalkmode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineTextTop = guidelineTextTop;
    this.ivWalkmode = ivWalkmode;
    this.layoutWalkmode = layoutWalkmode;
    this.tvWalkmode = tvWalkmode;
  }

  public abstract void setViewModel(@Nullable WalkModeViewModel viewModel);

  @Nullable
  public WalkModeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutWalkmodeOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // The non-deprecated overloads fill in DataBindingUtil's default binding component. This one
    // inflates with no parent, so the root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWalkmodeOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_walkmode_overlay and returns its binding, which is
    // cast to this type here.
    return (LayoutWalkmodeOverlayBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_walkmode_overlay, null, false, component);
  }

  @NonNull
  public static LayoutWalkmodeOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root. With false, root only supplies
    // the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWalkmodeOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutWalkmodeOverlayBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_walkmode_overlay, root, attachToRoot, component);
  }

  public static LayoutWalkmodeOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWalkmodeOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from layout_walkmode_overlay instead of inflating a new one.
    return (LayoutWalkmodeOverlayBinding)bind(component, view, R.layout.layout_walkmode_overlay);
  }
}
