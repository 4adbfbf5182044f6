/*
 * Serves as the base for dialog preferences that edit numbers. It sets a shared number dialog
 * layout, and when the dialog view is created it runs initViews, which injects dependencies and
 * binds annotated views before subclasses touch them.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;

import butterknife.ButterKnife;

import java.text.NumberFormat;
import java.util.Locale;

public abstract class NumberPreference extends CobiDialogPreference {

    /**
     * Uses the device's default locale, so formatted numbers follow the user's grouping and
     * decimal separators.
     */
    protected final NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());

    public NumberPreference(Context context, AbstractSettingsScreen settingsScreen) {
        super(context, settingsScreen);
        setDialogLayoutResource(R.layout.preference_widget_number);
    }

    /**
     * Overrides must call this first, so their bound views exist before they use them.
     */
    @CallSuper
    protected void initViews(View view) {
        InjectionManager.injectModules(this);
        ButterKnife.bind(this, view);
    }

    @Override
    protected View onCreateDialogView() {
        View view = super.onCreateDialogView();
        initViews(view);
        return view;
    }

    public void setMaximumFractionDigits(int maximumFractionDigits) {
        nf.setMaximumFractionDigits(maximumFractionDigits);
    }

}
