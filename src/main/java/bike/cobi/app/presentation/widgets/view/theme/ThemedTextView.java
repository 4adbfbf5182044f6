/*
 * Text view whose colour follows the active theme. Its constructor injects ThemeService and
 * SchedulerFactory. The view listens for theme changes only while attached to a window, and never
 * in edit mode. Each active-theme change posts a colour update to the main scheduler.
 */
package bike.cobi.app.presentation.widgets.view.theme;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import bike.cobi.app.injection.InjectionManager;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.entities.theming.ThemeBundle;
import bike.cobi.domain.services.theming.IThemeListener;
import bike.cobi.domain.services.theming.ThemeService;
import bike.cobi.rx.SchedulerFactory;

import java.util.List;

import javax.inject.Inject;

public class ThemedTextView extends AppCompatTextView implements IThemeListener {

    @Inject
    ThemeService themeService;
    @Inject
    SchedulerFactory schedulerFactory;

    public ThemedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        InjectionManager.injectModules(this);
    }

    @Override
    public void onAvailableThemesChanged(List<ThemeBundle> availableThemes) {
    }

    @Override
    public void onActiveThemeChanged(Theme activeTheme) {
        // The colour is set inside a task scheduled on the main scheduler, so the view is updated
        // there whichever thread delivered the theme change.
        schedulerFactory.getMain().scheduleDirect(() -> setTextColor(activeTheme.getBaseColor()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In edit mode the view never registers with the theme service. The matching check on
        // detach keeps add and remove paired.
        if (!isInEditMode()) {
            themeService.addThemeListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isInEditMode()) {
            themeService.removeThemeListener(this);
        }
    }
}
