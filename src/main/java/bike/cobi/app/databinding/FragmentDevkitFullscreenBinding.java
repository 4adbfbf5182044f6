/*
 * Gives typed access to the views of the fragment_devkit_fullscreen layout and to one
 * DevKitViewModel. The static inflate and bind calls reach ViewDataBinding.inflateInternal or bind
 * with that layout id, which yields a concrete subclass. That subclass hands the found views to
 * the protected constructor and implements setViewModel. The included no-contact layout is held as
 * its own binding and registered as contained.
 */
package bike.cobi.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.modules.devkit.DevKitViewModel;

import com.gtomato.android.ui.widget.CarouselView;

public abstract class FragmentDevkitFullscreenBinding extends ViewDataBinding {
  @NonNull
  public final CarouselView carousel;

  @NonNull
  public final RelativeLayout contactChooser;

  /**
   * This is a nested binding for an included layout; it is registered below so that its pending
   * bindings run through this binding.
   */
  @NonNull
  public final LayoutNoContactFullscreenBinding contactErrorContainer;

  @NonNull
  public final RelativeLayout containerBelowToolbar;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final AppCompatImageButton switchButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar toolbarSpinner;

  @NonNull
  public final ImageView toolbarStatus;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final WebView webview;

  /**
   * The field starts as null and is not written in this class, so getViewModel returns null until
   * a subclass stores a model.
   */
  @Bindable
  protected DevKitViewModel mViewModel;

  /**
   * _localFieldCount sizes the superclass's observable-listener array, and the remaining arguments
   * are views already found in the inflated hierarchy.
   */
  protected FragmentDevkitFullscreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CarouselView carousel, RelativeLayout contactChooser,
      LayoutNoContactFullscreenBinding contactErrorContainer,
      RelativeLayout containerBelowToolbar, FrameLayout loading,
      AppCompatImageButton switchButton, Toolbar toolbar, ProgressBar toolbarSpinner,
      ImageView toolbarStatus, TextView toolbarTitle, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carousel = carousel;
    this.contactChooser = contactChooser;
    this.contactErrorContainer = contactErrorContainer;
    // This runs after the assignment because it reads the field; called first, it would register
    // null.
    setContainedBinding(this.contactErrorContainer);;
    this.containerBelowToolbar = containerBelowToolbar;
    this.loading = loading;
    this.switchButton = switchButton;
    this.toolbar = toolbar;
    this.toolbarSpinner = toolbarSpinner;
    this.toolbarStatus = toolbarStatus;
    this.toolbarTitle = toolbarTitle;
    this.webview = webview;
  }

  public abstract void setViewModel(@Nullable DevKitViewModel viewModel);

  @Nullable
  public DevKitViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDevkitFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This passes DataBindingUtil's current default component, and attachToRoot follows
    // LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDevkitFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDevkitFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDevkitFullscreenBinding>inflateInternal(inflater, R.layout.fragment_devkit_fullscreen, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDevkitFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDevkitFullscreenBinding>inflateInternal(inflater, R.layout.fragment_devkit_fullscreen, null, false, component);
  }

  /**
   * This binds an already inflated fragment_devkit_fullscreen hierarchy using the default
   * component.
   */
  public static FragmentDevkitFullscreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDevkitFullscreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must be the root of that layout.
    return (FragmentDevkitFullscreenBinding)bind(component, view, R.layout.fragment_devkit_fullscreen);
  }
}
