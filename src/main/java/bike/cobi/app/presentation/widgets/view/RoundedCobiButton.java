/*
 * Draws a pill-shaped button with a LayerDrawable background and recolors it for touches, theme
 * changes and a loading state. Every constructor ends in init, which injects themeService,
 * installs the button as its own touch listener and builds the layers from the color fields, so
 * those fields must be set first from XML attributes, a style or the Builder. A borderless button
 * stacks its fill over an accent-colored shadow band and shifts its top edge on press, while a
 * bordered one lays a stroke ring over the fill. While the button is attached with theming
 * enabled, it listens to the theme service and repaints its layers in the theme's colors.
 */
package bike.cobi.app.presentation.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.utils.AnimationUtil;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.drawable.SvgAsset;
import bike.cobi.app.presentation.widgets.drawable.SvgDrawable;
import bike.cobi.app.presentation.widgets.drawable.SvgId;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.entities.theming.ThemeBundle;
import bike.cobi.domain.services.theming.IThemeListener;
import bike.cobi.domain.services.theming.ThemeService;
import bike.cobi.lib.logger.Log;

import java.util.List;

import javax.inject.Inject;

/**
 * This is a Button that has a rounded background.
 *
 */
public class RoundedCobiButton extends AppCompatButton
    implements IThemeListener, View.OnTouchListener {


  /**
   * Collects the same settings as the full constructor. Theming starts enabled, and every other
   * value stays zero, false or null until set, so an unset color is passed as 0, which is fully
   * transparent.
   */
  public static class Builder {

    private Context context;
    private boolean themingEnabled = true;
    private boolean hasBorder;
    private int borderColor;
    private int borderSize;
    private int primaryColor;
    private int accentColor;
    private int loadingBackgroundColor;
    private int textColor;
    private Drawable icon;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder accentColor(int accentColor) {
      this.accentColor = accentColor;
      return this;
    }

    public Builder borderColor(int borderColor) {
      this.borderColor = borderColor;
      return this;
    }

    public Builder borderSize(int borderSize) {
      this.borderSize = borderSize;
      return this;
    }

    public RoundedCobiButton build() {
      return new RoundedCobiButton(context, themingEnabled, hasBorder, borderColor, borderSize,
          primaryColor, accentColor, loadingBackgroundColor, textColor, icon);
    }

    public Builder hasBorder(boolean hasBorder) {
      this.hasBorder = hasBorder;
      return this;
    }

    public Builder icon(Drawable icon) {
      this.icon = icon;
      return this;
    }

    public Builder loadingBackgroundColor(int loadingBackgroundColor) {
      this.loadingBackgroundColor = loadingBackgroundColor;
      return this;
    }

    public Builder primaryColor(int primaryColor) {
      this.primaryColor = primaryColor;
      return this;
    }

    public Builder textColor(int textColor) {
      this.textColor = textColor;
      return this;
    }

    public Builder themingEnabled(boolean themingEnabled) {
      this.themingEnabled = themingEnabled;
      return this;
    }
  }


  /**
   * Filled by InjectionManager.injectModules in init, and needed once the button is attached with
   * theming on.
   */
  @Inject
  ThemeService themeService;

  private static final String TAG = RoundedCobiButton.class.getSimpleName();
  /**
   * Adds highest possible value for border radius (pill button).
   */
  private static final int MAX_CORNER_RADIUS = 9999;
  /**
   * When an icon is present, it is the third layer in both layer orders that initBackground
   * builds: after fill and border, or after shadow and fill.
   */
  private static final int ICON_LAYER_INDEX = 2;

  /**
   * If theming is enabled, this button will automatically create a observer for the themes color.
   * Note: Keep in mind, that, if you want to set your own colors, theming will override state.
   */
  protected boolean themingEnabled = true;
  private boolean hasBorder = false;
  private int borderColor;
  private int borderSize;
  private int primaryColor;
  private int accentColor;
  private int loadingBackgroundColor;
  private int textColor;
  private Drawable icon;
  private boolean pressed = false;
  /**
   * Set only once an animated icon has been centered after measuring, so that onSizeChanged
   * recenters it. It is cleared whenever a new background is placed.
   */
  private boolean shouldUpdateIconOnResize = false;
  private GradientDrawable innerBackground;
  /**
   * Created only for borderless backgrounds. It is null for a button that had a border from the
   * start, which is why the theme and loading code check it.
   */
  private GradientDrawable shadow;

  /**
   * No attributes are read, so the colors stay 0 and theming stays enabled.
   */
  public RoundedCobiButton(Context context) {
    super(context);
    init();
  }

  /**
   * Attributes must be applied before init, because init builds the background from the resulting
   * fields.
   */
  public RoundedCobiButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyStyleAttr(context, attrs);
    init();
  }

  public RoundedCobiButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    applyStyleAttr(context, attrs);
    init();
  }

  public RoundedCobiButton(Context context, boolean themingEnabled, boolean hasBorder,
      int borderColor, int borderSize, int primaryColor, int accentColor,
      int loadingBackgroundColor, int textColor, Drawable icon) {
    super(context);

    // Turns off automatic upper-casing and the default state-based press animation. The XML
    // constructors leave both as their style sets them.
    setAllCaps(false);
    setStateListAnimator(null);
    this.themingEnabled = themingEnabled;
    this.hasBorder = hasBorder;
    this.borderColor = borderColor;
    this.borderSize = borderSize;
    this.primaryColor = primaryColor;
    this.accentColor = accentColor;
    this.loadingBackgroundColor = loadingBackgroundColor;
    this.textColor = textColor;
    this.icon = icon;

    init();
  }

  /**
   * The theme attributes colorPrimary and colorPrimaryDark supply the default fill and pressed
   * colors. One TypedValue is reused, so each value is copied out before the next lookup. The
   * array is recycled at the end, so callers must not use it afterwards.
   */
  private void applyStyleArray(Context context, TypedArray a) {
    TypedValue typedValue = new TypedValue();
    context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
    int primaryColor = typedValue.data;
    context.getTheme()
        .resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
    int accentColor = typedValue.data;

    hasBorder = a.getBoolean(R.styleable.RoundedCobiButton_rcbHasBorder, false);
    // Defaults to the opposite of hasBorder. A bordered button with no explicit rcbThemingEnabled
    // ignores theme changes, and a borderless one follows them.
    themingEnabled =
        a.getBoolean(R.styleable.RoundedCobiButton_rcbThemingEnabled, !hasBorder);

    borderColor = a.getColor(R.styleable.RoundedCobiButton_rcbBorderColor,
        ContextCompat.getColor(context, R.color.cobiTarmac));
    borderSize = a.getDimensionPixelSize(R.styleable.RoundedCobiButton_rcbBorderSize,
        getResources().getDimensionPixelSize(R.dimen.cobi_button_border_width));

    this.primaryColor =
        a.getColor(R.styleable.RoundedCobiButton_rcbPrimaryColor, primaryColor);
    this.accentColor =
        a.getColor(R.styleable.RoundedCobiButton_rcbAccentColor, accentColor);
    this.loadingBackgroundColor = a
        .getColor(R.styleable.RoundedCobiButton_rcbLoadingBackgroundColor,
            ContextCompat.getColor(context, R.color.cobiWhite));
    this.textColor =
        a.getColor(R.styleable.RoundedCobiButton_rcbTextColor,
            ContextCompat.getColor(context, R.color.text_dark));

    // An explicit drawable wins. Otherwise rcbIconSvg is looked up as an SvgId name; an unknown
    // name makes valueOf throw IllegalArgumentException, which is logged and leaves the icon null.
    icon = a.getDrawable(R.styleable.RoundedCobiButton_rcbIcon);
    if (icon == null) {
      String svgId = a.getString(R.styleable.RoundedCobiButton_rcbIconSvg);

      if (!TextUtils.isEmpty(svgId)) {
        try {
          icon = new SvgDrawable(getResources(), SvgAsset.getSvgAsset(SvgId.valueOf(svgId)),
              SvgAsset.ScaleMode.IP);
        } catch (IllegalArgumentException e) {
          Log.e(getClass().getSimpleName(), "SVG doesn't exist:" + svgId);
        }
      }
    }

    a.recycle();
  }

  /**
   * Only the fill changes; the shadow and border keep their colors.
   */
  private void changeBackground(boolean pressed) {
    innerBackground.setColor(pressed ? accentColor : primaryColor);
  }

  /**
   * A borderless button also moves its top edge so the face appears pushed into the shadow. A
   * bordered button only recolors.
   */
  private void changePressedState() {
    pressed = !pressed;

    if (!hasBorder) {
      moveContent(pressed);
    }

    changeBackground(pressed);
  }

  /**
   * Runs on every init, so innerBackground and, for borderless buttons, shadow are replaced by new
   * drawables each time. In the borderless order, the shadow is inset from the top and the fill
   * from the bottom by the shadow width. If that width were 4px, the bottom 4px would show the
   * accent color below the fill.
   */
  private void initBackground() {
    innerBackground = new GradientDrawable();
    // A radius larger than half the button's height makes both short ends fully round, which gives
    // the pill shape.
    innerBackground.setCornerRadius(MAX_CORNER_RADIUS);
    innerBackground.setColor(primaryColor);

    LayerDrawable layerDrawable;
    if (hasBorder) {
      GradientDrawable border = new GradientDrawable();
      border.setCornerRadius(MAX_CORNER_RADIUS);
      border.setStroke(borderSize, borderColor);

      layerDrawable = new LayerDrawable((icon != null)
          ? new Drawable[] {innerBackground, border, icon}
          : new Drawable[] {innerBackground, border});
    } else {
      shadow = new GradientDrawable();
      shadow.setCornerRadius(MAX_CORNER_RADIUS);
      shadow.setColor(accentColor);

      layerDrawable = new LayerDrawable((icon != null)
          ? new Drawable[] {shadow, innerBackground, icon}
          : new Drawable[] {shadow, innerBackground});
      layerDrawable.setLayerInset(0, 0,
          getResources().getDimensionPixelOffset(R.dimen.cobi_button_shadow_width), 0, 0);
      layerDrawable.setLayerInset(1, 0, 0, 0,
          getResources().getDimensionPixelOffset(R.dimen.cobi_button_shadow_width));
    }

    // An AnimationDrawable icon waits for measurement so it can be centered at its intrinsic size.
    // Any other icon is stretched into the padding area at once.
    setIconLayerInsetAndBackground(layerDrawable, icon instanceof AnimationDrawable);
  }

  /**
   * Changes only the top edge: pressing moves it down by the shadow width, releasing moves it
   * back, and the bottom stays where it is. For a top of 100 and an offset of 4, a press gives 104
   * and a release gives 100 again.
   */
  private void moveContent(boolean pressed) {
    int moveContentOffset =
        getResources().getDimensionPixelOffset(R.dimen.cobi_button_shadow_width);

    layout(getLeft(), getTop() + ((!pressed) ? -moveContentOffset : moveContentOffset), getRight(),
        getBottom());
  }

  /**
   * setBackground can replace the view's padding with the drawable's own padding, so the current
   * padding is saved first and applied again afterwards.
   */
  private void setBackgroundWithoutLosingPaddingInfo(LayerDrawable layerDrawable) {
    Rect rectPadding = new Rect();
    rectPadding.set(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    setBackground(layerDrawable);

    setPadding(rectPadding.left, rectPadding.top, rectPadding.right, rectPadding.bottom);
  }

  private void setIconLayerInsetAndBackground(final LayerDrawable layerDrawable,
      boolean shouldWaitForMeasure) {
    // Cleared first, so an earlier animated icon stops being recentered on resize until this
    // placement finishes.
    shouldUpdateIconOnResize = false;

    if (icon == null) {
      setBackgroundWithoutLosingPaddingInfo(layerDrawable);

      return;
    }

    if (!shouldWaitForMeasure) {
      // A static icon fills the padded content area and is stretched to fit it.
      layerDrawable
          .setLayerInset(ICON_LAYER_INDEX, getPaddingLeft(), getPaddingTop(), getPaddingRight(),
              getPaddingBottom());
      setBackgroundWithoutLosingPaddingInfo(layerDrawable);
      startIconAnimationIfExists();
    } else {
      // Animated icons are centered once the view size is known
      ViewUtil.runOnViewMeasured(this, new Runnable() {
        @Override
        public void run() {
          // The icon may have been cleared, for example by toggleLoading, before the view is
          // measured.
          if (icon == null) {
            return;
          }
          updateIconPlacement(layerDrawable, icon);
          setBackgroundWithoutLosingPaddingInfo(layerDrawable);
          startIconAnimationIfExists();

          // From now on, onSizeChanged keeps the icon centered.
          shouldUpdateIconOnResize = true;
        }
      });
    }
  }

  private void startIconAnimationIfExists() {
    // Stopping first makes a running animation restart from its first frame.
    if (icon instanceof AnimationDrawable) {
      if (((AnimationDrawable) icon).isRunning()) {
        ((AnimationDrawable) icon).stop();
      }

      ((AnimationDrawable) icon).start();
    }
  }

  private void updateIconPlacement(final LayerDrawable layerDrawable, Drawable icon) {
    // Centers the icon at its intrinsic size. A 200px-wide view with a 48px icon gives 76px on
    // each side. An icon larger than the view gives negative insets.
    int insetHorizontal = (getWidth() - icon.getIntrinsicWidth()) / 2;
    int insetVertical = (getHeight() - icon.getIntrinsicHeight()) / 2;

    layerDrawable
        .setLayerInset(ICON_LAYER_INDEX, insetHorizontal, insetVertical, insetHorizontal,
            insetVertical);
  }

  /**
   * Reads the RoundedCobiButton styleable attributes from XML. applyStyleArray recycles the array.
   */
  protected void applyStyleAttr(Context context, AttributeSet attrs) {
    TypedArray a =
        context.obtainStyledAttributes(attrs, R.styleable.RoundedCobiButton);
    applyStyleArray(context, a);
  }

  /**
   * Also called by setStyle and toggleLoading, so injection and the touch listener are repeated
   * and the background is rebuilt from the current fields.
   */
  protected void init() {
    InjectionManager.injectModules(this);

    setOnTouchListener(this);
    initBackground();

    setTextColor(textColor);
  }

  /**
   * Recolors the existing layers in place without rebuilding the background.
   */
  @Override
  public void onActiveThemeChanged(Theme newTheme) {
    primaryColor = newTheme.getBaseColor();
    accentColor = newTheme.getAccentColor();
    textColor = getContext().getResources().getColor(R.color.text_dark);

    innerBackground.setColor(primaryColor);

    // A bordered button may have no shadow layer.
    if (shadow != null) {
      shadow.setColor(accentColor);
    }
  }

  /**
   * The list of available themes does not affect the button.
   */
  @Override
  public void onAvailableThemesChanged(List<ThemeBundle> availableThemeBundles) {

  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // No theme listener is registered during layout preview.
    if (isInEditMode()) {
      return;
    }

    // Registered only while attached. setStyle, which can change themingEnabled while attached,
    // adds or removes the listener to match, so add and remove pair up.
    if (themingEnabled) {
      themeService.addThemeListener(this);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    if (themingEnabled) {
      themeService.removeThemeListener(this);
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // Only animated icons that were placed after measurement are recentered. Static icons follow
    // the padding insets and need no update.
    if (getBackground() instanceof LayerDrawable && icon != null && shouldUpdateIconOnResize) {
      updateIconPlacement((LayerDrawable) getBackground(), icon);
    }
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // The whole getAction value is compared, so pointer events that carry a pointer index fall
    // through to the default branch.
    int actionEvent = event.getAction();

    switch (actionEvent) {
      case MotionEvent.ACTION_DOWN: {
        if (!pressed) {
          changePressedState();
        }

        break;
      }
      case MotionEvent.ACTION_MOVE: {
        if (pressed) {
          // The rect is in parent coordinates while event positions are relative to the view, so
          // the touch point is shifted by the view's left and top. With left 50, right 150 and x
          // 120, the point is 170, which is outside, so the press is released. Moving back inside
          // does not press the button again.
          Rect rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
          if (!rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
            changePressedState();
          }
        }
        break;
      }
      // A cancelled gesture releases the press the same way lifting the finger does.
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP: {
        if (pressed) {
          changePressedState();
        }

        break;
      }
      default:
        break;
    }

    // Returning false lets the button's own touch handling run, so clicks still work.
    return false;
  }

  /**
   * Re-reads every setting from the given style resource and rebuilds the button through init.
   * Values the style leaves out fall back to the same defaults as XML, not to the previous values.
   */
  public void setStyle(int buttonStyleRedId) {
    TypedArray a =
        getContext().obtainStyledAttributes(buttonStyleRedId, R.styleable.RoundedCobiButton);
    applyStyleArray(getContext(), a);
    init();

    // While attached, the theme listener follows the new themingEnabled, so detach still pairs
    // with it.
    if (isAttachedToWindow() && !isInEditMode()) {
      if (themingEnabled) {
        themeService.addThemeListener(this);
      } else {
        themeService.removeThemeListener(this);
      }
    }
  }

  /**
   * Changes the load state of this button.
   *
   * @param isLoading should be true for showing the loading drawable, false if button should be
   * reset.
   */
  public void toggleLoading(boolean isLoading) {
    // Loading disables the button, hides the text, paints fill and shadow in
    // loadingBackgroundColor and shows a loader icon tinted dark gray. Ending it stops an animated
    // icon, drops the icon, rebuilds the background and animates fill and shadow from the loading
    // color back to the normal colors.
    boolean isIconAnimation = icon instanceof AnimationDrawable;

    setEnabled(!isLoading);

    if (isLoading) {
      if (!isIconAnimation) {
        // An animated icon that is already set is reused as the loader; any other icon is
        // replaced.
        icon = ViewUtil.getDrawable(R.drawable.cobi_loader);
      }

      // Rebuilt so the loader becomes the icon layer before the colors below override the normal
      // ones.
      initBackground();
      setTextColor(Color.TRANSPARENT);
      innerBackground.setColor(loadingBackgroundColor);
      if (shadow != null) {
        shadow.setColor(loadingBackgroundColor);
      }
      icon.setColorFilter(ViewUtil.getColor(R.color.cobiDarkGray), PorterDuff.Mode.SRC_ATOP);
    } else {
      // Without an animated icon there is nothing to stop, so the button is only rebuilt.
      // setEnabled above has already re-enabled it.
      if (!isIconAnimation) {
        Log.w(TAG, "No loading animation to stop.");
        init();
        return;
      }

      ((AnimationDrawable) icon).stop();
      // Cleared before init, so the rebuilt background has no icon layer and a pending measure
      // callback skips it.
      icon = null;
      init();

      // Fill and shadow fade from the loading color over the platform's medium animation time.
      int animationDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);

      if (shadow != null) {
        AnimationUtil.animateColor(shadow, loadingBackgroundColor, accentColor, animationDuration);
      }

      AnimationUtil
          .animateColor(innerBackground, loadingBackgroundColor, primaryColor, animationDuration);
    }
  }
}
