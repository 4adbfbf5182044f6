/*
 * Binds the navigation search fragment's search field, loaders, result list and no-results views
 * on top of BaseFragment_ViewBinding. It also wires debounced clicks on the clear icon and the
 * search opener to the fragment's handlers. The clicked views are kept so unbind can detach those
 * listeners before clearing the fields and calling super.
 */
package bike.cobi.app.presentation.modules.navigation;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment_ViewBinding;
import bike.cobi.app.presentation.widgets.view.CobiLoader;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NavigationSearchFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NavigationSearchFragment target;

  /**
   * These two views are held only to remove their listeners in unbind.
   */
  private View searchFieldClearView;
  private View searchOpenerView;

  @UiThread
  public NavigationSearchFragment_ViewBinding(final NavigationSearchFragment target, View source) {
    super(target, source);
    this.target = target;

    target.searchField = Utils.findRequiredViewAsType(source, R.id.searchField, "field 'searchField'", EditText.class);
    target.searchFieldLoader = Utils.findRequiredViewAsType(source, R.id.searchFieldLoader, "field 'searchFieldLoader'", CobiLoader.class);
    View view;
    // One lookup serves both the searchFieldClear field and onClearPressed.
    view = Utils.findRequiredView(source, R.id.searchFieldClear, "field 'searchFieldClear' and method 'onClearPressed'");
    target.searchFieldClear = Utils.castView(view, R.id.searchFieldClear, "field 'searchFieldClear'", ImageView.class);
    searchFieldClearView = view;
    // Debounced, so taps in quick succession call onClearPressed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearPressed();
      }
    });
    target.resultList = Utils.findRequiredViewAsType(source, R.id.resultList, "field 'resultList'", RecyclerView.class);
    target.searchFieldLayer = Utils.findRequiredViewAsType(source, R.id.searchFieldLayer, "field 'searchFieldLayer'", CardView.class);
    view = Utils.findRequiredView(source, R.id.searchOpener, "field 'searchOpener' and method 'onSearchOpenerClick'");
    // Kept as a plain View; no cast is needed because the field is untyped.
    target.searchOpener = view;
    searchOpenerView = view;
    // Same debounced wiring for onSearchOpenerClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchOpenerClick();
      }
    });
    // The remaining lookups are required and type-checked; a missing view throws during binding.
    target.noResults = Utils.findRequiredViewAsType(source, R.id.noResults, "field 'noResults'", LinearLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loader'", LinearLayout.class);
    target.noResultsImage = Utils.findRequiredViewAsType(source, R.id.noresults_image, "field 'noResultsImage'", ImageView.class);
    target.noResultsTextView = Utils.findRequiredViewAsType(source, R.id.noresults_textview, "field 'noResultsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    NavigationSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchField = null;
    target.searchFieldLoader = null;
    target.searchFieldClear = null;
    target.resultList = null;
    target.searchFieldLayer = null;
    target.searchOpener = null;
    target.noResults = null;
    target.loader = null;
    target.noResultsImage = null;
    target.noResultsTextView = null;

    // Detaching the listeners releases their captured fragment before the views are dropped.
    searchFieldClearView.setOnClickListener(null);
    searchFieldClearView = null;
    searchOpenerView.setOnClickListener(null);
    searchOpenerView = null;

    // Releases the BaseFragment bindings last.
    super.unbind();
  }
}
