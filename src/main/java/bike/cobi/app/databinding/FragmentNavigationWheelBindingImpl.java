/*
 * Binds the navigation wheel layout to a CompassViewModel. The model supplies three LiveData
 * values: degree text, degrees and direction text. setCompassViewModel and the LiveData change
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, and re-reads and re-observes only the LiveData whose bits are set. It then
 * writes the values into the arc compass and the two compass text views. The bits are 0x1
 * degreeText, 0x2 degrees, 0x4 directionText, 0x8 the whole model, and 0x20 full invalidation.
 */
package bike.cobi.app.databinding;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import bike.cobi.app.R;
import bike.cobi.app.presentation.modules.navigation.CompassViewModel;
import bike.cobi.app.presentation.modules.navigation.DestinationDetailsViewModel;
import bike.cobi.app.presentation.widgets.view.CircularImageView;
import bike.cobi.app.presentation.widgets.view.CobiLoader;
import bike.cobi.app.presentation.widgets.view.CompassView;
import bike.cobi.app.presentation.widgets.view.PercentTextView;
import bike.cobi.app.presentation.widgets.view.PercentageArcView;
import bike.cobi.app.presentation.widgets.view.SquarePercentRelativeLayout;

public class FragmentNavigationWheelBindingImpl extends FragmentNavigationWheelBinding {

    /**
     * Null means the layout has no included sub-layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps IDs of views that carry no binding expression to their slot in the bindings array (4 to
     * 13). Slots 0 to 3 are the views that the constructor takes from bindings[0..3] and whose
     * tags it clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arc_container_wrapper, 4);
        sViewsWithIds.put(R.id.arc_container, 5);
        sViewsWithIds.put(R.id.arc_advisor, 6);
        sViewsWithIds.put(R.id.iv_advisor_img, 7);
        sViewsWithIds.put(R.id.wheel_loading_icon, 8);
        sViewsWithIds.put(R.id.iv_nolocation_img, 9);
        sViewsWithIds.put(R.id.tv_at_destination, 10);
        sViewsWithIds.put(R.id.tv_streetname, 11);
        sViewsWithIds.put(R.id.tv_navigation_distance, 12);
        sViewsWithIds.put(R.id.tv_navigation_unit, 13);
    }

    public FragmentNavigationWheelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 14 slots, indices 0 to 13, covering both the tagged views and the
        // ID-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentNavigationWheelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observer slots: 0 degreeText, 1 degrees, 2 directionText. These
        // match the localFieldId cases in onFieldChange and the first argument of each
        // updateLiveDataRegistration. Each array index below feeds a fixed base-class view field,
        // so changing an index rewires that field.
        super(bindingComponent, root, 3
            , (PercentageArcView) bindings[6]
            , (CompassView) bindings[1]
            , (SquarePercentRelativeLayout) bindings[5]
            , (RelativeLayout) bindings[4]
            , (CircularImageView) bindings[7]
            , (CircularImageView) bindings[9]
            , (PercentRelativeLayout) bindings[0]
            , (PercentTextView) bindings[10]
            , (PercentTextView) bindings[3]
            , (PercentTextView) bindings[2]
            , (PercentTextView) bindings[12]
            , (PercentTextView) bindings[13]
            , (PercentTextView) bindings[11]
            , (CobiLoader) bindings[8]
            );
        // Tags on these views serve only to find them while mapping, so they are cleared
        // afterwards. setRootTag then attaches this binding to the root view.
        this.arcCompass.setTag(null);
        this.navigationWheelRoot.setTag(null);
        this.tvNavigationCompassBearing.setTag(null);
        this.tvNavigationCompassDirection.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x20, which lies inside every mask in executeBindings, so the
        // first pass reads and shows all three values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone already selects every branch of
                // executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until the next executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 11 and 8 are the bindable ids; 11 is also sent by notifyPropertyChanged. Any
        // other id returns false, which tells the caller this layout has no such variable.
        if (11 == variableId) {
            setCompassViewModel((CompassViewModel) variable);
        }
        else if (8 == variableId) {
            setDestinationDetailsViewModel((DestinationDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCompassViewModel(@Nullable CompassViewModel CompassViewModel) {
        this.mCompassViewModel = CompassViewModel;
        synchronized(this) {
            // 0x8 lies in masks 0x29, 0x2a and 0x2c. All three LiveData are therefore fetched from
            // the new model and re-observed, and the old model's LiveData stop driving the views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setDestinationDetailsViewModel(@Nullable DestinationDetailsViewModel DestinationDetailsViewModel) {
        this.mDestinationDetailsViewModel = DestinationDetailsViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers come from the updateLiveDataRegistration calls in executeBindings. An
        // unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeCompassViewModelDegreeText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeCompassViewModelDegrees((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeCompassViewModelDirectionText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCompassViewModelDegreeText(MutableLiveData<String> CompassViewModelDegreeText, int fieldId) {
        // Only fieldId 0 marks the value dirty; any other id returns false and leaves the flags
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCompassViewModelDegrees(MutableLiveData<Integer> CompassViewModelDegrees, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCompassViewModelDirectionText(MutableLiveData<String> CompassViewModelDirectionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen under the same lock. A change that arrives while views
        // are being written therefore sets fresh bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CompassViewModel compassViewModel = mCompassViewModel;
        String compassViewModelDegreeTextGetValue = null;
        int compassViewModelDegreesGetValueUnboxed = 0;
        String compassViewModelDirectionTextGetValue = null;
        LiveData<Integer> compassViewModelDegrees = null;
        LiveData<String> compassViewModelDegreeText = null;
        LiveData<String> compassViewModelDirectionText = null;
        Integer compassViewModelDegreesGetValue = null;

        // 0x2f combines 0x1, 0x2, 0x4, 0x8 and 0x20, so reading is skipped only when nothing
        // relevant is dirty.
        if ((dirtyFlags & 0x2fL) != 0) {


            // 0x29 is 0x1 | 0x8 | 0x20. For example, a degreeText update sets 0x1 and enters here,
            // while a degrees update (0x2) does not.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (compassViewModel != null) {
                        // read compassViewModel.degreeText
                        compassViewModelDegreeText = compassViewModel.getDegreeText();
                    }
                    // Runs even when the LiveData is null, so slot 0 always tracks whatever the
                    // current model supplies, including nothing.
                    updateLiveDataRegistration(0, compassViewModelDegreeText);


                    if (compassViewModelDegreeText != null) {
                        // read compassViewModel.degreeText.getValue()
                        compassViewModelDegreeTextGetValue = compassViewModelDegreeText.getValue();
                    }
            }
            // 0x2a is 0x2 | 0x8 | 0x20: degrees, the model, or everything.
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (compassViewModel != null) {
                        // read compassViewModel.degrees
                        compassViewModelDegrees = compassViewModel.getDegrees();
                    }
                    updateLiveDataRegistration(1, compassViewModelDegrees);


                    if (compassViewModelDegrees != null) {
                        // read compassViewModel.degrees.getValue()
                        compassViewModelDegreesGetValue = compassViewModelDegrees.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(compassViewModel.degrees.getValue())
                    compassViewModelDegreesGetValueUnboxed = ViewDataBinding.safeUnbox(compassViewModelDegreesGetValue);
            }
            // 0x2c is 0x4 | 0x8 | 0x20: directionText, the model, or everything.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (compassViewModel != null) {
                        // read compassViewModel.directionText
                        compassViewModelDirectionText = compassViewModel.getDirectionText();
                    }
                    updateLiveDataRegistration(2, compassViewModelDirectionText);


                    if (compassViewModelDirectionText != null) {
                        // read compassViewModel.directionText.getValue()
                        compassViewModelDirectionTextGetValue = compassViewModelDirectionText.getValue();
                    }
            }
        }
        // View writes come after all reads and reuse the same masks, so each view is written only
        // when its value was just re-read. A null source leads here to degree 0 or null text.
        if ((dirtyFlags & 0x2aL) != 0) {

            this.arcCompass.setDegree(compassViewModelDegreesGetValueUnboxed);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.tvNavigationCompassBearing, compassViewModelDegreeTextGetValue);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            TextViewBindingAdapter.setText(this.tvNavigationCompassDirection, compassViewModelDirectionTextGetValue);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20 before
     * any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): compassViewModel.degreeText
        flag 1 (0x2L): compassViewModel.degrees
        flag 2 (0x4L): compassViewModel.directionText
        flag 3 (0x8L): compassViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
