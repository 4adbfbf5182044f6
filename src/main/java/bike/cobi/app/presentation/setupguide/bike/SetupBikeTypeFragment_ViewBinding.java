/*
 * Binds SetupBikeTypeFragment's view fields and its select-button click, and undoes both in
 * unbind. The constructor first lets the base binding run, then looks up each required view by id;
 * the Utils lookups fail if a view is missing or of the wrong type. The button view is stored
 * separately so its listener can be detached later. unbind clears target first, so a second call
 * throws, then nulls every bound field, removes the listener and finally unbinds the base class.
 */
package bike.cobi.app.presentation.setupguide.bike;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.presentation.setupguide.AbstractSetupGuideFragment_ViewBinding;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;
import bike.cobi.app.presentation.widgets.view.SynchronizedViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;

public class SetupBikeTypeFragment_ViewBinding extends AbstractSetupGuideFragment_ViewBinding
{

  // MEMBERS =============================================================

  private SetupBikeTypeFragment target;

  /**
   * Held so unbind can detach the click listener after the fragment's own field is nulled.
   */
  private View buttonSelectView;


  // METHODS =============================================================

  @UiThread
  public SetupBikeTypeFragment_ViewBinding(SetupBikeTypeFragment target, View source)
  {
    // Base-class bindings are created before this class's fields.
    super(target, source);

    this.target = target;

    target.containerBackground  = Utils.findRequiredView(source,       R.id.setup_bike_type_background_container, "field 'containerBackground'");
    target.viewPagerBackground  = Utils.findRequiredViewAsType(source, R.id.setup_bike_type_background_pager,     "field 'viewPagerBackground'", ViewPager.class);
    target.viewPagerIcon        = Utils.findRequiredViewAsType(source, R.id.setup_bike_type_icon_pager,           "field 'viewPagerIcon'",       SynchronizedViewPager.class);
    // The indicator comes from the com.rd library and is type-checked like the pagers.
    target.pageIndicator        = Utils.findRequiredViewAsType(source, R.id.setup_bike_type_pager_indicator,            "field 'pageIndicator'",            PageIndicatorView.class);
    // One lookup feeds both the buttonSelect field and the onSelectClicked handler.
    View view                   = Utils.findRequiredView(source, R.id.setup_bike_type_select,                     "field 'buttonSelect' and method 'onSelectClicked'");
    target.buttonSelect         = Utils.castView(view, R.id.setup_bike_type_select, "field 'buttonSelect'", RoundedCobiButton.class);
    buttonSelectView = view;
    // Butter Knife's debouncing listener drops rapid repeat taps, so select cannot fire
    // onSelectClicked twice in a burst.
    buttonSelectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0)
      {
        target.onSelectClicked();
      }
    });
    target.textViewTitle        = Utils.findRequiredView(source,       R.id.setup_bike_type_title,                "field 'textViewTitle'");
  }

  @Override
  public void unbind()
  {
    SetupBikeTypeFragment target = this.target;
    if (target == null)
    {
      // A second unbind fails here, because the first call already nulled target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.containerBackground = null;

    target.viewPagerBackground = null;
    target.viewPagerIcon       = null;
    target.buttonSelect        = null;
    target.textViewTitle       = null;
    target.pageIndicator       = null;

    // Removing the listener drops the anonymous class's hold on the fragment.
    buttonSelectView.setOnClickListener(null);
    buttonSelectView = null;
    super.unbind();
  }
}
