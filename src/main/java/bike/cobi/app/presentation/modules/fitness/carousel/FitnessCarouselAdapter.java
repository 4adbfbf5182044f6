/*
 * Feeds a carousel with one page per ArcType. Each view holder sets its icon, unit text and zone
 * colors from its arc type and shows values pushed into it by the update methods. The magnified
 * flag picks the big or small item layout, and only the small layout draws a colored zone pill.
 * Holders keep tri-state flags, so each setter acts only when its value changes. The listener
 * supplies the detail mode, gets asked to report values when a page is bound, and is told once
 * when the center holder is first updated.
 */
package bike.cobi.app.presentation.modules.fitness.carousel;

import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.modules.fitness.ArcType;
import bike.cobi.app.presentation.utils.DensityUtil;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.drawable.SvgAsset;
import bike.cobi.app.presentation.widgets.drawable.SvgId;
import bike.cobi.app.presentation.widgets.view.CarouselView;
import bike.cobi.domain.services.preferences.DevPreferencesService;
import bike.cobi.domain.utils.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

public class FitnessCarouselAdapter extends CarouselView.CarouselAdapter<RecyclerView.ViewHolder> {

  /**
   * Zone 0 means no zone; zones from 1 up index zoneColors at zone minus one.
   */
  static public final int ZONE_UNSELECTED = 0;

  @Inject
  DevPreferencesService devPreferencesService;

  private final FitnessAdapterListener listener;
  private final boolean magnified;
  /**
   * Stays false until the first center update, then never resets for this adapter.
   */
  private boolean initialized;

  public interface FitnessAdapterListener {
    void onCenterChanged(ArcType arcType, String averageText);
    void reportValuesForArcType(ArcType arcType);
    boolean shouldShowDetailedView();
    void onInitialized();
  }

  public FitnessCarouselAdapter(FitnessAdapterListener listener, boolean magnified) {
    this.listener = listener;
    this.magnified = magnified;

    // Fields are injected inside the constructor, so they are set before any other method can run.
    InjectionManager.injectModules(this);
  }

  @Override
  public int getItemCount() {
    // One page per arc type, in declaration order.
    return ArcType.values().length;
  }

  @Override
  public int getItemViewType(int position) {
    // Positions run from 0 to count minus 1, so this returns the position itself. Each page
    // therefore has its own view type, and a holder is only recycled for the same arc type.
    return Math.min(position, getItemCount());
  }

  boolean isInitialized() {
    return initialized;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The position indexes ArcType.values() directly, matching getItemCount.
    ArcType arcType = ArcType.values()[position];
    FitnessViewHolder vh = (FitnessViewHolder) holder;
    vh.setArcType(arcType);
    vh.setShowDetailedView(listener.shouldShowDetailedView());
    // The holder knows its arc type and detail mode before the listener is asked to report values
    // for it.
    listener.reportValuesForArcType(arcType);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(
        this.magnified ? R.layout.layout_fitness_carousel_big : R.layout.layout_fitness_carousel_small, parent, false);
    return new FitnessViewHolder(v, listener, magnified);
  }

  @Override
  protected void onUpdateCenterViewHolder(RecyclerView.ViewHolder viewHolder, boolean forceUpdate) {
    FitnessViewHolder fitnessHolder = (FitnessViewHolder) viewHolder;
    // forceUpdate is passed on; only magnified holders act on it.
    fitnessHolder.updateView(forceUpdate);
    if (!initialized) {
      initialized = true;
      // The listener hears onInitialized exactly once per adapter, on the first center update.
      listener.onInitialized();
    }
  }

  /**
   * Package-level wrappers let other code in this package reach the holder's private setters.
   */
  void updateAverage(FitnessViewHolder vh, String text) {
    vh.setAverage(text);
  }

  void updateConnectivity(FitnessViewHolder vh, boolean connected) {
    vh.setConnected(connected);
  }

  void updateHasData(FitnessViewHolder vh, boolean hasData) {
    vh.setHasData(hasData);
  }

  void updateShowDetailedView(FitnessViewHolder vh, boolean detailedView) {
    vh.setShowDetailedView(detailedView);
  }

  void updateValue(FitnessViewHolder vh, String value) {
    vh.setValue(value);
  }

  void updateZone(FitnessViewHolder vh, int currentZone) {
    vh.setCurrentZone(currentZone);
  }

  public static class FitnessViewHolder extends RecyclerView.ViewHolder {

    private static final float FITNESS_ZONE_DRAWABLE_HEIGHT_IP = 10f;
    /**
     * Sizes are in ip units scaled by DensityUtil.ipDensity. With a density of 2, the pill is 140
     * by 20 pixels.
     */
    private static final float FITNESS_ZONE_DRAWABLE_WIDTH_IP = 70f;

    @Nullable
    @BindView(R.id.fitness_carousel_zone_color)
    ImageView imageViewZoneColor;

    @Nullable
    @BindView(R.id.fitness_carousel_center)
    View viewCenter;

    @Nullable
    @BindView(R.id.fitness_carousel_space_above_average)
    View viewSpaceAboveAverage;

    @BindView(R.id.fitness_carousel_icon_top)
    ImageView imageViewTop;

    @BindView(R.id.fitness_carousel_value)
    TextView textViewValue;

    @BindView(R.id.fitness_carousel_average)
    TextView textViewAverage;

    @BindView(R.id.fitness_carousel_average_icon)
    TextView textViewAverageIcon;

    @BindView(R.id.fitness_carousel_unit)
    TextView textViewUnit;

    private final boolean magnified;
    private final FitnessAdapterListener listener;
    private final GradientDrawable drawableFitnessZone;
    /**
     * Set by setArcType; until then zone updates are ignored.
     */
    private int[] zoneColors;

    private ArcType arcType;
    /**
     * Null means never set, so the first call to each setter always applies.
     */
    private Boolean connected;
    private Boolean hasData;
    private Boolean showDetailedView;

    private FitnessViewHolder(View v, FitnessAdapterListener listener, boolean magnified) {
      super(v);
      ButterKnife.bind(this, v);
      this.magnified = magnified;
      this.listener = listener;
      // Only the small layout gets a pill drawable. With null here, setZoneColor does nothing for
      // magnified holders.
      if (!magnified) {
        drawableFitnessZone = new GradientDrawable();
        int width = Math.round(FITNESS_ZONE_DRAWABLE_WIDTH_IP * DensityUtil.ipDensity);
        int height = Math.round(FITNESS_ZONE_DRAWABLE_HEIGHT_IP * DensityUtil.ipDensity);
        drawableFitnessZone.setSize(width, height);
        // A corner radius of half the height rounds both ends fully into a pill.
        drawableFitnessZone.setCornerRadius(height / 2f);
        drawableFitnessZone.setShape(GradientDrawable.RECTANGLE);
      } else {
        this.drawableFitnessZone = null;
      }
    }

    private boolean hasData() {
      return hasData != null && hasData;
    }

    private boolean isConnected() {
      return connected != null && connected;
    }

    private void setArcType(ArcType arcType) {
      this.arcType = arcType;

      SvgId iconId;
      int unitStringId;
      int resId;
      // Only HEART_RATE and CADENCE are matched by name; every other arc type gets the user power
      // icon, unit and colors.
      switch (arcType) {
        case HEART_RATE: {
          iconId = magnified ? SvgId.FITNESS_HEART_BIG : SvgId.FITNESS_HEART;
          unitStringId = R.string.unit_bpm;
          resId = R.array.fitness_arc_heart_rate_colors;
          break;
        }
        case CADENCE: {
          iconId = magnified ? SvgId.FITNESS_CADENCE_BIG : SvgId.FITNESS_CADENCE;
          unitStringId = R.string.unit_rpm;
          resId = R.array.fitness_arc_cadence_colors;
          break;
        }
        default: {
          iconId = magnified ? SvgId.FITNESS_USER_POWER_BIG : SvgId.FITNESS_USER_POWER;
          unitStringId = R.string.unit_power;
          resId = R.array.fitness_arc_user_power_colors;
          break;
        }
      }

      textViewUnit.setText(unitStringId);
      SvgAsset.getSvgAsset(iconId).getBitmap(true, DensityUtil.ipDensity, imageViewTop);
      ViewUtil.getResources().getIntArray(resId);
      zoneColors = ViewUtil.getResources().getIntArray(resId);
      // A new arc type always starts with the unselected zone color.
      setZoneColor(ViewUtil.getColor(R.color.fitnessSegmentUnselected));
    }

    private void setAverage(String text) {
      textViewAverage.setText(text);
      updateAverageIconVisibility();
    }

    private void setConnected(boolean connected) {
      // A disconnect grays the pill. A reconnect changes nothing until the next setCurrentZone.
      if (this.connected == null || this.connected != connected) {
        this.connected = connected;

        if (!this.connected) {
          setZoneColor(ViewUtil.getColor(R.color.cobiTextGray));
        }
      }
    }

    private void setCurrentZone(int currentZone) {
      // Zone 0 shows the unselected color, whatever the connection state.
      if (currentZone == ZONE_UNSELECTED) {
        setZoneColor(ViewUtil.getColor(R.color.fitnessSegmentUnselected));
        return;
      }

      // For a connected holder, zone 1 uses zoneColors[0]; a zone above the array length throws
      // ArrayIndexOutOfBoundsException.
      if (zoneColors != null) {
        if (!isConnected()) {
          setZoneColor(ViewUtil.getColor(R.color.fitnessSegmentInactive));
        } else {
          setZoneColor(zoneColors[currentZone - 1]);
        }
      }
    }

    private void setHasData(boolean hasData) {
      // Losing data shows the empty placeholder, and setValue is ignored until data returns.
      if (this.hasData == null || this.hasData != hasData) {
        this.hasData = hasData;
        if (!hasData()) {
          textViewValue.setText(R.string.fitness_value_empty);
        }
      }
    }

    private void setShowDetailedView(boolean showDetailedView) {
      // The value and average views are re-anchored only when the layout has a center view: above
      // and below the unit in detailed mode, and around the center view otherwise.
      if (this.showDetailedView == null || this.showDetailedView != showDetailedView) {
        this.showDetailedView = showDetailedView;
        if (viewCenter != null) {
          ((RelativeLayout.LayoutParams) textViewValue.getLayoutParams()).removeRule(RelativeLayout.ABOVE);
          ((RelativeLayout.LayoutParams) textViewAverage.getLayoutParams()).removeRule(RelativeLayout.BELOW);
          int anchorId = (this.showDetailedView) ? R.id.fitness_carousel_unit : R.id.fitness_carousel_center;
          ((RelativeLayout.LayoutParams) textViewValue.getLayoutParams()).addRule(RelativeLayout.ABOVE, anchorId);
          ((RelativeLayout.LayoutParams) textViewAverage.getLayoutParams()).addRule(RelativeLayout.BELOW, anchorId);
        }
        // Icon visibility depends on the detail flag, so it is recomputed here.
        updateAverageIconVisibility();
        ViewUtil.setVisibilityUiThread(textViewUnit, this.showDetailedView);
        ViewUtil.setVisibilityUiThread(viewSpaceAboveAverage, this.showDetailedView);
      }
    }

    private void setValue(String value) {
      // A value that arrives while hasData is false is dropped, so the placeholder stays.
      if (hasData()) {
        textViewValue.setText(value);
      }
    }

    private void setZoneColor(@ColorInt int zoneColor) {
      if (imageViewZoneColor != null && drawableFitnessZone != null) {
        // mutate lets the color be changed without touching other drawables that share the same
        // state.
        GradientDrawable gd = (GradientDrawable) drawableFitnessZone.mutate();
        gd.setColor(zoneColor);
        imageViewZoneColor.setImageDrawable(gd);
      }
    }

    private void updateAverageIconVisibility() {
      // showDetailedView is unboxed here, so it must have been set first; onBindViewHolder sets
      // it. The icon shows only in detailed mode with a non-empty average that is not the
      // placeholder.
      boolean visibility = showDetailedView && !TextUtils.isEmpty(textViewAverage.getText()) && !TextUtils.equals(textViewAverage.getText(), ViewUtil.getString(R.string.fitness_value_empty));
      ViewUtil.setVisibilityUiThread(textViewAverageIcon, visibility);
    }

    private void updateView(boolean forceUpdate) {
      // update view when this.view gets into the center of
      // the carousel view or forced by the start initialization
      if ((magnified) && (forceUpdate) && (arcType != null)) {
        listener.onCenterChanged(arcType, getAverageText());
      }
    }

    public ArcType getArcType() {
      return arcType;
    }

    /**
     * This returns whatever is displayed, which may be empty or the placeholder text.
     */
    public String getAverageText() {
      return textViewAverage.getText().toString();
    }
  }
}
