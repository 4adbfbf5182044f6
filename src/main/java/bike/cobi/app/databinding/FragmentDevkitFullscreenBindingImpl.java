/*
 * Connects a full-screen view of a DevKit app to a DevKitViewModel and keeps the views up to date.
 * The view model's LiveData values drive a contact chooser, a contact-error panel, an edit-mode
 * switch button and the toolbar title. Each change sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings then reads and clears the bits under a lock, re-reads only the matching
 * values, writes them to the views, and finally flushes the two included layouts. invalidateAll,
 * setViewModel and the onChange handlers are the only writers of these bits, and all of them go
 * through the same lock.
 */
package bike.cobi.app.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.Bindings;
import bike.cobi.app.presentation.BindingsKt;
import bike.cobi.app.presentation.modules.devkit.DevKitViewModel;
import bike.cobi.domain.services.devkit.data.DevKitApp;

import com.gtomato.android.ui.widget.CarouselView;

/**
 * Concrete binding for the layout, holding eight observed slots: the seven view model LiveData
 * values plus the included contact-error layout, numbered 0 to 7 in onFieldChange.
 */
public class FragmentDevkitFullscreenBindingImpl extends FragmentDevkitFullscreenBinding  {

    /**
     * Describes the two included layouts: the binding at slot 4 includes the no-contact layout,
     * whose binding lands in slot 6, and slot 5 includes the legal-warning layout, whose binding
     * lands in slot 7.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to slots 8 to 13, so mapBindings can hand
     * them to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 14 here must equal the slot count passed to mapBindings and the highest slot index
        // used below plus one.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(4, 
            new String[] {"layout_no_contact_fullscreen"},
            new int[] {6},
            new int[] {R.layout.layout_no_contact_fullscreen});
        sIncludes.setIncludes(5, 
            new String[] {"layout_legal_warning"},
            new int[] {7},
            new int[] {R.layout.layout_legal_warning});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.toolbar_status, 9);
        sViewsWithIds.put(R.id.toolbar_spinner, 10);
        sViewsWithIds.put(R.id.webview, 11);
        sViewsWithIds.put(R.id.loading, 12);
        sViewsWithIds.put(R.id.carousel, 13);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Holds the legal-warning include as a plain container. It is kept so its tag can be cleared;
     * its content is driven through mboundView51.
     */
    @NonNull
    private final FrameLayout mboundView5;
    @Nullable
    private final LayoutLegalWarningBinding mboundView51;

    public FragmentDevkitFullscreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and fills a 14-element array indexed by the
        // slot numbers declared in sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentDevkitFullscreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the local field count and must match the number of cases in onFieldChange.
        super(bindingComponent, root, 8
            , (CarouselView) bindings[13]
            , (RelativeLayout) bindings[4]
            , (LayoutNoContactFullscreenBinding) bindings[6]
            , (RelativeLayout) bindings[3]
            , (FrameLayout) bindings[12]
            , (AppCompatImageButton) bindings[2]
            , (Toolbar) bindings[8]
            , (ProgressBar) bindings[10]
            , (ImageView) bindings[9]
            , (TextView) bindings[1]
            , (WebView) bindings[11]
            );
        // Clearing the tags removes the layout markers mapBindings used to find these views, so
        // later code can use the tags freely.
        this.contactChooser.setTag(null);
        this.containerBelowToolbar.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (LayoutLegalWarningBinding) bindings[7];
        // Registers the legal-warning binding as a child so it is tied to this binding.
        setContainedBinding(this.mboundView51);
        this.switchButton.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        // Sets the constant-bindings bit and schedules the first bind, so views get their values
        // without waiting for a LiveData change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 9 is set, yet every value mask in executeBindings (0x301, 0x302 and so
                // on) includes 0x200, so this still forces all values to be re-read.
                mDirtyFlags = 0x200L;
        }
        // The included bindings keep their own dirty state, so they must be invalidated
        // separately.
        contactErrorContainer.invalidateAll();
        mboundView51.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own pending bits are checked first under the lock. The children are asked only after
            // that and without the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contactErrorContainer.hasPendingBindings()) {
            return true;
        }
        if (mboundView51.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the id of the viewModel variable
        if (29 == variableId) {
            // A null or wrong-typed variable for id 29 still goes through setViewModel. Any other
            // id returns false, so the caller knows the variable is not used by this layout.
            setViewModel((DevKitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DevKitViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 8 appears in every value mask, so a new view model makes every LiveData be
            // re-read and re-registered on the next pass.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on to both included bindings, so their LiveData observers follow the
        // same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        contactErrorContainer.setLifecycleOwner(lifecycleOwner);
        mboundView51.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the slot passed to updateLiveDataRegistration, and each case sets
        // bit 1 << localFieldId. For example, slot 4, the app, sets 0x10.
        switch (localFieldId) {
            // Returning false for an unknown slot tells the caller that nothing became dirty.
            case 0 :
                return onChangeViewModelContactsErrorSubtitle((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelShouldShowContactContainer((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelShouldShowContactErrorContainer((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelContactsErrorTitle((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelApp((MutableLiveData<DevKitApp>) object, fieldId);
            case 5 :
                return onChangeViewModelEditBtnDrawable((LiveData<Integer>) object, fieldId);
            case 6 :
                return onChangeContactErrorContainer((LayoutNoContactFullscreenBinding) object, fieldId);
            case 7 :
                return onChangeViewModelEditModeVisible((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContactsErrorSubtitle(MutableLiveData<String> ViewModelContactsErrorSubtitle, int fieldId) {
        // Only field id 0, which means the whole observed object changed, marks the bit. Any other
        // id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowContactContainer(LiveData<Boolean> ViewModelShouldShowContactContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowContactErrorContainer(LiveData<Boolean> ViewModelShouldShowContactErrorContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContactsErrorTitle(MutableLiveData<String> ViewModelContactsErrorTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelApp(MutableLiveData<DevKitApp> ViewModelApp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEditBtnDrawable(LiveData<Integer> ViewModelEditBtnDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactErrorContainer(LayoutNoContactFullscreenBinding ContactErrorContainer, int fieldId) {
        // Bit 0x40 is not in any view-update mask, so a change reported by the included layout
        // alone reads no view model values here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEditModeVisible(MutableLiveData<Boolean> ViewModelEditModeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives while the views
        // are being written sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> viewModelContactsErrorSubtitle = null;
        String contactsErrorSubtitleGetValue = null;
        LiveData<Boolean> viewModelShouldShowContactContainer = null;
        boolean viewModelShouldShowContactContainerGetValue = false;
        int contactChooserVisibility = 0;
        LiveData<Boolean> viewModelShouldShowContactErrorContainer = null;
        Boolean viewModelShouldShowContactErrorContainerGetValue = null;
        LiveData<String> viewModelContactsErrorTitle = null;
        String contactsErrorTitleGetValue = null;
        LiveData<DevKitApp> viewModelApp = null;
        DevKitApp viewModelAppGetValue = null;
        String viewModelToolbarTitle = null;
        LiveData<Integer> viewModelEditBtnDrawable = null;
        int viewModelEditBtnDrawableGetValueInt = 0;
        LiveData<Boolean> viewModelEditModeVisible = null;
        boolean viewModelEditModeVisibleGetValue = false;
        int switchButtonVisibility = 0;
        DevKitViewModel viewModel = mViewModel;

        // 0x3bf covers bits 0 to 5 and 7 to 9, which is every bit except 6, the included layout.
        // This block therefore runs on any value or view model change and on a full invalidate.
        if ((dirtyFlags & 0x3bfL) != 0) {

            if ((dirtyFlags & 0x301L) != 0) {
                if (viewModel != null) {
                    // read viewModel.contactsErrorSubtitle
                    viewModelContactsErrorSubtitle = viewModel.getContactsErrorSubtitle();
                }
                // Swaps the observer in slot 0 to the current LiveData. With a null view model
                // this passes null, which stops observing the old one.
                updateLiveDataRegistration(0, viewModelContactsErrorSubtitle);

                if (viewModelContactsErrorSubtitle != null) {
                    // read viewModel.contactsErrorSubtitle.getValue()
                    contactsErrorSubtitleGetValue = viewModelContactsErrorSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (viewModel != null) {
                    // read viewModel.shouldShowContactContainer
                    viewModelShouldShowContactContainer = viewModel.getShouldShowContactContainer();
                }
                updateLiveDataRegistration(1, viewModelShouldShowContactContainer);

                // read viewModel.shouldShowContactContainer.getValue()
                viewModelShouldShowContactContainerGetValue = ViewDataBinding.safeUnbox(viewModelShouldShowContactContainer != null ? viewModelShouldShowContactContainer.getValue() : null);
                // read BindingsKt.toViewVisibility(viewModel.shouldShowContactContainer.getValue())
                contactChooserVisibility = BindingsKt.toViewVisibility(viewModelShouldShowContactContainerGetValue);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                if (viewModel != null) {
                    // read viewModel.shouldShowContactErrorContainer
                    viewModelShouldShowContactErrorContainer = viewModel.getShouldShowContactErrorContainer();
                }
                updateLiveDataRegistration(2, viewModelShouldShowContactErrorContainer);

                if (viewModelShouldShowContactErrorContainer != null) {
                    // read viewModel.shouldShowContactErrorContainer.getValue()
                    viewModelShouldShowContactErrorContainerGetValue = viewModelShouldShowContactErrorContainer.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (viewModel != null) {
                    // read viewModel.contactsErrorTitle
                    viewModelContactsErrorTitle = viewModel.getContactsErrorTitle();
                }
                updateLiveDataRegistration(3, viewModelContactsErrorTitle);

                if (viewModelContactsErrorTitle != null) {
                    // read viewModel.contactsErrorTitle.getValue()
                    contactsErrorTitleGetValue = viewModelContactsErrorTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (viewModel != null) {
                    // read viewModel.app
                    viewModelApp = viewModel.getApp();
                }
                updateLiveDataRegistration(4, viewModelApp);

                if (viewModelApp != null) {
                    // read viewModel.app.getValue()
                    viewModelAppGetValue = viewModelApp.getValue();
                }

                // The title stays null when the view model, the app LiveData or its value is null,
                // and setText then receives null.
                if (viewModelAppGetValue != null) {
                    // read viewModel.app.getValue().getName()
                    viewModelToolbarTitle = viewModelAppGetValue.getName();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if (viewModel != null) {
                    // read viewModel.editBtnDrawable
                    viewModelEditBtnDrawable = viewModel.getEditBtnDrawable();
                }
                updateLiveDataRegistration(5, viewModelEditBtnDrawable);

                // read viewModel.editBtnDrawable.getValue()
                viewModelEditBtnDrawableGetValueInt = ViewDataBinding.safeUnbox(viewModelEditBtnDrawable != null ? viewModelEditBtnDrawable.getValue() : null);
            }
            if ((dirtyFlags & 0x380L) != 0) {
                if (viewModel != null) {
                    // read viewModel.editModeVisible
                    viewModelEditModeVisible = viewModel.getEditModeVisible();
                }
                updateLiveDataRegistration(7, viewModelEditModeVisible);

                // read viewModel.editModeVisible.getValue()
                viewModelEditModeVisibleGetValue = ViewDataBinding.safeUnbox(viewModelEditModeVisible != null ? viewModelEditModeVisible.getValue() : null);
                // read BindingsKt.toViewVisibility(viewModel.editModeVisible.getValue())
                switchButtonVisibility = BindingsKt.toViewVisibility(viewModelEditModeVisibleGetValue);
            }

        }

        // The view writes are gated by the same masks as the reads above, so a view is touched
        // only when its own value, the view model or the constant bit changed.
        if ((dirtyFlags & 0x302L) != 0) {
            this.contactChooser.setVisibility(contactChooserVisibility);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.contactErrorContainer.setTitleText(contactsErrorTitleGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.contactErrorContainer.setSubtitleText(contactsErrorSubtitleGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.contactErrorContainer.setVisible(viewModelShouldShowContactErrorContainerGetValue);
        }
        // These strings come from resources, so they are set only on a full invalidate, when bit 9
        // is set.
        if ((dirtyFlags & 0x200L) != 0) {
            this.mboundView51.setTitle(getRoot().getResources().getString(R.string.webapp_legal_warning_title));
            this.mboundView51.setContent(getRoot().getResources().getString(R.string.webapp_legal_warning_body));
        }
        // 0x300 means the view model was replaced or everything was invalidated, so the
        // legal-warning layout receives the same view model.
        if ((dirtyFlags & 0x300L) != 0) {
            this.mboundView51.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            this.switchButton.setVisibility(switchButtonVisibility);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            Bindings.setImageResource(this.switchButton, viewModelEditBtnDrawableGetValueInt);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.toolbarTitle, viewModelToolbarTitle);
        }
        // The included bindings are flushed last, so the title, subtitle and visibility just set
        // on them are applied in this same pass.
        executeBindingsOn(contactErrorContainer);
        executeBindingsOn(mboundView51);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.contactsErrorSubtitle
        flag 1 (0x2L): viewModel.shouldShowContactContainer
        flag 2 (0x4L): viewModel.shouldShowContactErrorContainer
        flag 3 (0x8L): viewModel.contactsErrorTitle
        flag 4 (0x10L): viewModel.app
        flag 5 (0x20L): viewModel.editBtnDrawable
        flag 6 (0x40L): contactErrorContainer
        flag 7 (0x80L): viewModel.editModeVisible
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): constant bindings
    flag mapping end*/
}
