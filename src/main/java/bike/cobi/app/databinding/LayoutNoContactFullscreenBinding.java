/*
 * Declares the views and the three bindable values of layout_no_contact_fullscreen: a title text,
 * a subtitle text and a nullable Boolean visible flag. The setters are abstract, so a subclass
 * stores each value and applies it to the views, while the getters return what was last stored.
 * Static inflate and bind methods create the binding from that layout.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bike.cobi.app.R;

public abstract class LayoutNoContactFullscreenBinding extends ViewDataBinding {

    @NonNull
    public final ImageView noContactImage;

    @NonNull
    public final LinearLayout noContactImageLayout;

    @NonNull
    public final TextView noContactInfo;

    @NonNull
    public final RelativeLayout noContactLayout;

    @NonNull
    public final TextView noContactTitle;

    /**
     * Bindable fields let a setter announce a change with notifyPropertyChanged, so observers of
     * this binding are told.
     */
    @Bindable
    protected String mSubtitleText;

    @Bindable
    protected String mTitleText;

    /**
     * A boxed Boolean, so it can hold null as well as true and false; getVisible returns null
     * until a value is set.
     */
    @Bindable
    protected Boolean mVisible;

    /**
     * _localFieldCount is the number of observable slots the subclass uses; the subclass finds the
     * views before it calls here.
     */
    protected LayoutNoContactFullscreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView noContactImage,
        LinearLayout noContactImageLayout,
        TextView noContactInfo,
        RelativeLayout noContactLayout,
        TextView noContactTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noContactImage = noContactImage;
        this.noContactImageLayout = noContactImageLayout;
        this.noContactInfo = noContactInfo;
        this.noContactLayout = noContactLayout;
        this.noContactTitle = noContactTitle;
    }

    public abstract void setSubtitleText(@Nullable String subtitleText);

    @Nullable
    public String getSubtitleText() {
        return mSubtitleText;
    }

    public abstract void setTitleText(@Nullable String titleText);

    @Nullable
    public String getTitleText() {
        return mTitleText;
    }

    public abstract void setVisible(@Nullable Boolean visible);

    @Nullable
    public Boolean getVisible() {
        return mVisible;
    }

    /**
     * Inflates with the default DataBindingComponent; attachToRoot decides whether the new root
     * view is added to root.
     */
    @NonNull
    public static LayoutNoContactFullscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutNoContactFullscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutNoContactFullscreenBinding>inflateInternal(inflater, R.layout.layout_no_contact_fullscreen, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutNoContactFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload with an explicit component; the layout is inflated with no parent and is
     * not attached.
     */
    @Deprecated
    @NonNull
    public static LayoutNoContactFullscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutNoContactFullscreenBinding>inflateInternal(inflater, R.layout.layout_no_contact_fullscreen, null, false, component);
    }

    /**
     * Binds a view already inflated from layout_no_contact_fullscreen rather than creating a new
     * one.
     */
    public static LayoutNoContactFullscreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutNoContactFullscreenBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutNoContactFullscreenBinding)bind(component, view, R.layout.layout_no_contact_fullscreen);
    }
}
