/*
 * Binds the Bluetooth-off setup screen to an AirHubBluetoothOffViewModel. The title and subtitle
 * text views follow two LiveData strings on the view model, and the try-again button forwards
 * clicks to it. setViewModel and the two LiveData observers each set a bit in mDirtyFlags and ask
 * for a rebind. executeBindings later reads and clears those bits and refreshes only the views
 * they select. Bit 0x1 marks the title LiveData, 0x2 the subtitle LiveData, 0x4 a new view model
 * and 0x8 a full invalidation.
 */
package bike.cobi.app.databinding;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.generated.callback.OnClickListener;
import bike.cobi.app.presentation.TextViewBindingsKt;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;
import bike.cobi.coreviewmodels.setupguide.AirHubBluetoothOffViewModel;

public class FragmentAirHubBluetoothOffBindingImpl extends FragmentAirHubBluetoothOffBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 7 of the bindings array are found by these ids. Slots 0 to 3 hold the root,
        // the title, the subtitle and the try-again button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setupToolbar, 4);
        sViewsWithIds.put(R.id.airHubButtonImage, 5);
        sViewsWithIds.put(R.id.airHubImage, 6);
        sViewsWithIds.put(R.id.airHubBadge, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback47;

    public FragmentAirHubBluetoothOffBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, one slot for each index from 0 to 7 that the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAirHubBluetoothOffBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields. Slot 0 watches the title LiveData and slot 1 the
        // subtitle LiveData, the same ids used in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (Toolbar) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (RoundedCobiButton) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Each bound view has its tag reset to null once it has been mapped.
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.tryAgainButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new OnClickListener(this, 1);
        // Schedules the first full bind. Without it the text views would stay empty and the button
        // would have no listener, because only the 0x8 bit attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 rather than ORing it. That one bit matches every mask in
                // executeBindings (0xd, 0xe and 0x8), so all views and the click listener are
                // refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the only variable id this binding accepts, and it is the same id setViewModel
        // reports through notifyPropertyChanged. Any other id returns false and leaves the binding
        // unchanged.
        if (29 == variableId) {
            setViewModel((AirHubBluetoothOffViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AirHubBluetoothOffViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 refreshes both text views on the next pass but does not reattach the click
            // listener. The listener reads mViewModel at click time, so it needs no reattaching.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitleText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(MutableLiveData<String> ViewModelTitleText, int fieldId) {
        // Only a field id of 0 marks the title dirty and reports a change. Any other id returns
        // false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitleText(MutableLiveData<String> ViewModelSubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that arrives during this pass
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitleTextGetValue = null;
        AirHubBluetoothOffViewModel viewModel = mViewModel;
        LiveData<String> viewModelTitleText = null;
        String viewModelSubtitleTextGetValue = null;
        LiveData<String> viewModelSubtitleText = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8|0x4|0x1. Example: after a subtitle-only change dirtyFlags is 0x2. Then
            // 0x2 & 0xd is 0, so the title is left alone, while 0x2 & 0xe is 0x2, so only the
            // subtitle is refreshed.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.getTitleText();
                    }
                    // Registers observer slot 0 with the title LiveData read just above, so its
                    // later changes reach onFieldChange with id 0.
                    updateLiveDataRegistration(0, viewModelTitleText);


                    // With no view model or no LiveData the value stays null, and animateText
                    // receives null.
                    if (viewModelTitleText != null) {
                        // read viewModel.titleText.getValue()
                        viewModelTitleTextGetValue = viewModelTitleText.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitleText
                        viewModelSubtitleText = viewModel.getSubtitleText();
                    }
                    updateLiveDataRegistration(1, viewModelSubtitleText);


                    if (viewModelSubtitleText != null) {
                        // read viewModel.subtitleText.getValue()
                        viewModelSubtitleTextGetValue = viewModelSubtitleText.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingsKt.animateText(this.subtitleText, viewModelSubtitleTextGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingsKt.animateText(this.titleText, viewModelTitleTextGetValue);
        }
        // Only a full invalidation (0x8) attaches the click listener; swapping the view model
        // keeps the same listener.
        if ((dirtyFlags & 0x8L) != 0) {

            this.tryAgainButton.setOnClickListener(mCallback47);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // viewModel
        AirHubBluetoothOffViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read when the click happens, and with none set the click is ignored.
        // sourceId is not checked because this binding creates a single callback, id 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onTryAgainButtonClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
