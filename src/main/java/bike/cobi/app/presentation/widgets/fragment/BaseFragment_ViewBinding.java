/*
 * Binds and clears BaseFragment's four optional view fields by id from a given root view. The
 * constructor finds the toolbar, title and tab layout with type-checked optional lookups that
 * leave a field null when its id is absent, and finds the container with a plain findViewById.
 * unbind sets all four fields back to null.
 */
package bike.cobi.app.presentation.widgets.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import bike.cobi.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.fragmentToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'fragmentToolbar'", Toolbar.class);
    target.fragmentToolbarTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'fragmentToolbarTitle'", TextView.class);
    target.fragmentTabLayout = Utils.findOptionalViewAsType(source, R.id.toolbar_tablayout, "field 'fragmentTabLayout'", TabLayout.class);
    target.containerBelowToolbar = source.findViewById(R.id.container_below_toolbar);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentToolbar = null;
    target.fragmentToolbarTitle = null;
    target.fragmentTabLayout = null;
    target.containerBelowToolbar = null;
  }
}
