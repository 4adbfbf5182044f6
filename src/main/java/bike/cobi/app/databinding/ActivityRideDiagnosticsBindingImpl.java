/*
 * Binds the ride diagnostics screen's views to a RideDiagnosticsViewModel in both directions. Each
 * observed view-model field owns one bit in mDirtyFlags. A change sets that bit and schedules a
 * rebind, and executeBindings then takes a snapshot of the bits, re-reads only the affected fields
 * and pushes them to their views. User actions come back through numbered listener wrappers that
 * dispatch by id to view-model handlers, and text typed in the report field is written straight
 * into the model's userFeedback. Until setViewModel supplies a model, every read yields a default
 * value and every callback does nothing.
 */
package bike.cobi.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import bike.cobi.app.R;

/**
 * Implementing both listener interfaces lets each numbered wrapper built in the constructor hand
 * its event back here with its id. The id then picks the view-model method in the two dispatch
 * methods below.
 */
public class ActivityRideDiagnosticsBindingImpl extends ActivityRideDiagnosticsBinding implements bike.cobi.app.generated.callback.OnCheckedChangeListener.Listener, bike.cobi.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expressions are found by id instead. They get slots 13, 14 and 15
        // of the bindings array, which the constructor reads as plain TextViews.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.reportIssueTitle, 13);
        sViewsWithIds.put(R.id.developerSettingsTitle, 14);
        sViewsWithIds.put(R.id.captureAllDataText, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView11;
    @NonNull
    private final bike.cobi.app.presentation.widgets.view.RoundedCobiButton mboundView12;
    @NonNull
    private final android.widget.ScrollView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback4;
    /**
     * The wrappers are created once in the constructor and attached to views only in the
     * full-refresh pass. Their ids, 1 to 5, are what the dispatch methods switch on.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers

    private android.databinding.InverseBindingListener reportIssueTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the report text changes, reading the current text and storing it into
        // viewModel.userFeedback. If there is no view model, or it has no userFeedback field, the
        // typed text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.userFeedback.get()
            //         is viewModel.userFeedback.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(reportIssueText);
            // localize variables for thread safety
            // viewModel.userFeedback
            android.databinding.ObservableField<java.lang.String> viewModelUserFeedback = null;
            // viewModel
            bike.cobi.app.presentation.settings.screens.diagnostics.RideDiagnosticsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userFeedback != null
            boolean viewModelUserFeedbackJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserFeedback = viewModel.getUserFeedback();

                viewModelUserFeedbackJavaLangObjectNull = (viewModelUserFeedback) != (null);
                if (viewModelUserFeedbackJavaLangObjectNull) {




                    // When the value differs, setting the field notifies its observers. This
                    // binding is one of them through slot 2, so flag 0x4 is set and the text is
                    // pushed back to the view on the next pass.
                    viewModelUserFeedback.set((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    /**
     * Holds one bit per observed source, following the flag mapping at the end of the class: bits
     * 0x1 to 0x100 are view-model fields, 0x200 is the view model itself and 0x400 is a full
     * refresh. The all-ones start value is overwritten by invalidateAll in the constructor, so the
     * first pass sees only 0x400.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityRideDiagnosticsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 16 views (slots 0 to 15) under root and passes them on. The casts in the next
        // constructor expect each slot to hold the view type the layout puts there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityRideDiagnosticsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observer slots, matching localFieldId cases 0 to 8 in onFieldChange.
        super(bindingComponent, root, 9
            , (android.support.v7.widget.SwitchCompat) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (bike.cobi.app.presentation.widgets.view.cachedwebview.CachedWebView) bindings[10]
            , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[6]
            , (android.support.v7.widget.AppCompatButton) bindings[7]
            , (android.support.v7.widget.AppCompatEditText) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.support.v7.widget.SwitchCompat) bindings[8]
            );
        // Clears the tags that mapBindings used to locate each view. setRootTag then links the
        // root back to this binding so the binding can be looked up from that view.
        this.captureAllDataSwitch.setTag(null);
        this.legalTextWebView.setTag(null);
        this.materialProgressBar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.FrameLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (bike.cobi.app.presentation.widgets.view.RoundedCobiButton) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView3 = (android.widget.ScrollView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.reportIssueButton.setTag(null);
        this.reportIssueText.setTag(null);
        this.textView.setTag(null);
        this.toolbar.setTag(null);
        this.uploadRideDataSwitch.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new bike.cobi.app.generated.callback.OnCheckedChangeListener(this, 4);
        // Each wrapper carries its id back to one of the two dispatch methods: ids 2 and 4 are
        // checked-change events for the two switches, and ids 1, 3 and 5 are clicks.
        mCallback2 = new bike.cobi.app.generated.callback.OnCheckedChangeListener(this, 2);
        mCallback5 = new bike.cobi.app.generated.callback.OnClickListener(this, 5);
        mCallback3 = new bike.cobi.app.generated.callback.OnClickListener(this, 3);
        mCallback1 = new bike.cobi.app.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass, which attaches every listener and reads every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because 0x400 alone is enough. Every field block in
                // executeBindings tests a mask that includes 0x400 (0x601 for the spinner, for
                // example), so all fields are re-read and all listeners attached.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still owed. executeBindings zeroes the flags at
            // its start.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the id of the viewModel variable
        if (29 == variableId) {
            setViewModel((bike.cobi.app.presentation.settings.screens.diagnostics.RideDiagnosticsViewModel) variable);
        }
        else {
            // No other id is a variable of this layout, and returning false tells the caller
            // nothing was set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable bike.cobi.app.presentation.settings.screens.diagnostics.RideDiagnosticsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 is part of every field mask. A new model therefore forces all nine fields to
            // be re-read and their observer slots moved from the old model's objects to the new
            // one's.
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding's own viewModel property (id 29) before the rebind is
        // requested.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration or
        // updateRegistration in executeBindings, and each handler marks that slot's flag bit. A
        // true return tells the base class to schedule a rebind. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowLoadingSpinner((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCaptureAllDataSwitchChecked((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelUserFeedback((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelUploadRideDataVisible((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelShowLegalDialog((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelShowMainContent((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelTitle((android.arch.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelUploadRideDataChecked((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelCaptureAllDataSwitchEnabled((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowLoadingSpinner(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowLoadingSpinner, int fieldId) {
        // Only fieldId 0, meaning the whole value changed, marks the bit; any other property id
        // returns false and causes no rebind. The eight handlers below follow the same pattern
        // with their own bits, 0x2 through 0x100.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCaptureAllDataSwitchChecked(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCaptureAllDataSwitchChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserFeedback(android.databinding.ObservableField<java.lang.String> ViewModelUserFeedback, int fieldId) {
        // Fires both for model-side updates and for text written by the inverse listener above,
        // since both go through the same ObservableField.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUploadRideDataVisible(android.arch.lifecycle.LiveData<java.lang.Boolean> ViewModelUploadRideDataVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowLegalDialog(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowLegalDialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowMainContent(android.arch.lifecycle.LiveData<java.lang.Boolean> ViewModelShowMainContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.arch.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUploadRideDataChecked(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelUploadRideDataChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCaptureAllDataSwitchEnabled(android.arch.lifecycle.LiveData<java.lang.Boolean> ViewModelCaptureAllDataSwitchEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock. A change arriving during this pass
            // then sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every unboxed Boolean starts false and every object starts null. A missing view model or
        // LiveData therefore leaves the switches unchecked and disabled and passes false to the
        // visibility helpers.
        java.lang.String viewModelTitleGetValue = null;
        java.lang.Boolean viewModelCaptureAllDataSwitchCheckedGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCaptureAllDataSwitchCheckedGetValue = false;
        java.lang.Boolean viewModelUploadRideDataVisibleGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelUploadRideDataVisibleGetValue = false;
        java.lang.Boolean viewModelShowLoadingSpinnerGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowLoadingSpinnerGetValue = false;
        java.lang.String viewModelUserFeedbackGet = null;
        java.lang.Boolean viewModelUploadRideDataCheckedGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelUploadRideDataCheckedGetValue = false;
        java.lang.Boolean viewModelCaptureAllDataSwitchEnabledGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCaptureAllDataSwitchEnabledGetValue = false;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCaptureAllDataSwitchChecked = null;
        android.databinding.ObservableField<java.lang.String> viewModelUserFeedback = null;
        bike.cobi.app.presentation.settings.screens.diagnostics.RideDiagnosticsViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelShowMainContentGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowMainContentGetValue = false;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowLoadingSpinner = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowLegalDialog = null;
        java.lang.Boolean viewModelShowLegalDialogGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowLegalDialogGetValue = false;
        android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelCaptureAllDataSwitchEnabled = null;
        android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelShowMainContent = null;
        android.arch.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelUploadRideDataVisible = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelUploadRideDataChecked = null;

        // 0x7ff covers all eleven bits, so with none of them set there is nothing to read.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each block runs when its own field bit, the model bit 0x200 or the refresh bit 0x400
            // is set. For example, flags 0x1 give 0x1 & 0x601 = 0x1, so only this block and the
            // progress-bar update below run.
            if ((dirtyFlags & 0x601L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showLoadingSpinner
                        viewModelShowLoadingSpinner = viewModel.getShowLoadingSpinner();
                    }
                    // Called even when the LiveData is null, so slot 0 stops observing whatever
                    // object it held before. A different object replaces the old registration.
                    updateLiveDataRegistration(0, viewModelShowLoadingSpinner);


                    if (viewModelShowLoadingSpinner != null) {
                        // read viewModel.showLoadingSpinner.getValue()
                        viewModelShowLoadingSpinnerGetValue = viewModelShowLoadingSpinner.getValue();
                    }


                    // safeUnbox turns a null value, such as a LiveData with nothing set yet, into
                    // false.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowLoadingSpinnerGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelShowLoadingSpinnerGetValue);
            }
            if ((dirtyFlags & 0x602L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.captureAllDataSwitchChecked
                        viewModelCaptureAllDataSwitchChecked = viewModel.getCaptureAllDataSwitchChecked();
                    }
                    updateLiveDataRegistration(1, viewModelCaptureAllDataSwitchChecked);


                    if (viewModelCaptureAllDataSwitchChecked != null) {
                        // read viewModel.captureAllDataSwitchChecked.getValue()
                        viewModelCaptureAllDataSwitchCheckedGetValue = viewModelCaptureAllDataSwitchChecked.getValue();
                    }


                    androidxDatabindingViewDataBindingSafeUnboxViewModelCaptureAllDataSwitchCheckedGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelCaptureAllDataSwitchCheckedGetValue);
            }
            if ((dirtyFlags & 0x604L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.userFeedback
                        viewModelUserFeedback = viewModel.getUserFeedback();
                    }
                    // userFeedback is an ObservableField, not a LiveData, so it is registered
                    // through updateRegistration. Its string is not unboxed, and a null reaches
                    // setText as it is.
                    updateRegistration(2, viewModelUserFeedback);


                    if (viewModelUserFeedback != null) {
                        // read viewModel.userFeedback.get()
                        viewModelUserFeedbackGet = viewModelUserFeedback.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.uploadRideDataVisible
                        viewModelUploadRideDataVisible = viewModel.getUploadRideDataVisible();
                    }
                    updateLiveDataRegistration(3, viewModelUploadRideDataVisible);


                    if (viewModelUploadRideDataVisible != null) {
                        // read viewModel.uploadRideDataVisible.getValue()
                        viewModelUploadRideDataVisibleGetValue = viewModelUploadRideDataVisible.getValue();
                    }


                    androidxDatabindingViewDataBindingSafeUnboxViewModelUploadRideDataVisibleGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelUploadRideDataVisibleGetValue);
            }
            if ((dirtyFlags & 0x610L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showLegalDialog
                        viewModelShowLegalDialog = viewModel.getShowLegalDialog();
                    }
                    updateLiveDataRegistration(4, viewModelShowLegalDialog);


                    if (viewModelShowLegalDialog != null) {
                        // read viewModel.showLegalDialog.getValue()
                        viewModelShowLegalDialogGetValue = viewModelShowLegalDialog.getValue();
                    }


                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowLegalDialogGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelShowLegalDialogGetValue);
            }
            if ((dirtyFlags & 0x620L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showMainContent
                        viewModelShowMainContent = viewModel.getShowMainContent();
                    }
                    updateLiveDataRegistration(5, viewModelShowMainContent);


                    if (viewModelShowMainContent != null) {
                        // read viewModel.showMainContent.getValue()
                        viewModelShowMainContentGetValue = viewModelShowMainContent.getValue();
                    }


                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowMainContentGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelShowMainContentGetValue);
            }
            if ((dirtyFlags & 0x640L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    // The title stays a String that may be null and goes to the toolbar unchanged.
                    updateLiveDataRegistration(6, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.uploadRideDataChecked
                        viewModelUploadRideDataChecked = viewModel.getUploadRideDataChecked();
                    }
                    updateLiveDataRegistration(7, viewModelUploadRideDataChecked);


                    if (viewModelUploadRideDataChecked != null) {
                        // read viewModel.uploadRideDataChecked.getValue()
                        viewModelUploadRideDataCheckedGetValue = viewModelUploadRideDataChecked.getValue();
                    }


                    androidxDatabindingViewDataBindingSafeUnboxViewModelUploadRideDataCheckedGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelUploadRideDataCheckedGetValue);
            }
            // 0x700 is this field's bit 0x100 plus the two shared bits.
            if ((dirtyFlags & 0x700L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.captureAllDataSwitchEnabled
                        viewModelCaptureAllDataSwitchEnabled = viewModel.getCaptureAllDataSwitchEnabled();
                    }
                    updateLiveDataRegistration(8, viewModelCaptureAllDataSwitchEnabled);


                    if (viewModelCaptureAllDataSwitchEnabled != null) {
                        // read viewModel.captureAllDataSwitchEnabled.getValue()
                        viewModelCaptureAllDataSwitchEnabledGetValue = viewModelCaptureAllDataSwitchEnabled.getValue();
                    }


                    androidxDatabindingViewDataBindingSafeUnboxViewModelCaptureAllDataSwitchEnabledGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelCaptureAllDataSwitchEnabledGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x700L) != 0) {
            // View updates use the same masks as the reads above, so a view is touched only when
            // the value it shows was re-read in this pass.
            this.captureAllDataSwitch.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelCaptureAllDataSwitchEnabledGetValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // Checked state flows one way. The listeners attached below pass user toggles to the
            // model's handler with a null inverse listener, so the binding itself never writes the
            // switch back into captureAllDataSwitchChecked.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.captureAllDataSwitch, androidxDatabindingViewDataBindingSafeUnboxViewModelCaptureAllDataSwitchCheckedGetValue);
        }
        // Listeners never change, so they are attached only on a full refresh, which the
        // constructor triggers once through invalidateAll.
        if ((dirtyFlags & 0x400L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.captureAllDataSwitch, mCallback2, (android.databinding.InverseBindingListener)null);
            this.mboundView12.setOnClickListener(mCallback5);
            this.reportIssueButton.setOnClickListener(mCallback3);
            // Installs reportIssueTextandroidTextAttrChanged as the only text hook, which feeds
            // typed text into viewModel.userFeedback.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.reportIssueText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, reportIssueTextandroidTextAttrChanged);
            this.textView.setOnClickListener(mCallback1);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.uploadRideDataSwitch, mCallback4, (android.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // One flag drives three views: the legal web view, its container frame and textView
            // all show or hide together. A click on textView is what calls onDialogCancelPressed.
            this.legalTextWebView.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelShowLegalDialogGetValue));
            this.mboundView11.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelShowLegalDialogGetValue));
            this.textView.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelShowLegalDialogGetValue));
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // The progress bar goes through a different helper, which takes the raw boolean
            // instead of a converted visibility.
            bike.cobi.app.presentation.Bindings.setVisibility(this.materialProgressBar, androidxDatabindingViewDataBindingSafeUnboxViewModelShowLoadingSpinnerGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            this.mboundView3.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelShowMainContentGetValue));
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // The text view in slot 9 and the upload switch share the uploadRideDataVisible flag.
            this.mboundView9.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelUploadRideDataVisibleGetValue));
            this.uploadRideDataSwitch.setVisibility(bike.cobi.app.presentation.BindingsKt.toViewVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelUploadRideDataVisibleGetValue));
        }
        if ((dirtyFlags & 0x604L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.reportIssueText, viewModelUserFeedbackGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            this.toolbar.setTitle(viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.uploadRideDataSwitch, androidxDatabindingViewDataBindingSafeUnboxViewModelUploadRideDataCheckedGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        bike.cobi.app.presentation.settings.screens.diagnostics.RideDiagnosticsViewModel viewModel = mViewModel;



        // sourceId is the id given to the wrapper in the constructor: 2 is captureAllDataSwitch
        // and 4 is uploadRideDataSwitch, and callbackArg_1 is the new checked state. With no view
        // model the toggle is not passed on, though the switch keeps the state the user gave it.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.handleCaptureDataChanged(callbackArg_1);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.handleUploadRideDataChanged(callbackArg_1);
                }
                break;
            }
        }
    }
    /**
     * Routes click ids from the constructor's wrappers: 3 is reportIssueButton, 1 is textView and
     * 5 is the button in slot 12. Each call is skipped when no view model is set, and any other id
     * does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        bike.cobi.app.presentation.settings.screens.diagnostics.RideDiagnosticsViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSendLogsPressed();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onDialogCancelPressed();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onLegalDialogAcknowledged();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.showLoadingSpinner
        flag 1 (0x2L): viewModel.captureAllDataSwitchChecked
        flag 2 (0x4L): viewModel.userFeedback
        flag 3 (0x8L): viewModel.uploadRideDataVisible
        flag 4 (0x10L): viewModel.showLegalDialog
        flag 5 (0x20L): viewModel.showMainContent
        flag 6 (0x40L): viewModel.title
        flag 7 (0x80L): viewModel.uploadRideDataChecked
        flag 8 (0x100L): viewModel.captureAllDataSwitchEnabled
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
