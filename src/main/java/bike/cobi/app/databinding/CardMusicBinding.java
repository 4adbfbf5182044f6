/*
 * Declares the typed view handles and the view-model slot for the card_music layout, along with
 * static factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.card_music and casts the
 * result to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). setViewModel is left to the subclass, which must store
 * into mViewModel so that getViewModel reflects it.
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

import bike.cobi.app.R;
import bike.cobi.app.presentation.home.modulelist.items.MusicCardViewModel;
import bike.cobi.app.presentation.widgets.view.CircledRelativeLayout;
import bike.cobi.app.presentation.widgets.view.CircularImageView;
import bike.cobi.app.presentation.widgets.view.PercentageArcView;
import bike.cobi.app.presentation.widgets.view.RotatingImageView;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;

public abstract class CardMusicBinding extends ViewDataBinding {
    @NonNull
    public final PercentageArcView arcMusic;
    @NonNull
    public final RoundedCobiButton btnPlayPause;
    @NonNull
    public final CircledRelativeLayout btnPlayPauseContainer;
    @NonNull
    public final CircularImageView imgCover;
    @NonNull
    public final RotatingImageView imgCoverRotatingArc;
    /**
     * Written only by the subclass's setViewModel and returned as is by getViewModel, so it is
     * null until a view model is set.
     */
    @Bindable
    protected MusicCardViewModel mViewModel;
    /**
     * The subclass passes the five views it has already located, in this fixed order. The local
     * field count tells the base class how many observable fields it may track.
     */
    protected CardMusicBinding(Object _bindingComponent, View _root, int _localFieldCount, PercentageArcView arcMusic, RoundedCobiButton btnPlayPause, CircledRelativeLayout btnPlayPauseContainer, CircularImageView imgCover, RotatingImageView imgCoverRotatingArc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arcMusic = arcMusic;
        this.btnPlayPause = btnPlayPause;
        this.btnPlayPauseContainer = btnPlayPauseContainer;
        this.imgCover = imgCover;
        this.imgCoverRotatingArc = imgCoverRotatingArc;
    }
    public abstract void setViewModel(@Nullable MusicCardViewModel viewModel);
    @Nullable
    public MusicCardViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static CardMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CardMusicBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_music, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CardMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (CardMusicBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_music, null, false, bindingComponent);
    }
    /**
     * Looks up the binding for a view that is already inflated, under the card_music layout id.
     * The cast assumes the view came from that layout.
     */
    public static CardMusicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardMusicBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CardMusicBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.card_music);
    }
}
