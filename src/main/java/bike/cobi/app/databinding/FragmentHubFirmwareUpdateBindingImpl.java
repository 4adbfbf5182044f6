/*
 * Binds a firmware-update screen to a HubFirmwareUpdateViewModel. Five text values and a progress
 * percentage, each held in LiveData, are pushed into a toolbar, three text views updated through
 * animateText, a remaining-time label and a DashedProgressBar. Setting the view model, or a change
 * in any observed LiveData, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits and updates only the views whose bits are set. Each LiveData is
 * watched through a numbered slot (0–5), and that slot number is also the bit position of its
 * flag, so onFieldChange maps a change straight back to one flag.
 */
package bike.cobi.app.databinding;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.constraint.motion.MotionLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.TextViewBindingsKt;
import bike.cobi.app.presentation.widgets.view.DashedProgressBar;
import bike.cobi.app.presentation.widgets.view.DottedIndicatorView;
import bike.cobi.coreviewmodels.hubupdate.HubFirmwareUpdateViewModel;

public class FragmentHubFirmwareUpdateBindingImpl extends FragmentHubFirmwareUpdateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // These views have ids but no binding expressions. Each id is given a fixed index in the
        // bindings array so the constructor can pass the view to the superclass. Indices 0–6 are
        // left for the root and the views the bindings write to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hubUpdateLayout, 7);
        sViewsWithIds.put(R.id.connectingHandImage, 8);
        sViewsWithIds.put(R.id.dotsIndicator, 9);
        sViewsWithIds.put(R.id.airHubButtonImage, 10);
        sViewsWithIds.put(R.id.airHubImage, 11);
        sViewsWithIds.put(R.id.airHubTransparentImage, 12);
        sViewsWithIds.put(R.id.hubGuideline, 13);
        sViewsWithIds.put(R.id.hubDashboardScreenImage, 14);
        sViewsWithIds.put(R.id.hubRecoveryScreenImage, 15);
        sViewsWithIds.put(R.id.airHubHandImage, 16);
        sViewsWithIds.put(R.id.hubHorizontalGuideline, 17);
        sViewsWithIds.put(R.id.hubInstallingHorizontalGuideline, 18);
        sViewsWithIds.put(R.id.hubHandVerticalGuideline, 19);
        sViewsWithIds.put(R.id.hubUpdateTimer, 20);
        sViewsWithIds.put(R.id.hubUpdateTimerText, 21);
        sViewsWithIds.put(R.id.hubUpdateTimerLabel, 22);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.updateSubtitleText
        flag 1 (0x2L): viewModel.updateTitleText
        flag 2 (0x4L): viewModel.estimatedTimeLeft
        flag 3 (0x8L): viewModel.toolbarTitle
        flag 4 (0x10L): viewModel.guideTitleText
        flag 5 (0x20L): viewModel.progressBarPercentage
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/

    public FragmentHubFirmwareUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 23 entries: the root and bound views at 0–6 and the 16
        // id-mapped views above at 7–22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentHubFirmwareUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local observable slots, one for each LiveData registered in
        // executeBindings under ids 0–5.
        super(bindingComponent, root, 6
            , (ImageView) bindings[10]
            , (ImageView) bindings[16]
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
            , (ImageView) bindings[8]
            , (DottedIndicatorView) bindings[9]
            , (TextView) bindings[4]
            , (ImageView) bindings[14]
            , (Guideline) bindings[13]
            , (Guideline) bindings[19]
            , (Guideline) bindings[17]
            , (Guideline) bindings[18]
            , (ImageView) bindings[15]
            , (MotionLayout) bindings[7]
            , (DashedProgressBar) bindings[6]
            , (TextView) bindings[5]
            , (ImageView) bindings[20]
            , (TextView) bindings[22]
            , (TextView) bindings[21]
            , (Toolbar) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // The tags mapBindings used to find the bound views are cleared once mapping is done, and
        // setRootTag then tags the root so this binding can later be found from it.
        this.fwGuideTitleText.setTag(null);
        this.hubUpdateProgressBar.setTag(null);
        this.hubUpdateRemainingTime.setTag(null);
        this.hubUpdateToolbar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.updatingFwSubtitleText.setTag(null);
        this.updatingFwTitleText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until executeBindings runs, the views show whatever the
        // layout itself sets.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a LiveData change that lands while
        // the views are being updated sets a fresh bit and triggers another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null or 0, so with no view model each text view gets null and the
        // progress bar gets 0.
        Integer viewModelProgressBarPercentageGetValue = null;
        LiveData<Integer> viewModelProgressBarPercentage = null;
        int safeUnboxViewModelProgressBarPercentage = 0;
        String viewModelEstimatedTimeLeftGetValue = null;
        LiveData<String> viewModelEstimatedTimeLeft = null;
        String viewModelToolbarTitleGetValue = null;
        LiveData<String> viewModelToolbarTitle = null;
        String viewModelGuideTitleTextGetValue = null;
        LiveData<String> viewModelGuideTitleText = null;
        HubFirmwareUpdateViewModel viewModel = mViewModel;
        String viewModelUpdateSubtitleTextGetValue = null;
        LiveData<String> viewModelUpdateSubtitleText = null;
        String viewModelUpdateTitleTextGetValue = null;
        LiveData<String> viewModelUpdateTitleText = null;

        // 0xff covers all eight flags; when none is set, no LiveData is read and no view is
        // touched.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0xe0 is 0x80 (full rebind), 0x40 (view model replaced) and 0x20 (percentage changed)
            // together. Each block below uses the same two high bits plus its own bit, e.g. 0xc4 =
            // 0x80 | 0x40 | 0x04 for the remaining time.
            if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.progressBarPercentage
                    viewModelProgressBarPercentage = viewModel.getProgressBarPercentage();
                }
                // Points slot 5 at the current LiveData and drops the observer on any earlier one.
                // With a null view model the slot is emptied, so a replaced view model's LiveData
                // no longer triggers rebinds.
                updateLiveDataRegistration(5, viewModelProgressBarPercentage);


                if (viewModelProgressBarPercentage != null) {
                    // read viewModel.progressBarPercentage.getValue()
                    viewModelProgressBarPercentageGetValue = viewModelProgressBarPercentage.getValue();
                }


                // safeUnbox turns a null Integer into 0, which covers both a missing view model
                // and a LiveData with no value yet, so setProgress always gets an int.
                safeUnboxViewModelProgressBarPercentage = ViewDataBinding.safeUnbox(viewModelProgressBarPercentageGetValue);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    // read viewModel.estimatedTimeLeft
                    viewModelEstimatedTimeLeft = viewModel.getEstimatedTimeLeft();
                }
                updateLiveDataRegistration(2, viewModelEstimatedTimeLeft);


                if (viewModelEstimatedTimeLeft != null) {
                    // read viewModel.estimatedTimeLeft.getValue()
                    viewModelEstimatedTimeLeftGetValue = viewModelEstimatedTimeLeft.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.toolbarTitle
                    viewModelToolbarTitle = viewModel.getToolbarTitle();
                }
                updateLiveDataRegistration(3, viewModelToolbarTitle);


                if (viewModelToolbarTitle != null) {
                    // read viewModel.toolbarTitle.getValue()
                    viewModelToolbarTitleGetValue = viewModelToolbarTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.guideTitleText
                    viewModelGuideTitleText = viewModel.getGuideTitleText();
                }
                updateLiveDataRegistration(4, viewModelGuideTitleText);


                if (viewModelGuideTitleText != null) {
                    // read viewModel.guideTitleText.getValue()
                    viewModelGuideTitleTextGetValue = viewModelGuideTitleText.getValue();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.updateSubtitleText
                    viewModelUpdateSubtitleText = viewModel.getUpdateSubtitleText();
                }
                updateLiveDataRegistration(0, viewModelUpdateSubtitleText);


                if (viewModelUpdateSubtitleText != null) {
                    // read viewModel.updateSubtitleText.getValue()
                    viewModelUpdateSubtitleTextGetValue = viewModelUpdateSubtitleText.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.updateTitleText
                    viewModelUpdateTitleText = viewModel.getUpdateTitleText();
                }
                updateLiveDataRegistration(1, viewModelUpdateTitleText);


                if (viewModelUpdateTitleText != null) {
                    // read viewModel.updateTitleText.getValue()
                    viewModelUpdateTitleTextGetValue = viewModelUpdateTitleText.getValue();
                }
            }
        }
        // The apply step repeats the read step's masks, so a view is written only when its own
        // value, the view model or a full rebind is flagged.
        if ((dirtyFlags & 0xd0L) != 0) {
            // Title, subtitle and guide text go through TextViewBindingsKt.animateText, while the
            // remaining-time label and toolbar title are set directly.
            TextViewBindingsKt.animateText(this.fwGuideTitleText, viewModelGuideTitleTextGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.hubUpdateProgressBar.setProgress(safeUnboxViewModelProgressBarPercentage);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.hubUpdateRemainingTime, viewModelEstimatedTimeLeftGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.hubUpdateToolbar.setTitle(viewModelToolbarTitleGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingsKt.animateText(this.updatingFwSubtitleText, viewModelUpdateSubtitleTextGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingsKt.animateText(this.updatingFwTitleText, viewModelUpdateTitleTextGetValue);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so only bit 0x80 remains. That bit is in every
                // mask, so all six values are reread and reapplied. In the constructor this call
                // also replaces the -1L start value.
                mDirtyFlags = 0x80L;
        }
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag still waits for executeBindings, including right after
            // construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the only variable id accepted. Any other id changes nothing and returns false, so
        // the caller can tell the value was not applied.
        if (29 == variableId) {
            setViewModel((HubFirmwareUpdateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HubFirmwareUpdateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 appears in every mask of executeBindings, so a new view model, or null,
            // makes all six LiveData be reread and their slots re-registered.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration, so cases 0–5 match
        // the six LiveData read in executeBindings; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUpdateSubtitleText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelUpdateTitleText((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelEstimatedTimeLeft((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelToolbarTitle((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelGuideTitleText((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelProgressBarPercentage((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelUpdateSubtitleText(MutableLiveData<String> ViewModelUpdateSubtitleText, int fieldId) {
        // fieldId 0 signals that the LiveData's value changed. Only then is bit 0x1 set and true
        // returned, which lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The remaining handlers follow the same pattern, each setting bit 1 << slot: 0x2 title, 0x4
     * remaining time, 0x8 toolbar title, 0x10 guide title, 0x20 progress.
     */
    private boolean onChangeViewModelUpdateTitleText(MutableLiveData<String> ViewModelUpdateTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEstimatedTimeLeft(MutableLiveData<String> ViewModelEstimatedTimeLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToolbarTitle(MutableLiveData<String> ViewModelToolbarTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGuideTitleText(MutableLiveData<String> ViewModelGuideTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarPercentage(MutableLiveData<Integer> ViewModelProgressBarPercentage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 occurs only in mask 0xe0, so a new percentage rereads and reapplies
                    // the progress bar alone.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
}
