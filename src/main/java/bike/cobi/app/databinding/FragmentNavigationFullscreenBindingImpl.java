/*
 * Keeps the fullscreen navigation views in step with two compass view models through LiveData.
 * Setting a view model, or a change in any of five observed LiveData, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the instance lock
 * and re-reads only the LiveData whose bits are set. It then re-registers observers and pushes
 * values into the compass arc, the map compass icon and two text views. The constructor locates
 * views, clears their lookup tags, creates the click callback and calls invalidateAll so the first
 * pass binds everything.
 */
package bike.cobi.app.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentNavigationFullscreenBindingImpl extends FragmentNavigationFullscreenBinding implements bike.cobi.app.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts for mapBindings to bind.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views found by id. Slots 0 to 5 are
        // absent here because those views are found by tag instead, which is why the constructor
        // clears exactly their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(bike.cobi.app.R.id.experience_clock_layout, 6);
        sViewsWithIds.put(bike.cobi.app.R.id.fl_mapviewholder, 7);
        sViewsWithIds.put(bike.cobi.app.R.id.locatorButtons, 8);
        sViewsWithIds.put(bike.cobi.app.R.id.tv_streetname, 9);
        sViewsWithIds.put(bike.cobi.app.R.id.ll_navigation_advice, 10);
        sViewsWithIds.put(bike.cobi.app.R.id.arc_container, 11);
        sViewsWithIds.put(bike.cobi.app.R.id.advisor_container, 12);
        sViewsWithIds.put(bike.cobi.app.R.id.arc_advisor, 13);
        sViewsWithIds.put(bike.cobi.app.R.id.iv_advisor_img, 14);
        sViewsWithIds.put(bike.cobi.app.R.id.navigation_loading_icon, 15);
        sViewsWithIds.put(bike.cobi.app.R.id.compass_container, 16);
        sViewsWithIds.put(bike.cobi.app.R.id.tv_navigation_distance, 17);
        sViewsWithIds.put(bike.cobi.app.R.id.tv_navigation_unit, 18);
        sViewsWithIds.put(bike.cobi.app.R.id.tv_at_destination, 19);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback39;

    /**
     * mapBindings walks the root's tree and fills a 20-slot array, one slot for each view index 0
     * to 19 used below.
     */
    public FragmentNavigationFullscreenBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentNavigationFullscreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData slots, matching local field ids 0 to 4 in onFieldChange.
        // Each cast index must agree with the id table above and with the layout's tags; for
        // example slot 12 is advisorContainer and slot 3 is arcCompass.
        super(bindingComponent, root, 5
            , (bike.cobi.app.presentation.widgets.view.CircledRelativeLayout) bindings[12]
            , (bike.cobi.app.presentation.widgets.view.PercentageArcView) bindings[13]
            , (bike.cobi.app.presentation.widgets.view.CompassView) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (bike.cobi.app.presentation.widgets.view.CircledRelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (bike.cobi.app.presentation.widgets.view.CircularImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (bike.cobi.app.presentation.widgets.view.CobiLoader) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags that mapBindings used to find slots 0 to 5.
        this.arcCompass.setTag(null);
        this.containerBelowToolbar.setTag(null);
        this.mapCompass.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNavigationCompassBearing.setTag(null);
        this.tvNavigationCompassDirection.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // listeners
        mCallback39 = new bike.cobi.app.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with the invalidateAll bit and schedules the first
        // pass that binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x100 alone already selects every branch:
                // each mask tested in executeBindings contains that bit.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the same numeric ids the setters pass to notifyPropertyChanged, 11 for the
     * compass model and 17 for the map compass model. Returns false for an unknown id so the
     * caller knows this layout has no such variable. A value of the wrong type fails with
     * ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setCompassViewModel((bike.cobi.app.presentation.modules.navigation.CompassViewModel) variable);
        }
        else if (8 == variableId) {
            setDestinationDetailsViewModel((bike.cobi.app.presentation.modules.navigation.DestinationDetailsViewModel) variable);
        }
        else if (17 == variableId) {
            setMapCompassViewModel((bike.cobi.coreviewmodels.navigation.MapCompassViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCompassViewModel(@Nullable bike.cobi.app.presentation.modules.navigation.CompassViewModel CompassViewModel) {
        this.mCompassViewModel = CompassViewModel;
        synchronized(this) {
            // Bit 0x20 is in masks 0x121, 0x124 and 0x128 but in neither map compass mask, so the
            // next pass re-reads degreeText, degrees and directionText from the new model.
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners of this binding's own properties before the rebind is scheduled.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setDestinationDetailsViewModel(@Nullable bike.cobi.app.presentation.modules.navigation.DestinationDetailsViewModel DestinationDetailsViewModel) {
        // Only stores the reference: it sets no dirty bit and requests no rebind, because
        // executeBindings reads nothing from this model.
        this.mDestinationDetailsViewModel = DestinationDetailsViewModel;
    }
    public void setMapCompassViewModel(@Nullable bike.cobi.coreviewmodels.navigation.MapCompassViewModel MapCompassViewModel) {
        this.mMapCompassViewModel = MapCompassViewModel;
        synchronized(this) {
            // Bit 0x80 is in masks 0x182 and 0x190, so the next pass re-reads only rotation and
            // visibility.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCompassViewModelDegreeText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMapCompassViewModelMapCompassRotation((android.arch.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 2 :
                return onChangeCompassViewModelDegrees((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeCompassViewModelDirectionText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeMapCompassViewModelMapCompassVisibility((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeCompassViewModelDegreeText(android.arch.lifecycle.MutableLiveData<java.lang.String> CompassViewModelDegreeText, int fieldId) {
        // Bit 0x1 is tested only by mask 0x121, so a degreeText change re-reads that one LiveData
        // and refreshes only tvNavigationCompassBearing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapCompassViewModelMapCompassRotation(android.arch.lifecycle.MutableLiveData<java.lang.Float> MapCompassViewModelMapCompassRotation, int fieldId) {
        // Bit 0x2 is in mask 0x182 alone, so only the map compass rotation is re-read and applied
        // again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCompassViewModelDegrees(android.arch.lifecycle.MutableLiveData<java.lang.Integer> CompassViewModelDegrees, int fieldId) {
        // Bit 0x4 feeds mask 0x124, so only arcCompass.setDegree runs again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCompassViewModelDirectionText(android.arch.lifecycle.MutableLiveData<java.lang.String> CompassViewModelDirectionText, int fieldId) {
        // Bit 0x8 feeds mask 0x128, which refreshes only tvNavigationCompassDirection.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapCompassViewModelMapCompassVisibility(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> MapCompassViewModelMapCompassVisibility, int fieldId) {
        // Bit 0x10 feeds mask 0x190, which applies only the map compass visibility again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change that arrives while views are
        // updating sets a new bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand whenever a view model or its value is null: 0f rotation, 0 degrees,
        // false visibility and null text.
        float mapCompassViewModelMapCompassRotationGet = 0.0f;
        LiveData<java.lang.Integer> compassViewModelDegrees = null;
        java.lang.String compassViewModelDegreeTextGet = null;
        boolean mapCompassViewModelMapCompassVisibilityGet = false;
        LiveData<java.lang.Float> mapCompassViewModelMapCompassRotation = null;
        bike.cobi.app.presentation.modules.navigation.CompassViewModel compassViewModel = mCompassViewModel;
        LiveData<java.lang.String> compassViewModelDirectionText = null;
        java.lang.String compassViewModelDirectionTextGet = null;
        LiveData<java.lang.String> compassViewModelDegreeText = null;
        bike.cobi.coreviewmodels.navigation.MapCompassViewModel mapCompassViewModel = mMapCompassViewModel;
        int compassViewModelDegreesValueUnboxed = 0;
        LiveData<java.lang.Boolean> mapCompassViewModelMapCompassVisibility = null;

        // 0x12d is the union of every bit touching the compass model: 0x100, 0x20, 0x8, 0x4 and
        // 0x1.
        if ((dirtyFlags & 0x12dL) != 0) {

                if ((dirtyFlags & 0x121L) != 0) {
                        if (compassViewModel != null) {
                            // read compassViewModel.degreeText
                            compassViewModelDegreeText = compassViewModel.getDegreeText();
                        }
                        // Moves the slot 0 observer to the current LiveData; when the model is
                        // null the argument is null and the slot observes nothing.
                        updateLiveDataRegistration(0, compassViewModelDegreeText);

                        if (compassViewModelDegreeText != null) {
                            // read compassViewModel.degreeText.getValue()
                            compassViewModelDegreeTextGet = compassViewModelDegreeText.getValue();
                        }
                }
                if ((dirtyFlags & 0x124L) != 0) {
                        if (compassViewModel != null) {
                            // read compassViewModel.degrees
                            compassViewModelDegrees = compassViewModel.getDegrees();
                        }
                        updateLiveDataRegistration(2, compassViewModelDegrees);

                        // read compassViewModel.degrees.getValue()
                        compassViewModelDegreesValueUnboxed = android.databinding.ViewDataBinding.safeUnbox(compassViewModelDegrees != null ? compassViewModelDegrees.getValue() : null);
                }
                if ((dirtyFlags & 0x128L) != 0) {
                        if (compassViewModel != null) {
                            // read compassViewModel.directionText
                            compassViewModelDirectionText = compassViewModel.getDirectionText();
                        }
                        updateLiveDataRegistration(3, compassViewModelDirectionText);

                        if (compassViewModelDirectionText != null) {
                            // read compassViewModel.directionText.getValue()
                            compassViewModelDirectionTextGet = compassViewModelDirectionText.getValue();
                        }
                }
        }
        // 0x192 gathers the map compass bits: 0x100, 0x80, 0x10 and 0x2.
        if ((dirtyFlags & 0x192L) != 0) {

                if ((dirtyFlags & 0x182L) != 0) {
                        if (mapCompassViewModel != null) {
                            // read mapCompassViewModel.mapCompassRotation
                            mapCompassViewModelMapCompassRotation = mapCompassViewModel.getMapCompassRotation();
                        }
                        updateLiveDataRegistration(1, mapCompassViewModelMapCompassRotation);

                        // read mapCompassViewModel.mapCompassRotation.getValue()
                        mapCompassViewModelMapCompassRotationGet = android.databinding.ViewDataBinding.safeUnbox(mapCompassViewModelMapCompassRotation != null ? mapCompassViewModelMapCompassRotation.getValue() : null);
                }
                if ((dirtyFlags & 0x190L) != 0) {
                        if (mapCompassViewModel != null) {
                            // read mapCompassViewModel.mapCompassVisibility
                            mapCompassViewModelMapCompassVisibility = mapCompassViewModel.getMapCompassVisibility();
                        }
                        updateLiveDataRegistration(4, mapCompassViewModelMapCompassVisibility);

                        // read mapCompassViewModel.mapCompassVisibility.getValue()
                        mapCompassViewModelMapCompassVisibilityGet = android.databinding.ViewDataBinding.safeUnbox(mapCompassViewModelMapCompassVisibility != null ? mapCompassViewModelMapCompassVisibility.getValue() : null);
                }
        }
        // Only a full invalidation attaches the listener, since mCallback39 never changes after
        // construction.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mapCompass.setOnClickListener(mCallback39);
        }
        if ((dirtyFlags & 0x124L) != 0) {

            // Example: degrees emitting 270 sets bit 0x4 through slot 2, and this call receives
            // 270. If the model is later set to null, bit 0x20 reaches this branch again and
            // passes 0.
            this.arcCompass.setDegree(compassViewModelDegreesValueUnboxed);
        }
        if ((dirtyFlags & 0x182L) != 0) {
        // View.setRotation exists from API level 11, so builds below that skip the rotation.
        if(getBuildSdkInt() >= 11) {

            this.mapCompass.setRotation(mapCompassViewModelMapCompassRotationGet);
        }}
        if ((dirtyFlags & 0x190L) != 0) {

            // Receives false when there is no map compass model, no visibility LiveData or no
            // value.
            bike.cobi.app.presentation.Bindings.setVisibilityGoneOnFalse(this.mapCompass, mapCompassViewModelMapCompassVisibilityGet);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // Passes null text when degreeText or its value is missing.
            TextViewBindingAdapter.setText(this.tvNavigationCompassBearing, compassViewModelDegreeTextGet);
        }
        if ((dirtyFlags & 0x128L) != 0) {

            TextViewBindingAdapter.setText(this.tvNavigationCompassDirection, compassViewModelDirectionTextGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mapCompassViewModel != null
        boolean mapCompassViewModelJavaLangObjectNull = false;
        // mapCompassViewModel
        bike.cobi.coreviewmodels.navigation.MapCompassViewModel mapCompassViewModel = mMapCompassViewModel;



        // sourceId is not checked because mCallback39, with id 1, is the only callback this
        // binding creates. A click with no map compass model set does nothing.
        mapCompassViewModelJavaLangObjectNull = (mapCompassViewModel) != (null);
        if (mapCompassViewModelJavaLangObjectNull) {

            mapCompassViewModel.onMapCompassClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): compassViewModel.degreeText
        flag 1 (0x2L): mapCompassViewModel.mapCompassRotation
        flag 2 (0x4L): compassViewModel.degrees
        flag 3 (0x8L): compassViewModel.directionText
        flag 4 (0x10L): mapCompassViewModel.mapCompassVisibility
        flag 5 (0x20L): compassViewModel
        flag 7 (0x80L): mapCompassViewModel
        flag 8 (0x100L): invalidateAll
    flag mapping end*/
}
