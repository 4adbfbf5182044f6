/*
 * Keeps the music card's views in step with a MusicCardViewModel through a bitmask of dirty flags.
 * setViewModel and the onChange handlers set bits under the object lock and then request a rebind.
 * executeBindings takes and clears the mask, re-reads only the view-model fields whose bits are
 * set, re-registers observers on the observables it read, and pushes the values into the views
 * through static binding adapters. Each of the six observable fields owns one bit and one local
 * field id from 0 to 5, while bit 6 stands for the view model and bit 7 forces a full refresh.
 * Clicks on the play/pause button come back through _internalCallbackOnClick.
 */
package bike.cobi.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import bike.cobi.app.generated.callback.OnClickListener;

/**
 * Implements the callback listener interface so that the shared click listener can call
 * _internalCallbackOnClick on this binding.
 */
public class CardMusicBindingImpl extends CardMusicBinding implements bike.cobi.app.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables stay null, so mapBindings is given no include table and no id table.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Created once in the constructor and attached to the button only when bit 7 is set, so each
     * full refresh reattaches the same instance.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public CardMusicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns six views: slot 0 is the root LinearLayout and
        // slots 1 to 5 are the card views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indices must match the layout's view order: 1 is the arc, 5 the button, 4 the
        // button container, 2 the cover and 3 the rotating arc. A mismatch would fail the cast
        // with a ClassCastException. The count 6 matches the six observable slots 0 to 5.
        super(bindingComponent, root, 6
            , (bike.cobi.app.presentation.widgets.view.PercentageArcView) bindings[1]
            , (bike.cobi.app.presentation.widgets.view.RoundedCobiButton) bindings[5]
            , (bike.cobi.app.presentation.widgets.view.CircledRelativeLayout) bindings[4]
            , (bike.cobi.app.presentation.widgets.view.CircularImageView) bindings[2]
            , (bike.cobi.app.presentation.widgets.view.RotatingImageView) bindings[3]
            );
        // Clears the tags that mapBindings used to find each view.
        this.arcMusic.setTag(null);
        this.btnPlayPause.setTag(null);
        this.btnPlayPauseContainer.setTag(null);
        this.imgCover.setTag(null);
        this.imgCoverRotatingArc.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 1);
        // Seeds bit 7, so the first executeBindings sets the click listener and reads every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is bit 7, and every mask tested in executeBindings includes it, so this
                // forces every read and every view update. It also replaces the all-ones start
                // value of mDirtyFlags.
                mDirtyFlags = 0x80L;
        }
        // requestRebind schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including field changes that have not yet been
            // applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the variable id this binding uses for the view model, the same id setViewModel
        // reports through notifyPropertyChanged. Any other id returns false and the value is
        // ignored.
        if (29 == variableId) {
            setViewModel((bike.cobi.app.presentation.home.modulelist.items.MusicCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The new value is not compared with the old one, so setting the same view model again still
     * sets bit 6 and requests a rebind.
     */
    public void setViewModel(@Nullable bike.cobi.app.presentation.home.modulelist.items.MusicCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 6 is part of every field mask (0xc1, 0xc2, 0xcc, 0xd0, 0xe0). A new view model
            // therefore makes executeBindings re-read all six fields and move every registration
            // to the new model's observables.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Each slot sets
        // one dirty bit; for example, slot 2, the album cover path, sets 0x4. Unknown slots report
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShouldFallbackScratch((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelArcPercentage((android.databinding.ObservableFloat) object, fieldId);
            case 2 :
                return onChangeViewModelAlbumCoverFilePath((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelShouldFallbackRotate((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelShouldShowRotatingFallback((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShouldFallbackScratch(android.databinding.ObservableInt ViewModelShouldFallbackScratch, int fieldId) {
        // fieldId 0 is the id an observable reports when its whole value changes. Any other id is
        // reported as no change, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelArcPercentage(android.databinding.ObservableFloat ViewModelArcPercentage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is tested only inside the 0xcc mask, together with 0x8, so a new cover path also
     * re-reads isEnabled.
     */
    private boolean onChangeViewModelAlbumCoverFilePath(android.databinding.ObservableField<java.lang.String> ViewModelAlbumCoverFilePath, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives both the container visibility (mask 0xc8) and the cover update (mask 0xcc),
     * because setMusicCover also takes the enabled flag.
     */
    private boolean onChangeViewModelIsEnabled(android.databinding.ObservableBoolean ViewModelIsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldFallbackRotate(android.databinding.ObservableBoolean ViewModelShouldFallbackRotate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowRotatingFallback(android.databinding.ObservableBoolean ViewModelShouldShowRotatingFallback, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so changes that arrive during this pass
        // set fresh bits and lead to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are pushed to the views when the view model or one of its observables is
        // null: 0 for the arc and the scratch value, null for the cover path, and false for the
        // flags.
        float viewModelArcPercentageGet = 0.0f;
        java.lang.String viewModelAlbumCoverFilePathGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelAlbumCoverFilePath = null;
        boolean viewModelIsEnabledGet = false;
        boolean viewModelShouldShowRotatingFallbackGet = false;
        android.databinding.ObservableFloat viewModelArcPercentage = null;
        bike.cobi.app.presentation.home.modulelist.items.MusicCardViewModel viewModel = mViewModel;
        android.databinding.ObservableInt viewModelShouldFallbackScratch = null;
        android.databinding.ObservableBoolean viewModelIsEnabled = null;
        android.databinding.ObservableBoolean viewModelShouldFallbackRotate = null;
        android.databinding.ObservableBoolean viewModelShouldShowRotatingFallback = null;
        int viewModelShouldFallbackScratchGet = 0;
        boolean viewModelShouldFallbackRotateGet = false;

        // 0xff covers all eight bits. When none is set, every view update below is skipped as
        // well.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is the scratch bit 0x1 plus bit 0x40 plus bit 0x80. For example, a scratch
            // change alone (0x1) enters here but skips the other reads.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.shouldFallbackScratch
                        viewModelShouldFallbackScratch = viewModel.getShouldFallbackScratch();
                    }
                    // Called even with null, so a previous observable in slot 0 is unregistered
                    // when the view model or the field goes away. A registered observable reports
                    // later changes through onFieldChange.
                    updateRegistration(0, viewModelShouldFallbackScratch);
                    if (viewModelShouldFallbackScratch != null) {
                        // read viewModel.shouldFallbackScratch.get()
                        viewModelShouldFallbackScratchGet = viewModelShouldFallbackScratch.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.arcPercentage
                        viewModelArcPercentage = viewModel.getArcPercentage();
                    }
                    updateRegistration(1, viewModelArcPercentage);
                    if (viewModelArcPercentage != null) {
                        // read viewModel.arcPercentage.get()
                        viewModelArcPercentageGet = viewModelArcPercentage.get();
                    }
            }
            // The cover path and the enabled flag are read together because the cover adapter
            // needs both. A change in either one (0x4 or 0x8) refreshes both.
            if ((dirtyFlags & 0xccL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.albumCoverFilePath
                        viewModelAlbumCoverFilePath = viewModel.getAlbumCoverFilePath();
                        // read viewModel.isEnabled
                        viewModelIsEnabled = viewModel.isEnabled();
                    }
                    updateRegistration(2, viewModelAlbumCoverFilePath);
                    updateRegistration(3, viewModelIsEnabled);
                    if (viewModelAlbumCoverFilePath != null) {
                        // read viewModel.albumCoverFilePath.get()
                        viewModelAlbumCoverFilePathGet = viewModelAlbumCoverFilePath.get();
                    }
                    if (viewModelIsEnabled != null) {
                        // read viewModel.isEnabled.get()
                        viewModelIsEnabledGet = viewModelIsEnabled.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.shouldFallbackRotate
                        viewModelShouldFallbackRotate = viewModel.getShouldFallbackRotate();
                    }
                    updateRegistration(4, viewModelShouldFallbackRotate);
                    if (viewModelShouldFallbackRotate != null) {
                        // read viewModel.shouldFallbackRotate.get()
                        viewModelShouldFallbackRotateGet = viewModelShouldFallbackRotate.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.shouldShowRotatingFallback
                        viewModelShouldShowRotatingFallback = viewModel.getShouldShowRotatingFallback();
                    }
                    updateRegistration(5, viewModelShouldShowRotatingFallback);
                    if (viewModelShouldShowRotatingFallback != null) {
                        // read viewModel.shouldShowRotatingFallback.get()
                        viewModelShouldShowRotatingFallbackGet = viewModelShouldShowRotatingFallback.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc2L) != 0) {
            // Runs on an arc change, a new view model or a full refresh. With no view model, the
            // arc receives 0.
            bike.cobi.app.presentation.Bindings.setArcProgress(this.arcMusic, viewModelArcPercentageGet);
        }
        // Only a full refresh attaches the click listener. The callback reads mViewModel at click
        // time, so a new view model needs no reattachment.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnPlayPause.setOnClickListener(mCallback9);
        }
        // With mask 0xc8, the container is shown or hidden from isEnabled alone, without a
        // cover-path change.
        if ((dirtyFlags & 0xc8L) != 0) {
            bike.cobi.app.presentation.Bindings.setVisibility(this.btnPlayPauseContainer, viewModelIsEnabledGet);
        }
        if ((dirtyFlags & 0xccL) != 0) {
            bike.cobi.app.presentation.home.modulelist.CardListBinding.setMusicCover(this.imgCover, viewModelAlbumCoverFilePathGet, viewModelIsEnabledGet);
        }
        // The rotating arc view receives three updates, each gated by its own mask. A change to
        // shouldFallbackRotate (0x10) calls setRotate but leaves its visibility and scratch
        // setting untouched.
        if ((dirtyFlags & 0xe0L) != 0) {
            bike.cobi.app.presentation.Bindings.setVisibility(this.imgCoverRotatingArc, viewModelShouldShowRotatingFallbackGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            bike.cobi.app.presentation.home.modulelist.CardListBinding.setRotate(this.imgCoverRotatingArc, viewModelShouldFallbackRotateGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            bike.cobi.app.presentation.home.modulelist.CardListBinding.setRotateBackAndForthEnabled(this.imgCoverRotatingArc, viewModelShouldFallbackScratchGet);
        }
    }
    /**
     * mViewModel is read once into a local, so the null check and the call see the same object,
     * and a click with no view model does nothing. sourceId is not examined because this binding
     * creates only callback 1.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        bike.cobi.app.presentation.home.modulelist.items.MusicCardViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onPlayPauseBtnPressed();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.shouldFallbackScratch
        flag 1 (0x2L): viewModel.arcPercentage
        flag 2 (0x4L): viewModel.albumCoverFilePath
        flag 3 (0x8L): viewModel.isEnabled
        flag 4 (0x10L): viewModel.shouldFallbackRotate
        flag 5 (0x20L): viewModel.shouldShowRotatingFallback
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
